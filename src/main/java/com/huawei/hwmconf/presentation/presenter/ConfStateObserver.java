/*
 * Reacts to conference state notifications from the native SDK and turns them into UI effects:
 * toasts, dialogs, float-window invite badges, breakout tip bubbles and view-switch flags. One
 * instance, created lazily through the holder class, registers itself and its private-callback
 * field with the SDK from its constructor, so all these callbacks arrive on this one object.
 * Handlers read live values from the SDK APIs and write derived values into the shared
 * ConfUIConfig and ConfUIState singletons. Later handlers compare against those stored values
 * (previous role, previous join status, current tip mode), so each handler must finish its
 * comparisons before it overwrites the stored value. Signals to other components go out as
 * EventBus posts.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.huawei.hwmchat.view.activity.ConfMsgActivity;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.AllowRenameState;
import com.huawei.hwmconf.presentation.eventbus.SpeakerState;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutConfDisabledEvent;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.InviteOpenCameraReason;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.TransferChairManResultInfo;
import com.huawei.hwmsdk.model.result.VoteInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听服务函数
 */
public class ConfStateObserver extends ConfStateNotifyCallback {

    /**
     * Holder idiom: INSTANCE is built only when getInstance first touches this class, and the JVM
     * runs a class initializer once, so concurrent first calls all receive the same object.
     */
    public static class ConfStateObserverHolder {
        public static final ConfStateObserver INSTANCE = new ConfStateObserver();
    }

    /**
     * Log tag passed to every HCLog call in this class.
     */
    public static final String TAG = ConfStateObserver.class.getSimpleName();

    /**
     * Delay in milliseconds before onBreakoutConfStateChanged publishes a newly built
     * main-conference tip.
     */
    public static final int UI_DELAY_MILLIS = 200;

    /**
     * Mode type from the previous onConfModeTypeChanged call, used to detect the moment roll call
     * ends; starts as free mode so a first ROLLCALL notification never counts as leaving roll
     * call.
     */
    public ConfModeType mLatestModeTypeRecord = ConfModeType.MODE_TYPE_FREE;

    /**
     * Private so instances come only from the holder; calling init here makes the SDK registration
     * happen once, on first getInstance.
     */
    private ConfStateObserver() {
        init();
    }

    public static ConfStateObserver getInstance() {
        return ConfStateObserverHolder.INSTANCE;
    }

    /**
     * Listener for the private SDK's notifications. As a field initializer it is assigned before
     * the constructor body runs, so it is already non-null when init registers it.
     */
    public PrivateConfStateNotifyCallback mPrivateConfStateNotifyCallback = new PrivateConfStateNotifyCallback() {
        @Override
        public void onVoteInfoNotify(VoteInfo voteInfo) {
            HCLog.i(TAG, "onVoteInfoNotify in confStateObserver");
            // Vote display is handled entirely by InMeetingUtils; nothing is stored here.
            InMeetingUtils.handleVoteDisplay(voteInfo);
        }

        @Override
        public void onChipEncryptInconsistentNotify() {
            HCLog.i(TAG, "onChipEncryptInconsistentNotify");
            handleChipEncryptInconsistent();
        }
    };

    /**
     * Shows a one-button alert; clicking it ends the whole conference through the conf-control
     * API. Only a failure of endConf has an effect: its error value is reported to the UT handle's
     * leave-conf record. Remind and success callbacks do nothing.
     */
    public final void handleChipEncryptInconsistent() {
        ConfUI.getiBaseDailogHandle().confirmAlertDialog(Utils.getResContext().getString(
            R.string.hwmconf_old_version_cannot_confidential_call),
            Utils.getResContext().getString(R.string.hwmconf_conflict_i_know), Gravity.START,
            new ButtonParams.OnDialogButtonClick() {
                @Override
                public void onClick(Dialog dialog, Button button, int index) {
                    HCLog.i(TAG, "callee do not support encrypt conf, conf will be end");
                    // The wrapper adapts the remindable callback for the SDK; the dialog itself is
                    // not dismissed in this handler.
                    NativeSDK.getConfCtrlApi().endConf(new SdkCallbackWrapper<Void>(new RemindableSdkCallback<Void>() {
                        @Override
                        public void onRemind(SDKERR result) {
                        }

                        @Override
                        public void onSuccess(Void result) {
                        }

                        @Override
                        public void onFailed(SDKERR result) {
                            Foundation.getUTHandle().addUTLeaveConf(result.getValue(), true);
                        }
                    }));
                }
            }, Utils.getResContext());
    }

