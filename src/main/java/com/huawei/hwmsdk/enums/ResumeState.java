/*
 * Tracks the resume (reconnect) progression of idle, resuming and resumed successfully as codes 0
 * to 2, each with a description; enumOf maps a code back to its state.
 */
package com.huawei.hwmsdk.enums;

/**
 * ResumeState
 *
 */
public enum ResumeState {
    RESUME_STATE_IDLE(0,"Indicates xxxx:空闲状态"),
    RESUME_STATE_RESUMING(1,"Indicates xxxx:正在恢复(重连)中，应用程序应在此状态下提示用户"),
    RESUME_STATE_RESUME_SUCCESS(2,"Indicates xxxx:恢复(重连)成功");

    public int value;
    public String description;

    ResumeState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for a code outside 0 to 2, and that null is distinct from RESUME_STATE_IDLE.
     */
    public static ResumeState enumOf(int value) {
        for (ResumeState condItem : ResumeState.values()) {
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
