package com.huawei.hwmsdk.model.result;

/**
 * 设备唯一标识，结构体定义
 */

public class UtilsDeviceGuid
{
    /**
     * 设备唯一的标识
     */
    public String deviceGuid;

    /**
     * 设置设备唯一的标识
     *
     * @param deviceGuid String 设备唯一的标识
     * @return 当前对象
     */
    public UtilsDeviceGuid setDeviceGuid(String deviceGuid)
    {
        // Stored unchanged. Nothing here checks the identifier's format or that it is non-empty.
        this.deviceGuid = deviceGuid;
        return this;
    }

    /**
     * 返回设备唯一的标识
     *
     * @return 设备唯一的标识
     */
    public String getDeviceGuid()
    {
        return deviceGuid;
    }
}
