/*
 * Adds detail settings to the inherited conference fields: VMR identity, recording, notification
 * channels, guest and waiting-room rules, duration, attendee list and capacity. Each setter writes
 * one public field and returns this typed as ConfDetail, so a chain of these setters keeps
 * ConfDetail's methods available. No setter checks its argument or compares fields, so a
 * combination such as isVmr false with a non-null vmrId is stored as given. Fields can also be
 * written directly, bypassing the setters.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.VmrIdType;

public class ConfDetail extends ConfBaseInfo {
    /**
     * Defaults to false. Neither setIsVmr nor getIsVmr consults vmrId or vmrIdType.
     */
    public boolean isVmr;

    public boolean isOpenWaitingRoom;

    public boolean allowGuestStartConf;

    public boolean forbiddenScreenShots;

    public boolean isRecordOn;

    /**
     * Stays null until setVmrId is called. An empty string is kept as is and stays distinct from
     * null.
     */
    public String vmrId;

    public VmrIdType vmrIdType;

    public boolean isAutoRecord;

    public boolean isMailOn;

    public boolean isSmsOn;

    public boolean isEmailCalenderOn;

    public boolean isGuestJoinConfWithoutPwd;

    /**
     * A plain int with no range check, so zero or a negative value passes through
     * setDurationMinutes unchanged.
     */
    public int durationMinutes;

    /**
     * Holds the caller's list object itself, with no copy, so later changes to that object show
     * through getAttendeeList.
     */
    public AddAttendeeList attendeeList;

    /**
     * Not compared with attendeeList, so the stored capacity and the actual list can disagree.
     */
    public int maxAttendeeSize;

    /**
     * Stored independently of allowGuestStartConf, and setting one never changes the other.
     */
    public int allowGuestStartConfTime;

    public ConfAllowJoinUserType confAllowJoinUserType;

    /**
     * Stored separately from isRecordOn and isAutoRecord, and no setter keeps the three
     * consistent.
     */
    public ConfRecordMode recordMode;

    /**
     * Returns ConfDetail rather than void, which lets calls such as setVmrId(id).setIsVmr(true) be
     * chained.
     */
    public ConfDetail setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public String getVmrId() {
        return vmrId;
    }

    public ConfDetail setIsVmr(boolean isVmr) {
        this.isVmr = isVmr;
        return this;
    }

    public boolean getIsVmr() {
        return isVmr;
    }

    public ConfDetail setVmrIdType(VmrIdType vmrIdType) {
        this.vmrIdType = vmrIdType;
        return this;
    }

    public VmrIdType getVmrIdType() {
        return vmrIdType;
    }

    public ConfDetail setConfAllowJoinUserType(ConfAllowJoinUserType confAllowJoinUserType) {
        this.confAllowJoinUserType = confAllowJoinUserType;
        return this;
    }

    public ConfAllowJoinUserType getConfAllowJoinUserType() {
        return confAllowJoinUserType;
    }

    public ConfDetail setIsRecordOn(boolean isRecordOn) {
        this.isRecordOn = isRecordOn;
        return this;
    }

    public boolean getIsRecordOn() {
        return isRecordOn;
    }

    public ConfDetail setIsAutoRecord(boolean isAutoRecord) {
        this.isAutoRecord = isAutoRecord;
        return this;
    }

    public boolean getIsAutoRecord() {
        return isAutoRecord;
    }

    public ConfDetail setIsMailOn(boolean isMailOn) {
        this.isMailOn = isMailOn;
        return this;
    }

    public boolean getIsMailOn() {
        return isMailOn;
    }

    public ConfDetail setIsSmsOn(boolean isSmsOn) {
        this.isSmsOn = isSmsOn;
        return this;
    }

    public boolean getIsSmsOn() {
        return isSmsOn;
    }

    public ConfDetail setIsEmailCalenderOn(boolean isEmailCalenderOn) {
        this.isEmailCalenderOn = isEmailCalenderOn;
        return this;
    }

    public boolean getIsEmailCalenderOn() {
        return isEmailCalenderOn;
    }

    public ConfDetail setIsGuestJoinConfWithoutPwd(boolean isGuestJoinConfWithoutPwd) {
        this.isGuestJoinConfWithoutPwd = isGuestJoinConfWithoutPwd;
        return this;
    }

    public boolean getIsGuestJoinConfWithoutPwd() {
        return isGuestJoinConfWithoutPwd;
    }

    public ConfDetail setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
        return this;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public ConfDetail setAttendeeList(AddAttendeeList attendeeList) {
        this.attendeeList = attendeeList;
        return this;
    }

    public AddAttendeeList getAttendeeList() {
        return attendeeList;
    }

    public ConfDetail setMaxAttendeeSize(int maxAttendeeSize) {
        this.maxAttendeeSize = maxAttendeeSize;
        return this;
    }

    public int getMaxAttendeeSize() {
        return maxAttendeeSize;
    }

    public ConfDetail setIsOpenWaitingRoom(boolean isOpenWaitingRoom) {
        this.isOpenWaitingRoom = isOpenWaitingRoom;
        return this;
    }

    public boolean getIsOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    public ConfDetail setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    public ConfDetail setForbiddenScreenShots(boolean forbiddenScreenShots) {
        this.forbiddenScreenShots = forbiddenScreenShots;
        return this;
    }

    public boolean getForbiddenScreenShots() {
        return forbiddenScreenShots;
    }

    public ConfDetail setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    public int getAllowGuestStartConfTime() {
        return allowGuestStartConfTime;
    }

    public ConfDetail setRecordMode(ConfRecordMode recordMode) {
        this.recordMode = recordMode;
        return this;
    }

    public ConfRecordMode getRecordMode() {
        return recordMode;
    }
}
