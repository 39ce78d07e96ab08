/*
 * Wraps an RtmMessage and builds the JSON envelope matching its contentType. Types 0, 21 and 22
 * become a ChannelRTM carrying clientMsgId and deliverMode. Type 20 becomes a ChannelControlRTM
 * whose byte arrays go through ByteArrayToBase64TypeAdapter. Any other type yields "" and leaves
 * msgCode unchanged. buildJson also sets msgCode from the chosen envelope, so getMsgCode reflects
 * it only after buildJson has run.
 */
package com.huawei.imsdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.imsdk.msg.data.RtmMessage;
import com.huawei.imsdk.msg.rtm.ChannelControlRTM;
import com.huawei.imsdk.msg.rtm.ChannelRTM;

/**
 * rtm message data model class
 */
public class RtmMessageDataModel extends MessageDatamodel {
    public RtmMessage rtmMessage;

    /**
     * Sent only in the ChannelRTM branch of buildJson; a control message ignores it.
     */
    public byte deliverMode = 0;

    public RtmMessageDataModel() {
        this.rtmMessage = new RtmMessage();
    }

    /**
     * Sets sno from the caller; clientMsgId keeps the base default "" until set.
     */
    public RtmMessageDataModel(RtmMessage message, String sno) {
        this.rtmMessage = message;
        this.setSno(sno);
    }

    @Override
    public String buildJson() {
        String json = "";

        // Unlike getGroupId, there is no null check here, so rtmMessage must be set before
        // buildJson.
        switch (rtmMessage.contentType) {
            case 0:
                // no break
            case 21:
            case 22:
                // 频道文本消息
                ChannelRTM channelRTM = new ChannelRTM();
                channelRTM.clientMsgId = this.getClientMsgId();
                channelRTM.rtmMessage = rtmMessage;
                channelRTM.deliverMode = this.getDeliverMode();
                this.setMsgCode(channelRTM.getMsgCode());
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                json = gson.toJson(channelRTM);
                break;
            case 20:
                ChannelControlRTM channelControlRTM = new ChannelControlRTM();
                channelControlRTM.clientMsgId = this.getClientMsgId();
                channelControlRTM.rtmControlMessage = rtmMessage;
                this.setMsgCode(channelControlRTM.getMsgCode());

                // Without the adapter, Gson would write each byte[] as a JSON array of numbers.
                Gson base64Gson = new GsonBuilder().disableHtmlEscaping()
                        .registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter())
                        .create();
                json = base64Gson.toJson(channelControlRTM);
                break;
            default:
                break;
        }
        return json;
    }

    public RtmMessage getRtmMessage() {
        return rtmMessage;
    }

    public void setRtmMessage(RtmMessage rtmMessage) {
        this.rtmMessage = rtmMessage;
    }

    public byte getDeliverMode() {
        return deliverMode;
    }

    public void setDeliverMode(byte deliverMode) {
        this.deliverMode = deliverMode;
    }

    @Override
    public long getGroupId() {
        if (rtmMessage == null) {
            return 0;
        } else {
            return rtmMessage.channelId;
        }
    }

}
