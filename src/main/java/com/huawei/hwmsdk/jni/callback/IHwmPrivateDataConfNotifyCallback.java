/*
 * Declares data conference events: annotation availability, the start and stop of screen,
 * whiteboard and cast sharing, watching status per share type, token errors and reconnect timeout.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;

/**
 * Listener of the data conference notifications, sent by DataConfManager and AuxManager.
 */
public interface IHwmPrivateDataConfNotifyCallback {
    /**
     * Annotation availability is reported per ShareType as a boolean.
     */
    void onAnnotationAvailableChanged(ShareType shareType, boolean isCanDoAnnotation);

    void onCastShareStarted(CastType castType);

    void onCastShareStopped(SharingStopReason reason);

    void onReconnectTimeout();

    void onRequestTokenErrorNotify();

    void onScreenShareStarted();

    void onWatchingShareStatusChanged(ShareType shareType, ShareWatchingStatus status);

    /**
     * The image length is passed beside the array rather than taken from data.length.
     */
    void onWhiteboardRecvNotify(byte[] data, int imageLen);

    void onWhiteboardShareStarted();

    void onWhiteboardShareStopped(SharingStopReason stopReason);
}
