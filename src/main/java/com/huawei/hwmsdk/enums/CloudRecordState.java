/*
 * Maps the cloud recording states stopped, running and suspended to the integer codes 0, 1 and 2.
 * Each state carries a bilingual description, and enumOf turns a code back into its state through
 * a linear search.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: CloudRecordState
 */
public enum CloudRecordState {
    /**
     * Indicates xxxx.:云端录制已终止
     */
    CLOUD_RECORD_STOPPED(0, "Indicates xxxx.:云端录制已终止"),

    /**
     * Indicates xxxx.:云端录制正在进行
     */
    CLOUD_RECORD_RUNNING(1, "Indicates xxxx.:云端录制正在进行"),

    /**
     * Indicates xxxx.:云端录制暂停
     */
    CLOUD_RECORD_SUSPEND(2, "Indicates xxxx.:云端录制暂停");

    public int value;
    public String description;

    private CloudRecordState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public static CloudRecordState enumOf(int value) {
        for (CloudRecordState val : values()) {
            if (val.value == value) {
                return val;
            }
        }
        // Codes outside 0 to 2, such as 3 or -1, fall through the loop and yield null, so callers
        // must check before dereferencing.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
