package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Keep-alive request; it has no body.
 */
public class UserHeartBeat extends BaseMsg {
    public static final int MSG_CODE = 4362;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
