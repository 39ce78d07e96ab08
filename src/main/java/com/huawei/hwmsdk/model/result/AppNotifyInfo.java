/*
 * Carries one notification as three strings: an id, a module and its data, each with a chained
 * setter that returns the same instance. Nothing is parsed or validated, so notifyData stays in
 * the text form the sender produced.
 */
package com.huawei.hwmsdk.model.result;

public class AppNotifyInfo {
    public String notifyId;

    public String notifyModule;

    public String notifyData;

    public AppNotifyInfo setNotifyId(String notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public AppNotifyInfo setNotifyModule(String notifyModule) {
        this.notifyModule = notifyModule;
        return this;
    }

    public String getNotifyModule() {
        return notifyModule;
    }

    public AppNotifyInfo setNotifyData(String notifyData) {
        this.notifyData = notifyData;
        return this;
    }

    public String getNotifyData() {
        return notifyData;
    }
}
