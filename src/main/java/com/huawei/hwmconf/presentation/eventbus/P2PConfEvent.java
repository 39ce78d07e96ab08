package com.huawei.hwmconf.presentation.eventbus;

/**
 * Actions on a point-to-point conference's screens: hang up, or accept with audio or video.
 */
public enum P2PConfEvent {
    TYPE_HANG_UP,
    TYPE_ACCEPT_AUDIO,
    TYPE_ACCEPT_VIDEO
}
