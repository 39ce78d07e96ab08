/*
 * Holds extra conference settings as int flags and codes, and is the type HwmConfListInfo keeps in
 * exConfigInfo. The full constructor and every setter store values as given, with no range checks,
 * so the values listed in the field comments rely on callers. The fields are public and can also
 * be written directly.
 */
package com.huawei.conflogic;

public class HwmExtraConfigInfo {
    /**
     * true发短信提醒
     */
    public int isSendSms;
    /**
     * 来宾免密，true开启，false关闭
     */
    public int isGuestFreePwd;
    /**
     * true发通知提醒
     */
    public int isSendNotify;
    /**
     * 入会限制类型
     * 0 不限制; 1 来宾密码限时; 2 所有人
     */
    public int callInRestrictionType;
    /**
     * true发日历通知
     */
    public int isSendCalendarNotify;
    /**
     * 支持终端类型
     * 0 PC和手机客户端; 1 PC客户端; 2 手机客户端; 3 网页端; 4 PC和网页端; 5 手机客户端和网页端
     */
    public int supportTerminal;

    /**
     * Leaves every flag and code at 0.
     */
    public HwmExtraConfigInfo() {
    }

    /**
     * The last two arguments come in the reverse of the field order, supportTerminal before
     * isSendCalendarNotify. So new HwmExtraConfigInfo(1, 0, 1, 0, 3, 1) sets supportTerminal to 3
     * and isSendCalendarNotify to 1, and swapping them still compiles.
     */
    public HwmExtraConfigInfo(int isSendSms, int isGuestFreePwd, int isSendNotify, int callInRestrictionType,
                              int supportTerminal, int isSendCalendarNotify) {
        this.isSendSms = isSendSms;
        this.isGuestFreePwd = isGuestFreePwd;
        this.isSendNotify = isSendNotify;
        this.callInRestrictionType = callInRestrictionType;
        this.isSendCalendarNotify = isSendCalendarNotify;
        this.supportTerminal = supportTerminal;
    }

    public int getIsSendSms() {
        return isSendSms;
    }

    public void setIsSendSms(int isSendSms) {
        this.isSendSms = isSendSms;
    }

    public int getIsSendCalendarNotify() {
        return isSendCalendarNotify;
    }

    public void setIsSendCalendarNotify(int isSendCalendarNotify) {
        this.isSendCalendarNotify = isSendCalendarNotify;
    }

    public int getIsGuestFreePwd() {
        return isGuestFreePwd;
    }

    public void setIsGuestFreePwd(int isGuestFreePwd) {
        this.isGuestFreePwd = isGuestFreePwd;
    }

    public int getIsSendNotify() {
        return isSendNotify;
    }

    public void setIsSendNotify(int isSendNotify) {
        this.isSendNotify = isSendNotify;
    }

    public int getCallInRestrictionType() {
        return callInRestrictionType;
    }

    /**
     * Stores any int, including values outside the three listed restriction types.
     */
    public void setCallInRestrictionType(int callInRestrictionType) {
        this.callInRestrictionType = callInRestrictionType;
    }

    public int getSupportTerminal() {
        return supportTerminal;
    }

    /**
     * Stores any int, including values outside the six listed terminal combinations.
     */
    public void setSupportTerminal(int supportTerminal) {
        this.supportTerminal = supportTerminal;
    }
}
