/*
 * Plain data holder for one chat list entry. It holds the prompt and content text, sender name and
 * role flags, a send status code, two timestamps and message ids. It also carries flags and a
 * target for private, broadcast and waiting-room chat. Fields are public and also reachable
 * through getters and setters, none of which check their argument.
 */
package com.huawei.hwmchat.model;

import java.sql.Timestamp;

public class ChatItemModel {
    /**
     * 状态值：消息发送失败
     */
    public static final String STATUS_SEND_FAILED = "0101";

    /**
     * 状态值：消息发送成功
     */
    public static final String STATUS_SEND_SUCCESS = "0102";

    /**
     * 状态值：对方读取表示
     */
    public static final String STATUS_READ = "0201";

    /**
     * 状态值：消息正在发送
     */
    public static final String STATUS_SEND = "0105";

    /**
     * Stored and returned as given; nothing here keeps it in step with any list.
     */
    public int position;

    public ItemType itemType;

    /**
     * CharSequence rather than String, so styled text can be kept; null until set.
     */
    public CharSequence prompt = null;

    /**
     * Null until set, so readers must handle a missing body.
     */
    public CharSequence content = null;

    /**
     * The STATUS_ codes are strings such as "0102", so compare this field with equals, not with
     * ==.
     */
    public String status;

    public String name;

    /**
     * Both timeStamp and sendTimeStamp start null and are only filled by their setters.
     */
    public Timestamp timeStamp = null;

    public String messageId;

    // 向自己发送消息的userId
    public String msgSenderAccount;

    /**
     * Kept apart from messageId; the two ids are set and read independently.
     */
    public String clientMessageId;

    /**
     * The role flags isChairman, isGuest, isCoHost and isExternal are independent booleans, so
     * nothing stops more than one being true.
     */
    public boolean isChairman;

    public boolean isGuest;

    public boolean isCoHost;

    public boolean isExternal;

    /**
     * Null until setSendTimeStamp is called.
     */
    public Timestamp sendTimeStamp = null;

    // 是否为私聊消息
    public boolean isPrivateChat = false;

    // 私聊消息的聊天对象
    public PrivateChatTarget privateChatTarget;

    // 是否为广播消息
    public boolean isBroadcastChat = false;

    //会议组id
    public String groupId;

    // 是否为等候室聊天消息
    public boolean isWaitingRoomChat;
    /**
     * Getters and setters only read or write the matching public field, with no copying or checks.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public CharSequence getPrompt() {
        return prompt;
    }

    public void setPrompt(CharSequence prompt) {
        this.prompt = prompt;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }


    public String getStatus() {
        return status;
    }

    /**
     * Any string is accepted, including values other than the STATUS_ codes.
     */
    public void setStatus(String status) {
        this.status = status;
    }


    public Timestamp getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Timestamp timeStamp) {
        this.timeStamp = timeStamp;
    }


    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isChairman() {
        return isChairman;
    }

    /**
     * The setter drops the "is" of the field name, so isChairman and setChairman form a bean-style
     * boolean property.
     */
    public void setChairman(boolean chairman) {
        isChairman = chairman;
    }

    public boolean isExternal() {
        return isExternal;
    }

    public void setExternal(boolean external) {
        isExternal = external;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClientMessageId() {
        return clientMessageId;
    }

    public void setClientMessageId(String clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public void setGuest(final boolean guest) {
        isGuest = guest;
    }

    public boolean isCoHost() {
        return isCoHost;
    }

    /**
     * Unlike the other setters, this returns the same object, so calls can be chained, for example
     * new ChatItemModel().setCoHost(true).
     */
    public ChatItemModel setCoHost(final boolean coHost) {
        isCoHost = coHost;
        return this;
    }

    public Timestamp getSendTimeStamp() {
        return sendTimeStamp;
    }

    public void setSendTimeStamp(Timestamp sendTimeStamp) {
        this.sendTimeStamp = sendTimeStamp;
    }

    public String getMsgSenderAccount() {
        return msgSenderAccount;
    }

    public void setMsgSenderAccount(String msgSenderAccount) {
        this.msgSenderAccount = msgSenderAccount;
    }

    public boolean isPrivateChat() {
        return isPrivateChat;
    }

    public void setPrivateChat(boolean privateChat) {
        isPrivateChat = privateChat;
    }

    /**
     * Null unless set, even when isPrivateChat is true, since the two are set separately.
     */
    public PrivateChatTarget getPrivateChatTarget() {
        return privateChatTarget;
    }

    public void setPrivateChatTarget(final PrivateChatTarget privateChatTarget) {
        this.privateChatTarget = privateChatTarget;
    }

    public boolean isBroadcastChat() {
        return isBroadcastChat;
    }

    public void setBroadcastChat(final boolean broadcastChat) {
        isBroadcastChat = broadcastChat;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isWaitingRoomChat() {
        return isWaitingRoomChat;
    }

    public void setWaitingRoomChat(final boolean waitingRoomChat) {
        isWaitingRoomChat = waitingRoomChat;
    }
}
