/*
 * Connects the native conference SDK to the in-meeting view in both directions. SDK notifications
 * about the camera, microphone, audio route, microphone level, camera bandwidth, network loss and
 * conference connection arrive through three callback objects and become view updates. User
 * actions such as mute, camera, beauty and picture-in-picture go the other way, to the SDK.
 * addListener registers the callbacks and this object on the EventBus, and removeListener undoes
 * all of it. A HowlingMuteState event can raise a howling-mute dialog, which a shared static
 * main-thread handler hides after a fixed delay. Device orientation degrees are bucketed and
 * compared with the last applied video rotation before the camera orientation is changed.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.os.Handler;
import android.os.Looper;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.util.CameraUtils;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmconf.presentation.CommonUiConfig;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.HideInMeetingTopDialogEvent;
import com.huawei.hwmconf.presentation.eventbus.HowlingMuteState;
import com.huawei.hwmconf.presentation.eventbus.InMeetingMuteMicEvent;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.RotationUtil;
import com.huawei.hwmconf.presentation.util.VideoMirrorUtil;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.LargeVideoView;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.HowlStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TMMBRMsgType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The view is the only UI target, and almost every handler checks it for null, so those handlers
 * do nothing once destroy has cleared it.
 */
public class DeviceHelperImpl implements DeviceHelper {
    public static final String TAG = "DeviceHelperImpl";

    /**
     * Set by the constructor and cleared by destroy; not checked in onConfConnectedNotify or in
     * the static dialog button handlers.
     */
    public InMeetingView mInMeetingView;

    /**
     * Display rotation index last applied to the camera by checkRotation; -1 means none yet, and
     * getCurrentRotation treats that as 0 through Math.max.
     */
    public int mMyVideoRotation = -1;

    /**
     * Last sensor degree seen by setOrientation, compared with the next one to skip repeats.
     */
    public int mLastDegree = -1;

    /**
     * Starts at -1 so that the first reported level differing from -1 reaches the view; later
     * equal levels are dropped.
     */
    public int lastVoiceLevel = -1;

    /**
     * 1000 * 10 ms, so the howling dialog auto-hides after ten seconds.
     */
    public static final long HOWLING_DIALOG_SHOW_MAX_TIME = 1000 * 10;

