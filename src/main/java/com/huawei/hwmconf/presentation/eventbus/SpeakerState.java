package com.huawei.hwmconf.presentation.eventbus;

/**
 * Posted when the current speaker is or stops being an audience member.
 */
public class SpeakerState {
    private final boolean speakerAudience;

    public SpeakerState(boolean speakerAudience) {
        this.speakerAudience = speakerAudience;
    }

    public boolean isSpeakerAudience() {
        return speakerAudience;
    }
}
