package com.huawei.hwmconf.presentation.eventbus;

/**
 * Posted when the tip over the experience conference's video is clicked.
 */
public class VideoPlayerTipClickState {
}
