/*
 * Adapter over the sharing notifications: empty bodies and no fields, so each event is dropped
 * unless overridden, and overrides need not call super.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Empty implementation of every sharing event, so a subclass overrides only the events it needs.
 */
public class ConfShareNotifyCallback implements IHwmConfShareNotifyCallback {
    @Override
    public void onShareConnectStatusChanged(ShareConnectStatus state) {
    }

    @Override
    public void onSharingStoppedNotify(SharingStopReason state) {
    }

    @Override
    public void onSharingUserInfoChanged(AttendeeInfo sharingUser) {
    }

    /**
     * Shares its name with PrivateDataConfNotifyCallback.onWatchingShareStatusChanged, but that
     * one also takes a ShareType, so the two signatures never override each other.
     */
    @Override
    public void onWatchingShareStatusChanged(ShareWatchingStatus state) {
    }
}
