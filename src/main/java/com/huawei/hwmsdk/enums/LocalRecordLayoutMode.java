/*
 * Chooses between single-picture and multi-picture local recording, using codes 0 and 1 that
 * enumOf and getValue convert.
 */
package com.huawei.hwmsdk.enums;

public enum LocalRecordLayoutMode {
    LOCAL_RECORD_LAYOUT_MODE_SINGLE(0, "Indicates mode single.:单画面录制模式"),
    LOCAL_RECORD_LAYOUT_MODE_MULTI(1, "Indicates mode multi.:多画面录制模式");

    public int value;
    public String description;

    private LocalRecordLayoutMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Matches the code against each constant's value and returns null for anything but 0 or 1.
     * Callers that accept codes from elsewhere therefore need a fallback for null.
     */
    public static LocalRecordLayoutMode enumOf(int value) {
        LocalRecordLayoutMode[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LocalRecordLayoutMode candidate = candidates[index];
            if (candidate.value == value) {
                return candidate;
            }
        }

        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
