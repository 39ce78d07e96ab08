/*
 * Holds a chat query result in public fields: the channel id, a total count, a ConfMessageInfo
 * list and the highest and lowest message ids. Each field has a chainable setter.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class QueryChatMessageResultInfo {

    // 会话ID
    public String channelId;

    // 消息总数
    public int msgTotalCount;

    // 消息列表
    public List<ConfMessageInfo> messageList;

    // 聊天消息编号最大值
    public long maxMsgId;

    // 聊天消息编号最小值
    public long minMsgId;

    public QueryChatMessageResultInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * msgTotalCount is set separately from messageList, so it need not equal the list's size, and
     * code should not assume the two agree.
     */
    public QueryChatMessageResultInfo setMsgTotalCount(int msgTotalCount) {
        this.msgTotalCount = msgTotalCount;
        return this;
    }

    public int getMsgTotalCount() {
        return msgTotalCount;
    }

    public QueryChatMessageResultInfo setMessageList(List<ConfMessageInfo> messageList) {
        this.messageList = messageList;
        return this;
    }

    public List<ConfMessageInfo> getMessageList() {
        return messageList;
    }

    /**
     * maxMsgId and minMsgId are stored as given, with no check that max is at least min.
     */
    public QueryChatMessageResultInfo setMaxMsgId(long maxMsgId) {
        this.maxMsgId = maxMsgId;
        return this;
    }

    public long getMaxMsgId() {
        return maxMsgId;
    }

    public QueryChatMessageResultInfo setMinMsgId(long minMsgId) {
        this.minMsgId = minMsgId;
        return this;
    }

    public long getMinMsgId() {
        return minMsgId;
    }
}
