/*
 * Wraps one MAC address string. The setter stores it unchecked and returns this, and the getter
 * returns it, or null if it was never set.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 物料带外管理相关
 *
 * utils smart room param
 *
 */
public class UtilsSmartRoomParam {
    public UtilsSmartRoomParam() {
    }

    public UtilsSmartRoomParam setMacAddr(String macAddr) {
        this.macAddr = macAddr;
        return this;
    }

    public String getMacAddr() {
        return this.macAddr;
    }

    /**
     * MAC地址
     */
    public String macAddr;
}
