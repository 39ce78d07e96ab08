package com.huawei.hwmconf.presentation.eventbus;

import com.huawei.hwmconf.presentation.view.component.experienceconf.VideoPlayerView;

/**
 * Posted when the experience conference's video player changes state.
 */
public class ExperienceConfVideoPlayerState {
    private final VideoPlayerView.PlayerState playerState;

    public ExperienceConfVideoPlayerState(VideoPlayerView.PlayerState playerState) {
        this.playerState = playerState;
    }

    public VideoPlayerView.PlayerState getPlayerState() {
        return playerState;
    }
}
