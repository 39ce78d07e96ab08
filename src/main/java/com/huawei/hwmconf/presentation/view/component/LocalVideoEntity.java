/*
 * Specializes a video entity for local video. It registers and removes the default video info
 * callback through the native conference state API's local-video hooks, reports itself as local,
 * and accepts every video id for processing.
 */
package com.huawei.hwmconf.presentation.view.component;

import com.huawei.hwmsdk.NativeSDK;

public class LocalVideoEntity extends VideoEntity {
    public LocalVideoEntity(int type, int videoIndex) {
        super(type, videoIndex);
    }

    public LocalVideoEntity(int type, int videoIndex, int videoId) {
        super(type, videoIndex, videoId);
    }

    @Override
    public void addVideoInfoNotifyCallback() {
        NativeSDK.getConfStateApi().addLocalVideoInfoNotifyCallback(getDefaultVideoInfoNotify());
    }

    @Override
    public void removeVideoInfoNotifyCallback() {
        NativeSDK.getConfStateApi().removeLocalVideoInfoNotifyCallback(getDefaultVideoInfoNotify());
    }
    @Override
    public boolean isLocalVideo() {
        return true;
    }

    @Override
    public boolean isNeedProcess(int videoId) {
        return true;
    }
}
