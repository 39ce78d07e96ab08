/*
 * Ranks device performance as 0 (low), 1 (middle) and 2 (high), so a larger code means a higher
 * level, and enumOf converts an int code into the constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 设备性能等级类型
 */
public enum DevicePerformanceLevel {
    DEVICE_PERFORMANCE_LEVEL_LOW(0,
            "device performance level low:设备性能低等级"),   /* *< device performance level low:设备性能低等级 */
    DEVICE_PERFORMANCE_LEVEL_MIDDLE(1,
            "device performance level middle:设备性能中等级"),  /* *< device performance level middle:设备性能中等级 */
    DEVICE_PERFORMANCE_LEVEL_HIGH(2,
            "device performance level high:设备性能高等级"); /* *< device performance level high:设备性能高等级 */
    public int value;

    public String description;

    DevicePerformanceLevel(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static DevicePerformanceLevel enumOf(int value) {
        // Checks each of the three constants in turn and returns the match; values beyond 0 to 2,
        // for example 3, return null, which a switch on the result would not tolerate.
        for (DevicePerformanceLevel type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
