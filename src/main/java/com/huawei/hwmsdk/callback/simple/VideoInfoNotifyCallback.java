/*
 * Adapter over per-user video notifications. Every event is keyed by an int userId, so an override
 * that tracks several video views can key its state by that id. Bodies are empty, so unhandled
 * events are dropped.
 */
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
    public void onVideoIsHandupChanged(int userId, boolean isHandup) {
    }

    @Override
    public void onVideoIsLoadingChanged(int userId, boolean isLoading) {
    }

    @Override
    public void onVideoIsMaxSpeakerChanged(int userId) {
    }

    @Override
    public void onVideoIsMuteChanged(int userId, boolean isMute, AudioState state) {
    }

    @Override
    public void onVideoNameChanged(int userId, String name) {
    }

    /**
     * level is a raw int with no range enforced here, so an override must bound it itself before
     * using it, for example as an index.
     */
    @Override
    public void onVideoNetQualityChanged(int userId, int level) {
    }

    @Override
    public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
    }
}
