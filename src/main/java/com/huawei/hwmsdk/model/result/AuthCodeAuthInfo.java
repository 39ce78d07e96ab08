/*
 * Bundles an authorization code with a device id. Both strings start as null and are set through
 * setters that return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class AuthCodeAuthInfo {
    /**
     * 授权码
     */
    public String authCode;

    /**
     * deviceId
     */
    public String deviceId;

    public AuthCodeAuthInfo setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }

    public String getAuthCode() {
        return authCode;
    }

    public AuthCodeAuthInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
