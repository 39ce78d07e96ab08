package com.huawei.hwmsdk.model.result;

/**
 * 通用配置KV值
 */
public class CommonConfig {
    /*
     * 配置键
     */
    public String key;
    /*
     * 配置值
     */
    public String value;

    /**
     * 设置 配置键
     *
     * @param key
     */
    public CommonConfig setKey(String key) {
        // Key and value are independent strings. Neither setter rejects null or empty input.
        this.key = key;
        return this;
    }

    /**
     * 获取 配置键
     */
    public String getKey() {
        return this.key;
    }

    /**
     * 设置 配置值
     *
     * @param value
     */
    public CommonConfig setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * 获取 配置值
     */
    public String getValue() {
        return this.value;
    }
}
