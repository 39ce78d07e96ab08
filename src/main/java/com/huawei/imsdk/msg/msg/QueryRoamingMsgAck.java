/*
 * Answer under code 5377 to a query of a group's stored chat messages, returning the matching
 * ChatInfo entries and maxMsgId.
 */
package com.huawei.imsdk.msg.msg;

import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.data.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to QueryRoamingMsg.
 */
public class QueryRoamingMsgAck extends BaseAckMsg {
    public static final int MSG_CODE = 5377;

    /**
     * Starts empty rather than null.
     */
    public List<ChatInfo> chatInfoList = new ArrayList<>();
    public long maxMsgId;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
