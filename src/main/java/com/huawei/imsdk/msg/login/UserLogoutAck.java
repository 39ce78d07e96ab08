/*
 * The server's answer to a sign-out, code 4355; only result and resultDesc are carried.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * Answer to UserLogout.
 */
public class UserLogoutAck extends BaseAckMsg {
    public static final int MSG_CODE = 4355;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
