package com.huawei.hwmsdk.model.result;

/**
 * sdk的信息
 */
public class SdkInfo {
    /**
     * 版本号
     */
    public String version;

    /**
     * 版本号
     *
     * @param version 版本号
     * @return SdkInfo sdk的信息
     */
    public SdkInfo setVersion(String version) {
        // Stores the string as given, including null. The field is also public, so it can be set
        // directly.
        this.version = version;
        return this;
    }

    /**
     * 版本号
     *
     * @return String 版本号
     */
    public String getVersion() {
        return version;
    }
}
