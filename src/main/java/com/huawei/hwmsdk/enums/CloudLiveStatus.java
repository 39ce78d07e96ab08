/*
 * Reports whether cloud live streaming is stopped (0) or running (1), and maps those codes to
 * constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 直播状态类型枚举类
 */
public enum CloudLiveStatus {

    /**
     * 直播已经终止
     */
    CLOUD_LIVE_STOPPED(0, "Indicates xxxx.:云端直播已终止"),

    /**
     * 直播正在进行
     */
    CLOUD_LIVE_RUNNING(1, "Indicates xxxx.:云端直播正在进行");

    public String description;

    public int value;

    private CloudLiveStatus(int value, String string) {
        this.description = string;
        this.value = value;
    }

    public static CloudLiveStatus enumOf(int value) {
        // enumOf(1) returns CLOUD_LIVE_RUNNING on the second iteration.
        for (CloudLiveStatus e : CloudLiveStatus.values()) {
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
