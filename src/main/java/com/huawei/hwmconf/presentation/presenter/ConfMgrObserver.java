/*
 * Receives conference-manager notifications from the native SDK as one shared instance and turns
 * them into UI state, event-bus posts, toasts, dialogs, saved history and device settings. The
 * holder builds the instance on first access, and its constructor registers it and a private-API
 * callback with the SDK, so no callbacks arrive before getInstance is first called. A connect
 * notification resets the history retry counter, applies beauty, howling and brighten settings,
 * saves history and registers the network observer. The end notification unregisters that observer
 * and passes the end reason to handleConfEnded, which tears down shared UI state and releases the
 * temporary anonymous uuid stored by the tmp-user notification. Incoming conferences are rejected,
 * auto-answered or rung according to the configured answer type.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.JoinVmrState;
import com.huawei.hwmbiz.eventbus.SatisfactionSurveyEvent;
import com.huawei.hwmbiz.eventbus.TokenInvalidState;
import com.huawei.hwmbiz.eventbus.UuidState;
import com.huawei.hwmbiz.im.SensitiveWordFilter;
import com.huawei.hwmbiz.login.LogoutUtil;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.setting.cache.PrivateConfigCache;
import com.huawei.hwmbiz.util.ConfInfoUtil;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.AfterMeetingTip;
import com.huawei.hwmconf.presentation.eventbus.ExperienceConfVideoPlayEvent;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.presentation.eventbus.PreJoinConfFailedState;
import com.huawei.hwmconf.presentation.eventbus.RefreshHistoryConfEvent;
import com.huawei.hwmconf.presentation.eventbus.StartProjectionEvent;
import com.huawei.hwmconf.presentation.interactor.ConfRoleStrategy;
import com.huawei.hwmconf.presentation.interactor.ConfRoleStrategyFactory;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.dao.impl.ConfUserDaoImpl;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmconf.sdk.model.im.ConfChatContext;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.network.NetworkChangeObserver;
import com.huawei.hwmfoundation.utils.network.NetworkChangeReceiver;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.TmpUserInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfMgrObserver extends ConfMgrNotifyCallback {

    public static final String TAG = ConfMgrObserver.class.getSimpleName();

    /**
     * Caps the delayed retries in saveConfHistory when the join type is not yet known; retries
     * stop once confTypeRetryCount reaches this value of 2.
     */
    public static final int GET_JOIN_CONF_TYPE_MAX_RETRY_COUNT = 2;

    /**
     * Temporary uuid posted as a sticky event by onTmpUserInfoNotify. It is kept so
     * releasePrevTmpUuid can clear its data and remove that same sticky event when the conference
     * ends, after which it is set back to null.
     */
    public UuidState anonymousOfflineConfUuidState;
    /**
     * Last network type seen, shared by the observer and onConfConnectedNotify so the
     * mobile-traffic toast is shown once per change instead of on each repeated callback.
     */
    public NetworkType lastNetworkType;
    /**
     * Counts delayed retries of saveConfHistory; it is reset to 0 on each connect before history
     * is saved.
     */
    public int confTypeRetryCount = 0;

    /**
     * Private so only the holder creates the instance. Java runs all field initializers, including
     * mPrivateConfMgrNotifyCallback declared further down, before this body, so init registers
     * non-null callbacks.
     */
    private ConfMgrObserver() {
        init();
    }

    /**
     * The first call loads the holder class, which constructs the observer and so registers it
     * with the SDK.
     */
    public static ConfMgrObserver getInstance() {
        return ConfMgrObserver.ConfMgrObserverHolder.INSTANCE;
    }

    /**
     * Registered on conference connect and unregistered on conference end, so mobile-traffic
     * toasts appear only while a meeting is running.
     */
    public NetworkChangeObserver networkChangeObserver = new NetworkChangeObserver() {
        @Override
        public void onNetworkDisconnected() {
            // Recording "no network" makes the next connect of any type count as a change.
            lastNetworkType = NetworkType.NETWORK_NO;
        }

        @Override
        public void onNetworkConnected(NetworkType networkType) {
            // Repeated notifications for the same type are ignored, e.g. mobile followed by mobile
            // shows one toast.
            if (networkType == lastNetworkType) {
                return;
            }
            lastNetworkType = networkType;
            // Only a known non-Wi-Fi type reaches the toast; Wi-Fi and unknown just update the
            // stored type.
            if (networkType == NetworkType.NETWORK_UNKNOWN || networkType == NetworkType.NETWORK_WIFI) {
                return;
            }
            ToastBuilder.getInstance().setContextReference(Utils.getResContext())
                    .setText(Utils.getResContext().getString(R.string.hwmconf_using_mobile_traffic)).showToast();
        }
    };

    public final void init() {
        // Called from the constructor; registers with both the public and the private conference
        // manager.
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(this);
        PrivateNativeSDK.getPrivateConfMgrApi()
                .addPrivateConfMgrNotifyCallback(mPrivateConfMgrNotifyCallback);
    }

    /**
     * 收到TmpUserInfoNotify, 取出uuid缓存到全局
     * @param tmpUserInfo bean
     */
    @Override
    public void onTmpUserInfoNotify(TmpUserInfo tmpUserInfo) {
        // A null info or empty uuid is logged and dropped, leaving any earlier temporary uuid
        // untouched.
        String uuid = tmpUserInfo == null ? null : tmpUserInfo.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            HCLog.e(TAG, " onTmpUserInfoNotify invalid uuid ");
            return;
        }

        HCLog.i(TAG, " onTmpUserInfoNotify " + "uuid" + " : " + String.format(uuid));
        UuidState uuidState = new UuidState(uuid);
        uuidState.setIsTempUuid(true);
        // Posted sticky so subscribers that register later still receive it; the same object is
        // kept so it can later be removed from the bus.
        EventBus.getDefault().postSticky(uuidState);
        anonymousOfflineConfUuidState = uuidState;
    }

    @Override
    public void onConfConnectedNotify(ConfConnectedInfo conferenceConnectedInfo) {
        HCLog.i(TAG, " recv onConfConnectedNotify " +
                "anonymousOfflineConfUuidState : " + anonymousOfflineConfUuidState);
        // Connecting ends any pending incoming-call state.
        ConfUIConfig.getInstance().clearIncomingCall();
        // The start time is set only while it is still 0, so later connect notifications keep the
        // earlier value.
        if (ConfUIConfig.getInstance().getStartTime() == 0) {
            ConfUIConfig.getInstance().setStartTime(System.currentTimeMillis());
        }
        // Reset before saveConfHistory below so each connect starts with a fresh retry budget.
        confTypeRetryCount = 0;
        RenderHelper.init(conferenceConnectedInfo);
        // Beauty and howling-detection settings are read asynchronously and pushed to the device
        // API; errors are only logged.
        HWMBizSdk.getPrivateConfigApi().isOpenBeauty()
                .subscribe(isOpen -> NativeSDK.getDeviceMgrApi().enableBeauty(isOpen),
                        throwable -> HCLog.e(TAG,
                                "onConfConnectedNotify isOpenBeauty error " + throwable));

        HWMBizSdk.getPrivateConfigApi().isHowlAutoMute().
                subscribe(isOpen -> NativeSDK.getDeviceMgrApi().enableHowlingDetection(isOpen),
                        throwable -> HCLog.e(TAG, "isHowlAutoMute error " + throwable));
        ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(true);
        ConfUIConfig.getInstance().refreshSharingLockEnable();
        ConfUIConfig.getInstance().refreshOutgoingShowNumber();
        // For point-to-point calls the foreground service is not started here; the log states it
        // waits until there are more than two attendees.
        if (ConfUIConfig.getInstance().isP2PConf()) {
            HCLog.i(TAG, " onConfConnectedNotify is p2p conf , start foreground service when attendee"
                    + " size above 2 ");
        } else {
            ForegroundServiceUtil.startForegroundService(Utils.getApp());
        }
        if (conferenceConnectedInfo != null) {
            // The history key prefers the VMR conference id and falls back to the plain conference
            // id when the VMR id is empty.
            String vmrId = !TextUtils.isEmpty(conferenceConnectedInfo.getVmrConfId())
                    ? conferenceConnectedInfo.getVmrConfId() : conferenceConnectedInfo.getConfId();
            saveConfHistory(vmrId, conferenceConnectedInfo.getConfSubject());
            // Only the new-incoming-conference join path records this join statistic.
            if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_NEW_INCOMING_CONF)) {
                Foundation.getUTHandle().addUTCommonJoinConf(vmrId,
                        4, "0", "");
            }
        }
        if (TupConfig.isNeedConfChat()) {
            ImChatManager.getInstance().handleLeaveWaitingRoomGroup();
        }
        handExperienceConf(conferenceConnectedInfo);
        handleEnableBrighten();
        // When a call was turned into a conference, the foreground service is restarted, and an
        // audio float window also restarts its call timer.
        if (ConfUIConfig.getInstance().isCallTransToConf()) {
            ForegroundServiceUtil.restartForegroundService(Utils.getApp());
            if (FloatWindowsManager.getInstance().isAudioFloatMode()) {
                FloatWindowsManager.getInstance().resetAudioFloatWindowCallTime();
            }
        }
        // Seeds lastNetworkType with the current type, so the observer's first callback of the
        // same type does not toast a second time.
        NetworkType networkType = NetworkUtils.getNetworkType(Utils.getApp());
        lastNetworkType = networkType;
        if (networkType != NetworkType.NETWORK_UNKNOWN && networkType != NetworkType.NETWORK_WIFI) {
            ToastBuilder.getInstance().setContextReference(Utils.getResContext())
                    .setText(Utils.getResContext().getString(R.string.hwmconf_using_mobile_traffic)).showToast();
        }
        // The check keeps repeated connect notifications from registering the observer more than
        // once.
        if (!NetworkChangeReceiver.isObserverRegistered(networkChangeObserver)) {
            NetworkChangeReceiver.registerObserver(networkChangeObserver);
        }
        Foundation.getUTHandle().addUTAudioStatus("joinconf_connect_audio", NativeSDK.getDeviceMgrApi().getAudioState() == AudioState.AUDIO_STATE_CONNECTED);
    }

    /**
     * Anonymous users take the brighten flag from local preferences, defaulting to false.
     * Otherwise the flag is read from the private config and applied on the main thread.
     */
    public final void handleEnableBrighten() {
        boolean isSelfAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
        HCLog.i(TAG, "handleEnableBrighten isSelfAnonymous:" + isSelfAnonymous);
        if (isSelfAnonymous) {
            boolean isEnableBrighten = PreferenceUtils.read("mjet_preferences", "enable_brighten", false, Utils.getApp());
            NativeSDK.getDeviceMgrApi().enableBrighten(isEnableBrighten);
        } else {
            HWMBizSdk.getPrivateConfigApi().isEnableBrighten()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(enableBrighten ->
                                    NativeSDK.getDeviceMgrApi().enableBrighten(enableBrighten),
                            throwable -> HCLog.e(TAG,
                                    "get isEnableBrighten error: " + throwable.getMessage()));
        }
    }

    @Override
    public void onWaitingRoomInfoNotify(WaitingRoomInfo waitingRoomInfo) {
        if (waitingRoomInfo == null) {
            HCLog.e(TAG, "waitingRoomInfo is null");
            return;
        }
        // Waiting-room details go to chat only when the SDK reports the local join state as
        // waiting room; in any other state the notification is just logged.
        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        // 开始入会流程  当自己状态进入WatingRoom后 才发送信息到IM侧
        boolean isInWaitingRoom = joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM;
        HCLog.i(TAG, "isInWaitingRoom joinStatusType : " + joinStatusType);
        if (isInWaitingRoom) {
            ImChatManager.getInstance().handleWaitingRoomDetailNotify(waitingRoomInfo);
        }
    }

    @Override
    public void onWaitingRoomDynamicInfoNotify(WaitingRoomDynamicInfo waitingRoomInfo) {
        if (waitingRoomInfo == null) {
            HCLog.e(TAG, "waitingRoomInfo is null");
            return;
        }
        // A non-empty group id starts chat reporting for that waiting-room group; an empty id
        // leaves the waiting-room group instead.
        String waitingRoomIMGroupId = ConfChatContext.getGroupId(waitingRoomInfo);
        HCLog.i(TAG, " onWaitingRoomDynamicInfoNotify, waitingRoomIMGroupId = " + waitingRoomIMGroupId);
        if (!TextUtils.isEmpty(waitingRoomIMGroupId)) {
            ImChatManager.getInstance().handleReportWaitingRoomGroupId(waitingRoomIMGroupId);
        } else {
            ImChatManager.getInstance().handleLeaveWaitingRoomGroup();
        }
    }

    /**
     * Posts a sticky experience-video event and a counter only when the connected conference is an
     * experience conference created by the local user; a null info is logged and skipped.
     */
    public final void handExperienceConf(ConfConnectedInfo conf) {
        if (conf == null) {
            HCLog.e(TAG, "handExperienceConf conf is null");
            return;
        }
        ConfBaseInfo confBaseInfo = PrivateNativeSDK.getPrivateConfMgrApi().getConfBaseInfo(conf.getConfId());
        HCLog.i(TAG, "handExperienceConf getConfBaseInfo success " + confBaseInfo.getIsExperienceConf());
        if (confBaseInfo.getIsExperienceConf() && ConfInfoUtil.isCreator(confBaseInfo)) {
            EventBus.getDefault().postSticky(new ExperienceConfVideoPlayEvent(false));
            Foundation.getUTHandle().addUTActionCounter("ut_event_join_experience_conf", null, confBaseInfo.getConfId());
        }
    }

    @Override
    public void onConfIncomingNotify(ConfIncomingInfo conferenceIncomingInfo) {
        if (null == conferenceIncomingInfo) {
            HCLog.i(TAG, "receive conf but confIncomingInfo is null");
            return;
        }

        // The answer type picks the path. Auto-decline rejects through the SDK and stops; any
        // other type finishes a resumed in-meeting activity, then marks the conference as
        // incoming.
        HWMIncomingAnswerType incomingAnswerType = ConfUI.getInComingHandle().answerTypeOnConfIncoming();
        HCLog.i(TAG, "recv onConfIncommingNotify incomingAnswerType: "
                + incomingAnswerType + " confMediaType: " + conferenceIncomingInfo.getConfMediaType());
        if (HWMIncomingAnswerType.HWM_IMCOMING_AUTO_DECLINE == incomingAnswerType) {
            NativeSDK.getConfMgrApi().rejectConf(conferenceIncomingInfo.getConfHandle(), new SdkCallback<Void>() {
                @Override
                public void onFailed(SDKERR retCode) {
                    HCLog.i(TAG, " rejectConf onFailed retCode: " + retCode);
                }

                @Override
                public void onSuccess(Void result) {
                    HCLog.i(TAG, " rejectConf onSuccess ");
                }
            });
            return;
        } else {

            Activity resumeInMeetingActivity = HCActivityManager.getInstance().getResumeActivity();
            // Only a resumed activity of the in-meeting base type is finished; other resumed
            // screens stay open.
            if (resumeInMeetingActivity instanceof InMeetingBaseActivity) {
                resumeInMeetingActivity.finish();
            }
        }
        ConfUIConfig.getInstance().setConfIncoming(true);
        // When the app package name equals a fixed value, the call is processed directly.
        // Otherwise the caller is first looked up by number, and beforeIncomingConf gets that
        // account and whether the media type is video.
        if (Utils.getApp().getPackageName().equals("com.huawei.CloudLink")) {
            processConfIncoming(conferenceIncomingInfo, incomingAnswerType);
        } else {
            ConfUI.getInstance().getInMeetingDifferenceHandle()
                    .queryUserDetailByNumber(conferenceIncomingInfo.getNumber())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(
                            corporateContactInfoModel -> {
                                HCLog.i(TAG, "corporateContactInfoModel "
                                        + String.format(corporateContactInfoModel.getAccount()));
                                ConfUI.getInstance().getInMeetingDifferenceHandle().beforeIncomingConf(
                                        corporateContactInfoModel.getAccount(),
                                        conferenceIncomingInfo.getConfMediaType()
                                                == ConfMediaType.CONF_MEDIA_VIDEO);
                            })
                    .subscribe(
                            corporateContactInfoModel ->
                                    processConfIncoming(conferenceIncomingInfo, incomingAnswerType),
                            throwable -> {
                                // If the contact lookup fails, the incoming conference is rejected
                                // without a callback and no ring is played.
                                NativeSDK.getConfMgrApi().rejectConf(conferenceIncomingInfo.getConfHandle(), null);
                                HCLog.e(TAG, throwable.toString());
                            });
        }
    }

    public final void processConfIncoming(ConfIncomingInfo conferenceIncomingInfo, HWMIncomingAnswerType answerType) {
        // Auto-answer is set only for the auto-answer type. Ringing is skipped when routing
        // reports it did not proceed, or when auto-answering while some activity is resumed.
        boolean isAutoAnswer = false;
        if (HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == answerType) {
            isAutoAnswer = true;
        }

        if (!ConfRouter.actionNewIncomingConfEx(conferenceIncomingInfo, isAutoAnswer)) {
            HCLog.i(TAG, " do not ring since not in conf");
            return;
        }
        if (isAutoAnswer && HCActivityManager.getInstance().getResumeActivity() != null) {
            HCLog.i(TAG, " do not ring since  isAutoAnswer is true");
            return;
        }

        // Ring and vibration settings are read in nested subscriptions. The incoming flag and
        // player state are checked again inside the callback because the settings arrive
        // asynchronously; the ring plays only if the conference is still incoming and nothing is
        // playing.
        HWMBizSdk.getPrivateConfigApi().isCallCommingRing().subscribe(ringSetting ->
                HWMBizSdk.getPrivateConfigApi().isOpenShock().subscribe(shockSetting -> {
                    if (ConfUIConfig.getInstance().isConfIncoming() && !MediaUtil.getInstance().isPlaying()) {
                        MediaUtil.getInstance().playCallRingNoticeBySystemAndAppSetting(ringSetting, shockSetting);
                    } else {
                        HCLog.w(TAG, " playCallRing failed, not in conf coming or already played");
                    }
                }, throwable ->
                        HCLog.e(TAG, " isCallCommingRing " + throwable.toString())),
                throwable ->
                        HCLog.e(TAG, " isCallCommingRing " + throwable.toString()));
    }

    @Override
    public void onConfIncomingErrorNotify(SDKERR conferenceResult, String desc) {
        HCLog.i(TAG, " onConfIncommingErrorNotify result: " + conferenceResult + " reasonDesc: " + desc);
        // 端口探测失败 提示
        if (conferenceResult == SDKERR.SDK_SVN_DETECT_FAILED) {
            // Only the port-detection failure produces a prompt; other results are only logged.
            // With a current activity a dismissable dialog is shown, otherwise a centered toast of
            // 5000 duration.
            if (HCActivityManager.getInstance().getCurActivity() != null) {
                ConfUI.getInstance().getiBaseDailogHandle().confirmAlertDialog(
                        Utils.getResContext().getString(R.string.hwmconf_incoming_call_detect_port_fail),
                        Utils.getResContext().getString(R.string.hwmconf_record_end_i_know), Gravity.CENTER,
                        (dialog, button, which) -> dialog.dismiss(),
                        HCActivityManager.getInstance().getCurActivity());
            } else {
                HCLog.i(TAG, " onConfIncommingErrorNotify getCurActivity is null!");
                showToast(Utils.getResContext().getString(R.string.hwmconf_incoming_call_detect_port_fail),
                        5000, Gravity.CENTER);
            }
        }
    }

    @Override
    public void onConfEndedNotify(SDKERR reason, String reasonDesc, ConfEndInfo confEndInfo) {
        HCLog.i(TAG, " onConfEndedNotify reason: " + reason + " , anonymousOfflineConfUuidState : "
                + anonymousOfflineConfUuidState);
        // Order: clear the pinyin cache and call state, route the end reason, then report any
        // stored invalid-token error, unregister the network observer and ask history to refresh.
        clearPinyinCache();
        ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(false);
        handleConfEnded(reason, confEndInfo);
        // A stored token error is posted and counted; the counter value is the numeric SDK error,
        // or an empty string when translation yields null.
        if (LoginStatusCache.getTokenInValidError() != null) {
            SDKERR sdkerr = TokenInvalidState.transSDKERR(LoginStatusCache.getTokenInValidError());
            EventBus.getDefault().post(new TokenInvalidState(LoginStatusCache.getTokenInValidError()));
            Foundation.getUTHandle().addUTActionCounter("leave_conf_invalid_token",
                    sdkerr == null ? "" : String.valueOf(sdkerr.getValue()));
        }
        NetworkChangeReceiver.unregisterObserver(networkChangeObserver);
        EventBus.getDefault().post(new RefreshHistoryConfEvent());
    }

    @SuppressWarnings("unchecked")
    public final void clearPinyinCache () {
        try {
            // Looks up clearCache by reflection first; if it is absent, NoSuchMethodException
            // skips the call and only logs.
            HWMPinYin.class.getMethod("clearCache");
            HWMPinYin.clearCache();
        } catch (NoSuchMethodException e) {
            HCLog.e(TAG, "no clearCache");
        }
    }

    @Override
    public void onStartReJoinConfNotify(LeaveConfMode reason) {
        handleRecallNotify(reason);
    }

    public final void handleRecallNotify(LeaveConfMode reason) {
        // Marks the meeting as recalling, resets the watch-lock user id to 0 and removes
        // screen-share float windows. The toast appears only in video or audio float mode and only
        // for the no-stream reason.
        HCLog.i(TAG, " onRecallNotify ");
        ConfUIConfig.getInstance().setRecall(true);
        ConfUIConfig.getInstance().setWatchLockUserId(0);
        FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
        if ((FloatWindowsManager.getInstance().isVideoFloatMode()
                || FloatWindowsManager.getInstance().isAudioFloatMode())
                && reason == LeaveConfMode.MODE_NOSTREAM) {
            showToast(Utils.getResContext().getString(R.string.hwmconf_start_recall),
                    5000, Gravity.CENTER);
        }
    }

    @Override
    public void onAnonyJoinConfLogoutNotify(SDKERR reason, String reasonDesc) {
        // Clears login data for the anonymous session; the log line is written only when the error
        // helper reports that it handled the code.
        handleAnonymousJoinConfLogoutNotify();
        if (ErrorMsgHelper.dealErrorCode(reason.getValue())) {
            HCLog.i(TAG, "onAnonyJoinConfLogoutNotify show remote error message");
        }
    }

    public final void handleAnonymousJoinConfLogoutNotify() {
        HCLog.i(TAG, " handleAnonymousJoinConfLogoutNotify ");
        clearCommonResource();
    }

    public final void clearCommonResource() {
        LogoutUtil.logoutClearData();
    }

    public final void handleConfEnded(SDKERR reason, ConfEndInfo confEndInfo) {
        // Picks reason-specific handling, then every branch falls through to the shared teardown:
        // stop the foreground service and player, clear UI resources and filter data, release the
        // temporary uuid, offer the survey, reset multi-picture state and drop the sticky
        // projection event.
        if (reason == SDKERR.SDK_CONFCTRL_CONF_END_CHAIR_HANGUP) { // 会议被主持人结束
            hangupByHost(reason);
        } else if (reason == SDKERR.SDK_CONFCTRL_CONF_END_STOP_CONF
                || reason == SDKERR.SDK_CONFCTRL_CONF_END_SELF_END) { // 主持人结束会议或者与会者正常离开
            confIsEnded(reason, confEndInfo);
        } else if (reason == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
            // For an online conference in the communal state, the end info is posted sticky as a
            // VMR join state.
            EventBus.getDefault().postSticky(new JoinVmrState(confEndInfo));
        } else if (reason == SDKERR.SDK_NO_STREAM_END_CONF_NET_BREAK) {
            // No-stream, timeout and rejoin-failure endings are only logged; they post no failure
            // events and no tip.
            HCLog.i(TAG, "no stream end conf");
        } else if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            HCLog.i(TAG, "end conf since time out");
        } else if (reason == SDKERR.CMS_CTRL_HANGUP_MMR_REJOIN_FAILED
                || reason == SDKERR.SDK_CONF_END_MMR_REJOIN_FAIL) {
            HCLog.i(TAG, "end conf mmr rejoin failed");
        } else {
            // Remaining reasons, success included, are treated as join failures. They get at most
            // one toast, for three specific reasons, a pre-join failure event, a sticky
            // join-failed state and the after-meeting tip check.
            if (reason == SDKERR.CMS_CONF_NUM_OVER_MAX_ALLOWED) {
                HCLog.i(TAG, "num over max allowed end conf");
                showToast(Utils.getResContext().getString(R.string.hwmconf_query_vmr_request_none), 2000, Gravity.CENTER);
            }

            if (reason == SDKERR.SDK_CONFCTRL_E_ERR_END_PROJECTION_BY_RECEIVER) {
                showToast(Utils.getResContext().getString(R.string.hwmconf_host_has_stop_share), 2000, Gravity.CENTER);
            }

            if (reason == SDKERR.SDKERR_SUCCESS) {
                showToast(Utils.getResContext().getString(R.string.hwmconf_exit), 2000, Gravity.CENTER);
            }
            EventBus.getDefault().post(new PreJoinConfFailedState());
            EventBus.getDefault().postSticky(new JoinConfFailedState(reason, ""));
            showErrorTipAfterMeeting(reason);
        }
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        MediaUtil.getInstance().stopPlayer();
        ConfUIConfig.getInstance().clearConfUIResource();
        SensitiveWordFilter.ins().loadData("");
        releasePrevTmpUuid();
        notifyShowConfNSS(confEndInfo.getConfId());
        resetServerMultiPicState();
        EventBus.getDefault().removeStickyEvent(StartProjectionEvent.class);
    }

    public final void resetServerMultiPicState() {
        // Every strategy from the factory is reset, not only the one for the current role.
        for (ConfRoleStrategy confRoleStrategy : ConfRoleStrategyFactory.getAllStrategy()) {
            confRoleStrategy.resetServerMultiPicState();
        }
    }

    public final void showErrorTipAfterMeeting(SDKERR sdkErr) {
        SDKERR[] errs = new SDKERR[]{ SDKERR.SDK_CONFCTRL_E_ERR_TIMEOVER_END_CONF,
                SDKERR.SDK_CONFCTRL_E_ERR_CHAIR_END_CONF,
                SDKERR.SDK_CONFCTRL_E_ERR_END_FORCE_OPEN_CAMERA_HANGUP,
                SDKERR.CMS_CONF_MANAGER_SHARE_VMR_NOT_ENOUGH};
        // The sticky tip is posted only for the four listed reasons, and only when neither a
        // conference nor a call is active.
        if (Arrays.asList(errs).contains(sdkErr)
                && !NativeSDK.getConfMgrApi().isInConf() && !PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            EventBus.getDefault().postSticky(new AfterMeetingTip(sdkErr, ConfRouter.getJoinConfType()));
        }
    }

    public final void notifyShowConfNSS(String confId) {
        // The survey is offered only for a non-empty id, when the corp config is missing or allows
        // it, and when the private setting is on; a null corp config counts as allowed.
        if (TextUtils.isEmpty(confId)) {
            HCLog.i(TAG, "notifyShowConfNSS, confId is empty");
            return;
        }
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        boolean enable = (corpConfigParam == null) || corpConfigParam.getEnableConfNss();
        if (!enable) {
            HCLog.i(TAG, "notifyShowConfNSS, enableConfNss is false");
            return;
        }
        HWMBizSdk.getPrivateConfigApi().isEnableConfNSS()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isEnableConfNSS -> {
                    HCLog.i(TAG, "isEnableConfNSS is " + isEnableConfNSS);
                    if (isEnableConfNSS) {
                        EventBus.getDefault().postSticky(new SatisfactionSurveyEvent(confId));
                    }
                }, throwable -> HCLog.e(TAG, "isEnableConfNSS " + throwable.toString()));
    }

    public final void releasePrevTmpUuid() {
        // Runs only if a temporary uuid was recorded. It drops the cached private config instance,
        // clears data for that uuid, removes its sticky event and nulls the field, so a second
        // call does nothing.
        if (anonymousOfflineConfUuidState != null) {
            HCLog.i(TAG, " enter releasePrevTmpUuid ");
            ApiFactory.getInstance().releaseCacheInstance(PrivateConfigCache.class);
            LogoutUtil.logoutClearTmpData(anonymousOfflineConfUuidState.getUuid());
            EventBus.getDefault().removeStickyEvent(anonymousOfflineConfUuidState);
            anonymousOfflineConfUuidState = null;
        }
    }

    public final void confIsEnded(SDKERR confEndedReason, ConfEndInfo confEndInfo) {
        // A normal end posts a non-sticky join-failed state. When another host closed the meeting,
        // a non-cancelable dialog naming that host is shown instead, or nothing happens if there
        // is no current activity.
        if (!confEndInfo.getIsClosedByOtherHost()) {
            EventBus.getDefault().post(new JoinConfFailedState(confEndedReason, ""));
        } else {
            Activity activity = HCActivityManager.getInstance().getCurActivity();
            if (activity == null) {
                HCLog.e(TAG, "no activity exists now");
                return;
            }
            new BaseDialogBuilder(activity)
                    .setMessage(String.format(Utils.getResContext().getString(R.string.hwmconf_host_ended_meeting), confEndInfo.getOtherHost()))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_conflict_i_know), (dialog, button, which) -> dialog.dismiss())
                    .show();
        }
    }

    public final void showToast(String message, int length, int gravity) {
        // Uses the application context, so no activity is needed; length is passed as the
        // duration, e.g. 2000 or 5000.
        ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(message).setDuration(length).setGravity(gravity).showToast();
    }

    public final void hangupByHost(SDKERR reason) {
        // The remove-attendees flag is set now and cleared 2500 ms later on the main thread,
        // together with the chair-hangup toast; the join-failed state is posted right away.
        ConfUIConfig.getInstance().setRemoveAttendeesShow(true);
        HwmContext.getInstance().runOnMainThread(() -> {
            showToast(Utils.getResContext().getString(R.string.hwmconf_reason_chair_hangup), 2000,
                    Gravity.CENTER);
            ConfUIConfig.getInstance().setRemoveAttendeesShow(false);
        }, 2500L);
        EventBus.getDefault().post(new JoinConfFailedState(reason, ""));
    }

    /**
     * 会议连接后保存会议记录
     *
     * @param confId   会议Id
     * @param subject  会议主题
     */
    public final void saveConfHistory(final String confId, final String subject) {
        if (TextUtils.isEmpty(confId)) {
            HCLog.e(TAG, " onConfInfoNotify confId is empty ");
            return;
        }
        HCLog.i(TAG,"save Conf History:" + ConfRouter.getJoinConfType());
        // While the join type is empty and under the cap, the save is retried after 1000 ms on the
        // main thread. The counter is bumped only after the nested call has checked it, so
        // starting from 0 the calls see 0, 0, 1, then 2, and the last falls through to the type
        // check.
        if (TextUtils.isEmpty(ConfRouter.getJoinConfType()) && confTypeRetryCount < GET_JOIN_CONF_TYPE_MAX_RETRY_COUNT) {
            HwmContext.getInstance().runOnMainThread(() -> {
                HCLog.i(TAG, "cannot find joinConfType, try again later: " + confTypeRetryCount);
                saveConfHistory(confId, subject);
                confTypeRetryCount++;
            }, 1000L);
            return;
        }
        // Only VMR, id and anonymous joins are stored; other join types, the new-incoming type
        // included, save nothing.
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_VMR)
                || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_ID)
                || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            HCLog.i(TAG," saveConfList " + "confId" + ": " + confId + " "
                    + "subject" + ": " + SecurityUtils.maskName(subject));
            getConfListDaoModel()
                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(confInfoDaoModels -> {
                        ConfListDaoModel confListDaoModel = new ConfListDaoModel();
                        List<ConfInfoDaoModel> confInfoDaoModelList = new ArrayList<>();
                        // Existing entries with the same id are removed and the new entry is put
                        // at index 0, so the list is most-recent-first without duplicates; e.g.
                        // [B, A] joining A gives [A, B].
                        if (confInfoDaoModels != null && confInfoDaoModels.getConfInfoDaoModels() != null) {
                            Iterator<ConfInfoDaoModel> iterator = confInfoDaoModels.getConfInfoDaoModels().iterator();
                            while (iterator.hasNext()) {
                                ConfInfoDaoModel confInfoDaoModel = iterator.next();
                                if (confInfoDaoModel.getConfId().equals(confId)) {
                                    iterator.remove();
                                }
                            }
                            confInfoDaoModelList.addAll(confInfoDaoModels.getConfInfoDaoModels());
                        }
                        confInfoDaoModelList.add(0, new ConfInfoDaoModel(subject, confId));
                        confListDaoModel.setConfInfoDaoModels(confInfoDaoModelList);
                        // Anonymous joins are written to the system store and VMR or id joins to
                        // the user store, the same split getConfListDaoModel reads from.
                        if (!ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_VMR)
                                && !ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_ID)) {
                            return ConfSysDaoImpl.getInstance(Utils.getApp()).saveConfList(confListDaoModel);
                        }
                        return ConfUserDaoImpl.getInstance(Utils.getApp()).saveConfList(confListDaoModel);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(flag -> HCLog.i(TAG, " saveConfList result: " + flag),
                            throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    public final Observable<ConfListDaoModel> getConfListDaoModel() {
        // This must match the split in saveConfHistory, so that the list read is the one
        // rewritten.
        if (!ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_VMR)
                && !ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_ID)) {
            return ConfSysDaoImpl.getInstance(Utils.getApp()).queryConfList();
        } else {
            return ConfUserDaoImpl.getInstance(Utils.getApp()).queryConfList();
        }
    }

    /**
     * Private-manager copy of the anonymous logout handling, registered by init.
     */
    public final PrivateConfMgrNotifyCallback mPrivateConfMgrNotifyCallback = new PrivateConfMgrNotifyCallback() {
        @Override
        public void onAnonyJoinConfLogoutNotify(SDKERR reason, String reasonDesc) {
            handleAnonymousJoinConfLogoutNotify();
            if (ErrorMsgHelper.dealErrorCode(reason.getValue())) {
                HCLog.i(TAG, "onAnonyJoinConfLogoutNotify show remote error message");
            }
        }
    };

    /**
     * The holder class is initialized once, on the first getInstance call, so exactly one observer
     * is built, and only when it is first needed.
     */
    public static class ConfMgrObserverHolder {
        public static final ConfMgrObserver INSTANCE = new ConfMgrObserver();
    }
}
