/*
 * Holds a device name and a guid string; each setter stores its argument as given and returns
 * this, so both can be set in one chained call.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 根据设备名称查询设备型号的参数
 * 
 */
public class QueryDeviceTypeParam {
    public String deviceName;
    public String guid;

    public QueryDeviceTypeParam setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public QueryDeviceTypeParam setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public String getGuid() {
        return guid;
    }
}
