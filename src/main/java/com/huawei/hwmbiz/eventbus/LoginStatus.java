/*
 * Pairs a user UUID with an integer login status code; both fields are public and have setters, so
 * either can change after construction.
 */
package com.huawei.hwmbiz.eventbus;

public class LoginStatus {
    public String uuid;
    public int loginstatus;

    public LoginStatus(String uuid, int loginstatus) {
        this.uuid = uuid;
        this.loginstatus = loginstatus;
    }

    public int getLoginstatus() {
        return loginstatus;
    }

    public void setLoginstatus(int loginstatus) {
        this.loginstatus = loginstatus;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
