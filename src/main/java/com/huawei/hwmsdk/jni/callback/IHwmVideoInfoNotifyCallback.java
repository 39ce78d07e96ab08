/*
 * Declares per-user video tile events. Every method takes the user id first, followed by the
 * changed hand-raise, loading, mute, name, network level or stream type value.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.StreamType;

/**
 * Listener of the video information notifications (see the bridge in com.huawei.hwmsdk.callback).
 */
public interface IHwmVideoInfoNotifyCallback {
    void onVideoIsHandupChanged(int userId, boolean isHandup);

    void onVideoIsLoadingChanged(int userId, boolean isLoading);

    /**
     * Only the user id is passed, with no other value.
     */
    void onVideoIsMaxSpeakerChanged(int userId);

    void onVideoIsMuteChanged(int userId, boolean isMute, AudioState state);

    void onVideoNameChanged(int userId, String name);

    void onVideoNetQualityChanged(int userId, int level);

    void onVideoStreamTypeChanged(int userId, StreamType streamType);
}
