/*
 * A chat message pushed by the server, sent under code 4612.
 */
package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.ChatInfo;

/**
 * A chat message pushed by the server.
 */
public class ChatNotify extends BaseMsg {
    public static final int MSG_CODE = 4612;

    public String sender;
    public String receiver;
    public int chatType;
    /**
     * The message itself, beside the sender, receiver and chat type of the push.
     */
    public ChatInfo imChat;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
