/*
 * Represents the on or off state of conference minutes as code 0 for closed and 1 for open, and
 * maps a code back to its state.
 */
package com.huawei.hwmsdk.enums;

/**
     *  设置会议纪要开关状态
     *
 */
public enum SummaryState {
    /**
     * Indicates summary close.:会议纪要关闭
     */
    SUMMARY_STATE_CLOSE(0,"Indicates summary close.:会议纪要关闭"),
    /**
     * Indicates summary open.:会议纪要开启
     */
    SUMMARY_STATE_OPEN(1,"Indicates summary open.:会议纪要开启"),;

    public int value;
    public String description;

    SummaryState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes other than 0 or 1 match nothing and return null, not a closed state.
     */
    public static SummaryState enumOf(int value) {
        for (SummaryState temp : values()) {
            if (temp.value == value) {
                return temp;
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
};
