/*
 * Holds the inputs of a pairing request: pair code, client type, verify code, token, device id and
 * a force-pairing flag. The fields are public and each setter returns this, so the request can be
 * built as one chain, such as new RequestPairInfo().setPairCode(code).setBForcePairing(true). The
 * string and enum fields stay null until set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginClientType;

/**
 * 多终端登录信息
 */
public class RequestPairInfo {
    /**
     * 配对码
     */
    public String pairCode;

    /**
     * 登录的客户端类型
     */
    public LoginClientType clientType;

    /**
     * 设备的验证码
     */
    public String verifyCode;

    /**
     * 设备的Token
     */
    public String token;

    /**
     * 设备的唯一标识
     */
    public String deviceId;

    /**
     * 是否强制配对
     */
    public boolean bForcePairing;

    public RequestPairInfo setPairCode(String pairCode) {
        this.pairCode = pairCode;

        return this;
    }

    public String getPairCode() {
        return this.pairCode;
    }

    public RequestPairInfo setClientType(LoginClientType clientType) {
        this.clientType = clientType;

        return this;
    }

    public LoginClientType getClientType() {
        return this.clientType;
    }

    public RequestPairInfo setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;

        return this;
    }

    public String getVerifyCode() {
        return this.verifyCode;
    }

    public RequestPairInfo setToken(String token) {
        this.token = token;

        return this;
    }

    public String getToken() {
        return this.token;
    }

    public RequestPairInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;

        return this;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * If this is never called, bForcePairing keeps its default of false.
     */
    public RequestPairInfo setBForcePairing(boolean bForcePairing) {
        this.bForcePairing = bForcePairing;

        return this;
    }

    public boolean getBForcePairing() {
        return this.bForcePairing;
    }
}
