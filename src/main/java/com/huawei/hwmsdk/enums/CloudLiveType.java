/*
 * Encodes a live streaming action, stop as 0 and start as 1, and converts those codes to
 * constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 直播类型枚举类
 */
public enum CloudLiveType {

    /**
     * 停止直播
     */
    CLOUD_LIVE_STOP(0, "Indicates xxxx.:停止直播"),

    /**
     * 开始直播
     */
    CLOUD_LIVE_START(1, "Indicates xxxx.:开始直播");

    public String description;

    public int value;

    private CloudLiveType(int value, String string) {
        this.description = string;
        this.value = value;
    }

    public static CloudLiveType enumOf(int value) {
        // enumOf(0) returns CLOUD_LIVE_STOP on the first iteration.
        for (CloudLiveType e : CloudLiveType.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Other codes give null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
