/*
 * Chooses between local device and cloud (conference-side) virtual background processing and keeps
 * the two in step with conference events. The singleton registers SDK callbacks on construction,
 * and these update the support and server-exception flags. isSupportCloudVirtualBackground
 * combines those flags to route the stored VirtualBackgroundParam to one implementation. Cloud
 * enable results arrive in onCloudVirtualBackgroundErrorNotify, which switches implementations,
 * posts GeneralWatchSelfEvent and settles the SdkCallbacks queued by setVirtualBackground or
 * enableCloudVirtualBackground.
 */
package com.huawei.hwmbiz.virtualbackground;

import android.view.SurfaceView;
import android.view.ViewGroup;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.MediaCapControlOperateType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.MediaCapControlResult;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class VirtualBackgroundManager {

    public static final String TAG = "VirtualBackgroundManager";

    /**
     * Set when a cloud enable fails. While it is true, cloud is reported unsupported and support
     * changes are ignored. It is cleared on enable success, on a join result and at conference
     * end.
     */
    public boolean isCloudVirtualBackgroundServerExceptionInConf = false;

    public final VirtualBackground localVirtualBackground;
    public final CloudVirtualBackground cloudVirtualBackground;
    /**
     * SdkCallbacks waiting for the next cloud control result; each is removed as it is invoked.
     */
    public final CopyOnWriteArrayList<SdkCallback<MediaCapControlResult>> mEnableCloudVirtualBackgroundCallbacks;
    /**
     * The last requested background. It stays null until the first non-null setVirtualBackground
     * or resetBackgroundsToVirtualMode, and is reused when support changes or cloud fails.
     */
    public VirtualBackgroundParam virtualBackgroundParam;

    private VirtualBackgroundManager() {
        HCLog.i(TAG , " new VirtualBackgroundManager "+this);
        localVirtualBackground = new VirtualBackgroundImpl();
        cloudVirtualBackground = new CloudVirtualBackgroundImpl();
        mEnableCloudVirtualBackgroundCallbacks = new CopyOnWriteArrayList<>();
        // Field initializers run before the constructor body, so the three callback fields
        // declared below are already non-null when registered here.
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(confDeviceNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
    }

    public final ConfDeviceNotifyCallback confDeviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onCloudVirtualBackgroundErrorNotify(MediaCapControlResult result) {
            HCLog.i(TAG , " onCloudVirtualBackgroundErrorNotify:"+result.getOperate()+" error:"+result.getErrorCode());
            // Without cloud support every pending callback fails, whatever the operation.
            if (!isSupportCloudVirtualBackground()) {
                handleSdkCallback(false, result);
                return;
            }

            if (result.getOperate() == MediaCapControlOperateType.HRTC_MEDIA_CAP_CONTROL_OPERATE_TYPE_ENABLE) {
                if (result.getErrorCode() == SDKERR.SDKERR_SUCCESS) {
                    EventBus.getDefault().post(new GeneralWatchSelfEvent(true));
                    // The event is posted first, then the local view is detached and local
                    // processing closed, and only then do the callbacks get success.
                    handleOpenCloudVirtualBackgroundSuccess();
                    handleSdkCallback(true, result);
                } else {
                    // A failed enable switches to local processing before failing the callbacks.
                    handleCloudVirtualBackgroundServerException();
                    handleSdkCallback(false, result);
                }
            } else {
                // Any operation other than enable posts false and counts as success for the
                // callbacks.
                EventBus.getDefault().post(new GeneralWatchSelfEvent(false));
                handleSdkCallback(true, result);
            }
        }
    };

    public final ConfStateNotifyCallback confStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfIsSupportCloudVirtualBackgroundChanged(boolean isSupport) {
            HCLog.i(TAG , " onConfIsSupportCloudVirtualBackgroundChanged:" + isSupport);
            handleSupportCloudVirtualBackgroundChanged(isSupport);
        }

        @Override
        public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
            if (meetingInfo == null) {
                HCLog.e(TAG , " onMeetingInfoChanged, meetingInfo is null!");
                return;
            }
            HCLog.i(TAG , " onMeetingInfoChanged, getIsSupportCloudVirtualBackground:" + meetingInfo.getIsSupportCloudVirtualBackground());
            handleSupportCloudVirtualBackgroundChanged(meetingInfo.getIsSupportCloudVirtualBackground());
        }
    };

    public final ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify (SDKERR result, String description, ConfEndInfo confEndInfo) {
            // Resets both cloud flags, so routing stays local until support is reported again.
            isCloudVirtualBackgroundServerExceptionInConf = false;
            setSupportCloudVirtualBackground(false);
        }
    };

    public static VirtualBackgroundManager getInstance() {
        return VirtualBackgroundManagerHolder.INSTANCE;
    }

    public void setVirtualBackground(VirtualBackgroundParam param) {
        if (param == null) {
            HCLog.w(TAG, " setVirtualBackground virtualBackgroundParam is null!");
            return;
        }
        HCLog.i(TAG, " setVirtualBackground: " + param);
        virtualBackgroundParam = param;
        // Goes cloud only when the conference supports it, no server exception is set and the
        // param opts in; every other case goes local.
        if (isSupportCloudVirtualBackground() && virtualBackgroundParam.isEnableCloudVirtualBackground()) {
            setCloudVirtualBackground();
        } else {
            setLocalVirtualBackground();
        }
    }

    public void setVirtualBackground(VirtualBackgroundParam param, SdkCallback<MediaCapControlResult> callback) {
        if (callback != null) {
            mEnableCloudVirtualBackgroundCallbacks.add(callback);
        }
        setVirtualBackground(param);
    }

    public void enableCloudVirtualBackground(boolean isEnable, SdkCallback<MediaCapControlResult> callback) {
        // Does nothing, and drops the callback, until a param has been stored. Otherwise it sets
        // the stored param's cloud flag and re-routes the setter's returned param.
        if (virtualBackgroundParam != null) {
            if (callback != null) {
                mEnableCloudVirtualBackgroundCallbacks.add(callback);
            }
            setVirtualBackground(virtualBackgroundParam.setEnableCloudVirtualBackground(isEnable));
        }
    }

    /**
     * All pending callbacks get the same outcome. A callback added while this loop runs is not in
     * the iterated snapshot and stays pending for the next result.
     */
    public final void handleSdkCallback(boolean success, MediaCapControlResult result) {
        for (SdkCallback<MediaCapControlResult> callback : mEnableCloudVirtualBackgroundCallbacks) {
            // Removing the callback before invoking it means each callback runs once. The
            // copy-on-write list allows this removal during iteration.
            mEnableCloudVirtualBackgroundCallbacks.remove(callback);
            if (null == callback) {
                continue;
            }
            if (success) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(result.getErrorCode());
            }
        }
    }

    public boolean isVirtualBackgroundClosed() {
        // Uses the same routing test as setVirtualBackground plus a null check, so the answer
        // comes from whichever implementation the current param would use.
        if (isSupportCloudVirtualBackground() && virtualBackgroundParam != null
                && virtualBackgroundParam.isEnableCloudVirtualBackground()) {
            return isCloudVirtualBackgroundClosed();
        } else {
            return isLocalVirtualBackgroundClosed();
        }
    }

    public boolean isSupportCloudVirtualBackground() {
        return cloudVirtualBackground.isSupportCloudVirtualBackground() && !isCloudVirtualBackgroundServerExceptionInConf;
    }

    public void setSupportCloudVirtualBackground(JoinConfResultInfo param) {
        isCloudVirtualBackgroundServerExceptionInConf = false;
        boolean support = false;
        // Support stays false unless the join result carries a control result.
        if (param != null && param.getControlResult() != null) {
            support = param.getIsSupportCloudVirtualBackground();
            HCLog.i(TAG , " joinConfResultInfo, supportCloudVirtualBackground:" + support +" enableVirtualBackground:"
                    + getEnableVirtualBackgroundResultSuccess(param.getControlResult().getVirtualBackgroundResult()));
        }
        setSupportCloudVirtualBackground(support);
    }

    public void handleCloudVirtualBackgroundServerException() {
        HCLog.i(TAG , " handle Cloud Virtual Background Server Exception. ");
        isCloudVirtualBackgroundServerExceptionInConf = true;
        // The local implementation ignores a null param with a warning, so with nothing stored
        // only the cloud close and the event take effect.
        localVirtualBackground.setVirtualBackground(virtualBackgroundParam);
        cloudVirtualBackground.closeVirtualBackground();
        EventBus.getDefault().post(new GeneralWatchSelfEvent(false));
    }

    public final void handleSupportCloudVirtualBackgroundChanged(boolean support) {
        if (isCloudVirtualBackgroundServerExceptionInConf) {
            return ;
        }
        // Compares against the stored support flag, so repeated notifications of the same value do
        // nothing. A real change re-routes the stored param, which setVirtualBackground ignores
        // while it is null.
        if (support != cloudVirtualBackground.isSupportCloudVirtualBackground()) {
            HCLog.i(TAG , " handleSupportCloudVirtualBackgroundChanged ："+support);
            setSupportCloudVirtualBackground(support);
            setVirtualBackground(virtualBackgroundParam);
        }
    }

    public final void setSupportCloudVirtualBackground(boolean support) {
        cloudVirtualBackground.setSupportCloudVirtualBackground(support);
    }

    public final boolean isLocalVirtualBackgroundClosed() {
        return localVirtualBackground.isVirtualBackgroundClosed();
    }

    public final void setLocalVirtualBackground() {
        localVirtualBackground.setVirtualBackground(virtualBackgroundParam);
        // Tests the raw support flag rather than isSupportCloudVirtualBackground, so the cloud
        // close is also scheduled after a server exception.
        if (cloudVirtualBackground.isSupportCloudVirtualBackground()) {
            HwmContext.getInstance().runOnMainThread(() -> {
                // Evaluated one second later on the main thread against the fields as they are
                // then. If the param has since opted into cloud and no exception is set, cloud is
                // left alone.
                if ((virtualBackgroundParam != null && !virtualBackgroundParam.isEnableCloudVirtualBackground())|| isCloudVirtualBackgroundServerExceptionInConf) {
                    cloudVirtualBackground.closeVirtualBackground();
                }
            }, 1000L);
        }
    }

    public final void setCloudVirtualBackground() {
        cloudVirtualBackground.setVirtualBackground(virtualBackgroundParam);
    }

    public final void handleOpenCloudVirtualBackgroundSuccess() {
        isCloudVirtualBackgroundServerExceptionInConf = false;
        // Only when the param still wants cloud is the local SurfaceView detached from its parent
        // and local processing closed.
        if (virtualBackgroundParam != null && virtualBackgroundParam.isEnableCloudVirtualBackground()) {
            SurfaceView localView = NativeSDK.getRenderApi().getLocalView();
            if (localView != null && localView.getParent() instanceof ViewGroup) {
                ((ViewGroup) localView.getParent()).removeView(localView);
            }
            localVirtualBackground.closeVirtualBackground();
        }
    }

    public final boolean isCloudVirtualBackgroundClosed() {
        return cloudVirtualBackground.isVirtualBackgroundClosed();
    }

    public boolean isShowCloudSurfaceView() {
        // True when cloud is usable and the cloud implementation's last state is not closed.
        return isSupportCloudVirtualBackground() && !isCloudVirtualBackgroundClosed();
    }

    /**
     * Within this class it only feeds the join-result log.
     */
    public final boolean getEnableVirtualBackgroundResultSuccess(MediaCapControlResult mediaCapControlResult) {
        if (mediaCapControlResult == null) {
            return false;
        }
        return mediaCapControlResult.getOperate() == MediaCapControlOperateType.HRTC_MEDIA_CAP_CONTROL_OPERATE_TYPE_ENABLE
                && mediaCapControlResult.getErrorCode() == SDKERR.SDKERR_SUCCESS;
    }

    public void resetBackgroundsToVirtualMode() {
        // Only edits the stored param, creating one if absent. Nothing reaches the SDK until the
        // param is passed on, for example by enableCloudVirtualBackground or a support change.
        if (virtualBackgroundParam == null) {
            virtualBackgroundParam = new VirtualBackgroundParam();
        }
        virtualBackgroundParam.setMode(VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_OPEN);
        virtualBackgroundParam.setImagePath("");
        virtualBackgroundParam.setImageName("");
    }

    /**
     * INSTANCE, and with it the SDK callback registration, is created when getInstance first
     * touches this class. JVM class initialization runs that creation once.
     */
    public static class VirtualBackgroundManagerHolder {
        public static final VirtualBackgroundManager INSTANCE = new VirtualBackgroundManager();
    }
}