    /**
     * Static, so every instance shares it; removeListener clears all of its pending tasks,
     * including ones queued by another instance.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posts an event instead of calling a view, so the static task needs no view reference and can
     * outlive any instance.
     */
    public static Runnable hideHowlingTipsDialogTask = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new HideInMeetingTopDialogEvent(DialogUsageType.MEETING_HOWLING_MUTE_TIPS));
        }
    };

    public ConfDeviceNotifyCallback mConfDeviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onCameraStateChanged(DeviceStatus status) {
            handleCameraStatusChanged(status);
        }

        @Override
        public void onMicStateChanged(boolean isOpen) {
            // The SDK reports whether the mic is open, while the handler takes a mute flag, hence
            // the inversion.
            handleMicStatusChanged(!isOpen);
        }

        @Override
        public void onDevicesHowlStatusNotify(HowlStatus status) {
            // Howl status is only logged here; the dialog is driven by the HowlingMuteState event
            // instead.
            boolean isHowling = status == HowlStatus.IN_CALL_DETECT_HOWLS;
            HCLog.i(TAG, " onDevicesHowlStatusNotify isHowling: " + isHowling);
        }

        @Override
        public void onMicInputLevelNotify(int micInputLevel) {
            handleVoiceLevel(micInputLevel);
        }

        @Override
        public void onAudioRouteChanged(AudioRouteType audioRouteType) {
            handleSpeakerStatusChanged(audioRouteType);
        }

        @Override
        public void onNetJitterTMMBRNotify(TMMBRMsgType tmmbrMsgType) {
            if (tmmbrMsgType != null) {
                handleLowVideoBwNotify(tmmbrMsgType);
            }
        }
    };

    public VideoInfoNotifyCallback mVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoNetQualityChanged(int netQuality, int lostRate) {
            // The lost rate, not netQuality, is what is passed on as the signal indicator level.
            handleNetworkIndicatorLevel(lostRate);
        }
    };

    public ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // After connecting, the red point is refreshed; for a call turned into a conference,
            // the camera angle is also reapplied from the view's current display rotation.
            showMoreRedPoint();
            if (ConfUIConfig.getInstance().isCallTransToConf()) {
                setCameraAngle(mInMeetingView.getCurrDisplayRotation());
            }
        }
    };

    public DeviceHelperImpl(InMeetingView inMeetingView) {
        mInMeetingView = inMeetingView;
    }

    /**
     * Only CAMERA_OFF disables and CAMERA_ON enables the camera button; any other message type is
     * logged and changes nothing.
     */
    public final void handleLowVideoBwNotify(TMMBRMsgType tmmbrMsgType) {
        HCLog.i(TAG, " handleLowVideoBwNotify msgType: " + tmmbrMsgType);
        if (tmmbrMsgType == TMMBRMsgType.TMMBR_MSG_CAMERA_OFF) {
            if (mInMeetingView != null) {
                mInMeetingView.setCameraBtnEnable(false);
            }
        } else if (tmmbrMsgType == TMMBRMsgType.TMMBR_MSG_CAMERA_ON) {
            if (mInMeetingView != null) {
                mInMeetingView.setCameraBtnEnable(true);
            }
        }
    }

    /**
     * Runs on the main thread and only receives events between addListener and removeListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberHowlingMuteState(HowlingMuteState state) {
        // Only muted states go further; null or unmuted events end here.
        if (state == null || !state.isMuted()) {
            return;
        }
        HCLog.i(TAG, "subscriberHowlingMuteState");
        if (!ConfUIConfig.getInstance().isEnableHowlingNotice()) {
            return;
        }
        // The auto-mute setting is read asynchronously and observed on the main thread, because
        // the result leads to view updates; passing true turns on the attendee-count check in
        // handleDevicesHowlStatusNotify.
        HWMBizSdk.getPrivateConfigApi().isHowlAutoMute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasMuted -> {
                    if (!hasMuted) {
                        return;
                    }
                    handleDevicesHowlStatusNotify(true);
                }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    public final void handleSpeakerStatusChanged(AudioRouteType audioRouteType) {
        HCLog.i(TAG, " handleSpeakerStatusChanged type: " + audioRouteType);
        if (mInMeetingView != null) {
            mInMeetingView.updateSpeakerBtn(audioRouteType);
        }
    }

    public final void handleNetworkIndicatorLevel(int level) {
        if (mInMeetingView != null) {
            mInMeetingView.updateSignalImg(level);
        }
    }

    public final void handleMicStatusChanged(boolean mute) {
        HCLog.i(TAG, " handleMicStatusChanged isMute: " + mute);
        // Runs with the reported value before the real state is read, so an unmute report ends
        // howling mute even if the SDK then shows the mic closed.
        howlingMuteCheck(mute);
        // 会议已连接时读取真实状态再更新
        if (NativeSDK.getConfStateApi().getConfIsConnected()) {
            // Stays muted unless both the report and the SDK say open; for example report unmuted
            // (false) with getMicState false gives !(true && false) = true, so the button shows
            // muted.
            mute = !(!mute && NativeSDK.getDeviceMgrApi().getMicState());
            HCLog.i(TAG, " handleMicStatusChanged real isMute: " + mute);
        }
        if (mInMeetingView != null) {
            mInMeetingView.updateMicBtn(mute);
        }
    }

    /**
     * Acts only on an unmute while in howling-mute state: it leaves that state, stamps the finish
     * time, unmutes the speaker and hides the tips dialog; a mute, or no howling state, does
     * nothing.
     */
    public final void howlingMuteCheck(boolean mute) {
        if (!mute && ConfUIState.getInstance().isOnHowlingMuteState()) {
            ConfUIState.getInstance().setOnHowlingMuteState(false);
            ConfUIState.getInstance().setShowHowlingMuteFinishTime(System.currentTimeMillis());
            // 手动关闭扬声器静音
            SDKERR sdkerr = NativeSDK.getDeviceMgrApi().muteSpeaker(false);
            HCLog.i(TAG, "open speaker " + sdkerr);
            if (mInMeetingView != null) {
                mInMeetingView.reloadSpeakerBtn();
                mInMeetingView.hideInMeetingTopDialog(DialogUsageType.MEETING_HOWLING_MUTE_TIPS);
            }
        }
    }

    public final void handleCameraStatusChanged(DeviceStatus status) {
        boolean isOpen = status == DeviceStatus.DEVICE_ON;
        HCLog.i(TAG, " handleCameraStatusChanged isOpen: " + isOpen);
        if (mInMeetingView != null) {
            // If the SDK reports the camera on but the app lacks camera permission, the camera is
            // closed again and the button shows it off.
            if (isOpen && !PermissionUtil.hasCamPermission()) {
                NativeSDK.getDeviceMgrApi().openCamera(false);
                isOpen = false;
            }
            mInMeetingView.updateCameraBtn(isOpen);
			//采集小窗状态更新,通知上层刷新
            if (mInMeetingView.getCurrentFragment() instanceof LargeVideoView) {
                // The notice is sent only when the current fragment is a LargeVideoView.
                ConfMsgHandler.getInstance().noticeDataChange(400013, null);
            }
            if (NativeSDK.getConfMgrApi().isInConf()) {
                //状态改变时更新红点
                showMoreRedPoint();
            }
        }
    }

    /**
     * Shows the howling dialog at most while the state allows it: detection must be enabled, and
     * the state flags must show howling mute with no dialog shown yet; this method does not set
     * the shown flag itself.
     */
    public final void handleDevicesHowlStatusNotify(boolean fromHowlingMuteState) {
        //声音检测开关关闭时不处理
        if (!ConfUIConfig.getInstance().isOpenHowlingDetection()) {
            return;
        }
        if (fromHowlingMuteState && NativeSDK.getConfMgrApi().isInConf()) {
            // A null attendee list counts as 0 attendees.
            List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
            int attendeeSize = attendeeList != null ? attendeeList.size() : 0;
            // When called from the mute event in a conference, one attendee or none (for example
            // only yourself) is not enough to show the dialog.
            if (attendeeSize <= 1) {
                return;
            }
        }
        if (mInMeetingView != null) {
            // 处于啸叫静音状态且未显示过提示弹窗时才弹出
            if (ConfUIState.getInstance().isOnHowlingMuteState()
                && !ConfUIState.getInstance().isHasShownHowlingTipDialog()) {
                if (mInMeetingView != null) {
                    mInMeetingView.updateMicBtn(true);
                    mInMeetingView.reloadSpeakerBtn();
                    showHowlingMuteDialog(mInMeetingView);
                }
            } else {
                HCLog.i(TAG, "not showing " + ConfUIState.getInstance().isHasShownHowlingTipDialog());
            }
        }
    }

    /**
     * 显示啸叫静音弹窗
     */
    public static void showHowlingMuteDialog(InMeetingView mInMeetingView) {
        // The dialog has two buttons, "no detection" and "enable audio"; dismissing it by any path
        // records the finish time in ConfUIState.
        DialogParams dialogParams = new DialogParams.Builder()
                .setTitle(Utils.getResContext().getString(R.string.hwmconf_detection_screaming_mute_m))
                .setOnDismissListener((t) -> ConfUIState.getInstance().setShowHowlingMuteFinishTime(System.currentTimeMillis()))
                .setDialogUsageType(DialogUsageType.MEETING_HOWLING_MUTE_TIPS)
                .addButton(new ButtonParams(Utils.getResContext().getString(R.string.hwmconf_no_detection_screaming),
                        (dialog, button, which) -> {
                            // With the notice disabled, later subscriberHowlingMuteState calls
                            // return before reading the auto-mute setting, so no further dialog
                            // appears from that path.
                            ConfUIConfig.getInstance().setEnableHowlingNotice(false);
                            // Removes every pending copy of the auto-hide task, since each showing
                            // of the dialog posts one.
                            handler.removeCallbacks(hideHowlingTipsDialogTask);
                            mInMeetingView.hideInMeetingTopDialog(DialogUsageType.MEETING_HOWLING_MUTE_TIPS);
                            Foundation.getUTHandle().addUTUiUserClick("InMeeting", "no_howling_tip", new JSONObject());
                        }))
                .addButton(new ButtonParams(Utils.getResContext().getString(R.string.hwmconf_enable_audio),
                        (dialog, button, which) -> {
                            handler.removeCallbacks(hideHowlingTipsDialogTask);
                            // Audio is reconnected and the speaker unmuted before the microphone
                            // is considered.
                            NativeSDK.getDeviceMgrApi().setAudioState(AudioState.AUDIO_STATE_CONNECTED);
                            mInMeetingView.hideInMeetingTopDialog(DialogUsageType.MEETING_HOWLING_MUTE_TIPS);
                            SDKERR sdkerr = NativeSDK.getDeviceMgrApi().muteSpeaker(false);//打开扬声器
                            HCLog.i(TAG, "open speaker by dialog button " + sdkerr);
                            // With the state cleared here, howlingMuteCheck does nothing for a
                            // later unmute notification, so the speaker is not unmuted twice.
                            ConfUIState.getInstance().setOnHowlingMuteState(false);
                            if (canUnMute()) {
                                doUnMuteMicroPhone(mInMeetingView);
                            } else {
                                HCLog.i(TAG, "showHowlingMuteDialog no allowed UnMute");
                                // When unmuting is not allowed, the button is set from the SDK mic
                                // state (open means not muted) and a mute-mic event with false is
                                // posted.
                                mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
                                EventBus.getDefault().post(new InMeetingMuteMicEvent(false, "showHowlingMuteDialog"));
                            }
                            mInMeetingView.reloadSpeakerBtn();
                            Foundation.getUTHandle().addUTUiUserClick("InMeeting", "enable_voice", new JSONObject());
                        }))
                .build();
        // The view is checked only here; the button lambdas capture it and use it without a check
        // when clicked.
        if (null != mInMeetingView) {
            mInMeetingView.showInMeetingTopDialog(dialogParams);
            // Starts the ten-second auto-hide; any button click cancels it first.
            handler.postDelayed(hideHowlingTipsDialogTask, HOWLING_DIALOG_SHOW_MAX_TIME);
        }
    }

    /**
     * True for the host or co-host, or when the conference lets participants unmute themselves.
     */
    public static boolean canUnMute() {
        return ConfRoleUtil.isHostOrCoHostSelf() || NativeSDK.getConfStateApi().getConfIsAllowUnmute();
    }

    // 网络研讨会中未被允许发言的观众不取消麦克风静音
    public static void doUnMuteMicroPhone(InMeetingView mInMeetingView) {
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        // Only the combination of webinar, audience role and no speaking permission blocks the
        // unmute.
        boolean bIsAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        boolean hasMicro = NativeSDK.getConfStateApi().getSelfAllowSpeak();
        if (isWebinar && bIsAudience && !hasMicro) {
            HCLog.i(TAG, "unMute your microphone only after being allowed by the host");
            // The button is refreshed from the SDK mic state rather than forced to unmuted.
            mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
            return;
        }
        NativeSDK.getDeviceMgrApi().muteMicrophone(false);
        // The button shows unmuted whatever muteMicrophone returns.
        mInMeetingView.updateMicBtn(false);
    }

    public final void handleVoiceLevel(int voiceLevel) {
        if (mInMeetingView != null) {
            // Sends only changed levels to the view, to avoid redrawing for repeated values.
            if (voiceLevel != lastVoiceLevel) {
                lastVoiceLevel = voiceLevel;
                mInMeetingView.updateMicImage(voiceLevel);
            }
        }
    }

    @Override
    public void addListener() {
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        NativeSDK.getConfStateApi().addLocalVideoInfoNotifyCallback(mVideoInfoNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
        EventBus.getDefault().register(this);
    }

    @Override
    public void removeListener() {
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(mConfDeviceNotifyCallback);
        NativeSDK.getConfStateApi().removeLocalVideoInfoNotifyCallback(mVideoInfoNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
        EventBus.getDefault().unregister(this);
        // Passing null removes every callback and message on the shared handler, including a
        // pending dialog auto-hide.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void orientationChanged(int orientation) {
        // A degree of -1 is ignored and leaves mLastDegree unchanged.
        if (-1 == orientation) {
            return;
        }
        setOrientation(orientation);
    }

    @Override
    public void switchCamera() {
        if (CommonUiConfig.getInstance().isCustomizedOrientFixed()) {
            // With a customized fixed orientation, the camera orientation is reset to 0 before
            // switching cameras.
            CameraUtils.modifyCameraOrient(0);
        }
        NativeSDK.getDeviceMgrApi().switchCamera();
    }

    @Override
    public void openCamera(boolean isOpen) {
        HCLog.i(TAG, "openCamera isOpen" + isOpen);
        NativeSDK.getDeviceMgrApi().openCamera(isOpen);
    }

    @Override
    public void openBeauty(boolean isOpen) {
        HCLog.i(TAG, " openBeauty isOpen: " + isOpen);
        SDKERR sdkerr = NativeSDK.getDeviceMgrApi().enableBeauty(isOpen);
        // The setting is saved only after the SDK accepts the change; a save failure is only
        // logged.
        if (sdkerr == SDKERR.SDKERR_SUCCESS) {
            HWMBizSdk.getPrivateConfigApi().setOpenBeauty(isOpen).subscribe(success ->
                    HCLog.i(TAG, "setOpenBeauty"), throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    @Override
    public void setLocalMicMute(boolean mute) {
        HCLog.i(TAG, "set local mic mute: " + mute);
        // Only unmuting inside a conference is restricted; muting, or any change outside a
        // conference, goes straight to the SDK.
        if (!mute && NativeSDK.getConfMgrApi().isInConf()) {
            ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostOrCoHost = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
            if (!isHostOrCoHost && !NativeSDK.getConfStateApi().getConfIsAllowUnmute()) {
                HCLog.i(TAG, "setLocalMicMute failed  not Host or CoHost and unAllow UnMute");
                return;
            }
        }
        SDKERR sdkerr = NativeSDK.getDeviceMgrApi().muteMicrophone(mute);
        // The button changes only when the SDK reports success, so it keeps showing the old state
        // on failure.
        if (sdkerr == SDKERR.SDKERR_SUCCESS) {
            if (mInMeetingView != null) {
                mInMeetingView.updateMicBtn(mute);
            }
        } else {
            HCLog.e(TAG, "muteMicrophone fail, error code: " + sdkerr.getValue() + " error message: " + sdkerr.getDescription());
        }
    }

    @Override
    public void openPip(boolean isOpen) {
        ConfUIConfig.getInstance().setOpenPip(isOpen);
    }

    @Override
    public void destroy() {
        mInMeetingView = null;
    }

    @Override
    public void setCameraAngle(int displayRotation) {
        // With automatic camera direction, the given display rotation is used; otherwise
        // getCurrentRotation supplies the fixed-plus-video rotation.
        CameraUtils.modifyCameraOrient(!RotationUtil.isAutoCameraDirection() ? getCurrentRotation() : displayRotation);
    }

    @Override
    public void showMoreRedPoint() {
        if (mInMeetingView != null) {
            // 有未读聊天消息时显示红点
            boolean hasUnreadMsg = TupConfig.isNeedConfChat() && ImChatManager.getInstance().getUnReadCount() > 0;
            mInMeetingView.showMoreRedPoint(hasUnreadMsg);
        }
    }

    public final void setOrientation(int nowDegree) {
        // Buckets from LayoutUtil decide whether anything changed; mLastDegree is updated before
        // the early return, so each call compares with the one just before it.
        int lastRomoNumber = LayoutUtil.getOrientation(mLastDegree);
        int nowRomoNumber = LayoutUtil.getOrientation(nowDegree);
        mLastDegree = nowDegree;

        if (lastRomoNumber == nowRomoNumber && nowRomoNumber != -1) {
            return;
        }
        int intMeetingRotation = 0;

        // Maps degrees to quarter-turn indexes: 350 gives 0, 100 gives 1, 180 gives 2 and 315
        // gives 3. The result only gates the call; checkRotation reads the view's own display
        // rotation.
        if (nowDegree > 315 || nowDegree < 45) {
            intMeetingRotation = 0;
        } else if (nowDegree >= 45 && nowDegree < 135) {
            intMeetingRotation = 1;
        } else if (nowDegree >= 135 && nowDegree < 225) {
            intMeetingRotation = 2;
        } else if (nowDegree >= 225 && nowDegree <= 315) {
            intMeetingRotation = 3;
        }
        if (intMeetingRotation == mMyVideoRotation) {
            return;
        }
        checkRotation();
    }

    public final int changeMateX2Rotation(int nowRotation) {
        // Only applies when both LayoutUtil device checks pass and the front camera is in use.
        if (LayoutUtil.isMateX2() && LayoutUtil.isMatexLargeScreen(Utils.getApp()) &&
                NativeSDK.getDeviceMgrApi().getUsingCameraPosition() == CameraPosition.CAMERA_POSITION_FRONT) {
            if (nowRotation == 1 || nowRotation == 3) {
                // Swaps indexes 1 and 3 and leaves 0 and 2 unchanged.
                nowRotation = nowRotation == 1 ? 3 : 1;
            }
            // The mirror preference defaults to true; it is set to false only after the SDK turns
            // mirroring off, so later calls skip this step until the preference is true again.
            if (PreferenceUtils.read("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR", true, Utils.getApp())) {
                SDKERR sdkerr = VideoMirrorUtil.controlCameraMirrorType(false);
                if (sdkerr == SDKERR.SDKERR_SUCCESS) {
                    PreferenceUtils.save("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR", false, Utils.getApp());
                }
            } else {
                HCLog.i(TAG, "isOpenMirror false");
            }
        }
        return nowRotation;
    }

    @Override
    public void checkRotation() {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " checkRotation mInMeetingView is null ");
            return;
        }
        int currDisplayRotation = mInMeetingView.getCurrDisplayRotation();
        // Acts only when the view's rotation differs from the last applied one, so repeated calls
        // with the same rotation are cheap.
        if (currDisplayRotation != mMyVideoRotation) {
            if (mInMeetingView.getActivity() != null) {
                LayoutUtil.setKeepScreenOn(mInMeetingView.getActivity());
            }
            mMyVideoRotation = currDisplayRotation;
            if (RotationUtil.isAutoCameraDirection()) {
                CameraUtils.modifyCameraOrient(changeMateX2Rotation(mMyVideoRotation));
            } else {
                CameraUtils.modifyCameraOrient(getCurrentRotation());
            }
        }
    }

    public final int getCurrentRotation() {
        // Adds the fixed rotation to the video rotation and wraps once by four; if ROTATION_270's
        // index is 3, a fixed 2 plus video 3 gives 5, which becomes 1.
        int rotation = RotationUtil.getFixedRotation() + Math.max(mMyVideoRotation, 0);
        if (rotation > DisplayRotation.ROTATION_270.getIndex()) {
            rotation -= 4;
        }
        return rotation;
    }

}
