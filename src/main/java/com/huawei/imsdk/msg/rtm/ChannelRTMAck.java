/*
 * Answer under code 12291 to ChannelRTM; it echoes clientMsgId and gives the server's msgId.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * Answer to ChannelRTM.
 */
public class ChannelRTMAck extends BaseAckMsg {
    public static final int MSG_CODE = 12291;

    public String clientMsgId = "";
    public long msgId;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
