/*
 * Defines conference recording modes: recording disabled (0), live broadcast (1), recorded
 * broadcast (2), and live and recorded broadcast combined (3).
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfRecordMode
 */
public enum ConfRecordMode {
    /**
     * Indicates disable record:禁止录制
     */
    CONF_RECORD_DISABLE(0, "Indicates disable record:禁止录制"),

    /**
     * Indicates live:直播模式
     */
    CONF_RECORD_LIVE(1, "Indicates live:直播模式"),

    /**
     * Indicates record broadcast:录播模式
     */
    CONF_RECORD_RECORD(2, "Indicates record broadcast:录播模式"),

    /**
     * Indicates live broadcast and record broadcast:直播 + 录播模式
     */
    CONF_RECORD_LIVE_AND_RECORD(3, "Indicates live broadcast and record broadcast:直播 + 录播模式");

    public int value;
    public String description;

    private ConfRecordMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Each call walks values() from the first constant: enumOf(3) returns
     * CONF_RECORD_LIVE_AND_RECORD, and any code outside 0 to 3 returns null.
     */
    public static ConfRecordMode enumOf(int value) {
        for (ConfRecordMode val : values()) {
            if (val.value == value) {
                return val;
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
