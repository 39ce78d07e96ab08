/*
 * Holds one string key and one string value in public fields; each setter stores its argument
 * unchecked and returns the same instance so calls can chain, and each getter returns the field as
 * stored.
 */
package com.huawei.hwmsdk.model.param;

public class UserCfgPropertyParam {
    public UserCfgPropertyParam() {
    }

    public UserCfgPropertyParam setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
        return this;
    }

    public String getPropertyKey() {
        return propertyKey;
    }

    public UserCfgPropertyParam setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
        return this;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public String propertyKey; // 属性key
    public String propertyValue; // 属性value
}
