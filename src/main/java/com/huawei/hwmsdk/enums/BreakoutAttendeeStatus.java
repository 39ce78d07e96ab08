/*
 * Marks whether an attendee has joined a breakout room, 0 for not joined and 1 for joined, using
 * enumOf and getValue to convert codes.
 */
package com.huawei.hwmsdk.enums;

public enum BreakoutAttendeeStatus {
    BREAKOUT_ATTENDEE_UNJOINED(0, "Indicates reject help:0:未加入"),
    BREAKOUT_ATTENDEE_JOINED(1, "Indicates accept help:1:已加入");

    public int value;
    public String description;

    BreakoutAttendeeStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for codes other than 0 and 1, so a null result is not the same as unjoined.
     */
    public static BreakoutAttendeeStatus enumOf(int i) {
        for (BreakoutAttendeeStatus type : values()) {
            if (type.getValue() == i) {
                return type;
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
