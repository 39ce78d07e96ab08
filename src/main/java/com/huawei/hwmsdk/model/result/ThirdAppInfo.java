package com.huawei.hwmsdk.model.result;

/**
 * 入会第三方应用相关信息
 */
public class ThirdAppInfo {
    /**
     * 第三方应用名称
     */
    public String thirdAppName;

    /**
     * @param thirdAppName the thirdAppName to set
     */
    public ThirdAppInfo setThirdAppName(String thirdAppName) {
        // The name is stored as given, with no trimming or check, and is null until set.
        this.thirdAppName = thirdAppName;
        return this;
    }

    /**
     * @return the thirdAppName
     */
    public String getThirdAppName() {
        return thirdAppName;
    }
}
