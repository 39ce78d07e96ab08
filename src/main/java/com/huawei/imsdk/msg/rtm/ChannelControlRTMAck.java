/*
 * Answer under code 12293 to a binary RTM send; clientMsgId ties it to the request, and msgId
 * holds the server's id.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * Answer to ChannelControlRTM.
 */
public class ChannelControlRTMAck extends BaseAckMsg {
    public static final int MSG_CODE = 12293;

    public String clientMsgId = "";
    public long msgId;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
