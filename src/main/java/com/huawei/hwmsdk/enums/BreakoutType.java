/*
 * Defines the three ways breakout groups can be formed: auto, manual and free. They are tied to
 * codes 0, 1 and 2, each with a description, and enumOf maps a code back to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 子会议类型枚举类
 */
public enum BreakoutType {

    /**
     * 自动分组
     */
    BREAKOUT_TYPE_AUTO(0, "Indicates auto:自动分组"),

    /**
     * 手动分组
     */
    BREAKOUT_TYPE_MANUAL(1, "Indicates manual:手动分组"),

    /**
     * 自由分组
     */
    BREAKOUT_TYPE_FREE(2, "Indicates free:自由分组");

    public String description;
    public int value;

    BreakoutType(int value, String string) {
        this.description = string;
        this.value = value;
    }

    /**
     * 通过int值构造枚举对象
     *
     * @param value int值
     * @return 构造完成的枚举对象
     */
    public static BreakoutType enumOf(int value) {
        // Checks each constant's code in turn, so enumOf(2) returns BREAKOUT_TYPE_FREE.
        for (BreakoutType e : BreakoutType.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Codes other than 0 to 2 fall through to null.
        return null;
    }

    /**
     * 获取枚举值详细信息
     *
     * @return 返回枚举值
     */
    public int getValue() {
        return value;
    }

    /**
     * 获取枚举值详细信息
     *
     * @return 返回详细信息
     */
    public String getDescription() {
        return description;
    }
}
