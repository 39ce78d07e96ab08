/*
 * Names the kinds of join operation with codes 0 to 3: a default join, a reconnect, joining a
 * breakout conference and returning to the main one.
 */
package com.huawei.hwmsdk.enums;

public enum JoinType {
    JOIN_TYPE_DEFAULT(0, " TODO "),
    JOIN_TYPE_RECONNECT(1, " TODO "),
    JOIN_TYPE_JOIN_BREAKOUT_CONF(2, " TODO "),
    JOIN_TYPE_RETURN_MAIN_CONF(3, " TODO ");

    public int value;
    public String description;

    private JoinType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() for a constant with a matching code and returns null when the code is not one
     * of 0 to 3.
     */
    public static JoinType enumOf(int value) {
        JoinType[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            JoinType candidate = candidates[index];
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
