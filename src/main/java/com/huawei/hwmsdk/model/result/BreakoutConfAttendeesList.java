/*
 * Pairs a total count of breakout attendees with a list of their entries. The count and the list
 * are set separately, so the count need not equal the list's size.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 分组会议与会者列表
 */
public class BreakoutConfAttendeesList {
    /**
     * 分组会议与会者总个数
     */
    public int breakoutAttendeesCount;
    /**
     * 与会者列表
     */
    public List<BreakoutConfAttendeeInfo> breakoutConfAttendees;

    public BreakoutConfAttendeesList setBreakoutAttendeesCount(int breakoutAttendeesCount) {
        this.breakoutAttendeesCount = breakoutAttendeesCount;
        return this;
    }

    public int getBreakoutAttendeesCount() {
        return breakoutAttendeesCount;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list show
     * through the getter.
     */
    public BreakoutConfAttendeesList setBreakoutConfAttendees(List<BreakoutConfAttendeeInfo> breakoutConfAttendees) {
        this.breakoutConfAttendees = breakoutConfAttendees;
        return this;
    }

    public List<BreakoutConfAttendeeInfo> getBreakoutConfAttendees() {
        return breakoutConfAttendees;
    }
}
