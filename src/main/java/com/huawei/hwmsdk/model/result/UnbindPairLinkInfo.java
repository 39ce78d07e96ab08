/*
 * Carries the user id, user agent and device id strings for an unbind request response; each is
 * set through a chained setter that returns this and read back by a getter.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 发送 将用户从1+N设备解除绑定请求 返回
 */

public class UnbindPairLinkInfo {
    /**
     * 用户id
     */
    public String userId;

    /**
     * 用户注册设备类型
     */
    public String userAgent;

    /**
     * 用户注册设备号
     */
    public String deviceId;

    /**
     * Leaves all three strings null, and callers fill them through the setters or the public
     * fields.
     */
    public UnbindPairLinkInfo() {
    }

    public UnbindPairLinkInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public UnbindPairLinkInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public UnbindPairLinkInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
