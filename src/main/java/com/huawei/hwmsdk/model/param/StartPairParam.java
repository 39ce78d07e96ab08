/*
 * Holds a pair code, a file path and a device UUID as strings; each setter stores its argument
 * unchanged and returns this, and each getter returns the stored value.
 */
package com.huawei.hwmsdk.model.param;

/**
 * startPair结构体
 *
 */
public class StartPairParam {
    /**
     * 匹配的参数
     */
    public String pairCode;

    /**
     * 文件路径
     */
    public String filePath;

    /**
     * 设备uuid
     *
     */
    public String deviceUuid;

    public StartPairParam setPairCode(String pairCode) {
        this.pairCode = pairCode;
        return this;
    }

    public String getPairCode() {
        return pairCode;
    }

    public StartPairParam setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Null until set, like the other two fields.
     */
    public StartPairParam setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
        return this;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }
}
