package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * Answer to GroupChat (also what an RTM send answer is turned into).
 */
public class GroupChatAck extends BaseAckMsg {
    public static final int MSG_CODE = 4611;

    public String clientMsgId = "";
    public long messageId;
    public long serverSendTime;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
