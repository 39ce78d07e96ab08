/*
 * Defines the four cloud recording commands start, pause, continue and stop as codes 0 to 3 with
 * bilingual descriptions, and enumOf turns a received code back into its command.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: CloudRecordType
 */
public enum CloudRecordType {
    /**
     * Indicates xxxx.:开始录制
     */
    CLOUD_RECORD_START(0, "Indicates xxxx.:开始录制"),

    /**
     * Indicates xxxx.:暂停录制
     */
    CLOUD_RECORD_PAUSE(1, "Indicates xxxx.:暂停录制"),

    /**
     * Indicates xxxx.:继续录制
     */
    CLOUD_RECORD_CONTINUE(2, "Indicates xxxx.:继续录制"),

    /**
     * Indicates xxxx.:停止录制
     */
    CLOUD_RECORD_STOP(3, "Indicates xxxx.:停止录制");

    public int value;
    public String description;

    private CloudRecordType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals the
     * argument; since the codes are distinct, at most one can match.
     */
    public static CloudRecordType enumOf(int value) {
        for (CloudRecordType val : values()) {
            if (val.value == value) {
                return val;
            }
        }
        // An unknown code produces null rather than an exception.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
