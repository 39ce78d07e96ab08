/*
 * Distinguishes a one-off conference (code 0) from a recurring one (code 1), with enumOf
 * converting a raw int back into the matching constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 会议方式
 */

public enum ConferenceType {
    CONF_TYPE_COMMON(0, "Indicates common conference.:普通会议"), /* *< Indicates common conference.:普通会议 */
    CONF_TYPE_CYCLE(1, "Indicates cycle conference.:周期会议"); /* *< Indicates cycle conference.:周期会议 */
    public int value;

    public String description;

    ConferenceType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static ConferenceType enumOf(int value) {
        // Returns the first constant whose code equals the argument; any other value, for example
        // 2, yields null rather than an exception.
        for (ConferenceType type : values()) {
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
