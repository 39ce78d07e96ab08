/*
 * Event carrying a microphone mute flag and a caller string. Both are set at construction and read
 * through getters.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class InMeetingMuteMicEvent {
    public boolean mute;
    public String caller;

    public InMeetingMuteMicEvent(boolean mute, String caller) {
        this.mute = mute;
        this.caller = caller;
    }

    public boolean isMute() {
        return mute;
    }

    public String getCaller() {
        return caller;
    }
}
