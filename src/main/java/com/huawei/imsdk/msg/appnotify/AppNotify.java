package com.huawei.imsdk.msg.appnotify;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Application notification pushed by the server (for example a vote).
 */
public class AppNotify extends BaseMsg {
    public static final int MSG_CODE = 10244;

    public String notifyModule;
    public String notifyData;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
