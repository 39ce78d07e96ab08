/*
 * Represents whether local recording is stopped or not yet started, running, or suspended, under
 * codes 0 to 2 that enumOf and getValue convert.
 */
package com.huawei.hwmsdk.enums;

public enum LocalRecordState {
    LOCAL_RECORD_STOPPED(0, "Indicates xxxx.:本地录制未开始/已终止"),
    LOCAL_RECORD_RUNNING(1, "Indicates xxxx.:本地录制正在进行"),
    LOCAL_RECORD_SUSPEND(2, "Indicates xxxx.:本地录制已暂停");

    public int value;
    public String description;

    private LocalRecordState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any code other than 0, 1 or 2, for example enumOf(3). A null result is
     * therefore not the same as LOCAL_RECORD_STOPPED, which is returned only for 0.
     */
    public static LocalRecordState enumOf(int value) {
        LocalRecordState[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LocalRecordState candidate = candidates[index];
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
