/*
 * Adapter over the data conference notifications (annotation, cast, screen and whiteboard
 * sharing). Each body is empty with no fields, so any event not overridden is dropped, and
 * overrides need not call super.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateDataConfNotifyCallback;

/**
 * Empty implementation of every data conference event, so a subclass overrides only the events it
 * needs.
 */
public class PrivateDataConfNotifyCallback implements IHwmPrivateDataConfNotifyCallback {
    @Override
    public void onAnnotationAvailableChanged(ShareType shareType, boolean isCanDoAnnotation) {
    }

    /**
     * Start and stop are split: the start carries a CastType, but onCastShareStopped gets only a
     * SharingStopReason. An override that needs the type when sharing stops must remember it from
     * here.
     */
    @Override
    public void onCastShareStarted(CastType castType) {
    }

    @Override
    public void onCastShareStopped(SharingStopReason reason) {
    }

    @Override
    public void onReconnectTimeout() {
    }

    @Override
    public void onRequestTokenErrorNotify() {
    }

    @Override
    public void onScreenShareStarted() {
    }

    @Override
    public void onWatchingShareStatusChanged(ShareType shareType, ShareWatchingStatus status) {
    }

    /**
     * The length arrives separately from the array, and nothing in the signature ties imageLen to
     * data.length. An override that copies the image has to choose which one bounds the copy.
     */
    @Override
    public void onWhiteboardRecvNotify(byte[] data, int imageLen) {
    }

    @Override
    public void onWhiteboardShareStarted() {
    }

    @Override
    public void onWhiteboardShareStopped(SharingStopReason stopReason) {
    }
}
