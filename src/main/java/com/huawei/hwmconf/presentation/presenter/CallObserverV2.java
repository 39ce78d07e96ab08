/*
 * Bridges the private call SDK's one-to-one call events to the conference UI through a single
 * callback that is registered when the singleton is first created. An incoming call is either hung
 * up at once or has its caller looked up as a corporate contact, its name and avatar resolved, and
 * then rings and opens the incoming-call screen. Connect, end and session-change events update the
 * foreground service, float windows and shared call state. An audio-to-video upgrade request shows
 * an accept/reject dialog, and accepting first asks for camera permission. Most state is shared
 * through the ConfUIConfig singleton, which these handlers both read and write.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Button;

import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.mapper.CallInfoMapper;
import com.huawei.hwmconf.presentation.model.CallRecordModel;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.SensorTracker;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.AntiHijackingUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.rom.MiuiUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoResultInfo;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

public class CallObserverV2 {
    public static final String TAG = "CallObserverV2";

    /**
     * Registered with the private call API in init; the SDK calls these methods for incoming,
     * connected, ended and media-change events of a call.
     */
    public final PrivateConfCallNotifyCallback privateConfCallNotifyCallback = new PrivateConfCallNotifyCallback() {
        @Override
        public void onCallIncomingNotify(CallInComingInfo inComingInfo) {
            HCLog.i(TAG," recv onCallIncomingNotify ");
            // The answer type is read once here and used twice: to decide on an immediate hang-up,
            // and later to decide whether to ring and whether to auto-answer.
            HWMIncomingAnswerType inComingHandle = ConfUI.getInComingHandle().answerTypeOnCallIncoming();
            // 配置为自动拒绝或已在会中时，直接挂断来电
            if (HWMIncomingAnswerType.HWM_IMCOMING_AUTO_DECLINE == inComingHandle
                    || NativeSDK.getConfMgrApi().isInConf()) {
                HCLog.i(TAG, "receive call in conf and InComingType is " + inComingHandle.name());
                // The hang-up result is only logged, and the return skips all incoming-call state,
                // so no UI is shown for this call.
                PrivateNativeSDK.getPrivateCallApi().endCall(new SdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        HCLog.i(TAG, " onCallIncoming. rejectCall onSuccess ");
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        HCLog.i(TAG, " onCallIncoming. rejectCall onFailed ");
                    }
                });
                return;
            }

            // The incoming flag is set before the asynchronous contact lookup, and it is checked
            // again when the lookup finishes and when the ring settings arrive.
            ConfUIConfig.getInstance().setCallIncoming(true);
            PeerInfo peerInfo = new PeerInfo();
            peerInfo.setPeerName(inComingInfo.getDisplayName());
            peerInfo.setPeerNumber(inComingInfo.getTelephoneNum());
            // PeerInfo first holds only the display name and number; initIncomingCall later adds
            // the contact's account fields to this same object.
            ConfUIConfig.getInstance().setPeerInfo(peerInfo);
            // If the contact lookup fails, initIncomingCall is still called with a null contact,
            // so the caller name falls back to the display name or the number instead of the call
            // being dropped.
            ConfUI.getInstance().getInMeetingDifferenceHandle().queryUserDetailByNumber(inComingInfo.getTelephoneNum())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(corporateContactInfoModel -> initIncomingCall(corporateContactInfoModel, inComingInfo))
                    .onErrorResumeNext(error -> {
                        HCLog.e(TAG, " queryUserDetailByNumber error, use incoming display name ");
                        return initIncomingCall(null, inComingInfo);
                    })
                    .subscribe(callerName -> {
                        // Both the SDK call state and the flag are checked again because the
                        // lookup is asynchronous and the call may have ended meanwhile.
                        boolean isInCall = PrivateNativeSDK.getPrivateCallApi().isInCall() && ConfUIConfig.getInstance().isCallIncoming();
                        if (isInCall) {
                            boolean isAutoAnswer = HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == inComingHandle;
                            // 自动接听且存在前台界面时不振铃
                            if (!isAutoAnswer || HCActivityManager.getInstance().getResumeActivity() == null) {
                                ringIncomingCall();
                            } else {
                                HCLog.i(TAG, " do not ring since " + " isAutoAnswer is true");
                            }
                            // The incoming screen is shown even when ringing was skipped.
                            showIncomingCall(callerName, inComingInfo, isAutoAnswer);
                        } else {
                            HCLog.i(TAG, "call is ended");
                            ConfUIConfig.getInstance().setCallIncoming(false);
                        }
                    }, error -> {
                        HCLog.e(TAG, " queryUserDetailByNumber error ");
                    });
        }

        @Override
        public void onEndCallNotify(CallRecordInfo callRecordInfo) {
            handleCallEnded(callRecordInfo);
        }

        @Override
        public void onAddVideoNotify(int requestResult, String conferenceId) {
            // In audio float mode, the float window prompt (argument 1) replaces the dialog;
            // onDelVideoNotify later closes it with argument 0.
            if (FloatWindowsManager.getInstance().isAudioFloatMode()) {
                FloatWindowsManager.getInstance().openOrCloseFloatingWindowPrompt(1);
            } else {
                handleAddVideoRequest();
            }
        }

        /**
         * 呼叫会话状态修改提醒
         *
         * @param callType 呼叫类型
         */
        @Override
        public void onCallSessionModifyNotify(CallType callType) {
            // Only a switch to audio while the video float window is showing swaps it for an audio
            // float window and finishes the in-meeting view.
            if (callType == CallType.AUDIO && FloatWindowsManager.getInstance().isVideoFloatMode()) {
                FloatWindowsManager.getInstance().removeVideoFloatWindow(Utils.getApp());
                // Elapsed seconds are counted from the start time set in onCallConnectedNotify;
                // for example, 10000 ms to 75500 ms gives 65500 / 1000 = 65, since integer
                // division drops the fraction.
                long duration = (System.currentTimeMillis() - ConfUIConfig.getInstance().getStartTime()) / 1000;
                FloatWindowsManager.getInstance().createAudioFloatWindow(Utils.getApp(), duration);
                Activity curActivity = HCActivityManager.getInstance().getCurActivity();
                if (curActivity instanceof InMeetingView) {
                    ((InMeetingView) curActivity).justFinish();
                }
            }
            // The foreground service is restarted on every session change, whether or not the
            // float window branch ran.
            ForegroundServiceUtil.restartForegroundService(Utils.getApp());
        }

        @Override
        public void onStopCallRingingNotify() {
            MediaUtil.getInstance().stopPlayer();
        }

        @Override
        public void onDelVideoNotify() {
            if (FloatWindowsManager.getInstance().isAudioFloatMode()) {
                FloatWindowsManager.getInstance().openOrCloseFloatingWindowPrompt(0);
            }
            // 关闭音频转视频请求弹窗
            ConfUIConfig.getInstance().dismissAddVideoRequestDialog();
        }

        @Override
        public void onCallConnectedNotify(CallRecordInfo callRecordInfo) {
            // Clears the incoming-call state and records the start time that
            // onCallSessionModifyNotify later uses for the call duration.
            ConfUIConfig.getInstance().clearIncomingCall();
            ConfUIConfig.getInstance().setStartTime(System.currentTimeMillis());
            ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(Boolean.TRUE);
            ForegroundServiceUtil.startForegroundService(Utils.getApp());
            // The beauty and howling-detection settings arrive asynchronously and are applied when
            // they do; errors are only logged.
            HWMBizSdk.getPrivateConfigApi().isOpenBeauty().subscribe(
                    openBeauty -> NativeSDK.getDeviceMgrApi().enableBeauty(openBeauty),
                    error -> HCLog.e(TAG, "onCallConnectedNotify isOpenBeauty error " + error));
            HWMBizSdk.getPrivateConfigApi().isHowlAutoMute().subscribe(
                    isHowlAutoMute -> NativeSDK.getDeviceMgrApi().enableHowlingDetection(isHowlAutoMute),
                    error -> HCLog.e(TAG, "isHowlAutoMute error " + error));
            ConfUIConfig.getInstance().setCallTransToConf(true);
        }
    };

    /**
     * Private constructor, so registration in init happens when SingletonHolder is first
     * initialized, on the first getInstance call.
     */
    private CallObserverV2() {
        init();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily, and the class-initialization lock guards it,
     * the first time the holder is used.
     */
    public static class SingletonHolder {
        public static final CallObserverV2 INSTANCE = new CallObserverV2();
    }

    public static CallObserverV2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public final void init() {
        HCLog.i(TAG, " init " + this);
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(privateConfCallNotifyCallback);
    }

    /**
     * 结束呼叫
     */
    public final void handleCallEnded(CallRecordInfo callRecordInfo) {
        // Tears down in order: call flags, foreground service, float windows and ringtone, then
        // the end-of-call handler. ConfUI resources are cleared last, after afterCallEnded has
        // received the mapped CallInfo.
        HCLog.i(TAG, " onCallEnded ");
        ConfUIConfig.getInstance().setStartCallSucceed(false);
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
        MediaUtil.getInstance().stopPlayer();
        // The encryption flag is read from the SDK's current call info before clearConfUIResource
        // runs.
        ConfUIConfig.getInstance().setEncryptCall(PrivateNativeSDK.getPrivateCallApi().getCallInfo().getIsEncrypted());
        ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(Boolean.FALSE);
        CallInfo callInfo = CallInfoMapper.transCallEndInfoToCallInfo(callRecordInfo);
        ConfUI.getInstance().getInMeetingDifferenceHandle().afterCallEnded(callInfo);
        ConfUIConfig.getInstance().clearConfUIResource();
    }

    /**
     * Resolves the caller name first; when the contact has an account, it also fills in PeerInfo
     * and loads the avatar before emitting the name. The name is emitted whether the avatar load
     * succeeds or fails, so the incoming screen is not blocked.
     */
    public final Observable<String> initIncomingCall(CorporateContactInfoModel corporateContactInfoModel, CallInComingInfo inComingInfo) {
        return Observable.create(e -> initIncomingCallerName(corporateContactInfoModel, inComingInfo)
                .subscribe(callerName -> {
                    if (corporateContactInfoModel != null && StringUtil.isNotEmpty(corporateContactInfoModel.getAccount())) {
                        PeerInfo peerInfo = ConfUIConfig.getInstance().getPeerInfo();
                        if (peerInfo != null) {
                            peerInfo.setPeerAccount(corporateContactInfoModel.getShowAccount());
                            peerInfo.setPeerUuid(corporateContactInfoModel.getAccount());
                            peerInfo.setPeerThirdAccountId(corporateContactInfoModel.getThirdAccountId());
                        }
                        // Sets the global head-portrait download mode before the avatar query.
                        ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
                        // The avatar query runs on the foundation sub-thread scheduler and its
                        // result is handled on the main thread.
                        Observable.fromCallable(() ->
                                ConfUI.getQueryContactInfoStrategy().queryContactAvatar(corporateContactInfoModel.getAccount(),
                                        corporateContactInfoModel.getThirdAccountId(), ""))
                                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
                                    // The avatar goes onto the CallRecordModel that
                                    // initIncomingCallerName created before it emitted the name.
                                    ConfUIConfig.getInstance().getCallRecordModel().setAvatar(bitmap);
                                    e.onNext(callerName);
                                }, error -> {
                                    HCLog.e(TAG, "set custom Avatar failed, use default avatar");
                                    e.onNext(callerName);
                                });
                    } else {
                        e.onNext(callerName);
                    }
                }, error -> HCLog.e(TAG, error.toString())));
    }

    /**
     * Emits the downloaded portrait path, or an empty string if the download fails, so subscribers
     * get a value instead of an error.
     */
    public final Observable<String> initHeadPortrait(String portraitKey) {
        return Observable.create(e -> HWMBizSdk.getHeadPortraitInfoApi().downloadHeadPortrait(portraitKey).subscribe(result -> {
                    e.onNext(result.getPath());
                },
                error -> e.onNext("")));
    }

    /**
     * Name order: the contact name when the contact has a non-empty account, otherwise the display
     * name, then the number if that is empty. A contact with an account but an empty name falls
     * back to the number, not the display name.
     */
    public final Observable<String> initIncomingCallerName(CorporateContactInfoModel corporateContactInfoModel, CallInComingInfo inComingInfo) {
        return Observable.create(e -> {
            String callerName = inComingInfo.getDisplayName();
            if (corporateContactInfoModel != null && !TextUtils.isEmpty(corporateContactInfoModel.getAccount())) {
                HCLog.i(TAG, " accept corporateContactInfoModel " + corporateContactInfoModel.toString());
                callerName = corporateContactInfoModel.getName();
                // Passes the contact account and whether the call is video to the UI handler
                // before the incoming screen opens.
                ConfUI.getInstance().getInMeetingDifferenceHandle().beforeIncomingCall(corporateContactInfoModel.getAccount(),
                        inComingInfo.getCallType() == CallType.VIDEO);
            }
            if (TextUtils.isEmpty(callerName)) {
                callerName = inComingInfo.getTelephoneNum();
            }
            // Each incoming call replaces the stored CallRecordModel with a new one built from the
            // resolved name and the number.
            ConfUIConfig.getInstance().setCallRecordModel(new CallRecordModel(callerName, inComingInfo.getTelephoneNum()));
            e.onNext(callerName);
        });
    }

    public final void ringIncomingCall() {
        // The ring and vibrate settings come from two nested asynchronous queries. The incoming
        // flag is checked only after both arrive, so a call that ended or connected meanwhile does
        // not ring.
        HWMBizSdk.getPrivateConfigApi().isCallCommingRing().subscribe(isRing -> {
            HWMBizSdk.getPrivateConfigApi().isOpenShock().subscribe(isOpenShock -> {
                if(ConfUIConfig.getInstance().isCallIncoming()){
                    MediaUtil.getInstance().playCallRingNoticeBySystemAndAppSetting(isRing, isOpenShock);
                }else{
                    HCLog.w(TAG, " playCallRing failed, not in Call coming.");
                }
            }, error -> HCLog.e(TAG, error.toString()));
        }, error -> HCLog.e(TAG, error.toString()));
    }

    /**
     * Auto-answer is turned off whenever AntiHijackingUtil.isReflectScreen reports true.
     */
    public final void showIncomingCall(String caller, CallInComingInfo inComingInfo, boolean isAutoAnswer) {
        boolean screenOff = AntiHijackingUtil.isReflectScreen(Utils.getApp());
        if (screenOff) {
            HCLog.i(TAG, "IncomingCall set isAutoAnswer false since screen off");
            isAutoAnswer = false;
        }
        // Stores the incoming info for the incoming-call screen that the router opens.
        ConfUIConfig.getInstance().setInComingCallModel(inComingInfo);
        Activity resumeActivity = HCActivityManager.getInstance().getResumeActivity();
        //若前台处于InMeetingBaseActivity,先关闭
        if (resumeActivity instanceof InMeetingBaseActivity) {
            resumeActivity.finish();
        }
        // In the foreground, the incoming screen is opened directly.
        if (ConfUIConfig.getInstance().isForeground()) {
            ConfRouter.actionNewIncomingCall(caller,
                    inComingInfo.getCallType() == CallType.VIDEO, isAutoAnswer);
            HCLog.i(TAG, "showIncomingCall, isForeground");
        } else {
            // In the background, the foreground service starts unless incoming notifications are
            // disabled in ConfUI.
            if(!ConfUI.isDisableIncomingNotification()) {
                ForegroundServiceUtil.startForegroundService(Utils.getApp());
            } else {
                HCLog.i(TAG, "won't show foreground service since it is disabled in config");
            }
            boolean isReflectScreen = AntiHijackingUtil.isReflectScreen(Utils.getApp());
            boolean isHaveCallPer = ForegroundServiceUtil.callNotificationEnable();
            HCLog.i(TAG, "showIncomingCall, isHaveCallPer: " + isHaveCallPer
                    + ", screenOff: " + isReflectScreen);
            // In the background, an activity is started here only when isReflectScreen reports
            // true or call notifications are not enabled; otherwise none is started.
            if (isReflectScreen || !isHaveCallPer) {
                // 适配小米悬浮窗权限和后台弹出权限 start ---------->
                boolean isCheckFloatPermission = MiuiUtils.checkFloatWindowPermission(Utils.getApp());
                // On MIUI, when the float-window permission is granted but background pop-up is
                // not, the task is moved to the front before the activity starts.
                if (RomUtils.checkIsMiuiRom() && isCheckFloatPermission &&
                        !MiuiUtils.checkBackgroundPopUpWinPermission(Utils.getApp())) {
                    HCLog.i(TAG, "showIncomingCall, checkIsMiuiRom BackgroundPopUp permission not granted");
                    DeviceUtil.moveTaskToFront(Utils.getApp());
                }
                // <-----------适配小米悬浮窗权限和后台弹出权限 end
                ConfRouter.actionNewIncomingCall(caller,
                        inComingInfo.getCallType() == CallType.VIDEO, isAutoAnswer);
            }
        }
    }

    /**
     * Shows the accept/reject dialog for an audio-to-video upgrade, but only over an
     * InMeetingBaseActivity. Other activities are skipped, except BlackActivity.
     */
    public static void handleAddVideoRequest() {
        HCLog.i(TAG, "requestAudioToVideo ");
        Activity curActivity = HCActivityManager.getInstance().getCurActivity();
        // 当前为BlackActivity时先关闭，延时后重新处理请求
        if (curActivity instanceof BlackActivity) {
            curActivity.finish();
            HCLog.i(TAG, "requestAudioToVideo activity instanceof BlackActivity finish");
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                HCLog.i(TAG, "recall requestAudioToVideo ");
                handleAddVideoRequest();
            }, 1000);
            return;
        } else if (!(curActivity instanceof InMeetingBaseActivity)) {
            HCLog.i(TAG, "skip requestAudioToVideo not in InMeetingBaseActivity");
            return;
        }
        // The dialog is stored in ConfUIConfig so that onDelVideoNotify can dismiss it if the peer
        // withdraws the request.
        Dialog dialog = ConfUI.getInstance().getiBaseDailogHandle().twoButtonAlertDialog(null,
                Utils.getResContext().getString(R.string.hwmconf_switch_to_video_tips),
                Utils.getResContext().getString(R.string.hwmconf_reject),
                (Dialog dialog1, Button button, int which) -> handleRejectVideoRequest(dialog1),
                Utils.getResContext().getString(R.string.hwmconf_accept),
                (Dialog dialog1, Button button, int which) -> handleAcceptVideoRequest(dialog1),
                curActivity);
        ConfUIConfig.getInstance().setAddVideoRequestDialog(dialog);
    }

    /**
     * Sends the rejection, closes the float window prompt, then dismisses the dialog.
     */
    public static void handleRejectVideoRequest(Dialog dlg) {
        doRejectVideoRequest();
        // 关闭悬浮窗提示
        FloatWindowsManager.getInstance().openOrCloseFloatingWindowPrompt(0);
        dlg.dismiss();
    }

    public static void doRejectVideoRequest() {
        // The camera is reported as on only when camera permission is granted and the device
        // reports DEVICE_ON.
        boolean cameraOn = PermissionUtil.hasPermission("CAMERA_PERMISSION") && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON;
        AcceptTransferVideoInfo acceptTransferVideoInfo = new AcceptTransferVideoInfo()
                .setIsAccept(false)
                .setIsCamOn(cameraOn)
                .setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
        PrivateNativeSDK.getPrivateCallApi().acceptTransferVideo(acceptTransferVideoInfo,
                new SdkCallback<AcceptTransferVideoResultInfo>() {
                    @Override
                    public void onSuccess(AcceptTransferVideoResultInfo result) {
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                    }
                });
    }

    /**
     * The dialog closes at once, but the acceptance is sent only later, from the permission
     * callback.
     */
    public static void handleAcceptVideoRequest(Dialog dlg) {
        // 申请摄像头权限
        handleRequestPermission("CAMERA_PERMISSION");
        // 关闭悬浮窗提示
        FloatWindowsManager.getInstance().openOrCloseFloatingWindowPrompt(0);
        dlg.dismiss();
    }

    /**
     * 检查权限是否允许，存在弹窗行为
     *
     * @param permission 权限
     */
    public static void handleRequestPermission(String permission) {
        // Granting permission accepts the upgrade with the camera on; denying it sends the same
        // rejection as the reject button.
        PermissionUtil.checkAndRequestPermission(HCActivityManager.getInstance().getCurActivity(),
                permission, new CLPPermissionGrentListener() {
                    @Override
                    public void onGrant() {
                        doAcceptVideoRequest();
                    }

                    @Override
                    public void onDeny() {
                        doRejectVideoRequest();
                    }
                });
    }

    public static void doAcceptVideoRequest() {
        // Accepts with the camera on and keeps the current microphone state.
        AcceptTransferVideoInfo acceptTransferVideoInfo = new AcceptTransferVideoInfo()
                .setIsAccept(true)
                .setIsCamOn(true)
                .setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
        PrivateNativeSDK.getPrivateCallApi().acceptTransferVideo(acceptTransferVideoInfo,
                new SdkCallback<AcceptTransferVideoResultInfo>() {
                    @Override
                    public void onSuccess(AcceptTransferVideoResultInfo result) {
                        // After a successful accept, the sensor for the current activity is
                        // unregistered.
                        SensorTracker.getInstance().unRegisterSensor(HCActivityManager.getInstance().getCurActivity());
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                    }
                });
    }
}
