package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Told by the server when a channel has new RTM messages up to latestMsgId.
 */
public class ChannelRtmRefreshNotify extends BaseMsg {
    public static final int MSG_CODE = 12384;

    public long channelId;
    public long latestMsgId;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
