/*
 * Message model whose payload is a GroupChat. Both constructors copy the chat's message code, and
 * the first also stores the given client message ID as the sequence number.
 */
package com.huawei.imsdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.imsdk.msg.chat.GroupChat;

public class ChatMessageDataModel extends MessageDatamodel {
    public GroupChat groupChat;

    /**
     * data must not be null, since its message code is read at once.
     */
    public ChatMessageDataModel(GroupChat data, String clientMsgId) {
        groupChat = data;
        this.setSno(clientMsgId);
        setMsgCode(groupChat.getMsgCode());

    }

    public ChatMessageDataModel() {
        groupChat = new GroupChat();
        setMsgCode(groupChat.getMsgCode());
    }

    public GroupChat getGroupChat() {
        return groupChat;
    }

    public void setGroupChat(GroupChat groupChat) {
        this.groupChat = groupChat;
    }

    @Override
    public String buildJson() {
        // HTML escaping is turned off, so characters such as < and & appear literally in the JSON.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(groupChat);
    }

    @Override
    public long getGroupId() {
        if (null != groupChat && null != groupChat.chatInfo) {
            return groupChat.chatInfo.groupId;
        }
        return 0;
    }
}
