/*
 * Gives private SDK callers one place to reach the data-conference layer: casting goes to
 * CastShareManager, while whiteboard, annotation and remote mouse input go to the proxy from
 * DataConferenceProxyFactory. Listener registration goes to both DataConfManager and AuxManager,
 * and two yes/no checks read the login switch config and the native share API. The class keeps no
 * state of its own beyond constants, so any instance behaves the same and all state lives behind
 * those static accessors.
 */
package com.huawei.hwmprivatesdk;

import android.content.Intent;

import com.huawei.hwmbiz.setting.cache.USGLoginConfigCache;
import com.huawei.hwmconf.sdk.CastShareManager;
import com.huawei.hwmconf.sdk.DataConferenceProxyFactory;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.common.AuxManager;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CastShareConfig;

public class IPrivateDataConf {
    public static final String TAG = "IPrivateDataConf";
    /**
     * Switch value that means annotator names are hidden; any other value from the config is
     * treated as not hidden.
     */
    public static final int DISABLE_SHOW_ANNOTATOR_NAME = 1;
    public IPrivateDataConf() {
        HCLog.i(TAG, " enter IPrivateDataConf " + this);
    }

    /**
     * The same callback is added to both managers, so it hears notifications from the main data
     * conference and the auxiliary one alike.
     */
    public void addPrivateDataConfNotifyCallback(PrivateDataConfNotifyCallback callback) {
        DataConfManager.getIns().addPrivateListener(callback);
        AuxManager.getIns().addPrivateListener(callback);
    }

    /**
     * Pass the same object that was added, so it is detached from both managers.
     */
    public void removePrivateDataConfNotifyCallback(PrivateDataConfNotifyCallback callback) {
        DataConfManager.getIns().removePrivateListener(callback);
        AuxManager.getIns().removePrivateListener(callback);
    }

    public void startCastShare(Intent data, CastShareConfig shareConfig) {
        HCLog.i(TAG, " enter shareConfig : " + shareConfig + " , intent : " + data);
        // A null config is dropped silently, with no error or callback to the caller.
        if (shareConfig == null) {
            return;
        }
        // Screen casting cannot start without the Intent, so a null Intent ends the call here;
        // other cast types go ahead with a null Intent.
        if (shareConfig.getCastType() == CastType.CAST_TYPE_SCREEN && data == null) {
            return;
        }

        CastShareManager.getInstance().startCastShare(data, shareConfig);
    }

    public CastType getCastShareType() {
        return CastShareManager.getInstance().getCastShareType();
    }

    public void stopCastShare() {
        HCLog.i(TAG, " enter stopCastShare ");
        CastShareManager.getInstance().stopCastShare();
    }

    public void startWhiteboardShare() {
        HCLog.i(TAG, " startWhiteboardShare ");
        DataConferenceProxyFactory.getDataConferenceProxy().startWhiteboardShare();
    }

    public void stopWhiteboardShare() {
        HCLog.i(TAG, " stopWhiteboardShare ");
        DataConferenceProxyFactory.getDataConferenceProxy().stopWhiteboardShare();
    }

    /**
     * Gives the same result as canDoAnnotation, since both ask the proxy's canDoAnnotation.
     */
    public boolean isAnnotationAvailable() {
        return DataConferenceProxyFactory.getDataConferenceProxy().canDoAnnotation();
    }

    public ShareType getWatchingShareType() {
        return DataConferenceProxyFactory.getDataConferenceProxy().getWatchingShareType();
    }

    public void sendWhiteboardContent(byte[] content, int type) {
        DataConferenceProxyFactory.getDataConferenceProxy().sendWhiteboardContent(content, type);
    }

    public boolean isCastSharing() {
        return CastShareManager.getInstance().isCastSharing();
    }

    public boolean isWhiteBoardSharing() {
        return DataConferenceProxyFactory.getDataConferenceProxy().isWhiteBoardSharing();
    }

    /**
     * Action, position and deltas are handed to the proxy unchanged; no range check is made here.
     */
    public void sendMouseInfo(int mouseAction, int mouseX, int mouseY, int mouseDeltaX, int mouseDeltaY) {
        DataConferenceProxyFactory.getDataConferenceProxy().sendMouseInfo(mouseAction, mouseX, mouseY, mouseDeltaX,
                mouseDeltaY);
    }

    public void changeCastShareConfig(CastShareConfig shareConfig) {
        CastShareManager.getInstance().changeCastShareConfig(shareConfig);
    }

    public boolean isDataConfJoined() {
        return DataConferenceProxyFactory.getDataConferenceProxy().isDataConfJoined();
    }

    public boolean isDisconnected() {
        return DataConferenceProxyFactory.getDataConferenceProxy().isDisconnected();
    }

    public boolean isDisableShowAnnotatorName() {
        // Reads the cached login switch config each time, so a changed config shows up on the next
        // call.
        int res = USGLoginConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getDisableShowAnnotatorName();
        // For example, a stored value of 1 gives true, while 0 or 2 give false.
        return res == DISABLE_SHOW_ANNOTATOR_NAME;
    }

    public SDKERR setToolType(AnnotationToolType type) {
        return DataConferenceProxyFactory.getDataConferenceProxy().setToolType(type);
    }

    public SDKERR setToolColor(int toolColor) {
        return DataConferenceProxyFactory.getDataConferenceProxy().setToolColor(toolColor);
    }

    public SDKERR clearAnnotation(ClearAnnoType type) {
        return DataConferenceProxyFactory.getDataConferenceProxy().clearAnnotation(type);
    }

    public SDKERR startAnnotation() {
        return DataConferenceProxyFactory.getDataConferenceProxy().startAnnotation();
    }

    public SDKERR stopAnnotation() {
        return DataConferenceProxyFactory.getDataConferenceProxy().stopAnnotation();
    }

    public boolean canDoAnnotation() {
        return DataConferenceProxyFactory.getDataConferenceProxy().canDoAnnotation();
    }

    /**
     * The value arrives later through the callback rather than as a return value.
     */
    public void getShowAnnotatorName(SdkCallback<Integer> callback) {
        DataConferenceProxyFactory.getDataConferenceProxy().getShowAnnotatorName(callback);
    }

    /**
     * The int is passed on as is; this method does not check it.
     */
    public SDKERR setShowAnnotatorName(int iShow) {
        return DataConferenceProxyFactory.getDataConferenceProxy().setShowAnnotatorName(iShow);
    }

    public boolean canRequestAnnotation() {
        // Gives false when no one is sharing or when this user is the sharer. Otherwise it gives
        // the sharer's request-annotation capability flag.
        AttendeeInfo sharingAttendeeInfo = NativeSDK.getConfShareApi().getSharingUserInfo();
        if (sharingAttendeeInfo == null) {
            return false;
        }

        if (sharingAttendeeInfo.getIsSelf()) {
            return false;
        }

        return sharingAttendeeInfo.getHasRequestAnnotationCapability();
    }

    public boolean isAux() {
        // True only when AuxManager reports the AUX data conference type.
        return AuxManager.getIns().getDataConfType() == DataConfType.AUX;
    }
}
