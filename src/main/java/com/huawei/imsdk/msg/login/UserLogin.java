/*
 * Sign-in request, code 4352; its public fields form the JSON body, and UserLoginAck answers it.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;

/**
 * Sign-in request of a user on the message server.
 */
public class UserLogin extends BaseMsg {
    public static final int MSG_CODE = 4352;

    public String userAccount;
    /**
     * Because this is a byte, the client type must fit in the range -128 to 127.
     */
    public byte clientType;
    public String appId;
    public String loginAddr;
    public String token;
    public String deviceId;
    public String language;
    public String deviceName;
    public String loginExtData;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
