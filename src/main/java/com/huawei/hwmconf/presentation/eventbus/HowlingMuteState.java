/*
 * Event carrying a single muted flag, set in the constructor and read through isMuted.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class HowlingMuteState {
    public boolean muted;

    public HowlingMuteState(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }


}
