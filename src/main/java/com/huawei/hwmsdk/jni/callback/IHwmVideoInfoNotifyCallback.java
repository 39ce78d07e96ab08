package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.StreamType;

/**
 * Listener of the video information notifications (see the bridge in com.huawei.hwmsdk.callback).
 */
public interface IHwmVideoInfoNotifyCallback {
    void onVideoIsHandupChanged(int value, boolean enable);

    void onVideoIsLoadingChanged(int value, boolean enable);

    void onVideoIsMaxSpeakerChanged(int value);

    void onVideoIsMuteChanged(int value, boolean enable, AudioState audioState);

    void onVideoNameChanged(int value, String str);

    void onVideoNetQualityChanged(int value, int value2);

    void onVideoStreamTypeChanged(int value, StreamType streamType);
}
