/*
 * Drives the screen of a one-to-one audio or video call on an InMeetingView. It turns private call
 * SDK notifications, conference manager notifications, user actions (accept, reject, hang up,
 * switch media, exit), EventBus app-state and reachability events, and ConfMsgHandler data keys
 * into changes of visibility, orientation, audio route, text and rendering on the view.
 * addListener registers every one of these sources and removeListener takes the same set off
 * again. Methods share mInMeetingView, which destroy sets to null, so most paths check it first.
 * They also share a per-second duration timer, a throttle timestamp and ConfUIConfig's
 * canAddVideoRequest flag that together gate video switching, and flags that tell destroy to show
 * a float window or tell a later return to the foreground to restore the video view.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.CallReachableEvent;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.AntiHijackingUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioIOType;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.result.AcceptCallInfo;
import com.huawei.hwmsdk.model.result.AcceptCallResultInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeParamInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeResultInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both the call helper actions used by the in-meeting screen and the ConfMsgHandler
 * observer callback; one instance is bound to one view for its lifetime.
 */
public class CallHelperImpl implements CallHelper, IViewDataObserver {
    public static final String TAG = CallHelperImpl.class.getSimpleName();

    /**
     * View being driven; set by the constructor and set to null in destroy, which is why callbacks
     * arriving later test it before use.
     */
    public InMeetingView mInMeetingView;

    /**
     * Holds the peer name and connected flag that the video call header reads through
     * mInMeetingView.updateCallInfo; set to null in destroy.
     */
    public CallInfoModel callInfoModel = new CallInfoModel();

    /**
     * Single-thread scheduler for the call duration ticker; startTimer creates it lazily and
     * stopCallTimer shuts it down and drops it, so the next startTimer builds a fresh one.
     */
    public ScheduledExecutorService service;

    /**
     * Time in ms of the last video switch that passed the network check; switchToVideo ignores
     * taps within 2000 ms of it, and switchCallTypeFailed resets it to 0 so a retry is allowed at
     * once.
     */
    public long lastTransToVideoMs = 0;

    /**
     * Set by exit just before the activity is left; destroy reads it to decide whether to show the
     * float window and then clears it.
     */
    public boolean isNeedCreateFloat = false;

    /**
     * Copied from the is_auto_answer extra of the incoming call intent; when true,
     * handleAutoAccept accepts straight away without asking the private config.
     */
    public boolean mAutoAccept = false;

    public CallHelperImpl(InMeetingView inMeetingView) {
        this.mInMeetingView = inMeetingView;
    }

    /**
     * Schedules a task that runs immediately and then every second; it only posts to the global
     * handler, so the view is written on that handler's thread and not on the pool thread. Each
     * tick computes whole elapsed seconds from ConfUIConfig's start time, e.g. 125400 ms since
     * start gives 125 after integer division, formats them with BaseDateUtil and writes them as
     * the audio call description. Ticks do nothing while the SDK has no call info or reports no
     * call.
     */
    public final void startTimer() {
        if (service == null) {
            service = Executors.newScheduledThreadPool(1);
        }
        service.scheduleAtFixedRate(() -> ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            if (mInMeetingView != null) {
                if (PrivateNativeSDK.getPrivateCallApi().getCallInfo() == null || !PrivateNativeSDK.getPrivateCallApi()
                    .isInCall()) {
                    return;
                }
                long callTime = (System.currentTimeMillis() - ConfUIConfig.getInstance().getStartTime()) / 1000;
                String time = BaseDateUtil.formatTimeFString(callTime);
                mInMeetingView.setAudioCallDesc(time);
            }
        }), 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Shutdown stops later runs of the periodic task, and the field is set to null so a later
     * startTimer builds a new executor. Called when a conference connects and from destroy.
     */
    public final void stopCallTimer() {
        if (service != null) {
            service.shutdown();
            service = null;
        }
    }

    /**
     * Forwards private call SDK events to handleCallConnected and handleCallSessionModify;
     * registered in addListener and removed in removeListener.
     */
    public PrivateConfCallNotifyCallback privateConfCallNotifyCallback = new PrivateConfCallNotifyCallback() {
        @Override
        public void onCallConnectedNotify(CallRecordInfo callRecordInfo) {
            handleCallConnected();
        }

        @Override
        public void onCallSessionModifyNotify(CallType callType) {
            handleCallSessionModify(callType);
        }
    };

