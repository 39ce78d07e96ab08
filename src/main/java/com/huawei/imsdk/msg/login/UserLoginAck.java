/*
 * The server's answer to a sign-in, code 4353; only result and resultDesc are carried.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseAckMsg;

/**
 * Answer to UserLogin.
 */
public class UserLoginAck extends BaseAckMsg {
    public static final int MSG_CODE = 4353;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
