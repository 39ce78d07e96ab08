package com.huawei.hwmsdk.model.result;

/**
 * @brief 发送消息结果
 */
public class SendChatMessageResultInfo {
    /**
     * msgId and serverSendTime are longs, so an unset result reports 0 for both. clientMsgId and
     * channelId default to null.
     */
    public long msgId;
    public String clientMsgId;
    public String channelId;
    public long serverSendTime;

    /**
     * 消息Id
     *
     * @param msgId 消息id
     * @return SendChatMessageResultInfo 发送消息结果
     */
    public SendChatMessageResultInfo setMsgId(long msgId) {
        // Setters only store the value and return this. Nothing here links msgId to clientMsgId.
        this.msgId = msgId;
        return this;
    }

    /**
     * 消息Id
     *
     * @return long 消息id
     */
    public long getMsgId() {
        return msgId;
    }

    /**
     * 消息客户端Id
     *
     * @param clientMsgId 消息客户端id
     * @return SendChatMessageResultInfo 发送消息结果
     */
    public SendChatMessageResultInfo setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
        return this;
    }

    /**
     * 消息客户端Id
     *
     * @return String 消息客户端Id
     */
    public String getClientMsgId() {
        return clientMsgId;
    }

    /**
     * 通道Id
     *
     * @param channelId 通道id
     * @return SendChatMessageResultInfo 发送消息结果
     */
    public SendChatMessageResultInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * 通道Id
     *
     * @return String 通道Id
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 服务器发送时间
     *
     * @param serverSendTime 服务器发送时间
     * @return SendChatMessageResultInfo 发送消息结果
     */
    public SendChatMessageResultInfo setServerSendTime(long serverSendTime) {
        this.serverSendTime = serverSendTime;
        return this;
    }

    /**
     * 服务器发送时间
     *
     * @return long 服务器发送时间
     */
    public long getServerSendTime() {
        return serverSendTime;
    }
}
