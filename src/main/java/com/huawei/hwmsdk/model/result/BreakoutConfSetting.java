package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AllowReturnType;
import com.huawei.hwmsdk.enums.AutoStopType;
import com.huawei.hwmsdk.enums.FreeAccessType;
import com.huawei.hwmsdk.enums.MoveGroupType;
import com.huawei.hwmsdk.enums.StopConfirmType;
import com.huawei.hwmsdk.enums.StopCountdownType;

import java.util.List;

/**
 * @sdkApi
 */
public class BreakoutConfSetting {
    /**
     * The list fields hold the caller's list itself, not a copy, so later changes to that list
     * show up here. Both stay null until set.
     */
    public List<BreakoutSubConfInfo> breakoutSubConfs;
    /**
     * The count fields are stored apart from the lists and never derived from them. With three
     * entries in breakoutSubConfs, breakoutSubConfsCount still reads 0 unless it is set too.
     */
    public int breakoutSubConfsCount;
    public int breakoutAttendeesCount;
    public List<BreakoutConfAttendeeInfo> breakoutConfAttendees;
    /**
     * These mirror the BreakoutConfBasicSetting fields, but this class neither extends nor uses
     * that one. A field added to one must be added to the other by hand.
     */
    public StopConfirmType stopConfirm;
    public StopCountdownType stopCountdown;
    public int countdownSeconds;
    public AutoStopType autoStop;
    public FreeAccessType freeAccess;
    public AllowReturnType allowReturn;
    public MoveGroupType moveType;
    public String setBy;
    public int duration;

    /**
     * set breakout subconf count
     * @param breakoutSubConfsCount breakout subconf count
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setBreakoutSubConfsCount(int breakoutSubConfsCount) {
        // Any int is accepted, including a negative value, and the list is not consulted.
        this.breakoutSubConfsCount = breakoutSubConfsCount;
        return this;
    }

    /**
     * get breakout subconf count
     * @return breakoutSubConfsCount
     * @sdkApi
     */
    public int getBreakoutSubConfsCount() {
        return breakoutSubConfsCount;
    }

    /**
     * set breakout subconf list
     * @param breakoutSubConfs breakout subconf list
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setBreakoutSubConfs(List<BreakoutSubConfInfo> breakoutSubConfs) {
        // Stores the reference as given. Passing null clears the list but leaves
        // breakoutSubConfsCount unchanged.
        this.breakoutSubConfs = breakoutSubConfs;
        return this;
    }

    /**
     * get breakout subconf list
     * @return breakoutSubConfs
     * @sdkApi
     */
    public List<BreakoutSubConfInfo> getBreakoutSubConfs() {
        // Returns the stored list itself, so a caller that modifies it changes this object's
        // state.
        return breakoutSubConfs;
    }

    /**
     * set breakout attendees count
     * @param breakoutAttendeesCount breakout attendeesCount
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setBreakoutAttendeesCount(int breakoutAttendeesCount) {
        this.breakoutAttendeesCount = breakoutAttendeesCount;
        return this;
    }

    /**
     * get breakout attendees count
     * @return breakoutAttendeesCount
     * @sdkApi
     */
    public int getBreakoutAttendeesCount() {
        return breakoutAttendeesCount;
    }

    /**
     * set Breakout ConfAttendees
     * @param breakoutConfAttendees breakout ConfAttendees
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setBreakoutConfAttendees(List<BreakoutConfAttendeeInfo> breakoutConfAttendees) {
        // Like setBreakoutSubConfs, this keeps the reference and leaves breakoutAttendeesCount as
        // it was.
        this.breakoutConfAttendees = breakoutConfAttendees;
        return this;
    }

    /**
     * get Breakout ConfAttendees
     * @return breakoutConfAttendees
     * @sdkApi
     */
    public List<BreakoutConfAttendeeInfo> getBreakoutConfAttendees() {
        return breakoutConfAttendees;
    }

    /**
     * set free Access
     * @param freeAccess free Access
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setFreeAccess(FreeAccessType freeAccess) {
        this.freeAccess = freeAccess;
        return this;
    }

    /**
     * get free Access
     * @return freeAccess
     * @sdkApi
     */
    public FreeAccessType getFreeAccess() {
        return freeAccess;
    }

    /**
     * set allow Return
     * @param allowReturn allow Return
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setAllowReturn(AllowReturnType allowReturn) {
        this.allowReturn = allowReturn;
        return this;
    }

    /**
     * get allow Return
     * @return allowReturn
     * @sdkApi
     */
    public AllowReturnType getAllowReturn() {
        return allowReturn;
    }

    /**
     * set move Type
     * @param moveType move Type
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setMoveType(MoveGroupType moveType) {
        this.moveType = moveType;
        return this;
    }

    /**
     * get move Type
     * @return moveType
     * @sdkApi
     */
    public MoveGroupType getMoveType() {
        return moveType;
    }

    /**
     * set duration
     * @param duration duration
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * get duration
     * @return duration
     * @sdkApi
     */
    public int getDuration() {
        return duration;
    }

    /**
     * set stop confirm
     * @param stopConfirm Whether to ask conference attendees for confirmation before they leave their current breakout group during a breakout session in the current conference
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setStopConfirm(StopConfirmType stopConfirm) {
        this.stopConfirm = stopConfirm;
        return this;
    }

    /**
     * get stop confirm
     * @return stopConfirm
     * @sdkApi
     */
    public StopConfirmType getStopConfirm() {
        return stopConfirm;
    }

    /**
     * set auto stop
     * @param autoStop Whether breakout sessions are automatically stopped when the specified duration expires
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setAutoStop(AutoStopType autoStop) {
        this.autoStop = autoStop;
        return this;
    }

    /**
     * get auto stop
     * @return autoStop
     * @sdkApi
     */
    public AutoStopType getAutoStop() {
        return autoStop;
    }

    /**
     * set stop countdown
     * @param stopCountdown Whether to display a countdown before breakout sessions are stopped or before attendees log out of the breakout sessions in the current conference
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setStopCountdown(StopCountdownType stopCountdown) {
        this.stopCountdown = stopCountdown;
        return this;
    }

    /**
     * get stop countdown
     * @return stopCountdown
     * @sdkApi
     */
    public StopCountdownType getStopCountdown() {
        return stopCountdown;
    }

    /**
     * set countdown seconds
     * @param countdownSeconds Countdown duration (in seconds) before a breakout session stops
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setCountdownSeconds(int countdownSeconds) {
        // Nothing ties this to stopCountdown. A nonzero value is stored even while stopCountdown
        // is null.
        this.countdownSeconds = countdownSeconds;
        return this;
    }

    /**
     * get countdown seconds
     * @return countdownSeconds
     * @sdkApi
     */
    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    /**
     * set SetBy
     * @param setBy Who sets the parameters of breakout conference
     * @return this
     * @sdkApi
     */
    public BreakoutConfSetting setSetBy(String setBy) {
        this.setBy = setBy;
        return this;
    }

    /**
     * get SetBy
     * @return setBy
     * @sdkApi
     */
    public String getSetBy() {
        return setBy;
    }
}
