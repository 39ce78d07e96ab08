/*
 * Holds two join-failure reasons keyed by codes 0 and 1. enumOf resolves a reason from a code and
 * getValue turns it back into one.
 */
package com.huawei.hwmsdk.enums;

public enum JoinFailureReason {
    JOIN_FAILURE_REASON_CONF_NOT_START(0, "Indicates meeting not begin.:会议未开始（默认）"),
    JOIN_FAILURE_REASON_VMR_CONFLICT(1, "Indicates VMR conflict.:VMR会议冲突");

    public int value;
    public String description;

    private JoinFailureReason(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Checks each constant in declaration order. Any code other than 0 or 1 falls through the loop
     * and returns null, so callers must handle a missing reason themselves.
     */
    public static JoinFailureReason enumOf(int value) {
        JoinFailureReason[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            JoinFailureReason candidate = candidates[index];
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
