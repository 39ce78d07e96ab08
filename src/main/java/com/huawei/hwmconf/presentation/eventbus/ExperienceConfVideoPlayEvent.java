package com.huawei.hwmconf.presentation.eventbus;

/**
 * Sticky event that starts the experience conference's video; continuePlay resumes where it
 * stopped.
 */
public class ExperienceConfVideoPlayEvent {
    private final boolean continuePlay;

    public ExperienceConfVideoPlayEvent(boolean continuePlay) {
        this.continuePlay = continuePlay;
    }

    public boolean isContinuePlay() {
        return continuePlay;
    }
}
