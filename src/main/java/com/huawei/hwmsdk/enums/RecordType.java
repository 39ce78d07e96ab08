/*
 * Pairs local and cloud recording with codes 0 and 1 and their descriptions; enumOf maps a code
 * back to the constant.
 */
package com.huawei.hwmsdk.enums;

public enum RecordType {
    RECORD_TYPE_LOCAL(0,"local record.:本地录制"), RECORD_TYPE_CLOUD(1,"cloud record.:云录制");

    public int value;
    public String description;

    RecordType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any code other than 0 or 1, for example 2.
     */
    public static RecordType enumOf(int value) {
        for (RecordType condItem : RecordType.values()) {
            if (condItem.value == value) {
                return condItem;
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
