/*
 * Notification payload, a kind of UpdateParamNotifyMsg, that carries two plain integers, a
 * component code and its status code, both settable after construction.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public class ComponentStatusUpdateNotifyMsg extends UpdateParamNotifyMsg{
    public int componet;
    public int status;

    public ComponentStatusUpdateNotifyMsg(int componet, int status) {
        this.componet = componet;
        this.status = status;
    }

    public int getComponet() {
        return componet;
    }

    public void setComponet(int componet) {
        this.componet = componet;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
