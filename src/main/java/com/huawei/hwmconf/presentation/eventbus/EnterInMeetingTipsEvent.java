/*
 * Event carrying a tip message, an optional title and a display type, either TOAST_TYPE or
 * TOP_DIALOG_TYPE.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class EnterInMeetingTipsEvent {
    public static final int TOAST_TYPE = 10000;
    public static final int TOP_DIALOG_TYPE = 10001;
    public String tipMsg;
    public String title;
    public int type;

    /**
     * The one-argument form sets type to TOAST_TYPE. Only the three-argument form sets title, so
     * title stays null otherwise.
     */
    public EnterInMeetingTipsEvent(String tipMsg) {
        this.type = TOAST_TYPE;//默认使用Toast
        this.tipMsg = tipMsg;
    }

    public EnterInMeetingTipsEvent(String tipMsg, int type) {
        this.tipMsg = tipMsg;
        this.type = type;
    }

    public EnterInMeetingTipsEvent(String tipMsg, String title, int type) {
        this.tipMsg = tipMsg;
        this.title = title;
        this.type = type;
    }


}
