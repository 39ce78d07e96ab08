package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Query of a channel's RTM messages from startMsgId to endMsgId (0: to the latest).
 */
public class QueryChannelRtmMessage extends BaseMsg {
    public static final int MSG_CODE = 12294;

    public long channelId;
    public long startMsgId;
    public long endMsgId;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
