package com.huawei.hwmconf.presentation.eventbus;

/**
 * Asks the meeting screen to finish.
 */
public class InMeetingFinishEvent {
    public final boolean finishAndRouterOther;

    public InMeetingFinishEvent(boolean finishAndRouterOther) {
        this.finishAndRouterOther = finishAndRouterOther;
    }
}
