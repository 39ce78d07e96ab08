package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * Answer to leaving a chat group.
 */
public class LeaveGroupAck extends BaseAckMsg {
    public static final int MSG_CODE = 4927;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
