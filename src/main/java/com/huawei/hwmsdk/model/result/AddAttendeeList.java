/*
 * Pairs an attendee count with a list of AttendeeBaseInfo; setters return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 入会与会人信息
 */
public class AddAttendeeList {

    /**
     * 入会与会人信息的参会人列表的数量
     */
    public int attendeeSize;

    /**
     * 入会与会人信息的参会人列表
     */
    public List<AttendeeBaseInfo> attendees;

    /**
     * The count is stored as given and is not tied to attendees; setting a 3-item list leaves
     * attendeeSize at 0 until this is called.
     */
    public AddAttendeeList setAttendeeSize(int attendeeSize) {
        this.attendeeSize = attendeeSize;
        return this;
    }

    public int getAttendeeSize() {
        return this.attendeeSize;
    }

    /**
     * Keeps the caller's List reference itself, so later changes to that list show through
     * getAttendees.
     */
    public AddAttendeeList setAttendees(List<AttendeeBaseInfo> attendees) {
        this.attendees = attendees;
        return this;
    }

    public List<AttendeeBaseInfo> getAttendees() {
        return this.attendees;
    }
}
