/*
 * The server's answer to a channel join or leave report, code 12297.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * Answer to ReportJoinedChannel.
 */
public class ReportJoinedChannelAck extends BaseAckMsg {
    public static final int MSG_CODE = 12297;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
