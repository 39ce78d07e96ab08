package com.huawei.imsdk.msg.msg;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Query of a group's stored messages from msgId on, in the given direction.
 */
public class QueryRoamingMsg extends BaseMsg {
    public static final int MSG_CODE = 5376;

    public long groupId;
    public long msgId;
    public int msgCount;
    public byte queryDirection;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
