/*
 * Request under code 4610 that posts one ChatInfo to a group.
 */
package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.ChatInfo;

/**
 * A chat message sent to a group.
 */
public class GroupChat extends BaseMsg {
    public static final int MSG_CODE = 4610;

    /**
     * The answer, GroupChatAck, carries this same id back, so the two can be matched.
     */
    public String clientMsgId;
    public ChatInfo chatInfo;
    public int isOnlyPc;
    public long clientSendTime;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
