/*
 * Declares four sharing events, each carrying one value: connection status, stop reason, the
 * sharing attendee and watching status.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Listener of the sharing notifications, sent by DataConfManager and AuxManager.
 */
public interface IHwmConfShareNotifyCallback {
    void onShareConnectStatusChanged(ShareConnectStatus state);

    void onSharingStoppedNotify(SharingStopReason state);

    void onSharingUserInfoChanged(AttendeeInfo sharingUser);

    /**
     * Unlike the method of the same name in IHwmPrivateDataConfNotifyCallback, this one carries no
     * ShareType.
     */
    void onWatchingShareStatusChanged(ShareWatchingStatus state);
}
