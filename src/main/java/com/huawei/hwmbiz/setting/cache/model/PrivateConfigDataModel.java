package com.huawei.hwmbiz.setting.cache.model;

/**
 * One private setting as text: its key and its value.
 */
public class PrivateConfigDataModel {
    public final String key;

    public String value;

    public PrivateConfigDataModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
