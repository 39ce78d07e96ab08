/*
 * Carries the latest-message summary for one chat channel: its id, the newest message id, a total
 * count and a message list, each reachable through a getter and a chaining setter. The count and
 * the list are set independently, so msgTotalCount is not derived from messageList.size() and need
 * not match it.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 最新一条消息相关信息
 *
 */
public class LatestChatMessageInfo {
    public String channelId;                  // 会话id
    public long latestMsgId;                   // 最新消息id
    public int msgTotalCount;                  // 消息总数
    public List<ConfMessageInfo> messageList; // 消息列表


    public String getChannelId() {
        return channelId;
    }

    /**
     * 设置会话id
     *
     * @param channelId 会话id
     */
    public LatestChatMessageInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public long getLatestMsgId() {
        return latestMsgId;
    }

    /**
     * 设置最新消息id
     *
     * @param latestMsgId 最新消息id
     */
    public LatestChatMessageInfo setLatestMsgId(long latestMsgId) {
        this.latestMsgId = latestMsgId;
        return this;
    }

    public int getMsgTotalCount() {
        return msgTotalCount;
    }

    /**
     * 设置消息总数
     *
     * @param msgTotalCount 消息总个数
     */

    public LatestChatMessageInfo setMsgTotalCount(int msgTotalCount) {
        this.msgTotalCount = msgTotalCount;
        return this;
    }

    public List<ConfMessageInfo> getMessageList() {
        return messageList;
    }

    /**
     * 消息详情
     * 设置消息列表
     *
     */
    public LatestChatMessageInfo setMessageList(List<ConfMessageInfo> messageList) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // through getMessageList.
        this.messageList = messageList;
        return this;
    }

}
