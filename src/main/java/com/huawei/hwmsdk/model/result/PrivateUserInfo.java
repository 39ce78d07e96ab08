/*
 * Holds two strings, priviteUserUuid and userAgent, in public fields with chainable setters and
 * getters that return them unchanged. Neither value is checked or trimmed.
 */
package com.huawei.hwmsdk.model.result;

public class PrivateUserInfo {
    public String priviteUserUuid;

    public String userAgent;

    public PrivateUserInfo setPriviteUserUuid(String priviteUserUuid) {
        this.priviteUserUuid = priviteUserUuid;
        return this;
    }

    public String getPriviteUserUuid() {
        return priviteUserUuid;
    }

    public PrivateUserInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
