/*
 * Gives codes 0 to 3 to the operations on a local recording: start, stop, pause and resume. enumOf
 * maps a code to one of these operations and getValue maps it back.
 */
package com.huawei.hwmsdk.enums;

public enum LocalRecordOperation {
    LOCAL_RECORD_OPERATION_START(0, " TODO "),
    LOCAL_RECORD_OPERATION_STOPED(1, " TODO "),
    LOCAL_RECORD_OPERATION_PAUSED(2, " TODO "),
    LOCAL_RECORD_OPERATION_RESUMED(3, " TODO ");

    public int value;
    public String description;

    private LocalRecordOperation(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Searches a copy of values() one constant at a time, so codes outside 0 to 3 give null rather
     * than an exception and callers must test the result.
     */
    public static LocalRecordOperation enumOf(int value) {
        LocalRecordOperation[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LocalRecordOperation candidate = candidates[index];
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
