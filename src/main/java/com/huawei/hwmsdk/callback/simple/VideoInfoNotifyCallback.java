package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.jni.callback.IHwmVideoInfoNotifyCallback;

/**
 * Empty implementation of every video information event, so a subclass overrides only the events it
 * needs.
 */
public class VideoInfoNotifyCallback implements IHwmVideoInfoNotifyCallback {
    @Override
    public void onVideoIsHandupChanged(int value, boolean enable) {
    }

    @Override
    public void onVideoIsLoadingChanged(int value, boolean enable) {
    }

    @Override
    public void onVideoIsMaxSpeakerChanged(int value) {
    }

    @Override
    public void onVideoIsMuteChanged(int value, boolean enable, AudioState audioState) {
    }

    @Override
    public void onVideoNameChanged(int value, String str) {
    }

    @Override
    public void onVideoNetQualityChanged(int value, int value2) {
    }

    @Override
    public void onVideoStreamTypeChanged(int value, StreamType streamType) {
    }
}
