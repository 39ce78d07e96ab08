/*
 * Abstract screen-sharing API. Listeners are registered with addConfShareNotifyCallback and
 * removed with removeConfShareNotifyCallback, and the state getters read the current share.
 */
package com.huawei.hwmsdk;

import android.content.Intent;

import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.SharingInfo;

/**
 * Screen sharing client; IConfShareImpl answers it from the data conference.
 */
public abstract class IConfShare {
    public abstract void addConfShareNotifyCallback(IHwmConfShareNotifyCallback callback);

    public abstract void removeConfShareNotifyCallback(IHwmConfShareNotifyCallback callback);

    public abstract ShareConnectStatus getShareConnectStatus();

    public abstract SharingInfo getSharingInfo();

    public abstract ShareWatchingStatus getWatchingShareStatus();

    public abstract AttendeeInfo getSharingUserInfo();

    /**
     * stopShare gives its outcome at once as an SDKERR code, while startShareScreen reports only
     * through its SdkCallback.
     */
    public abstract SDKERR stopShare();

    public abstract void startShareScreen(Intent data, SdkCallback<Void> sdkCallback);

    public abstract ShareView getShareView();
}
