/*
 * Text RTM send to a channel under code 12290, answered by ChannelRTMAck.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.RtmMessage;

/**
 * An RTM message sent to a channel.
 */
public class ChannelRTM extends BaseMsg {
    public static final int MSG_CODE = 12290;

    /**
     * The answer carries the same clientMsgId back, which lets it be matched to this request.
     */
    public String clientMsgId;
    public RtmMessage rtmMessage;
    public int enableHistoricalMessage;
    public byte deliverMode;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
