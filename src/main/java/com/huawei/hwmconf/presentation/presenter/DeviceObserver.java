/*
 * Keeps one instance registered with the native device manager as the conference device callback
 * and reacts to device events. Howling reports can disconnect audio and mute the microphone and
 * speaker. Camera start failures and bandwidth (TMMBR) messages turn the camera off, and bandwidth
 * messages may turn it back on later. A microphone turned on without audio permission is muted
 * again, and audio route and output-device changes are recorded through the UT handle. State
 * shared between handlers lives in ConfUIConfig (low-bandwidth flag, camera backup, howling
 * switches) and ConfUIState (howling mute gate, start time and flag).
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.HowlingMuteState;
import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.WLAudioRouterManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.enums.AlgoAbility;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.CameraStartErrorType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.HowlStatus;
import com.huawei.hwmsdk.enums.LowNetWorkType;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TMMBRMsgType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.PoorNetWorkQualityInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceObserver extends ConfDeviceNotifyCallback {

    public static final String TAG = DeviceObserver.class.getSimpleName();

    /**
     * Private, so the holder's INSTANCE is the only instance; because init runs here, callback
     * registration and the output-device observer are set up when the holder class is first
     * loaded.
     */
    private DeviceObserver() {
        init();
    }

    public static DeviceObserver getInstance() {
        return DeviceObserverHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates INSTANCE, only on the
     * first getInstance call, and class initialization runs once.
     */
    public static class DeviceObserverHolder {
        public static final DeviceObserver INSTANCE = new DeviceObserver();
    }

    @Override
    public void onDevicesHowlStatusNotify(HowlStatus howlStatus) {
        // Only IN_CALL_DETECT_HOWLS counts as howling; every other status, null included, passes
        // false, which can never trigger the mute.
        onDevicesHowlChanged(HowlStatus.IN_CALL_DETECT_HOWLS == howlStatus);
    }

    @Override
    public void onCameraStateChanged(DeviceStatus cameraStatus) {
        LocalWindowStrategyFactory.getStrategy().handleCameraStateChanged(cameraStatus);
    }

    @Override
    public void onAudioRouteChanged(AudioRouteType audioRouter) {
        // A null route is recorded as -1 rather than failing on getValue.
        int route = audioRouter != null ? audioRouter.getValue() : -1;
        Foundation.getUTHandle().addUTAudioRouterInfo(route, 1);
    }

    @Override
    public void onVoiceDetectNotify() {
        AudioState audioState = NativeSDK.getDeviceMgrApi().getAudioState();
        HCLog.i(TAG, " onVoiceDetectNotify " + audioState);
        // When audio is disconnected, for example after setLocalMicMuteOnHowling sets
        // AUDIO_STATE_DISCONNECTED, the voice-detected toast is suppressed.
        if (audioState == AudioState.AUDIO_STATE_DISCONNECTED) {
            return;
        }
        ToastBuilder.getInstance()
            .setContextReference(Utils.getApp())
            .setText(Utils.getResContext().getString(R.string.hwmconf_voice_dectect_notify_user))
            .setDuration(3000)
            .showToast();
    }

    @Override
    public void onPoorNetworkQualityNotify(LowNetWorkType lowNetWorkType) {
        HCLog.i(TAG, " OnLowNetQualityNotify");
        // The network type is not consulted, so every type shows the same poor-network toast.
        ToastBuilder.getInstance()
            .setContextReference(Utils.getApp())
            .setText(Utils.getResContext().getString(R.string.hwmconf_network_poor))
            .setDuration(3000)
            .showToast();
    }

    @Override
    public void onCameraStartErrorNotify(CameraStartErrorType cameraStartErrorType) {
        HCLog.i(TAG, " onCameraStartErrorNotify cameraStartErrorType : " + cameraStartErrorType);
        // Only COMMON_FAILED turns the camera off; other error types are only logged.
        if (cameraStartErrorType == CameraStartErrorType.COMMON_FAILED) {
            tryToTurnOffCamera();
        }
    }

    public final void tryToTurnOffCamera() {
        // Outside a conference the camera state is left untouched.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.e(TAG, " tryToTurnOffCamera not in conf ");
            return;
        }
        OnlyOpenCameraShowState onlyOpenCameraShowState = NativeSDK.getConfStateApi().getOnlyOpenCameraShowState();
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        HCLog.i(TAG, " tryToTurnOffCamera onlyOpenCameraShowState : " + onlyOpenCameraShowState
            + " , selfRole : " + selfRole);
        // Under a forced camera-only show state, attendees who are neither host nor co-host keep
        // the camera as is; for example a ROLE_HOST under ONLY_OPEN_CAMERA_FORCE falls through and
        // has the camera closed.
        if (onlyOpenCameraShowState == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FORCE
            && selfRole != ConfRole.ROLE_HOST && selfRole != ConfRole.ROLE_COHOST) {
            return;
        }
        NativeSDK.getDeviceMgrApi().openCamera(false);
        ToastBuilder.getInstance()
            .setContextReference(Utils.getApp())
            .setText(Utils.getResContext().getString(R.string.hwmconf_camera_common_error))
            .setDuration(1)
            .showToast();
    }


    @Override
    public void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo poorNetWorkInfo) {
        // A null info is ignored; otherwise the details are only logged, with a missing video or
        // share status printed as null.
        if (poorNetWorkInfo == null) {
            return;
        }
        HCLog.i(TAG, " onPoorNetworkQualityInfoNotify poorNetWorkInfo : "
            + poorNetWorkInfo.getUserId() + " , "
            + StringUtil.formatString(poorNetWorkInfo.getNumber()) + " , "
            + StringUtil.formatString(poorNetWorkInfo.getAccountId()) + " , "
            + poorNetWorkInfo.getIsLocal() + " , "
            + (poorNetWorkInfo.getVideoStatus() == null ? null : poorNetWorkInfo.getVideoStatus().getStatus()) + " , "
            + (poorNetWorkInfo.getShareStatus() == null ? null : poorNetWorkInfo.getShareStatus().getStatus()));
    }

    @Override
    public void onNetJitterTMMBRNotify(TMMBRMsgType msgType) {
        // Dropping null here lets handleLowVideoBwNotify call msgType.name() without a null check.
        if (msgType == null) {
            return;
        }
        handleLowVideoBwNotify(msgType);
    }

    @Override
    public void onMicStateChanged(boolean isOn) {
        boolean hasPermission = PermissionUtil.hasPermission("AUDIO_PERMISSION");
        HCLog.i(TAG, " onMicStateChanged isOn: " + isOn + " hasPermission: " + hasPermission);
        // Re-mutes only when the mic reports on and audio permission is missing; turning the mic
        // off, or on with permission, changes nothing.
        if (isOn && !hasPermission) {
            NativeSDK.getDeviceMgrApi().muteMicrophone(true);
        }
    }

    @Override
    public void onAlgoAbilityChanged(AlgoAbility algoAbility) {
        // True only for the three MNN abilities; any other ability, including null, passes false
        // to the virtual background download.
        boolean isResumeVirtualBackgroundDown = algoAbility == AlgoAbility.ALGO_ABILITY_MNN_CPU
                || algoAbility == AlgoAbility.ALGO_ABILITY_MNN_GPU_EVC
                || algoAbility == AlgoAbility.ALGO_ABILITY_MNN_GPU_IVC;
        HCLog.i(TAG, "onAlgoAbilityChanged algoAbility:" + algoAbility);
        UsgConfigImpl.getInstance(Utils.getApp()).resumeDownloadVirtualBackground(isResumeVirtualBackgroundDown);
    }

    /**
     * CAMERA_OFF sets the low-bandwidth flag, remembers whether the camera was on and closes it;
     * CAMERA_ON clears the flag and reopens the camera only if that backup is true; any other type
     * is only logged.
     */
    public final void handleLowVideoBwNotify(TMMBRMsgType msgType) {
        HCLog.i(TAG, " onLowVideoBwNotify msgType: " + msgType.name());
        if (msgType == TMMBRMsgType.TMMBR_MSG_CAMERA_OFF) {
            ConfUIConfig.getInstance().setLowVideoBw(true);
            ToastBuilder.getInstance()
                .setContextReference(Utils.getApp())
                .setText(Utils.getResContext().getString(R.string.hwmconf_enable_camera_failed))
                .setDuration(2000)
                .showToast();
            // The backup must be taken before openCamera(false), or it would always read off.
            // Example: camera on at CAMERA_OFF gives backup true, the camera closes, and CAMERA_ON
            // reopens it; camera off at CAMERA_OFF gives backup false and it stays off.
            ConfUIConfig.getInstance().setOpenCameraBackup(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
            if (NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON) {
                NativeSDK.getDeviceMgrApi().openCamera(false);
            }
        } else if (msgType == TMMBRMsgType.TMMBR_MSG_CAMERA_ON) {
            ConfUIConfig.getInstance().setLowVideoBw(false);
            ToastBuilder.getInstance()
                .setContextReference(Utils.getApp())
                .setText(Utils.getResContext().getString(R.string.hwmconf_low_bw_end_open_camera))
                .setDuration(2000)
                .showToast();
            if (ConfUIConfig.getInstance().isOpenCameraBackup()) {
                NativeSDK.getDeviceMgrApi().openCamera(true);
            }
        }
    }

    public final void init() {
        // Registers this object for all device notifications handled above.
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(this);

        WLAudioRouterManager.getInstance().registerOutputDevicesChangeObserver(Utils.getApp(),
                audioRouterState -> {
                    // Each of the four headset and Bluetooth states is recorded with its own pair
                    // of values; any other state is only logged.
                    switch (audioRouterState) {
                        case HEADSET_DISCONNECTED:
                            Foundation.getUTHandle().addUTAudioRouterInfo(2, 3);
                            break;
                        case HEADSET_CONNECTED:
                            Foundation.getUTHandle().addUTAudioRouterInfo(2, 2);
                            break;
                        case BLUETOOTH_DISCONNECTED:
                            Foundation.getUTHandle().addUTAudioRouterInfo(3, 5);
                            break;
                        case BLUETOOTH_CONNECTED:
                            Foundation.getUTHandle().addUTAudioRouterInfo(3, 4);
                            break;
                        default:
                            break;
                    }
                    HCLog.i(TAG, "audioRouterState " + audioRouterState);
                }
        );

    }

    public final void onDevicesHowlChanged(boolean isHowling) {
        HCLog.i(TAG, "onDevicesHowlStatusNotify isHowling : "
            + isHowling + " isEnableHowlingNotice():" + ConfUIConfig.getInstance().isEnableHowlingNotice());

        // With the howling notice switched off, no auto-mute setting is read and nothing is muted.
        if (!ConfUIConfig.getInstance().isEnableHowlingNotice()) {
            return;
        }

        // The auto-mute setting arrives asynchronously and is handled on the main thread; muting
        // needs the notice enabled, auto-mute true, howling detection open and isHowling true.
        HWMBizSdk.getPrivateConfigApi().isHowlAutoMute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                if (!result) {
                    return;
                }
                if (!ConfUIConfig.getInstance().isOpenHowlingDetection()) {
                    return;
                }
                if (isHowling) {
                    // The attendee check applies only in a conference: with one attendee or fewer
                    // (a null list counts as zero) nobody else can hear the howling, so the mic
                    // stays on; outside a conference the mute goes ahead.
                    if (NativeSDK.getConfMgrApi().isInConf()) {
                        List<AttendeeInfo> dataList = NativeSDK.getConfStateApi().getAttendeeList();
                        int listSize = dataList != null ? dataList.size() : 0;
                        if (listSize <= 1) {
                            return;
                        }
                    }
                    setLocalMicMuteOnHowling();
                }
            }, throwable -> {
                // A failed settings read is only logged and leaves audio as it is.
                HCLog.e(TAG, throwable.toString());
            });
    }

    public final void setLocalMicMuteOnHowling() {
        // ConfUIState decides whether a howling mute may run now; if not, the call only logs.
        if (ConfUIState.getInstance().canProcessHowlingMute()) {
            // Audio is marked disconnected first, which also makes onVoiceDetectNotify skip its
            // toast while muted.
            NativeSDK.getDeviceMgrApi().setAudioState(AudioState.AUDIO_STATE_DISCONNECTED);
            SDKERR micSdkerr = NativeSDK.getDeviceMgrApi().muteMicrophone(true);
            SDKERR speakerSdkerr = NativeSDK.getDeviceMgrApi().muteSpeaker(true);
            // The start time, the flag and the HowlingMuteState event are set even if either mute
            // call returned an error, which is only logged.
            ConfUIState.getInstance().setShowHowlingMuteStartTime(System.currentTimeMillis());
            ConfUIState.getInstance().setOnHowlingMuteState(true);
            EventBus.getDefault().post(new HowlingMuteState(true));
            HCLog.i(TAG, "setLocalMicMuteOnHowling result mic:" + micSdkerr + " speaker:" + speakerSdkerr);
        } else {
            HCLog.i(TAG, "setLocalMicMuteOnHowling canProcessHowlingMute false");
        }
    }
}
