/*
 * Maps the breakout conference status codes 0 to 3 onto constants, each holding its integer code
 * and an English and Chinese description. enumOf turns a raw code back into a constant, and the
 * getters read the stored fields, so enumOf(x).getValue() gives x again for codes 0 to 3.
 */
package com.huawei.hwmsdk.enums;

/**
 * 子会议状态枚举类
 */
public enum BreakoutConfStatus {

    /**
     * 分组会议未开始
     */
    BC_STATUS_NOT_START(0, "Indicates not start:未开始"),

    /**
     * 分组会议启动中
     */
    BC_STATUS_STARTING(1, "Indicates not staringt:分组会议启动中"),

    /**
     * 分组会议开始,仅会控可见
     */
    BC_STATUS_IN(2, "Indicates Sharer only:已开始分组会议"),

    /**
     * 组会议正在结束,仅会控可见
     */
    BC_STATUS_STOPPING(3, "Indicates Sharer only:正在结束分组讨论");

    public String description;
    public int value;

    BreakoutConfStatus(int value, String string) {
        this.description = string;
        this.value = value;
    }

    /**
     * 通过int值构造枚举对象
     *
     * @param value int值
     * @return 构造完成的枚举对象
     */
    public static BreakoutConfStatus enumOf(int value) {
        // Scans values() in declaration order, so enumOf(1) returns BC_STATUS_STARTING.
        for (BreakoutConfStatus e : BreakoutConfStatus.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Reached for any code without a constant, such as 4 or -1, so callers get null rather
        // than an exception.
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
