package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;

/**
 * sub cycle conf param
 *
 */
public class SubCycleConfParam {

    /**
     * Every field starts at its Java default: null for the enum and string fields, 0 for the
     * numbers and false for the flags. An unset value therefore cannot be told apart from an
     * explicit zero or false.
     */
    public SubCycleConfParam() {
    }

    /**
     * sub conf id
     *
     * @param subConfID id
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setSubConfID(String subConfID) {
        // Setters only store the value and return this, so calls can be chained. No check is made
        // here on null, empty or range.
        this.subConfID = subConfID;
        return this;
    }

    public String getSubConfID() {
        return this.subConfID;
    }

    /**
     * conf media type
     *
     * @param confMediaType media type
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public ConfMediaType getConfMediaType() {
        return this.confMediaType;
    }

    /**
     * start time
     *
     * @param startTime time
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * end time
     *
     * @param endTime time
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setEndTime(long endTime) {
        // Nothing compares endTime with startTime; an end before the start is stored as given.
        this.endTime = endTime;
        return this;
    }

    public long getEndTime() {
        return this.endTime;
    }

    /**
     * is auto record
     *
     * @param isAutoRecord true or false
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setIsAutoRecord(boolean isAutoRecord) {
        this.isAutoRecord = isAutoRecord;
        return this;
    }

    public boolean getIsAutoRecord() {
        return this.isAutoRecord;
    }

    /**
     * record auth type
     *
     * @param recordAuthType type
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setRecordAuthType(int recordAuthType) {
        // Any int is accepted; which numbers mean which record auth type is not defined in this
        // class.
        this.recordAuthType = recordAuthType;
        return this;
    }

    public int getRecordAuthType() {
        return this.recordAuthType;
    }

    /**
     * call in restriction
     *
     * @param callInRestriction type
     * @return SubCycleConfParam
     */
    public SubCycleConfParam setCallInRestriction(ConfAllowJoinUserType callInRestriction) {
        this.callInRestriction = callInRestriction;
        return this;
    }

    public ConfAllowJoinUserType getCallInRestriction() {
        return this.callInRestriction;
    }

    public SubCycleConfParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    public boolean getAllowGuestStartConf() {
        return this.allowGuestStartConf;
    }

    /**
     * Stored independently of allowGuestStartConf; this class does not tie the two values
     * together.
     */
    public SubCycleConfParam setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    public int getAllowGuestStartConfTime() {
        return this.allowGuestStartConfTime;
    }

    /**
     * sub conf id
     */
    public String subConfID;

    /**
     * conf media type
     */
    public ConfMediaType confMediaType;

    /**
     * start time
     */
    public long startTime;

    /**
     * end time
     */
    public long endTime;

    /**
     * is auto record
     */
    public boolean isAutoRecord;

    /**
     * record auth type
     */
    public int recordAuthType;

    /**
     * call in rights restriction
     */
    public ConfAllowJoinUserType callInRestriction;

    /**
     * allowGuestStartConf
     */
    public boolean allowGuestStartConf;
    /**
     * allowGuestStartConfTime
     */
    public int allowGuestStartConfTime;
}
