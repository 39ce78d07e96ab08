/*
 * Describes a chat query by a channel id and a start and end message id, each set through a
 * chainable setter.
 */
package com.huawei.hwmsdk.model.result;

public class QueryChatMessageInfo {
    //会话ID
    public String channelId;

    public long startMsgId;

    public long endMsgId;

    public QueryChatMessageInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * The start and end ids are independent longs, and nothing here checks that startMsgId is not
     * greater than endMsgId.
     */
    public QueryChatMessageInfo setStartMsgId(long startMsgId) {
        this.startMsgId = startMsgId;
        return this;
    }

    public long getStartMsgId() {
        return startMsgId;
    }

    public QueryChatMessageInfo setEndMsgId(long endMsgId) {
        this.endMsgId = endMsgId;
        return this;
    }

    public long getEndMsgId() {
        return endMsgId;
    }
}
