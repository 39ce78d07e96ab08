/*
 * Reports hand-raise counts plus the name and id of one user, through public fields and chainable
 * setters. Nothing here checks that handupCount equals audienceHandupCount plus
 * attendeeHandupCount. Each count is stored exactly as passed.
 */
package com.huawei.hwmsdk.model.result;

public class ConfHandupInfo {
    public int handupCount;

    public int audienceHandupCount;

    public int attendeeHandupCount;

    /**
     * Null until set. handupUserId is a separate int that defaults to 0, so this class alone
     * cannot tell an unset id from a real id of 0.
     */
    public String handupName;

    public int handupUserId;

    public ConfHandupInfo setHandupCount(int handupCount) {
        this.handupCount = handupCount;
        return this;
    }

    public int getHandupCount() {
        return handupCount;
    }

    public ConfHandupInfo setAudienceHandupCount(int audienceHandupCount) {
        this.audienceHandupCount = audienceHandupCount;
        return this;
    }

    public int getAudienceHandupCount() {
        return audienceHandupCount;
    }

    public ConfHandupInfo setAttendeeHandupCount(int attendeeHandupCount) {
        this.attendeeHandupCount = attendeeHandupCount;
        return this;
    }

    public int getAttendeeHandupCount() {
        return attendeeHandupCount;
    }

    public ConfHandupInfo setHandupName(String handupName) {
        this.handupName = handupName;
        return this;
    }

    public String getHandupName() {
        return handupName;
    }

    public ConfHandupInfo setHandupUserId(int handupUserId) {
        this.handupUserId = handupUserId;
        return this;
    }

    public int getHandupUserId() {
        return handupUserId;
    }
}
