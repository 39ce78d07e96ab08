/*
 * The server's answer to a keep-alive, under code 4363, with no fields beyond result and
 * resultDesc.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * Answer to UserHeartBeat.
 */
public class UserHeartBeatAck extends BaseAckMsg {
    public static final int MSG_CODE = 4363;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
