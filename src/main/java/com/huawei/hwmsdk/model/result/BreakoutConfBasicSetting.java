package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AllowReturnType;
import com.huawei.hwmsdk.enums.AutoStopType;
import com.huawei.hwmsdk.enums.FreeAccessType;
import com.huawei.hwmsdk.enums.MoveGroupType;
import com.huawei.hwmsdk.enums.StopConfirmType;
import com.huawei.hwmsdk.enums.StopCountdownType;

/**
 * @sdkApi
 */
public class BreakoutConfBasicSetting {
    /**
     * Every field is public, so callers can read and write it directly without the setters. The
     * setters add no checks; they only allow chained calls.
     */
    public StopConfirmType stopConfirm;
    public StopCountdownType stopCountdown;
    /**
     * No range check is made. Zero or a negative value is stored as given, and the field reads 0
     * until set.
     */
    public int countdownSeconds;
    public AutoStopType autoStop;
    /**
     * Null until set. The setter stores the string as given, null or empty included.
     */
    public String setBy;
    public FreeAccessType freeAccess;
    public AllowReturnType allowReturn;
    public MoveGroupType moveType;
    /**
     * Nothing here keeps countdownSeconds below duration. The two ints are stored independently
     * and both default to 0.
     */
    public int duration;

    /**
     * set free Access
     * @param freeAccess Whether to allow attendees to move themselves between breakout groups in the current conference
     * @return this
     * @sdkApi
     */
    public BreakoutConfBasicSetting setFreeAccess(FreeAccessType freeAccess) {
        // Returns this so calls can be chained. For example, new
        // BreakoutConfBasicSetting().setDuration(30).setCountdownSeconds(10) leaves duration 30,
        // countdownSeconds 10 and every enum field still null.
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
     * @param allowReturn Whether to allow attendees to return to main conference from their current breakout conference at any time during breakout sessions in the current conference
     * @return this
     * @sdkApi
     */
    public BreakoutConfBasicSetting setAllowReturn(AllowReturnType allowReturn) {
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
     * @param moveType Whether an administrator can move attendees from one breakout group to another
     * @return this
     * @sdkApi
     */
    public BreakoutConfBasicSetting setMoveType(MoveGroupType moveType) {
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
     * @param duration breakout conference duration
     * @return this
     * @sdkApi
     */
    public BreakoutConfBasicSetting setDuration(int duration) {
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
     * @param stopConfirm Whether to ask conference attendees for confirmation before they leave their current breakout
     * @return this
     * @sdkApi
     */
    public BreakoutConfBasicSetting setStopConfirm(StopConfirmType stopConfirm) {
        this.stopConfirm = stopConfirm;
        return this;
    }

    /**
     * get stop confirm
     * @return StopConfirmType for breakout
     * @sdkApi
     */
    public StopConfirmType getStopConfirm() {
        return stopConfirm;
    }

    /**
     * set stop countdown
     * @param stopCountdown Whether to display a countdown screen before breakout sessions are stopped or conference attendees leave their breakout group
     * @return this
     * @sdkApi
     */
    public BreakoutConfBasicSetting setStopCountdown(StopCountdownType stopCountdown) {
        this.stopCountdown = stopCountdown;
        return this;
    }

    /**
     * get stop countdown
     * @return StopCountdownType for breakout
     * @sdkApi
     */
    public StopCountdownType getStopCountdown() {
        return stopCountdown;
    }

    /**
     * set countdown seconds
     * @param countdownSeconds Countdown duration (in seconds)
     * @return this
     * @sdkApi
     */
    public BreakoutConfBasicSetting setCountdownSeconds(int countdownSeconds) {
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
     * set auto stop
     * @param autoStop Whether breakout sessions are automatically stopped when the specified duration expires
     * @return this
     * @sdkApi
     */
    public BreakoutConfBasicSetting setAutoStop(AutoStopType autoStop) {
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
     * set SetBy
     * @param setBy Who sets the parameters of breakout conference
     * @return this
     * @sdkApi
     */
    public BreakoutConfBasicSetting setSetBy(String setBy) {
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
