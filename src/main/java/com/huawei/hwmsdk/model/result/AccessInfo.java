/*
 * Holds an access IP and an access info string, both public, with setters returning this so they
 * can be chained in one expression.
 */
package com.huawei.hwmsdk.model.result;

public class AccessInfo {

    /**
     * 接入地址ip
     */
    public String ip;

    /**
     *  接入的信息
     */
    public String access;

    public AccessInfo setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public String getIp() {
        return this.ip;
    }

    public AccessInfo setAccess(String access) {
        this.access = access;
        return this;
    }

    public String getAccess() {
        return this.access;
    }
}
