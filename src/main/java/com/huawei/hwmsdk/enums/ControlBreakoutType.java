/*
 * Encodes the breakout-room control action as 0 for stop and 1 for start, and enumOf turns an
 * incoming int into one of these two constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 控会控制类型
 */

public enum ControlBreakoutType {
    BREAKOUT_CONF_STOP(0, "Indicates start breakout conf:0:结束"), /* *< Indicates stop breakout conf:0:结束 */
    BREAKOUT_CONF_START(1, "Indicates stop breakout conf:1:开始"); /* *< Indicates start breakout conf:1:开始 */
    public int value;

    public String description;

    ControlBreakoutType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static ControlBreakoutType enumOf(int value) {
        // Scans both constants by value; anything else, such as 2, returns null, which callers
        // need to handle before acting.
        for (ControlBreakoutType type : values()) {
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