    /**
     * Registers this object for public conference-state callbacks and the private callback field
     * for private ones; every override in this class depends on this registration.
     */
    public final void init() {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(this);
        PrivateNativeSDK.getPrivateConfStateApi().addPrivateConfStateNotifyCallback(
            mPrivateConfStateNotifyCallback);
    }

    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
        // Stores server clock minus local clock. Example: server reports 1_000_500 ms while
        // System.currentTimeMillis() returns 1_000_000, giving +500, so adding the stored value to
        // the local time approximates server time.
        ConfUIState.getInstance().setDiffTime(meetingInfo.getServerCurrentTime() - System.currentTimeMillis());
        ConfUIState.getInstance().setSupportBreakoutConf(meetingInfo.getSupportBreakoutConf());
        // Each meeting-info update re-derives the conference type, so a later webinar flag
        // switches WEBINAR on or off; onSelfRoleChanged reads this type.
        ConfUIConfig.getInstance().setConfType(
            meetingInfo.getIsWebinar() ? ConfType.WEBINAR : ConfType.NORMAL);
        HCLog.i(TAG, "onMeetingInfoChanged getIsChipEncryptCall " + meetingInfo.getIsChipEncryptCall());
        ConfUIConfig.getInstance().setEncryptCall(meetingInfo.getIsChipEncryptCall());
    }

    @Override
    public void onBreakoutConfStateChanged(BreakoutConfStatus breakoutConfStatus) {
        HCLog.i(TAG, "onBreakoutConfStateChanged " + breakoutConfStatus);
        // Leaving, or never entering, the in-breakout status clears the set of tips already shown.
        // This runs before the capability check below, so it happens even when breakout is
        // unsupported.
        if (breakoutConfStatus != BreakoutConfStatus.BC_STATUS_IN) {
            ConfUIState.getInstance().resetBreakoutTipSet();
            HCLog.i(TAG, "resetBreakoutTipSet");
        }

        // Both the meeting flag stored by onMeetingInfoChanged and the local breakout capability
        // must hold; otherwise tips are left as they are.
        if (!ConfUIState.getInstance().isSupportBreakoutConf() || !BreakOutConfHelper.isSupportBreakoutCapability()) {
            HCLog.e(TAG, "not SupportBreakoutConf");
            return;
        }
        HCLog.d(TAG, "isSupportBreakoutConf");
        // For statuses that fakeInBreakoutConfState accepts, the entrance is either hidden or,
        // only when no main tip is set and the UI is in main-conference mode, a new tip is
        // published after UI_DELAY_MILLIS. buildMainBreakoutTipMode runs inside the lambda, so the
        // role and breakout settings are read when the delay ends, not now.
        if (BreakOutConfHelper.fakeInBreakoutConfState(breakoutConfStatus)) {
            if (BreakOutConfHelper.shouldHideEntranceInBreakoutConfState(breakoutConfStatus)) {
                clearEntrance();
            } else {
                if (hasValidTipMode()
                    && ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_MAIN_CONF) {
                    HwmContext.getInstance().runOnMainThread(
                        () -> publishMainConfBreakoutTipMode(buildMainBreakoutTipMode()),
                        UI_DELAY_MILLIS
                    );
                }

            }
        } else {
            // Any other status removes the tip for whichever UI mode is active.
            clearEntrance();
        }
    }

    /**
     * True when no main-conference tip is currently set (stored mode is null or MODE_UNKNOWN).
     * Despite the name, onBreakoutConfStateChanged uses it to build a tip only when none is
     * showing, so an existing tip is not replaced.
     */
    public final boolean hasValidTipMode() {
        return ConfUIState.getInstance().getBreakoutMainConfTipMode() == null
            || ConfUIState.getInstance().getBreakoutMainConfTipMode()
            == BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_UNKNOWN;
    }

    /**
     * Resets only the tip belonging to the current UI mode to MODE_UNKNOWN; in any other UI mode
     * nothing changes.
     */
    public final void clearEntrance() {
        if (ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_MAIN_CONF) {
            publishMainConfBreakoutTipMode(
                BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_UNKNOWN
            );
        } else if (ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_BREAK_OUT_CONF) {
            publishBreakoutSubConfTipMode(
                BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_UNKNOWN
            );
        }
    }

    public final void publishMainConfBreakoutTipMode(
        BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode tipMode
    ) {
        // Null and a mode equal to the stored one are both dropped, so repeated clears are
        // harmless: a second MODE_UNKNOWN matches the stored MODE_UNKNOWN and is only logged. The
        // log reads "same tipMode" for null too.
        if (tipMode == null
            || ConfUIState.getInstance().getBreakoutMainConfTipMode() == tipMode) {
            HCLog.i(TAG, "publishMainConfBreakoutTipMode same tipMode " + tipMode);
            return;
        }
        BreakOutConfHelper.switchMainConfTipMode(tipMode);
    }

    /**
     * Sub-conference counterpart of publishMainConfBreakoutTipMode, with the same null and
     * duplicate filtering against the stored sub-conference tip.
     */
    public final void publishBreakoutSubConfTipMode(
        BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode tipMode
    ) {
        if (tipMode == null
            || ConfUIState.getInstance().getBreakoutSubConfTipMode() == tipMode) {
            HCLog.i(TAG, "publishBreakoutSubConfTipMode same tipMode " + tipMode);
            return;
        }
        BreakOutConfHelper.switchSubConfTipMode(tipMode);
    }

    /**
     * Picks the tip by priority: host or co-host first, then free access, then an assigned
     * sub-conference, else the wait-for-assignment dialog. Example: an attendee without free
     * access who has an assigned room gets MODE_ATTENDEE_COMMON_JOIN_SUB_CONF.
     */
    public final BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode buildMainBreakoutTipMode() {
        if (ConfRoleUtil.isHostOrCoHostSelf()) {
            return BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_HOST_JOIN_SUB_CONF;
        }
        if (BreakOutConfHelper.isFreeAccess()) {
            return BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF;
        }
        HCLog.i(TAG, "breakout setting not FREE_ACCESS_ALLOWED");
        if (BreakOutConfHelper.hasAssignedBreakoutConf()) {
            return BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF;
        }
        return BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_TO_WAIT_ASSIGNED;
    }

    /**
     * 会议全员静音状态changed
     *
     * @param isAllMuted 是否全体静音
     */
    @Override
    public void onConfIsAllMutedChanged(boolean isAllMuted) {
        // Toast only when more than 1000 ms have passed since the recorded start time, self is a
        // plain attendee and audio is connected. Example: start time 10_000 and a notification at
        // 10_800 gives 800, so no toast. The start time is reset on entering and leaving the
        // waiting room, which restarts this window.
        if (System.currentTimeMillis() - ConfUIConfig.getInstance().getStartTime() > 1000
            && (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_ATTENDEE)
            && NativeSDK.getDeviceMgrApi().getAudioState() == AudioState.AUDIO_STATE_CONNECTED) {
            // For mute-all, the text depends on whether participants may unmute themselves;
            // un-mute-all has a single text.
            boolean confIsAllowUnmute = NativeSDK.getConfStateApi().getConfIsAllowUnmute();
            String toastStr;
            if (isAllMuted) {
                toastStr = confIsAllowUnmute
                    ? Utils.getResContext().getString(R.string.hwmconf_all_mute_participant_can_unmute_toast)
                    : Utils.getResContext().getString(R.string.hwmconf_all_mute_participant_can_not_unmute_toast);
            } else {
                toastStr = Utils.getResContext().getString(R.string.hwmconf_all_unmute_participant_toast);
            }
            showToast(toastStr, 2000);
        }
        // Runs whatever the toast conditions were: any mute-all dismisses a pending
        // invite-to-open-mic prompt, because that invite no longer applies.
        if (isAllMuted) {
            handleCancelInviteOpenMicDialog();
        }
    }

    /**
     * 会中自身是否允许发言状态Changed
     *
     * @param isAllowSpeak 是否允许自身发言
     */
    @Override
    public void onSelfAllowSpeakChanged(boolean isAllowSpeak) {
        // Only losing the right to speak gives feedback, a toast of 5000; regaining it is silent.
        if (!isAllowSpeak) {
            showToast(Utils.getResContext().getString(R.string.hwmconf_webinar_disabled_mic_prompt),
                5000);
        }
    }

    @Override
    public void onConfIsLockedChanged(boolean isLocked) {
        HCLog.i(TAG, " onConfIsLockedChanged isLocked: " + isLocked);
        // Only stored; onSelfRoleChanged does not read this lock value.
        ConfUIConfig.getInstance().setConfLocked(isLocked);
    }

    // 监听 共享锁定通知
    @Override
    public void onConfIsShareLockedChanged(boolean isLocked) {
        HCLog.i(TAG, " onConfIsShareLockedChanged isLocked: " + isLocked);
        // 观众这里不处理
        if (ConfUIConfig.getInstance().isAudience()) {
            HCLog.i(TAG, " onConfIsShareLockedChanged audience not deal ");
            ConfUIConfig.getInstance().setShareLocked(isLocked);
            return;
        }
        // 邀请权限
        if (!NativeSDK.getConfStateApi().getConfSupportInviteShare()) {
            HCLog.i(TAG, " onConfIsShareLockedChanged getConfSupportInviteShare is false ");
            // 是否主持人或辅助主持人
            ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostOrCoHost = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
            if (!isHostOrCoHost) {
                if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing() && isLocked) {
                    NativeSDK.getConfShareApi().stopShare();
                }
            }
        } else {
            HCLog.i(TAG, " onConfIsShareLockedChanged getConfSupportInviteShare is true ");
        }
        ConfUIConfig.getInstance().setShareLocked(isLocked);
    }

    @Override
    public void onConfIsPausedChanged(boolean isOpen) {
        // The parameter is true when viewing is paused (the log prints it as isPaused), which
        // selects the pause text. The toast is shown only in a webinar and only to non-audience
        // roles; missing meeting info counts as not a webinar.
        String toastContent = isOpen ? Utils.getResContext()
            .getString(R.string.hwmconf_webinar_pause_attendee_view)
            : Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_start);
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        HCLog.i(TAG, " onConfIsPausedChanged isPaused: " + isOpen + " isAudience: " + isAudience);
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confBaseInfo != null ? confBaseInfo.getIsWebinar() : false) {
            if (!isAudience) {
                showToast(toastContent, 5000);
            }
        }
    }

    @Override
    public void onSelfInterpreterChanged(InterpreterInfo interpreterInfo) {
        // While simultaneous interpretation is off, the notification is dropped and the stored
        // listen channel is not updated either.
        if (!NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened()) {
            return;
        }
        if (interpreterInfo != null) {
            LanguageModel languageModel = LanguageManager.findLanguageByCode(interpreterInfo.getListenChannel());
            if (languageModel != null) {
                // Compares with the stored channel before it is overwritten below, so the toast
                // appears only on an actual change to a known language. An unknown code gives no
                // toast but is still stored.
                if (ConfUIConfig.getInstance().getSelfListenChannel() != interpreterInfo.getListenChannel()) {
                    showToast(String.format(Utils.getResContext()
                        .getString(R.string.hwmconf_set_listen_channel), languageModel.getLanguageName()),
                        2000);
                }
            }
            ConfUIConfig.getInstance().setSelfListenChannel(interpreterInfo.getListenChannel());
        }
    }

    @Override
    public void onConfIsSimuInterpretOpenedChanged(boolean confIsSimuInterpretOpened) {
        // Both turning interpretation on and off produce a toast, each with its own text.
        showToast(confIsSimuInterpretOpened
                ? Utils.getResContext().getString(R.string.hwmconf_simultaneous_interpretation_enabled)
                : Utils.getResContext().getString(R.string.hwmconf_host_end_interpretation),
            2000);
    }

    @Override
    public void onConfIsAllowAudienceJoinChanged(boolean isAllowAudienceJoinOn) {
        // Shows the start text only when audience joining is allowed and the conference is not
        // paused; otherwise the pause text. Example: joining allowed but paused still gives the
        // pause text. As in onConfIsPausedChanged, only non-audience webinar participants see it.
        boolean isPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        String toastContent = (isAllowAudienceJoinOn && !isPaused) ? Utils.getResContext()
            .getString(R.string.hwmconf_webinar_attendee_view_start)
            : Utils.getResContext().getString(R.string.hwmconf_webinar_pause_attendee_view);
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confBaseInfo != null ? confBaseInfo.getIsWebinar() : false) {
            if (!isAudience) {
                showToast(toastContent, 5000);
            }
        }
    }

    /**
     * 会议本人属性状态变更角色改变
     *
     * @param role 角色
     */
    @Override
    public void onSelfRoleChanged(ConfRole role) {
        // Ignored entirely while waiting for a P2P conference; the stored role is not updated in
        // that case either.
        if (ConfUIConfig.getInstance().isWaitingP2PConf()) {
            HCLog.i(TAG, " onSelfRoleChanged isWaitingP2PConf ");
            return;
        }
        if (role == ConfRole.ROLE_HOST || role == ConfRole.ROLE_COHOST) {
            // Toasts only when the new host or co-host role differs from the stored previous role.
            // The toast is posted to the main thread after 1000 ms.
            if (ConfUIConfig.getInstance().getConfRole() != role) {
                String toastStr = Utils.getResContext().getString(R.string.hwmconf_role_change_host);
                if (role == ConfRole.ROLE_COHOST) {
                    toastStr = Utils.getResContext().getString(R.string.hwmconf_you_are_co_host);
                }
                String finalToastStr = toastStr;
                HwmContext.getInstance().runOnMainThread(() ->
                    showToast(finalToastStr, 1), 1000);
            }
        } else {
            // A role without conference control loses its share when sharing is locked, matching
            // the non-host rule in onConfIsShareLockedChanged.
            if (ConfUIConfig.getInstance().isShareLocked()) {
                if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                    NativeSDK.getConfShareApi().stopShare();
                }
            }
            // Previous stored role was co-host and the new one is neither host nor co-host, so the
            // host has withdrawn co-host rights.
            if (ConfUIConfig.getInstance().getConfRole() == ConfRole.ROLE_COHOST) {
                // 主持人收回我的会控权
                showToast(Utils.getResContext()
                    .getString(R.string.hwmconf_host_have_rescinded_co_host), 5000);
            }
        }

        // 我的 会中角色 发生改变(观众 <-> 非观众), 则 需要切换视图
        if (ConfUIConfig.getInstance().getConfRole() == ConfRole.ROLE_AUDIENCE
            || role == ConfRole.ROLE_AUDIENCE) {
            // Uses the stored previous role before setConfRole below replaces it. Crossing the
            // audience boundary in either direction flags a view switch and resets both
            // window-switch flags; any other change clears the view-switch flag.
            ConfUIConfig.getInstance().setNeedSwitchView(true);
            ConfUIConfig.getInstance().setShareWindowSwitched(false);
            ConfUIConfig.getInstance().setWindowSwitched(false);
            HCLog.i(TAG, "reset ShareWindowSwitched while change role");
        } else {
            ConfUIConfig.getInstance().setNeedSwitchView(false);
        }

        // Must follow every comparison with the previous role above, since it overwrites the value
        // they read.
        ConfUIConfig.getInstance().setConfRole(role);
        if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
            // In a webinar the close-inactive flag is cleared only for the host; every other role
            // sets it.
            ConfUIConfig.getInstance().setCloseInactiveDialog(role == ConfRole.ROLE_HOST ? false : true);
        }
        processRoleChangedForBreakout();
    }

    /**
     * Clears the confirm-finish dialog on any role change when breakout is supported, then
     * rebuilds the main tip only while in the in-breakout status, since the host path differs from
     * the attendee paths. It calls switchMainConfTipMode directly, so the duplicate filter of
     * publishMainConfBreakoutTipMode is not applied.
     */
    public final void processRoleChangedForBreakout() {
        if (!ConfUIState.getInstance().isSupportBreakoutConf() || !BreakOutConfHelper.isSupportBreakoutCapability()) {
            HCLog.d(TAG, "not SupportBreakoutCapability");
            return;
        }
        BreakOutConfHelper.clearConfirmFinishBreakoutDialog();
        if (NativeSDK.getConfStateApi().getBreakoutConfState() != BreakoutConfStatus.BC_STATUS_IN) {
            // 不在子会议中不存在主会切换问题
            return;
        }
        BreakOutConfHelper.switchMainConfTipMode(buildMainBreakoutTipMode());
    }

    @Override
    public void onAudienceListChanged(AttendeeList audienceList) {
        // Only acts while the current speaker is recorded as an audience member, a flag set by
        // onMainVideoUserIdChanged. The flag survives only if the main video user is still in the
        // list, has not left and may speak; a null or empty list, or no such entry, clears it and
        // posts SpeakerState(false).
        if (ConfUIConfig.getInstance().isSpeakerAudience()) {
            if (audienceList != null
                && audienceList.getAttendeeInfos() != null && !audienceList.getAttendeeInfos().isEmpty()) {
                int mainVideoUserId = NativeSDK.getConfStateApi().getMajorVideoUserId();
                for (AttendeeInfo audience : audienceList.getAttendeeInfos()) {
                    if (audience != null && audience.getUserId() == mainVideoUserId
                        && audience.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED
                        && audience.getAllowSpeaking()) {
                        HCLog.i(TAG, "Audience list updated, current speaker is audience!");
                        return;
                    }
                }
            }
            ConfUIConfig.getInstance().setSpeakerAudience(false);
            EventBus.getDefault().post(new SpeakerState(false));
        }
    }

    @Override
    public void onVideoAttendeeListChanged(AttendeeList attendeeList) {
        printVideoAttendeeList(attendeeList);
    }

    /**
     * Any non-null broadcast info resets the watch-lock user to 0; null only logs.
     */
    public void handleOnConfBroadcastInfoChanged(BroadcastInfo broadcastInfo) {
        if (broadcastInfo != null) {
            // 锁定通知关闭Watch对应的弹框
            ConfUIConfig.getInstance().setWatchLockUserId(0);
        } else {
            HCLog.i(TAG, "handleOnConfBroadcastInfoChanged broadcastInfo null");
        }
    }

    @Override
    public void onConfModeTypeChanged(ConfModeType modeType) {
        HCLog.i(TAG, "onConfModeTypeChanged " + modeType);
        // For roll call and broadcast the notification carries no details, so the current info is
        // fetched from the SDK.
        if (modeType == ConfModeType.MODE_TYPE_ROLLCALL) {
            handleOnConfRollCallInfoChanged(NativeSDK.getConfStateApi().getConfRollCallInfo());
        } else if (modeType == ConfModeType.MODE_TYPE_BROADCAST) {
            handleOnConfBroadcastInfoChanged(NativeSDK.getConfStateApi().getConfBroadcastInfo());
        }
        // Detects leaving roll call: previous mode ROLLCALL, new mode non-null and different, and
        // the last mic invite came from roll call. Example: ROLLCALL then FREE with
        // OPEN_MIC_ROLLCALL dismisses the prompt; ROLLCALL then ROLLCALL does not.
        if (modeType != null && modeType != ConfModeType.MODE_TYPE_ROLLCALL
            && mLatestModeTypeRecord == ConfModeType.MODE_TYPE_ROLLCALL
            && ConfUIConfig.getInstance().getLatestInviteOpenMicType() == InviteOpenMicType.OPEN_MIC_ROLLCALL) {
            handleCancelInviteOpenMicDialog();
        }
        // Updated last, including to null, so the next call compares against this mode.
        mLatestModeTypeRecord = modeType;
    }

    @Override
    public void onServerMultiPicChanged(ServerMultiPicInfo serverMultiPicInfo) {
        // The base handler runs before the null check.
        super.onServerMultiPicChanged(serverMultiPicInfo);
        if (serverMultiPicInfo == null) {
            HCLog.e(TAG, "serverMultiPicInfo is null");
            return;
        }
        ServerMultiPicState serverMultiPicState = serverMultiPicInfo.getServerMultiPicState();
        // Starting server multi-picture releases any watch lock by resetting it to 0; other states
        // change nothing.
        if (serverMultiPicState == ServerMultiPicState.SERVER_MULTIPIC_STATE_START) {
            ConfUIConfig.getInstance().setWatchLockUserId(0);
        }
    }

    @Override
    public void onInterruptSharePermissionChanged(InterruptSharePermission interruptSharePermission) {
        // Only logs; the permission is not stored.
        HCLog.i(TAG, "onInterruptSharePermissionChanged, interruptSharePermission = " + interruptSharePermission
            + " confIsShareLocked:" + NativeSDK.getConfStateApi().getConfIsShareLocked());
    }

    @Override
    public void onOperateNetworkErrNotify(SDKERR result, String reasonDesc) {
        HCLog.w(TAG, "onOperateNetworkErrNotify result:" + result + " reasonDesc:" + reasonDesc);
        // Only the restart-share network error is shown to the user; all others are just logged.
        if (result == SDKERR.CMS_CONF_NETWORK_ERR_NEED_RESTART_SHARE) {
            showToast(ErrorMessageFactory.create(result), 1);
        }
    }

    public void handleOnConfRollCallInfoChanged(RollCallInfo rollCallInfo) {
        if (rollCallInfo != null) {
            // 锁定通知关闭Watch对应的弹框
            ConfUIConfig.getInstance().setWatchLockUserId(0);
            // Passes only the called user's id on; the rest of the roll-call info is not used.
            handleRollCallChangeNotify(rollCallInfo.getRollCalledUserId());
        } else {
            HCLog.i(TAG, "handleOnConfRollCallInfoChanged rollCallInfo null");
        }
    }

    @Override
    public void onWaitingListChanged(AttendeeList attendeeList) {
        // Names are masked before logging. The waiting dialog flag is set for any non-null list,
        // even an empty one.
        if (attendeeList != null && attendeeList.getAttendeeInfos() != null) {
            StringBuilder builder = new StringBuilder();
            for (AttendeeInfo attendeeInfo : attendeeList.getAttendeeInfos()) {
                builder.append(SecurityUtils.maskName(NameUtil.getName(attendeeInfo)) + " ");
            }
            HCLog.i(TAG, "onWaitingListChanged " + builder.toString());
            ConfUIConfig.getInstance().setNeedShowWaitingDialog(true);
        }
    }

    @Override
    public void onCommercialStatusChanged(CommercialStatusType statusType) {
        HCLog.i(TAG, " onCommercialStatusChanged statusType:" + statusType);
        // Activation always sets the close-inactive flag; a webinar host additionally gets a
        // one-button alert.
        boolean isActivated = statusType == CommercialStatusType.COMMERCIAL_STATUS_ACTIVATE;
        if (isActivated) {
            ConfUIConfig.getInstance().setCloseInactiveDialog(true);
        }
        if (isActivated && ConfUIConfig.getInstance().isWebinarHost()) {
            ConfUI.getiBaseDailogHandle().confirmAlertDialog(
                Utils.getResContext().getString(R.string.hwmconf_activated_webinar), false, null,
                Utils.getResContext());
        }
    }

    @Override
    public void onMainVideoUserIdChanged(int userId) {
        HCLog.i(TAG, " OnMainVideoUserIdChanged userId: " + userId);
        // A new main video user other than the watch-locked one releases the lock by setting it to
        // 0.
        if (ConfUIConfig.getInstance().getWatchLockUserId() != userId) {
            // 解锁通知关闭Watch对应的弹框
            ConfUIConfig.getInstance().setWatchLockUserId(0);
        }
        AttendeeBaseInfo userInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        // True only when the user is found and has the audience role; onAudienceListChanged later
        // reads and may clear this flag.
        ConfUIConfig.getInstance().setSpeakerAudience(
            userInfo != null && userInfo.getRole() == ConfRole.ROLE_AUDIENCE);
    }

    /**
     * Every toast in this class goes through here, built on the application context rather than an
     * activity.
     */
    public final void showToast(String text, int duration) {
        ToastBuilder.getInstance()
            .setContextReference(Utils.getApp())
            .setText(text)
            .setDuration(duration)
            .showToast();
    }

    /**
     * Logs at most 20 non-null entries, with masked names, to keep logs short. Null entries are
     * skipped without counting; the 21st counted entry appends "..." and stops. Example: 25
     * entries give 20 bracketed entries then "...".
     */
    public final void printVideoAttendeeList(final AttendeeList attendeeList) {
        if (attendeeList == null || attendeeList.getAttendeeInfos() == null
            || attendeeList.getAttendeeInfos().isEmpty()) {
            HCLog.w(TAG, " printVideoAttendeeList attendeeSet is empty ");
            return;
        }

        // 避免海量日志，打印前20位
        int count = 0;
        int maxCount = 20;
        StringBuilder stringBuilder = new StringBuilder(" onVideoAttendeeListChanged size: ");
        stringBuilder.append(attendeeList.getAttendeeSize()).append(" ");
        for (AttendeeInfo item : attendeeList.getAttendeeInfos()) {
            if (item == null) {
                continue;
            }
            count++;
            if (count > maxCount) {
                stringBuilder.append("...");
                break;
            }
            String name = NameUtil.getName(item);
            stringBuilder
                .append("[")
                .append("name: ")
                .append(SecurityUtils.maskName(name))
                .append(" ")

                .append("userId: ")
                .append(item.getUserId())
                .append("]");
        }
        HCLog.i(TAG, stringBuilder.toString());
    }

    @Override
    public void onAttendeeListChanged(AttendeeList attendeeList) {
        if (attendeeList != null) {
            // Null lists leave the stored attendee size unchanged.
            ConfUIConfig.getInstance().setAttendeeSize(attendeeList.getAttendeeSize());
        }
    }

    @Override
    public void onSelfShareModeChanged(ConfShareMode mode) {
        HCLog.i(TAG, "onSelfShareModeChanged " + mode);
        // Only when sharing becomes unsupported while self is sharing: the share is stopped, then
        // a warning dialog is shown if the current activity is still alive. The action counter is
        // recorded only when the dialog is shown.
        if (mode == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
            if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                HCLog.i(TAG, "Stop sharing cause share mode changed to MODE_NOT_SUPPORT_SHARE");
                NativeSDK.getConfShareApi().stopShare();
                Activity activity = HCActivityManager.getInstance().getCurActivity();
                if (HCActivityManager.getInstance().isActivitySurviving(activity)) {
                    ConfUI.getiBaseDailogHandle().promptDialog(
                        Utils.getResContext().getString(R.string.hwmconf_swindle_warn),
                        Utils.getResContext().getString(R.string.hwmconf_shared_alarms),
                        Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                        new ButtonParams.OnDialogButtonClick() {
                            @Override
                            public void onClick(Dialog dialog, Button button, int index) {
                                dialog.dismiss();
                                Foundation.getUTHandle().addUTUiUserClick(
                                    "ShareTypeSelect",
                                    "swindle_warn_know",
                                    null);
                            }
                        }, activity
                    );
                    Foundation.getUTHandle().addUTActionCounter("swindle_tip", "");
                }
            }
        }
    }

    @Override
    public void onInviteOpenMicNotify(boolean isOpenMic, InviteOpenMicType inviteOpenMicType, int userId) {
        HCLog.i(TAG, "onInviteOpenMicNotify isOpen : " + isOpenMic
            + " inviteOpenMicType : " + inviteOpenMicType + " inviterUserId : " + userId);
        // 判断如果没有举手权限
        if (!NativeSDK.getConfStateApi().getIsInviteOpenMic()) {
            HCLog.i(TAG, "onInviteOpenMicNotify get Is not Invite Open Mic");
            return;
        }
        // Recorded before branching, so onConfModeTypeChanged can tell later whether the latest
        // invite came from roll call.
        ConfUIConfig.getInstance().setLatestInviteOpenMicType(inviteOpenMicType);
        // A close request mutes the local microphone immediately, with no prompt.
        if (isOpenMic == false) {
            NativeSDK.getDeviceMgrApi().muteMicrophone(true);
            return;
        }
        // A host receiving any open request except mute-all is unmuted directly.
        if (isOpenMic == true && inviteOpenMicType != InviteOpenMicType.OPEN_MIC_MUTE_ALL
            && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            NativeSDK.getDeviceMgrApi().muteMicrophone(false);
            return;
        }
        // Everyone else is prompted only in audio or video float mode, through the float-window
        // badge; outside float mode nothing is stored here.
        if (isOpenMic && (FloatWindowsManager.getInstance().isAudioFloatMode()
            || FloatWindowsManager.getInstance().isVideoFloatMode())) {
            // A pending invite is not overwritten by a common invite. Example: a roll-call invite
            // is pending and a common invite arrives, so the stored roll-call type and inviter
            // remain. handleCancelInviteOpenMicDialog clears the type to null, after which a
            // common invite is stored again.
            if (ConfUIConfig.getInstance().getInviteOpenMicType() != null
                && inviteOpenMicType == InviteOpenMicType.OPEN_MIC_COMMON) {
                HCLog.w(TAG, "Do not refresh InviteOpenMicType");
                return;
            }
            ConfUIConfig.getInstance().setInviterMicUserId(userId);
            ConfUIConfig.getInstance().setInviteOpenMicType(inviteOpenMicType);
            FloatWindowsManager.getInstance().setInviteOperateImageVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefuseOpenMicNotify(int userId) {
        // getAttendeeName supplies a fallback name when the user is not found.
        showToast(String.format(Utils.getResContext()
            .getString(R.string.hwmconf_reject_unmute_require), getAttendeeName(userId)), 2000);
    }

    @Override
    public void onInviteOpenCameraNotify(boolean isOpenCamera, int userId, InviteOpenCameraReason inviteOpenCameraReason) {
        HCLog.i(TAG, "onInviteOpenCameraNotify isOpen : " + isOpenCamera + " inviterUserId : " + userId);
        // Stored first, whatever happens below.
        ConfUIConfig.getInstance().setInviteOpenCamera(isOpenCamera);
        // A close request turns the camera off at once and tells the user with a toast.
        if (isOpenCamera == false) {
            // 关闭摄像头
            NativeSDK.getDeviceMgrApi().openCamera(false);
            showToast(String.format(Utils.getResContext()
                .getString(R.string.hwmconf_host_close_video)), 2000);
            return;
        }
        // An open request is recorded only when the camera is off and a float window is active;
        // then the inviter, flag and reason are stored and the badge is shown. Otherwise nothing
        // more happens here.
        if (NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_OFF
            && (FloatWindowsManager.getInstance().isAudioFloatMode()
            || FloatWindowsManager.getInstance().isVideoFloatMode())) {
            ConfUIConfig.getInstance().setInviterCameraUserId(userId);
            ConfUIConfig.getInstance().setInviteCamera(true);
            ConfUIConfig.getInstance().setInviteCameraReason(inviteOpenCameraReason);
            FloatWindowsManager.getInstance().setInviteOperateImageVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefuseOpenCameraNotify(int userId) {
        showToast(String.format(Utils.getResContext()
            .getString(R.string.hwmconf_reject_open_video_require), getAttendeeName(userId)), 2000);
    }

    @Override
    public void onConfIsAllowRenameChanged(boolean isAllow) {
        HCLog.i(TAG, "onConfIsAllowRenameChanged isAllow : " + isAllow);
        // Only when the current activity is not an in-meeting screen, and only when renaming
        // becomes disallowed, AllowRenameState is posted after 500 ms.
        if (!(HCActivityManager.getInstance().getCurrentActivity() instanceof InMeetingBaseActivity)) {
            if (!isAllow) {
                ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new AllowRenameState(isAllow));
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onJoinStatusChanged(JoinStatusType joinStatus) {
        // A null status returns before setJoinStatus, so the stored status keeps its previous
        // value.
        if (joinStatus == null) {
            HCLog.e(TAG, " onJoinStatusChanged joinStatus is null! ");
            return;
        }
        HCLog.i(TAG, " onJoinStatusChanged joinStatus: " + joinStatus.getDescription());
        // The handlers run before setJoinStatus below, so they read the previous status from
        // ConfUIState.
        switch (joinStatus) {
            case JOIN_STATUS_INCONF:
                handleEnterInConfFromWaitingRoom();
                break;
            case JOIN_STATUS_AUDIENCE_PAUSE_INCONF:
                SubtitlesManager.getInstance().openSubtitle(false);
                break;
            case JOIN_STATUS_WAITINGROOM:
                handleEnterWaitingRoomFromInConf();
                // 进入等候室关闭下字幕框
                SubtitlesManager.getInstance().openSubtitle(false);
                break;
            // Returning to the main conference and entering a sub-conference both remove the share
            // float windows; only entering a sub-conference also closes subtitles.
            case JOIN_STATUS_RETURN_TO_MAIN_CONF:
                handleEnterBreakoutSubConf();
                break;
            case JOIN_STATUS_BREAKOUT_SUB_CONF:
                handleEnterBreakoutSubConf();
                // 进入子会关闭下字幕框
                SubtitlesManager.getInstance().openSubtitle(false);
                break;
            default:
                break;
        }
        // Stored after the switch so the next notification compares against this status.
        ConfUIState.getInstance().setJoinStatus(joinStatus);
    }

    public final void handleEnterBreakoutSubConf() {
        FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
    }

    public final void handleEnterWaitingRoomFromInConf() {
        // No toast when the previous status was NOT_INCONF; the start time reset also restarts the
        // 1000 ms window used by onConfIsAllMutedChanged.
        if (ConfUIState.getInstance().getJoinStatus() != JoinStatusType.JOIN_STATUS_NOT_INCONF) {
            // 通知用户在等候室
            showToast(Utils.getResContext()
                .getString(R.string.hwmconf_waiting_room_you_move_to_waiting_room_by_host), 2000);
        }
        ConfUIConfig.getInstance().setStartTime(System.currentTimeMillis());
        // Tells listeners that entering breakout conferences is disabled while in the waiting
        // room; handleEnterInConfFromWaitingRoom posts false to restore it.
        EventBus.getDefault().post(new BreakoutConfDisabledEvent(true));
        HCLog.i(TAG, "post BreakoutConfDisabledEvent");

        // On an in-meeting screen the forced camera-invite dialog is hidden, and any in-meeting
        // screen other than InMeetingActivity is finished, before share float windows are removed
        // and the router returns to the conference.
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity instanceof InMeetingBaseActivity) {
            // 隐藏邀请开摄像头弹框
            ((InMeetingBaseActivity) activity).hideForceInviteOpenCameraDialog();
            if (!(activity instanceof InMeetingActivity)) {
                HCLog.i(TAG, "JOIN_STATUS_WAITINGROOM getCurActivity is not InMeetingActivity");
                activity.finish();
            }
        }
        // 移除共享悬浮球
        FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
        ConfRouter.returnToConf();
    }

    public final void handleEnterInConfFromWaitingRoom() {
        // Acts only when the previous stored status is the waiting room, so an in-conference
        // notification from any other status does nothing here.
        if (ConfUIState.getInstance().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            ConfUIConfig.getInstance().setStartTime(System.currentTimeMillis());
            Activity curActivity = HCActivityManager.getInstance().getCurActivity();
            // A chat screen open at this moment is closed.
            if (curActivity instanceof ConfMsgActivity) {
                HCLog.i(TAG, "JOIN_STATUS_INCONF finish CurActivity : " + curActivity.getClass().getSimpleName());
                curActivity.finish();
            }
            // 恢复进入子会议限制条件
            EventBus.getDefault().post(new BreakoutConfDisabledEvent(false));
            HCLog.i(TAG, "post cancel BreakoutConfDisabledEvent");
            // 刷新本地视频窗口
            int captureIndex = RenderManager.getIns().getLocalRenderIndex();
            RenderManager.getIns().updateVideoWindow(1, captureIndex,
                RenderManager.getIns().getSurfaceViewFromIndex(captureIndex),
                VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP);
        }
    }

    /**
     * Looks up the attendee and falls back to the generic remote-participant text when the lookup
     * returns null.
     */
    public final String getAttendeeName(int userId) {
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        String name = NameUtil.getName(attendeeInfo);
        if (attendeeInfo == null) {
            name = Utils.getResContext().getString(R.string.hwmconf_remote_participant);
        }
        return name;
    }

    /**
     * A null self info makes isRollCalled false. Audience members get no toast, but any
     * participant who is not the one called has a pending invite-to-open-mic prompt dismissed.
     */
    public final void handleRollCallChangeNotify(int rollCalledUserId) {
        HCLog.i(TAG, " handleRollCallChangeNotify isRollCalling  rollCalledUserId: " + rollCalledUserId);
        SelfConstantInfo selfInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();

        boolean isRollCalled = selfInfo != null && selfInfo.getUserId() == rollCalledUserId;
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        // 如果是观众不弹框
        if (role != ConfRole.ROLE_AUDIENCE) {
            // 被点名弹窗;
            handleRollCall(role, isRollCalled);
        }
        // 如果自己没被点名，需要消弹框
        if (!isRollCalled) {
            handleCancelInviteOpenMicDialog();
        }
    }

    /**
     * Text selection: called with mic on gives the inform text; called with mic off gives text
     * only to host or co-host; not called gives text only to host or co-host. Every other case
     * leaves the text empty, and no toast is shown.
     */
    public final void handleRollCall(ConfRole confRole, boolean isRollCalled) {
        boolean isMicOn = NativeSDK.getDeviceMgrApi().getMicState();
        boolean isHostOrCoHost = confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST;

        String toastContent = "";
        if (isRollCalled) {
            if (isMicOn) {
                toastContent = Utils.getResContext().getString(R.string.hwmconf_call_inform);
            } else {
                if (isHostOrCoHost) {
                    toastContent = Utils.getResContext()
                        .getString(R.string.hwmconf_participant_receive_given_floor_and_unmute);
                }
            }
        } else {
            if (isHostOrCoHost) {
                toastContent = Utils.getResContext().getString(R.string.hwmconf_host_give_floor_to_participant);
            }
        }
        if (!TextUtils.isEmpty(toastContent)) {
            showToast(toastContent, 3000);
        }
    }

    /**
     * Hides the in-meeting invite prompt if showing. In float mode the stored invite type is
     * cleared to null and the badge refreshed, which lets onInviteOpenMicNotify record a later
     * common invite.
     */
    public final void handleCancelInviteOpenMicDialog() {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity instanceof InMeetingBaseActivity) {
            // 隐藏邀请开麦弹框
            if (((InMeetingBaseActivity) activity).isInviteOpenMicDialogShowing()) {
                ((InMeetingBaseActivity) activity).hideInviteOpenMicDialog();
            }
        }
        if (FloatWindowsManager.getInstance().isAudioFloatMode()
            || FloatWindowsManager.getInstance().isVideoFloatMode()) {
            ConfUIConfig.getInstance().setInviteOpenMicType(null);
            FloatWindowsManager.getInstance().refreshInviteOperateImageVisibility();
        }
    }

    @Override
    public void onConfCloudRecordErrorNotify(SDKERR result, String reasonDesc) {
        // Only host or co-host are told about cloud recording errors.
        if (ConfRoleUtil.isHostOrCoHostSelf()) {
            showToast(ErrorMessageFactory.create(result), 2000);
        }
    }

    @Override
    public void onTransferChairManNotify(TransferChairManResultInfo transferChairManResultInfo) {
        HCLog.i(TAG, "onConfHostChanged, hostUserId: " + transferChairManResultInfo.getNewChairUserId());
        // A new chair id of 0 means no new host and is ignored.
        if (transferChairManResultInfo.getNewChairUserId() == 0) {
            HCLog.i(TAG, "empty hostUserId, return");
            return;
        }
        // 是否是新主持人自己
        SelfConstantInfo selfInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        int userId = 0;
        if (selfInfo != null) {
            userId = selfInfo.getUserId();
        }
        // Toast only for the previous host when someone else took over. Example: self 5, old chair
        // 5, new chair 7 gives a toast; self 7 gives none.
        boolean isNewHost = userId == transferChairManResultInfo.getNewChairUserId();
        // 是否是旧主持人自己
        boolean isOldHost = userId == transferChairManResultInfo.getOldChairUserId();
        // 自己被转让，不弹框, 自己是旧主持人才弹框
        boolean needShowToast = (!isNewHost) && isOldHost;
        String newChairName = NameUtil.getNewChairName(transferChairManResultInfo);
        // An empty new chair name also suppresses the toast.
        if (TextUtils.isEmpty(newChairName) || !needShowToast) {
            return;
        }
        String msg = String.format(Utils.getResContext().getString(R.string.hwmconf_retrieve_host_notify_name),
            newChairName);
        showToast(msg, 2000);
    }

    @Override
    public void onConfLocalRecordChanged(LocalRecordInfo info) {
        // Only the transition to running refreshes the invite badge; other local record states are
        // ignored.
        LocalRecordState state = info.getLocalRecordState();
        if (state == LocalRecordState.LOCAL_RECORD_RUNNING) {
            refreshInviteOperateCauseRecordChanged();
        }
    }

    @Override
    public void onConfCloudRecordChanged(CloudRecordInfo info) {
        CloudRecordState state = info.getCloudRecordState();
        // Same rule as local recording: only the running state triggers the refresh.
        if (state == CloudRecordState.CLOUD_RECORD_RUNNING) {
            refreshInviteOperateCauseRecordChanged();
        }
    }

    /**
     * Skipped when the float view is hidden in the foreground and the app is alive. Otherwise it
     * marks that recording changed and refreshes the badge, so the float window clears or redraws
     * its pending invite.
     */
    public final void refreshInviteOperateCauseRecordChanged() {
        if (ConfUIConfig.getInstance().isForegroundHideFloatView()
            && DeviceUtil.isAppAlive(Utils.getApp())) {
            return;
        }
        HCLog.i(TAG, " onConfRecordChanged refreshInviteOperateImageVisibility ");
        // 录制状态变化，需要清除或刷新邀请信息
        ConfUIConfig.getInstance().setRecordChanged(true);
        FloatWindowsManager.getInstance().refreshInviteOperateImageVisibility();
    }

    @Override
    public void onViewShareStateChangedNotify(boolean state) {
        HCLog.i(TAG, " onViewShareStateChangedNotify state：" + state);

        // Only a false state shows the one-button notice; true is just logged.
        if (!state) {

            String notic = Utils.getResContext().getString(R.string.hwmconf_not_share_use_desktop_client);
            String confirm = Utils.getResContext().getString(R.string.hwmconf_conflict_i_know);
            ConfUI.getiBaseDailogHandle().confirmAlertDialog(notic, confirm, Gravity.START,
                new ButtonParams.OnDialogButtonClick() {
                    @Override
                    public void onClick(Dialog dialog, Button button, int index) {
                        // Closes the notice and records the click with the UT handle.
                        dialog.dismiss();
                        Foundation.getUTHandle().addUTUiUserClick(
                            "",
                            "close_forbidden_mobile_view_share_window",
                            null);
                    }
                }, Utils.getResContext());
        }
    }
}
