package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Tells the server that this client joins or leaves a channel (ChannelAction id).
 */
public class ReportJoinedChannel extends BaseMsg {
    public static final int MSG_CODE = 12296;

    public long joinedChannelId;
    public int action;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
