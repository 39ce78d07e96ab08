/*
 * Holds extra meeting options: guest entry without a password, email, SMS and calendar notices,
 * the call-in restriction type, restricted-terminal support and the waiting room. Getters and
 * setters come in pairs, one pair per option, with each existing doc comment placed on the getter,
 * and each setter returns this so the options can be chained. Unset booleans read false and
 * callInRestriction reads null.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;

public class ExtraConfigInfo {
    /**
     * 来宾是否免密入会
     */
    public boolean getIsGuestFreePwd() {
        return isGuestFreePwd;
    }

    public ExtraConfigInfo setIsGuestFreePwd(boolean guestFreePwd) {
        isGuestFreePwd = guestFreePwd;
        return this;
    }

    /**
     * 是否邮件通知
     */
    public boolean getIsSendEmail() {
        return isSendEmail;
    }

    public ExtraConfigInfo setIsSendEmail(boolean sendEmail) {
        isSendEmail = sendEmail;
        return this;
    }

    /**
     * 是否短信通知
     */
    public boolean getIsSendSms() {
        return isSendSms;
    }

    public ExtraConfigInfo setIsSendSms(boolean sendSms) {
        isSendSms = sendSms;
        return this;
    }

    /**
     * 是否日历通知
     */
    public boolean getIsSendCalendarNotify() {
        return isSendCalendarNotify;
    }

    public ExtraConfigInfo setIsSendCalendarNotify(boolean sendCalendarNotify) {
        isSendCalendarNotify = sendCalendarNotify;
        return this;
    }

    /**
     * 允许呼入呼出（来电保护模式，只允许保护列表中的参会人呼入呼出（续呼））
     */
    public ConfAllowJoinUserType getCallInRestriction() {
        return callInRestriction;
    }

    /**
     * callInRestriction is the only option held as an enum rather than a boolean, so it is also
     * the only one that can be null.
     */
    public ExtraConfigInfo setCallInRestriction(ConfAllowJoinUserType callInRestriction) {
        this.callInRestriction = callInRestriction;
        return this;
    }

    /**
     * 受限终端
     */
    public boolean getSupportTerminal() {
        return supportTerminal;
    }

    public ExtraConfigInfo setSupportTerminal(boolean supportTerminal) {
        this.supportTerminal = supportTerminal;
        return this;
    }

    /**
     *  是否需要设置等候室
     */
    public boolean getIsOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }
    /**
     * Like the other setters, this one replaces the value outright; turning the waiting room on
     * changes no other option.
     */
    public ExtraConfigInfo setIsOpenWaitingRoom(boolean openWaitingRoom) {
        isOpenWaitingRoom = openWaitingRoom;
        return this;
    }

    public boolean isGuestFreePwd;

    public boolean isSendEmail;

    public boolean isSendSms;

    public boolean isSendCalendarNotify;

    public ConfAllowJoinUserType callInRestriction;

    public boolean supportTerminal;

    public boolean isOpenWaitingRoom;
}