    /**
     * When a conference connects the duration timer is stopped so it no longer writes call time,
     * and the screen is converted to the conference layout only when ConfUIConfig marks the call
     * as being transferred into a conference.
     */
    public ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confAttendeeInfo) {
            stopCallTimer();
            if (ConfUIConfig.getInstance().isCallTransToConf()) {
                handleCallTransToConfNotify();
            }
        }
    };

    /**
     * Clears the encrypted-call flag and its banner, then leaves the call page through the
     * difference handle with argument 0. When the view is already gone nothing but the flag reset
     * happens. A toast is shown first only when the record reports the peer ended busy.
     */
    @TimeConsume(limit = 100)
    @Override
    public void handleCallEnded(CallRecordInfo callRecordInfo) {
        HCLog.i(TAG, " handleCallEnded ");
        ConfUIConfig.getInstance().setEncryptCall(false);
        if (mInMeetingView != null) {
            mInMeetingView.showEncryptCallInfo("");
            if (callRecordInfo != null && callRecordInfo.getIsPeerEndBusy()) {
                String tips;
                // Text is chosen by error code: SDK_CALL_REASON_CODE_603_DECLINE gives the
                // callee-busy string, SDK_CALL_REASON_CODE_486_BUSYHERE the callee-talking string,
                // and any other code the not-online string; the toast lasts 3000 ms.
                if (callRecordInfo.getErrorCode() == SDKERR.SDK_CALL_REASON_CODE_603_DECLINE) {
                    tips = Utils.getResContext().getString(R.string.hwmconf_callee_busy);
                } else if (callRecordInfo.getErrorCode() == SDKERR.SDK_CALL_REASON_CODE_486_BUSYHERE) {
                    tips = Utils.getResContext().getString(R.string.hwmconf_callee_talking);
                } else {
                    tips = Utils.getResContext().getString(R.string.hwmconf_callee_not_online);
                }
                ToastBuilder.getInstance()
                    .setContextReference(Utils.getApp())
                    .setText(tips)
                    .setDuration(3000)
                    .showToast();
                ConfUI.getInstance()
                    .getConfDifferenceHandle()
                    .goRouteAfterCallEnded(mInMeetingView, 0);
            } else {
                ConfUI.getInstance()
                    .getConfDifferenceHandle()
                    .goRouteAfterCallEnded(mInMeetingView, 0);
            }
        }
    }

    /**
     * Resets the window-switched flag whether or not the view exists, then swaps the participant
     * icon and the participant and leave texts to their conference versions before the view
     * rebuilds itself for a conference. The lock-screen front mode set by the start paths is
     * released here because the call screen is turning into a conference screen.
     */
    public final void handleCallTransToConfNotify() {
        HCLog.i(TAG, " handleCallTransToConfNotify ");
        ConfUIConfig.getInstance().setWindowSwitched(false);
        if (mInMeetingView != null) {
            mInMeetingView.setParticipantBtnImg(R.drawable.hwmconf_toolbar_btn_participant);
            mInMeetingView.setParticipantBtnText(
                Utils.getResContext().getString(R.string.hwmconf_toolbar_btn_participant_str));
            mInMeetingView.setLeaveBtnText(Utils.getResContext().getString(R.string.hwmconf_topbar_btn_leave));
            mInMeetingView.transCallToConfUI();
            LayoutUtil.releaseFrontToLock(mInMeetingView.getActivity());
        }
    }

    /**
     * Runs when the peer connects and is replayed by returnCallInitData. It stops ringing, marks
     * the model connected, fills name or avatar, starts the duration timer, then lays out either
     * the video screen or the audio page. The audio route is read once at the top and reused for
     * proximity monitoring and the speaker button.
     */
    public final void handleCallConnected() {
        // Ringing stops even if the view is already null and the rest is skipped.
        MediaUtil.getInstance().stopPlayer();
        if (mInMeetingView == null) {
            return;
        }

        callInfoModel.setCallConnected(true);

        updateCallInfo();

        startTimer();

        AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
        if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
            // Sends data key 400012 with no payload to ConfMsgHandler observers, then binds the
            // remote large window.
            ConfMsgHandler.getInstance().noticeDataChange(400012, null);
            updateRemoteCallView();

            mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            mInMeetingView.setConfToolbarEnable(true);
            mInMeetingView.setToolbarVisibility(View.VISIBLE);
            mInMeetingView.enableOrientationListener(true);
            // Camera button shows on only when the device camera state is DEVICE_ON.
            mInMeetingView.updateCameraBtn(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);

            // The camera button is disabled while ConfUIConfig reports low video bandwidth, so the
            // user cannot turn the camera on.
            if (ConfUIConfig.getInstance().isLowVideoBw()) {
                mInMeetingView.setCameraBtnEnable(false);
            } else {
                mInMeetingView.setCameraBtnEnable(true);
            }
            mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
        } else {
            mInMeetingView.reloadAudioCallPageMenu();
            mInMeetingView.setExitBtnVisibility(View.VISIBLE);
            mInMeetingView.setMicBtnEnable(true);

            // Tablets keep sensor rotation for the audio page; phones are locked to portrait, and
            // in both cases the orientation listener is turned off.
            if (LayoutUtil.isTablet(Utils.getApp())) {
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mInMeetingView.enableOrientationListener(false);
            mInMeetingView.setAudioCallDesc(R.string.hwmconf_in_calling_fixed);
            mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
            mInMeetingView.setToolbarVisibility(View.GONE);
            // Encrypted audio calls hide the switch-to-video and participant buttons and show the
            // encryption-connected banner; plain calls show switch-to-video, invite and
            // participant buttons and clear the banner.
            if (ConfUIConfig.getInstance().isEncryptCall()) {
                mInMeetingView.setTransVideoBtnVisibility(View.GONE);
                mInMeetingView.setParticipantBtnVisibility(View.GONE, false);
                mInMeetingView.showEncryptCallInfo(
                    Utils.getResContext().getString(R.string.hwmconf_audio_encryption_connected));
            } else {
                mInMeetingView.setTransVideoBtnVisibility(View.VISIBLE);
                mInMeetingView.setInviteBtnVisibility(View.VISIBLE);
                mInMeetingView.setParticipantBtnVisibility(View.VISIBLE, false);
                mInMeetingView.showEncryptCallInfo("");
            }
            if (audioRouteType != AudioRouteType.AUDIO_ROUTE_SPEAK) {
                //只有听筒时需要接近感应
                mInMeetingView.configProximityMonitoring();
            }
        }
        // Common to both branches. getMicState is inverted before it is passed to updateMicBtn, so
        // a false state draws the mic as muted.
        mInMeetingView.setShareBtnVisibility(View.GONE);
        mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());

        // 更新 扬声器/听筒
        mInMeetingView.updateSpeakerBtn(audioRouteType);

        if (PrivateNativeSDK.getPrivateCallApi().isCTDCall()) { // ctd呼叫时隐藏菜单
            mInMeetingView.hideCTDMenu();
        }
    }

    /**
     * Handles a change of media type during the call. It refreshes the header, calls startTimer
     * again, then either builds the video layout (large video only, sensor rotation, proximity
     * monitoring off) or the audio page (popups hidden, video page cleared, orientation fixed on
     * phones). Mic and speaker buttons are refreshed at the end from current device state.
     */
    public final void handleCallSessionModify(CallType callType) {
        HCLog.i(TAG, " handleCallSessionModify callType: " + callType);
        if (mInMeetingView != null) {
            updateCallInfo();
            startTimer();

            // Only CallType.VIDEO takes the video branch; every other type is laid out as audio.
            if (callType == CallType.VIDEO) {
                mInMeetingView.reloadToolbarMenu();

                ConfMsgHandler.getInstance().noticeDataChange(400012, null);
                mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
                mInMeetingView.setToolbarVisibility(View.VISIBLE);
                mInMeetingView.setConfToolbarEnable(true);
                mInMeetingView.switchOnlyLargeVideo();
                mInMeetingView.setAudioCallPageVisibility(View.GONE);
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                mInMeetingView.enableOrientationListener(true);
                mInMeetingView.unRegisterProximityMonitoring();
            } else {
                mInMeetingView.setPopupDialogHidden();
                mInMeetingView.reloadAudioCallPageMenu();

                if (LayoutUtil.isTablet(Utils.getApp())) {
                    mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                mInMeetingView.enableOrientationListener(false);
                mInMeetingView.setToolbarVisibility(View.GONE);
                mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
                mInMeetingView.setTransVideoBtnVisibility(View.VISIBLE);
                mInMeetingView.setInviteBtnVisibility(View.VISIBLE);
                mInMeetingView.clearVideoPage();
                // Route is read here after the page is switched, because proximity monitoring and
                // the speaker toggle below both depend on it.
                AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
                boolean isSpeaker = audioRouteType == AudioRouteType.AUDIO_ROUTE_SPEAK;
                if (!isSpeaker) {
                    //只有听筒时需要接近感应
                    mInMeetingView.configProximityMonitoring();
                }
                // After dropping to audio, if the SDK no longer reports a video call and the route
                // is still the loudspeaker, the view's changeSpeaker is called once.
                if (!PrivateNativeSDK.getPrivateCallApi().isVideoCall() && isSpeaker) {
                    mInMeetingView.changeSpeaker();
                }
            }
            mInMeetingView.setShareBtnVisibility(View.GONE);
            mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
            // Route is read again rather than reusing a local value, so the button reflects any
            // toggle made just above.
            mInMeetingView.updateSpeakerBtn(NativeSDK.getDeviceMgrApi().getAudioRoute());
        }
    }

    /**
     * Video calls copy the record's name into callInfoModel for the video header; audio calls set
     * title and avatar on the audio page directly. Expects mInMeetingView to be non-null, which
     * both callers test first.
     */
    public final void updateCallInfo() {
        if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
            callInfoModel.setCallName(ConfUIConfig.getInstance().getCallRecordModel().getName());
            mInMeetingView.updateCallInfo(callInfoModel);
        } else {
            mInMeetingView.setAudioCallTitle(ConfUIConfig.getInstance().getCallRecordModel().getName());
            mInMeetingView.setAudioCallAvatar(ConfUIConfig.getInstance().getCallRecordModel().getAvatar());
        }
    }

    /**
     * Binds the remote large render slot to window 0 with auto-adapt display; the same physical
     * index from RenderManager also selects the surface view to draw into.
     */
    public final void updateRemoteCallView() {
        int physicalIndex = RenderManager.getIns().getRemoteLargeRenderIndex();
        RenderManager.getIns()
            .updateVideoWindow(0, physicalIndex, RenderManager.getIns().getSurfaceViewFromIndex(physicalIndex),
                VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT);
    }

    /**
     * No action here; the float window is shown from destroy when exit has set isNeedCreateFloat.
     */
    @Override
    public void showFloatWindow() {
    }

    /**
     * Registers this object with the private call SDK, the conference manager, ConfMsgHandler keys
     * and EventBus. On EventBus registration a posted sticky CallReachableEvent is delivered at
     * once to subscriberCallReachableEvent. Pair each call with removeListener, since EventBus
     * rejects registering the same subscriber twice.
     */
    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(privateConfCallNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
        registerListenerService();
        EventBus.getDefault().register(this);
    }

    /**
     * Undoes each registration made in addListener, in the same order.
     */
    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        PrivateNativeSDK.getPrivateCallApi().removePrivateCallNotifyCallback(privateConfCallNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
        unRegisterListenService();
        EventBus.getDefault().unregister(this);
    }

    /**
     * If the SDK no longer has a call, leaves the page instead of accepting. Otherwise the accept
     * difference handler decides: its boolean callback true runs doAcceptCall with the same
     * isVideo, false runs rejectCall.
     */
    @Override
    public void acceptCall(boolean isVideo) {
        HCLog.i(TAG, " acceptCall isVideo: " + isVideo);
        if (!PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            HCLog.e(TAG, " acceptCall call is not exist ");
            ConfUI.getInstance()
                .getConfDifferenceHandle()
                .goRouteAfterCallEnded(mInMeetingView, 0);
            return;
        }
        ConfUI.getCallOrConfAcceptDifferenceHandle().dealInComingCall(b -> {
            if (b) {
                doAcceptCall(isVideo);
            } else {
                rejectCall();
            }
        });
    }

    /**
     * Camera starts on only for a video accept with camera permission; the mic is on only if audio
     * permission is already held. The SDK accept is asynchronous, and ringing is stopped right
     * after issuing it, before any result. On success the incoming page is hidden, mic permission
     * is requested if missing, the video or audio layout is applied and the audio route may be
     * flipped; failure changes nothing.
     */
    public void doAcceptCall(boolean isVideo) {
        boolean isCameraOpen = isVideo && PermissionUtil.hasCamPermission();
        boolean isMicOpen = PermissionUtil.hasPermission("AUDIO_PERMISSION");
        AcceptCallInfo acceptCallInfo =
            new AcceptCallInfo().setIsCamOn(isCameraOpen).setIsMicOn(isMicOpen).setIsVideo(isVideo);
        PrivateNativeSDK.getPrivateCallApi().acceptCall(acceptCallInfo, new SdkCallback<AcceptCallResultInfo>() {
            @Override
            public void onSuccess(AcceptCallResultInfo data) {
                HCLog.i(TAG, " acceptCall Success ");
                if (mInMeetingView == null) {
                    return;
                }

                mInMeetingView.setIncomingPageVisibility(View.GONE);
                // 扬声器/听筒
                AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
                boolean isSpeaker = audioRouteType == AudioRouteType.AUDIO_ROUTE_SPEAK;
                boolean isHeadSet = HWAudioManager.getInstance().isBluetoothHeadSetConnected()
                    || HWAudioManager.getInstance().isWireHeadSetConnected();
                // Runs before layout; when the mic was off for lack of permission, the prompt's
                // grant path enables and unmutes it later.
                requestMicPermission(isMicOpen);
                if (isVideo) {
                    mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
                    mInMeetingView.switchOnlyLargeVideo();
                    mInMeetingView.setToolbarVisibility(View.VISIBLE);
                    mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    // Toolbar stays disabled at accept time; handleCallConnected enables it once
                    // the video call is connected.
                    mInMeetingView.setConfToolbarEnable(false);
                    mInMeetingView.enableOrientationListener(true);
                    HCLog.i(TAG, "is video call, isSpeaker:" + isSpeaker);

                    //已连接耳机且为扬声器时切换音频路由
                    if (isHeadSet && isSpeaker) {
                        // Flips the route away from the loudspeaker when a Bluetooth or wired
                        // headset is connected during a video accept.
                        NativeSDK.getDeviceMgrApi().changeAudioRouter();
                        HCLog.i(TAG, "is video call need switch");
                    }
                } else {
                    mInMeetingView.reloadAudioCallPageMenu();
                    if (LayoutUtil.isTablet(Utils.getApp())) {
                        mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else {
                        mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    mInMeetingView.enableOrientationListener(false);
                    mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
                    mInMeetingView.setToolbarVisibility(View.GONE);
                    // 更新音频界面信息
                    if (ConfUIConfig.getInstance().getCallRecordModel() != null) {
                        mInMeetingView.setAudioCallTitle(ConfUIConfig.getInstance().getCallRecordModel().getName());
                        mInMeetingView.setAudioCallAvatar(ConfUIConfig.getInstance().getCallRecordModel().getAvatar());
                    }
                    HCLog.i(TAG, "is audio call, isSpeaker:" + isSpeaker);
                    //非平板或已连接耳机时，音频从扬声器切换
                    if (isSpeaker && !(LayoutUtil.isTablet(Utils.getApp()) && !isHeadSet)) {
                        // Worked cases of the condition: a phone on loudspeaker always switches; a
                        // tablet on loudspeaker switches only with a headset; e.g. tablet,
                        // loudspeaker, no headset gives isTablet && !isHeadSet true, negated
                        // false, so no switch.
                        NativeSDK.getDeviceMgrApi().changeAudioRouter();
                        HCLog.i(TAG, "is audio call need switch to handset");
                    }
                }

                // Route is read after any changeAudioRouter call so the speaker button shows the
                // final route.
                mInMeetingView.updateSpeakerBtn(NativeSDK.getDeviceMgrApi().getAudioRoute());
                mInMeetingView.setShareBtnVisibility(View.GONE);
            }

            @Override
            public void onFailed(SDKERR retCode) {
            }
        });

        // 停止来电铃声
        MediaUtil.getInstance().stopPlayer();
    }

    /**
     * Acts only when the mic was not opened at accept. On grant it enables local audio input, then
     * unmutes: through the conference helper when in a conference with a non-empty attendee list,
     * otherwise through the device helper. A new InMeetingHelperImpl is built on the current view
     * for this step. Denial is only logged and the mic stays off.
     */
    public final void requestMicPermission(boolean isMicOpen) {
        if (!isMicOpen) {
            // 检查音频权限
            PermissionUtil.checkAndRequestPermission(mInMeetingView.getActivity(), "AUDIO_PERMISSION",
                new CLPPermissionGrentListener() {
                    @Override
                    public void onGrant() {
                        HCLog.i(TAG, "checkAndRequestPermission audio granted");
                        NativeSDK.getDeviceMgrApi().enableLocalAudio(AudioIOType.AUDIO_IO_TYPE_INPUT, true);

                        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getAttendeeList();
                        InMeetingHelperImpl inMeetingHelper = new InMeetingHelperImpl(mInMeetingView);
                        if (NativeSDK.getConfMgrApi().isInConf()
                                && (attendeeInfoList != null && attendeeInfoList.size() != 0)) {
                            // 会议中 未开启过麦克风
                            inMeetingHelper.getConfHelper().muteSelf(false);
                        } else {
                            // pre会议中 会议中未入会等状态
                            inMeetingHelper.getDeviceHelper().setLocalMicMute(false);
                        }
                    }

                    @Override
                    public void onDeny() {
                        HCLog.e(TAG, "checkAndRequestPermission onDeny");
                    }
                });
        }
    }

    /**
     * When no call exists it only leaves the page. Otherwise it requests endCall and leaves the
     * page right away without waiting for the result, whose outcomes are only logged, then stops
     * any ringing.
     */
    @Override
    public void rejectCall() {
        HCLog.i(TAG, " rejectCall ");
        if (!PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            ConfUI.getInstance()
                .getConfDifferenceHandle()
                .goRouteAfterCallEnded(mInMeetingView, 0);
            return;
        }
        PrivateNativeSDK.getPrivateCallApi().endCall(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                HCLog.i(TAG, "rejectCall onSuccess");
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "rejectCall onFailed:" + retCode);
            }
        });
        if (mInMeetingView != null) {
            ConfUI.getInstance()
                .getConfDifferenceHandle()
                .goRouteAfterCallEnded(mInMeetingView, 0);
        }
        // 结束挂断时停止播放其他铃音
        MediaUtil.getInstance().stopPlayer();
    }

    /**
     * User hang-up. It resets the encryption flag, allows video requests again, stops ringing,
     * asks the SDK to end the call asynchronously, stops the foreground service with false, marks
     * no current call state and leaves the page without waiting for the SDK result. The
     * unreachable timer in subscriberCallReachableEvent also ends calls through here.
     */
    @Override
    public void endCall() {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " onClickLeaveCall mInMeetingView is null ");
            return;
        }
        ConfUIConfig.getInstance().setEncryptCall(false);
        ConfUIConfig.getInstance().setCanAddVideoRequest(true);
        MediaUtil.getInstance().stopPlayer(); // 结束主动挂断时结束播放其他铃音
        PrivateNativeSDK.getPrivateCallApi().endCall(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                HCLog.i(TAG, "endCall onSuccess");
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, "endCall onFailed: " + retCode);
            }
        });

        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(false);
        if (mInMeetingView != null) {
            ConfUI.getInstance()
                .getConfDifferenceHandle()
                .goRouteAfterCallEnded(mInMeetingView, 0);
        }
    }

    /**
     * Same binding as updateRemoteCallView, done only while the SDK reports a call; triggered by
     * data key 400005 via viewDataChanged.
     */
    public final void handleRefreshRemoteView() {
        HCLog.i(TAG, " call handleRefreshRemoteView ");
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            int physicalIndex = RenderManager.getIns().getRemoteLargeRenderIndex();
            RenderManager.getIns()
                .updateVideoWindow(0, physicalIndex, RenderManager.getIns().getSurfaceViewFromIndex(physicalIndex),
                    VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT);
        }
    }

    /**
     * Throttled and gated. A tap is ignored if 2000 ms or less have passed since
     * lastTransToVideoMs, e.g. last attempt at 10000 and tap at 11500 gives 1500, so it is
     * ignored. It is also ignored while canAddVideoRequest is false because a request is pending.
     * Otherwise the network check result is observed on the main thread and passed to
     * handleSwitchToVideo, and errors are logged.
     */
    @Override
    public void switchToVideo() {
        boolean isTimeOk = System.currentTimeMillis() - lastTransToVideoMs > 2000;
        if (isTimeOk && ConfUIConfig.getInstance().isCanAddVideoRequest()) {
            PreMeetingCheck.getInstance()
                .checkNetworkTypeV1(mInMeetingView.getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> handleSwitchToVideo(b), e -> HCLog.e(TAG, e.toString()));
        }
    }

    /**
     * On a passed check it blocks further requests and stamps the throttle time before asking for
     * front camera permission. Grant sends switchCallType with the camera on and the current mic
     * state and shows a 2000 ms toast; the SDK result handlers allow requests again. Denial allows
     * requests again but keeps the timestamp, so the 2-second throttle still applies. A failed
     * check changes nothing.
     */
    public final void handleSwitchToVideo(Boolean isPass) {
        if (isPass) {
            ConfUIConfig.getInstance().setCanAddVideoRequest(false);
            lastTransToVideoMs = System.currentTimeMillis();
            // 检查前置相机权限
            PermissionUtil.checkAndRequestPermission(mInMeetingView.getActivity(), "FRONT_CAMERA_PERMISSION",
                new CLPPermissionGrentListener() {
                    @Override
                    public void onGrant() {
                        SwitchCallTypeParamInfo switchCallTypeParamInfo =
                            new SwitchCallTypeParamInfo().setIsCamOn(true)
                                .setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
                        PrivateNativeSDK.getPrivateCallApi()
                            .switchCallType(switchCallTypeParamInfo, new SdkCallback<SwitchCallTypeResultInfo>() {
                                @Override
                                public void onSuccess(SwitchCallTypeResultInfo data) {
                                    switchCallTypeSuccess();
                                }

                                @Override
                                public void onFailed(SDKERR retCode) {
                                    switchCallTypeFailed(retCode);
                                }
                            });

                        if (mInMeetingView != null) {
                            mInMeetingView.showToast(
                                Utils.getResContext().getString(R.string.hwmconf_change_vidio_info), 2000, Gravity.CENTER);
                        }
                    }

                    @Override
                    public void onDeny() {
                        ConfUIConfig.getInstance().setCanAddVideoRequest(true);
                    }
                });
        }
    }

    /**
     * Only allows new switch requests again; the view is not changed here.
     */
    public final void switchCallTypeSuccess() {
        HCLog.i(TAG, " switchCallTypeSuccess ");
        ConfUIConfig.getInstance().setCanAddVideoRequest(true);
    }

    /**
     * Allows requests again, clears the throttle so the user can retry at once, and shows the
     * rejected tip for 2000 ms.
     */
    public final void switchCallTypeFailed(SDKERR retCode) {
        HCLog.i(TAG, " switchCallTypeFailed retCode: " + retCode);
        ConfUIConfig.getInstance().setCanAddVideoRequest(true);
        lastTransToVideoMs = 0;
        if (mInMeetingView != null) {
            String toastStr = Utils.getResContext().getString(R.string.hwmconf_switch_to_video_rejected_tip);
            mInMeetingView.showToast(toastStr, 2000, Gravity.CENTER);
        }
    }

    /**
     * Unlike switchToVideo, this path has no throttle and does not check canAddVideoRequest; the
     * network check result is observed on the main thread in the same way.
     */
    @Override
    public void switchToAudio() {
        PreMeetingCheck.getInstance()
            .checkNetworkTypeV1(mInMeetingView.getActivity())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(b -> handleSwitchToAudio(b), e -> HCLog.e(TAG, e.toString()));
    }

    /**
     * Reports the camera as on only when camera permission is held and the device camera is
     * DEVICE_ON, with the current mic state. Results go through the same success and failure
     * handlers, so a failure here also shows the video-rejected tip and resets the throttle.
     */
    public final void handleSwitchToAudio(Boolean isPass) {
        if (isPass) {
            boolean isCameraOpen = false;
            boolean hasCameraPer = PermissionUtil.hasPermission("CAMERA_PERMISSION");
            if (hasCameraPer && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON) {
                isCameraOpen = true;
            }
            SwitchCallTypeParamInfo switchCallTypeParamInfo = new SwitchCallTypeParamInfo()
                .setIsCamOn(isCameraOpen)
                .setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
            PrivateNativeSDK.getPrivateCallApi().switchCallType(switchCallTypeParamInfo, new SdkCallback<SwitchCallTypeResultInfo>() {
                @Override
                public void onSuccess(SwitchCallTypeResultInfo data) {
                    switchCallTypeSuccess();
                }

                @Override
                public void onFailed(SDKERR retCode) {
                    switchCallTypeFailed(retCode);
                }
            });
        }
    }

    /**
     * Sets up the incoming call page. It stops the foreground service with true first. If the call
     * is already gone it leaves the page and stops ringing. Extras default to isVideo true, an
     * empty subject and no auto answer. The network check then rejects the call on failure, or
     * runs the auto-accept logic when AntiHijackingUtil.isReflectScreen is false. Lock-screen
     * front mode is set right after subscribing, not after the check finishes.
     */
    @Override
    public void incomingCallInitData(Intent intent) {
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), true);
        if (mInMeetingView == null) {
            return;
        }
        if (!PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            ConfUI.getInstance()
                .getConfDifferenceHandle()
                .goRouteAfterCallEnded(mInMeetingView, 0);
            MediaUtil.getInstance().stopPlayer(); // 结束自动挂断时结束播放其他铃音
            return;
        }

        if (intent == null) {
            return;
        }
        boolean isVideo = intent.getBooleanExtra("isVideo", true);
        String subject = intent.getStringExtra("subject");
        if (subject == null) {
            subject = "";
        }
        // Stored before the network check so handleAutoAccept sees it when the check completes.
        mAutoAccept = intent.getBooleanExtra("is_auto_answer", false);
        // 更新呼入页面
        mInMeetingView.setIncomingPageVisibility(View.VISIBLE);
        mInMeetingView.setToolbarVisibility(View.GONE, false);
        String incoming;
        if (isVideo) {
            incoming = Utils.getResContext().getString(R.string.hwmconf_incoming_video_call_desc);
        } else {
            incoming = Utils.getResContext().getString(R.string.hwmconf_incoming_audio_call_desc);
        }
        mInMeetingView.setIncomingPage(subject, incoming, isVideo, true, false);
        boolean finalIsVideo = isVideo;
        PreMeetingCheck.getInstance()
            .checkNetworkTypeV1(mInMeetingView.getActivity())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(b -> {
                if (!b) {
                    rejectCall();
                } else {
                    //无反射前提下才尝试处理
                    if (!AntiHijackingUtil.isReflectScreen(Utils.getApp())) {
                        handleAutoAccept(finalIsVideo);
                    }
                }
            }, e -> HCLog.e(TAG, e.toString()));
        LayoutUtil.setFrontToLock(Utils.getApp(), mInMeetingView.getActivity());
    }

    /**
     * 呼入通话-自动应答逻辑
     *
     * @param isVideo 是否是视频呼叫
     */
    public final void handleAutoAccept(boolean isVideo) {
        // An auto answer requested by the intent is posted to the global handler with no delay.
        // Otherwise the private config's isAutoAccept is read on the main thread and, if true,
        // acceptCall runs after 500 ms. acceptCall checks again that the call still exists, so a
        // call that ended in the meantime is not accepted.
        if (mAutoAccept) {
            ConfMsgHandler.getInstance()
                .getGlobalHandler()
                .post(() -> acceptCall(isVideo));
        } else {
            HWMBizSdk.getPrivateConfigApi()
                .isAutoAccept()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (b) {
                        ConfMsgHandler.getInstance()
                            .getGlobalHandler()
                            .postDelayed(() -> acceptCall(isVideo), 500);
                    }
                }, e -> HCLog.e(TAG, e.toString()));
        }
    }

    /**
     * Used when coming back to a call that already exists: restores the large-video layout for
     * video calls, sets lock-screen front mode, then replays handleCallConnected to rebuild the
     * connected screen. The intent is not read.
     */
    @Override
    public void returnCallInitData(Intent intent) {
        if (mInMeetingView != null) {
            if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                mInMeetingView.switchOnlyLargeVideo();
            }
            LayoutUtil.setFrontToLock(Utils.getApp(), mInMeetingView.getActivity());
        }
        handleCallConnected();
    }

    /**
     * Leaves the call screen while keeping the call, and only when the call is connected. Without
     * overlay permission it shows a dialog whose confirm button passes the activity and 117 to
     * FloatWindowsManager.applyPermission, and it returns without leaving. With permission it
     * marks that destroy should show the float window, then finishes or goes home.
     */
    @Override
    public void exit() {
        if (!PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            HCLog.e(TAG, " exit call is not connected ");
            return;
        }
        if (mInMeetingView == null) {
            HCLog.e(TAG, " exit mInMeetingView is null ");
            return;
        }
        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            if (mInMeetingView != null) {
                mInMeetingView.showBaseDialog(
                    Utils.getResContext().getString(PermissionUtil.getFloatWindowPermTip()),
                    Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, button, which) -> {
                        if (mInMeetingView != null) {
                            FloatWindowsManager.getInstance()
                                .applyPermission(mInMeetingView.getActivity(), 117);
                        } else {
                            HCLog.e(TAG, " exit mInMeetingView is null ");
                        }
                        dialog.dismiss();
                    });
            }
            return;
        }
        isNeedCreateFloat = true;
        mInMeetingView.finishOrGoHome();
    }

    /**
     * Back is ignored until the call is connected; after that it behaves like exit.
     */
    @Override
    public void onBackPressed() {
        if (!PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            return;
        }
        exit();
    }

    /**
     * Outgoing call setup. It returns without changes when the subject extra is missing, whereas
     * the incoming path uses an empty subject instead. The model is marked not connected. Video
     * calls show the subject in the header, show only the large video, disable the toolbar and
     * enable the speaker. Audio calls show the calling text, disable the mic until
     * handleCallConnected enables it, hide the participant button and set the encryption banner
     * from the flag.
     */
    @Override
    public void startCallInitData(Intent intent) {
        if (mInMeetingView == null) {
            return;
        }

        if (intent == null) {
            return;
        }

        boolean isVideo = intent.getBooleanExtra("isVideo", true);
        String subject = intent.getStringExtra("subject");
        if (subject == null) {
            return;
        }
        callInfoModel.setCallConnected(false);

        if (isVideo) {
            mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);

            callInfoModel.setCallName(subject);
            mInMeetingView.updateCallInfo(callInfoModel);
            mInMeetingView.switchOnlyLargeVideo();
            mInMeetingView.setConfToolbarEnable(false);
            mInMeetingView.setSpeakerBtnEnable(true);
            // Camera icon follows the device state: DEVICE_ON uses the open icon, anything else
            // the closed icon.
            mInMeetingView.setCameraBtnImage(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON
                ? R.drawable.hwmconf_toolbar_btn_camera
                : R.drawable.hwmconf_toolbar_btn_camera_close);
        } else {
            mInMeetingView.setExitBtnVisibility(View.GONE);
            mInMeetingView.setAudioCallTitle(subject);
            mInMeetingView.setToolbarVisibility(View.GONE, false);
            mInMeetingView.setAudioCallDesc(R.string.hwmconf_ctd_calling);
            mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
            mInMeetingView.setMicBtnEnable(false);
            mInMeetingView.setParticipantBtnVisibility(View.GONE, false);
            if (ConfUIConfig.getInstance().isEncryptCall()) {
                mInMeetingView.showEncryptCallInfo(
                    Utils.getResContext().getString(R.string.hwmconf_audio_encryption_calling));
            } else {
                mInMeetingView.showEncryptCallInfo("");
            }
            //平板语音呼叫去电时需要切换到扬声器
            if (LayoutUtil.isTablet(Utils.getApp())) {
                mInMeetingView.changeSpeaker();
            }
        }
        mInMeetingView.setShareBtnVisibility(View.GONE);
        LayoutUtil.setFrontToLock(Utils.getApp(), mInMeetingView.getActivity());
    }

    /**
     * Shows the CTD calling page. The subject and ctdNumber extras are each applied only if
     * present, and QoS, toolbar, hang-up, share, switch-video and exit controls are hidden. After
     * 3000 ms endCtd runs if the view still exists. The no-argument Handler binds to the calling
     * thread's Looper, so this must be called on a thread that has one.
     */
    @Override
    public void startCTDCallInitData(Intent intent) {
        if (intent == null) {
            return;
        }

        if (mInMeetingView != null) {
            String subject = intent.getStringExtra("subject");
            if (subject != null) {
                mInMeetingView.setAudioCallTitle(subject);
            }
            mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
            mInMeetingView.setQosVisibility(View.GONE);
            mInMeetingView.setQosImgVisibility(View.GONE);
            mInMeetingView.setAudioCallDescVisibility(View.VISIBLE);
            mInMeetingView.setAudioCallDesc(R.string.hwmconf_ctd_calling);
            mInMeetingView.setConfAudioCallToolBarVisibility(View.GONE);
            mInMeetingView.setConfHangUpBtnVisibility(View.GONE);
            mInMeetingView.seConfCtdHintVisibility(View.VISIBLE);
            String ctdNumber = intent.getStringExtra("ctdNumber");
            if (ctdNumber != null) {
                mInMeetingView.setConfCtdNumberHint(ctdNumber);
            }
            mInMeetingView.setShareBtnVisibility(View.GONE);
            mInMeetingView.setConfToolbarEnable(false);
            mInMeetingView.setTransVideoBtnVisibility(View.GONE);
            mInMeetingView.setExitBtnVisibility(View.GONE);
            new Handler().postDelayed(() -> {
                if (mInMeetingView != null) {
                    mInMeetingView.endCtd();
                }
            }, 3000);
            LayoutUtil.setFrontToLock(Utils.getApp(), mInMeetingView.getActivity());
        }
    }

    /**
     * Order matters: lock-screen front mode is released while the view still exists, the timer is
     * stopped, a float window is shown if exit asked for one, and only then are the view and model
     * dropped. Listeners are not removed here; removeListener does that.
     */
    @Override
    public void destroy() {
        if (mInMeetingView != null) {
            LayoutUtil.releaseFrontToLock(mInMeetingView.getActivity());
        }
        stopCallTimer();
        if (isNeedCreateFloat) {
            FloatWindowsManager.getInstance().showFloatWindow();
            isNeedCreateFloat = false;
        } else {
            HCLog.i(TAG, "not NeedCreateFloat");
        }
        mInMeetingView = null;
        callInfoModel = null;
    }

    /**
     * Set on entering the background only when overlay permission is held; used once on the next
     * return to the foreground during a video call.
     */
    public boolean isNeedRestoreView = false;

    /**
     * Delivered on the main thread and ignored unless the call is connected; any state other than
     * BACKGROUND is treated as foreground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState applicationState) {
        if (!PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            return;
        }
        HCLog.i(TAG, " subscribeApplicationState " + applicationState.getState());
        if (applicationState.getState() == ApplicationState.State.BACKGROUND) {
            handleEnterBackground();
        } else {
            handleEnterForeground();
        }
    }

    /**
     * Sticky subscriber, so it also receives an event posted before registration. When the event
     * reports unreachable: after 1000 ms a video call gets a 3000 ms toast and an audio call shows
     * the text on its page; after 4000 ms the call is ended through endCall if the SDK still
     * reports it. A reachable event triggers no action.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberCallReachableEvent(CallReachableEvent event) {
        if (!event.isReachable()) {
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                boolean isVideoCall = PrivateNativeSDK.getPrivateCallApi().isVideoCall();
                if (isVideoCall) {
                    ToastBuilder.getInstance()
                        .setContextReference(Utils.getApp())
                        .setText(Utils.getResContext().getString(R.string.hwmconf_call_unreachable))
                        .setDuration(3000)
                        .showToast();
                } else {
                    if (mInMeetingView != null) {
                        mInMeetingView.setAudioCallDescVisibility(View.VISIBLE);
                        mInMeetingView.setAudioCallDesc(R.string.hwmconf_call_unreachable);
                    }
                }
            }, 1000);
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                    endCall();
                }
            }, 4000);
        }

        // Removed in both cases so a later registration does not replay the same event.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Without overlay permission nothing is marked, so coming back to the foreground will not
     * restore the view.
     */
    public final void handleEnterBackground() {
        HCLog.i(TAG, " handleEnterBackground ");
        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            return;
        }
        isNeedRestoreView = true;
    }

    /**
     * Runs only for a video call with a live view and a pending restore. The flag is cleared
     * before the fragment lookup, so a missing fragment also uses it up. Rendering is switched off
     * with controlRender(1, false) around restoreView and switched back on afterwards.
     */
    public final void handleEnterForeground() {
        HCLog.i(TAG, " handleEnterForeground ");
        if (!PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
            return;
        }
        if (mInMeetingView == null) {
            return;
        }
        if (!isNeedRestoreView) {
            return;
        }
        isNeedRestoreView = false;
        BaseFragment curFragment = mInMeetingView.getCurrentFragment();
        if (curFragment == null) {
            Log.e(TAG, " handleEnterForeground curFragment is null ");
            return;
        }
        RenderManager.getIns().controlRender(1, false);
        curFragment.restoreView();
        RenderManager.getIns().controlRender(1, true);
    }

    /**
     * Only key 400005 leads to work, refreshing the remote video window; every other key is logged
     * as unhandled.
     */
    @Override
    public void viewDataChanged(int indKey, Object object) {
        switch (indKey) {
            case 400005:
                handleRefreshRemoteView();
                break;
            default:
                HCLog.e(TAG, "viewDataChanged, may miss handle this msg, indKey is " + indKey);
                break;
        }
    }

    /**
     * Removes this object as a ConfMsgHandler listener; called from removeListener.
     */
    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    /**
     * Called from addListener; subscribes this object to keys 400005 and 400004 so viewDataChanged
     * receives them.
     */
    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        // 监听刷新远端视图消息
        ConfMsgHandler.getInstance().registerObserver(400005, this);

        // 监听刷新本地视图消息
        ConfMsgHandler.getInstance().registerObserver(400004, this);
    }
}
