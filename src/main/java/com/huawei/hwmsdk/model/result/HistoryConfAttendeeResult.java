/*
 * Carries a list of AttendeeBaseInfo records together with two strings and a count, filled through
 * setters that return this so they chain.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class HistoryConfAttendeeResult {

    public String appAttribute;
    public String openCustomPara;
    /**
     * Set on its own, never derived from the size of attendee, so a caller must keep the two in
     * step itself; setting a three-element list leaves this at 0 unless setNumOfAddendee is also
     * called.
     */
    public int numOfAddendee;
    public List<AttendeeBaseInfo> attendee;

    public HistoryConfAttendeeResult setAppAttribute(String appAttribute) {
        this.appAttribute = appAttribute;
        return this;
    }

    public String getAppAttribute() {
        return appAttribute;
    }

    public HistoryConfAttendeeResult setOpenCustomPara(String openCustomPara) {
        this.openCustomPara = openCustomPara;
        return this;
    }

    public String getOpenCustomPara() {
        return openCustomPara;
    }

    public HistoryConfAttendeeResult setNumOfAddendee(int numOfAddendee) {
        this.numOfAddendee = numOfAddendee;
        return this;
    }

    public int getNumOfAddendee() {
        return numOfAddendee;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getAttendee.
     */
    public HistoryConfAttendeeResult setAttendee(List<AttendeeBaseInfo> attendee) {
        this.attendee = attendee;
        return this;
    }

    public List<AttendeeBaseInfo> getAttendee() {
        return attendee;
    }
}
