/*
 * Records the state of one message channel: its ID, whether it is an RTM channel, its join status,
 * message IDs and counters, and a retry budget. The first constructor describes an existing
 * channel that starts LEAVED. The second builds an entry for a pending join or leave, starting at
 * JOINING or LEAVING with the retry budget set to REPORT_CHANNEL_RETRY_COUNT. Every field is
 * public and also reachable through plain getters and setters, so nothing here checks values or
 * keeps fields consistent with each other.
 */
package com.huawei.imsdk;

public class ChannelInfo {
    /**
     * Starting retryCount set by the action-based constructor.
     */
    public static final int REPORT_CHANNEL_RETRY_COUNT = 10;
    public long channelId;//Channel ID
    public boolean isRtm;//true, RTM channel; false, normal channel
    public ChannelStatus channelStatus;
    public long lastMessageId;
    public long queryRtmMessasgeID;
    public int unreadNum;
    public int sendMsgNum;
    public int recvMsgNum;
    public boolean isNeedReQuery;
    public boolean isBroadcastChannel;
    public int retryCount;

    public ChannelInfo(long chId, boolean isRtmChannel) {
        channelId = chId;
        isRtm = isRtmChannel;
        channelStatus = ChannelStatus.LEAVED;
    }

    /**
     * Any action other than JOIN_CHANNEL, null included, yields LEAVING. The channel is always
     * marked as RTM here, while the other constructor leaves retryCount at 0.
     */
    public ChannelInfo(long chId, ChannelAction channelAction) {
        channelId = chId;
        if (channelAction == ChannelAction.JOIN_CHANNEL) {
            channelStatus = ChannelStatus.JOINING;
        } else {
            channelStatus = ChannelStatus.LEAVING;
        }
        lastMessageId = 0;
        retryCount = REPORT_CHANNEL_RETRY_COUNT;
        isRtm = true;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public boolean isRtm() {
        return isRtm;
    }

    public void setRtm(boolean rtm) {
        isRtm = rtm;
    }

    public ChannelStatus getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(ChannelStatus channelStatus) {
        this.channelStatus = channelStatus;
    }

    public long getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public long getQueryRtmMessasgeID() {
        return queryRtmMessasgeID;
    }

    public void setQueryRtmMessasgeID(long queryRtmMessasgeID) {
        this.queryRtmMessasgeID = queryRtmMessasgeID;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public int getSendMsgNum() {
        return sendMsgNum;
    }

    public void setSendMsgNum(int sendMsgNum) {
        this.sendMsgNum = sendMsgNum;
    }

    public int getRecvMsgNum() {
        return recvMsgNum;
    }

    public void setRecvMsgNum(int recvMsgNum) {
        this.recvMsgNum = recvMsgNum;
    }

    public boolean isNeedReQuery() {
        return isNeedReQuery;
    }

    public void setNeedReQuery(boolean needReQuery) {
        isNeedReQuery = needReQuery;
    }

    public boolean isBroadcastChannel() {
        return isBroadcastChannel;
    }

    public void setBroadcastChannel(boolean broadcastChannel) {
        isBroadcastChannel = broadcastChannel;
    }

    /**
     * The constructors start a channel at LEAVED, JOINING or LEAVING; in this class JOINED is
     * reached only through setChannelStatus.
     */
    public enum ChannelStatus {
        JOINING, JOINED, LEAVING, LEAVED
    }
}
