/*
 * Pairs a total attendee count with a list of entries. The two are set separately through chained
 * setters, so the count need not match the list size.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class AttendeeList {
    /**
     * 与会者总数
     */
    public int attendeeSize;

    public List<AttendeeInfo> attendeeInfos;

    public AttendeeList setAttendeeSize(int attendeeSize) {
        this.attendeeSize = attendeeSize;
        return this;
    }

    public int getAttendeeSize() {
        return attendeeSize;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public AttendeeList setAttendeeInfos(List<AttendeeInfo> attendeeInfos) {
        this.attendeeInfos = attendeeInfos;
        return this;
    }

    public List<AttendeeInfo> getAttendeeInfos() {
        return attendeeInfos;
    }
}
