package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Sign-out request; it has no body.
 */
public class UserLogout extends BaseMsg {
    public static final int MSG_CODE = 4354;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
