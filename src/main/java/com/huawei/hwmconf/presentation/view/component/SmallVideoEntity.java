/*
 * A non-local VideoEntity that registers its default video info callback with the conference state
 * API's normal video channel and handles only the notifications whose account id equals its user
 * id.
 */
package com.huawei.hwmconf.presentation.view.component;

import com.huawei.hwmsdk.NativeSDK;

public class SmallVideoEntity extends VideoEntity {
    public SmallVideoEntity(int id, int viewType) {
        super(id, viewType);
    }

    public SmallVideoEntity(int id, int viewType, int posId) {
        super(id, viewType, posId);
    }

    @Override
    public void addVideoInfoNotifyCallback() {
        NativeSDK.getConfStateApi().addNormalVideoInfoNotifyCallback(getDefaultVideoInfoNotify());
    }

    @Override
    public void removeVideoInfoNotifyCallback() {
        NativeSDK.getConfStateApi().removeNormalVideoInfoNotifyCallback(getDefaultVideoInfoNotify());
    }

    @Override
    public boolean isNeedProcess(int accountId) {
        return getUserId() == accountId;
    }

    @Override
    public boolean isLocalVideo() {
        return false;
    }
}
