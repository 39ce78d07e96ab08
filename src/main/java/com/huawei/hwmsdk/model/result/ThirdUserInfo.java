package com.huawei.hwmsdk.model.result;

/**
 * 第三方用户信息
 */

public class ThirdUserInfo {
    /**
     * 用来存储第三方数据json对象的key
     */
    public String thirdUserInfoKey;

    /**
     * @param thirdUserInfoKey the thirdUserInfoKey to set
     */
    public ThirdUserInfo setThirdUserInfoKey(String thirdUserInfoKey) {
        // This holds only the key under which the third party JSON data is stored, not the data
        // itself.
        this.thirdUserInfoKey = thirdUserInfoKey;
        return this;
    }

    /**
     * @return the thirdUserInfoKey
     */
    public String getThirdUserInfoKey() {
        return thirdUserInfoKey;
    }
}
