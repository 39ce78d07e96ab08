/*
 * Describes a foldable phone's fold state as 0 (unfolded), 1 (folded) or 2
 * (DEVICE_FOLDED_STATE_PARALLEL_HORIZON), and enumOf converts an int code back into a constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 折叠屏手机折叠状态
 */
public enum DeviceFoldedStateType {
    DEVICE_FOLDED_STATE_UNFOLDED(0,
            "Indicates xxxx.:设备摊开."), /* *< Indicates xxxx.:设备摊开. */
    DEVICE_FOLDED_STATE_FOLDED(1,
            "Indicates xxxx.:设备合上."),   /* *< Indicates xxxx.:设备合上. */
    DEVICE_FOLDED_STATE_PARALLEL_HORIZON(2,
            "Indicates xxxx.:Indicates xxxx."); /* *< Indicates xxxx.:Indicates xxxx. */
    public int value;

    public String description;

    DeviceFoldedStateType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf
     *
     * @param value 枚举值
     * @return DeviceFoldedStateType
     */
    public static DeviceFoldedStateType enumOf(int value) {
        // Compares each constant's value with the argument in declaration order and returns the
        // first hit; codes outside 0 to 2 give null, so callers must check for null before
        // switching on the result.
        for (DeviceFoldedStateType type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * getValue
     *
     * @return 枚举值
     */
    public int getValue() {
        return value;
    }

    /**
     * getDescription
     *
     * @return 枚举值描述信息
     */
    public String getDescription() {
        return description;
    }
}
