package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * Answer to disbanding a chat group.
 */
public class DisbandGroupAck extends BaseAckMsg {
    public static final int MSG_CODE = 4867;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
