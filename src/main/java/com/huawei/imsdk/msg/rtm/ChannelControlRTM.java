package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.RtmMessage;

/**
 * A binary RTM message sent to a channel; the bytes travel as base64.
 */
public class ChannelControlRTM extends BaseMsg {
    public static final int MSG_CODE = 12292;

    public String clientMsgId;
    public RtmMessage rtmControlMessage;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
