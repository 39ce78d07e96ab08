/*
 * Exposes conference content sharing by forwarding each request to one of three backends. Listener
 * registration goes to both DataConfManager and AuxManager, so a single callback hears events from
 * either. Connection state, watch state, the share view and QoS queries go to the proxy returned
 * by DataConferenceProxyFactory. Starting and stopping a local screen share, and asking whether
 * one is running, go to the ScreenShareManager singleton. Several overridden methods simply call a
 * public helper of another name, such as getWatchingShareStatus calling getWatchShareStatus.
 */
package com.huawei.hwmsdk;

import android.content.Intent;

import com.huawei.hwmconf.sdk.DataConferenceProxyFactory;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.AuxManager;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.SharingInfo;

public class IConfShareImpl extends IConfShare {
    public static final String TAG = "IConfShareImpl";

    public static final int DISABLE_SHOW_ANNOTATOR_NAME = 1;

    public IConfShareImpl() {
        HCLog.i(TAG, " enter IConfShare " + this);
    }

    /**
     * Registers with both managers; removeConfShareNotifyCallback undoes both, so the two methods
     * must stay in step or a callback would keep getting events from one source.
     */
    @Override
    public void addConfShareNotifyCallback(IHwmConfShareNotifyCallback callback) {
        DataConfManager.getIns().addListener(callback);
        AuxManager.getIns().addListener(callback);
    }

    @Override
    public void removeConfShareNotifyCallback(IHwmConfShareNotifyCallback callback) {
        DataConfManager.getIns().removeListener(callback);
        AuxManager.getIns().removeListener(callback);
    }

    /**
     * Only two outcomes exist: getShareAvailable true gives SHARE_CONNECTED_SUCCESS, and anything
     * else gives SHARE_CONNECTED_FAILED.
     */
    @Override
    public ShareConnectStatus getShareConnectStatus() {
        if (DataConferenceProxyFactory.getDataConferenceProxy().getShareAvailable()) {
            return ShareConnectStatus.SHARE_CONNECTED_SUCCESS;
        }
        return ShareConnectStatus.SHARE_CONNECTED_FAILED;
    }

    /**
     * isSharing reflects only the local screen share, and the type is set to SHARE_TYPE_SCREEN
     * whether or not sharing is active.
     */
    @Override
    public SharingInfo getSharingInfo() {
        SharingInfo sharingInfo = new SharingInfo();
        sharingInfo.setIsSharing(isScreenSharing());
        sharingInfo.setShareType(ShareType.SHARE_TYPE_SCREEN);
        return sharingInfo;
    }

    @Override
    public ShareWatchingStatus getWatchingShareStatus() {
        return getWatchShareStatus();
    }

    @Override
    public AttendeeInfo getSharingUserInfo() {
        return getSharingUser();
    }

    @Override
    public SDKERR stopShare() {
        return stopShareScreen();
    }

    public boolean isScreenSharing() {
        return ScreenShareManager.getInstance().isScreenSharing();
    }

    /**
     * Nothing is returned; the QoS data reaches the caller only through dataQosInfoSdkCallback.
     */
    public void getDataQos(SdkCallback<DataQosInfo> dataQosInfoSdkCallback) {
        DataConferenceProxyFactory.getDataConferenceProxy().getDataQos(dataQosInfoSdkCallback);
    }

    /**
     * The outcome of the start is reported through sdkCallback, not a return value;
     * stopShareScreen, by contrast, returns its SDKERR directly.
     */
    @Override
    public void startShareScreen(Intent data, SdkCallback<Void> sdkCallback) {
        ScreenShareManager.getInstance().startShareScreen(data, sdkCallback);
    }

    public SDKERR stopShareScreen() {
        return ScreenShareManager.getInstance().stopShareScreen();
    }

    public AttendeeInfo getSharingUser() {
        return DataConfManager.getIns().getShareUser();
    }

    public ShareWatchingStatus getWatchShareStatus() {
        return DataConferenceProxyFactory.getDataConferenceProxy().getWatchShareStatus();
    }

    @Override
    public ShareView getShareView() {
        return DataConferenceProxyFactory.getDataConferenceProxy().getShareView();
    }
}
