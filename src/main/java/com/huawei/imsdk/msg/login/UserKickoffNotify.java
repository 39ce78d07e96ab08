package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.DeviceInfo;

/**
 * Told by the server when another device signs the user out.
 */
public class UserKickoffNotify extends BaseMsg {
    public static final int MSG_CODE = 4380;

    public DeviceInfo operateDevice;
    public long operateTime;
    public int kickoutCause;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
