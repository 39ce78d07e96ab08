/*
 * Receives conference-control notifications from the native SDK and turns them into shared UI
 * state, bubble-tip modes, toasts and SDK replies. A single instance is built lazily through a
 * holder class and registers itself with the conf-ctrl API in its constructor, so registration
 * happens the first time getInstance() is called. Handlers share state through the ConfUIConfig
 * and ConfUIState singletons: pending breakout invites, help requests and share invites are stored
 * there for the float window to read, and the two role-switch statuses are kept so that only the
 * target role's status is set. Several handlers store a pending request only when the float view
 * is not hidden for the foreground or the app is not alive.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.CommonUiConfig;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.cache.ConfRecordInfoCache;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.ProjectionConfTipEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutUpdateAttendeeMapEvent;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.model.RecordRequestModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.presentation.util.RecordUtils;
import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.MoveGroupType;
import com.huawei.hwmsdk.enums.RecordType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.RecordRequestParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeesList;
import com.huawei.hwmsdk.model.result.BreakoutConfSetting;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 会控回调通知处理类
 */
public class ConfCtrlObserver extends ConfCtrlNotifyCallback {
    public static final String TAG = "ConfCtrlObserver";

    /**
     * The holder idiom makes the JVM create INSTANCE once, on the first access to this nested
     * class, which is what getInstance() triggers.
     */
    public static class ConfCtrlObserverHolder {
        public static final ConfCtrlObserver INSTANCE = new ConfCtrlObserver();
    }

    public static ConfCtrlObserver getInstance() {
        return ConfCtrlObserverHolder.INSTANCE;
    }

    /**
     * Private so the holder is the only creator; calling init() here ties callback registration to
     * the moment the singleton is built.
     */
    private ConfCtrlObserver() {
        init();
    }

    public final void init() {
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(this);
    }

    @Override
    public void onSwitchRoleNotify(SwitchRoleInfo info) {
        // A null notification is ignored entirely, including the activity launch below.
        if (info == null) {
            return;
        }

        HCLog.i(TAG, " destRole:" +
                info.getDestRole() + ", status:" + info.getStatus());

        // Whenever a role switch arrives while another screen is current, the in-meeting screen is
        // brought back with the return-to-conf action; FLAG_ACTIVITY_NEW_TASK is required because
        // the start uses the application context rather than an Activity.
        if (!(HCActivityManager.getInstance().getCurActivity() instanceof InMeetingActivity)) {
            Intent intent = new Intent(Utils.getApp(), InMeetingActivity.class);
            intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SecurityUtils.safeStartActivity(Utils.getApp(), intent);
        }

        // When the switch to attendee has ended, the local render index is re-bound to its surface
        // view in crop mode before the status is stored.
        if (info.getDestRole() == ConfRole.ROLE_ATTENDEE) {
            if (SwitchRoleStatusType.SWITCH_ROLE_END == info.getStatus()) {
                int localRenderIndex = RenderManager.getIns().getLocalRenderIndex();
                RenderManager.getIns()
                        .updateVideoWindow(1, localRenderIndex,
                        RenderManager.getIns().getSurfaceViewFromIndex(localRenderIndex),
                        VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP);
            }
            // Storing the attendee status and resetting the audience status to SWITCH_ROLE_BUTT
            // keeps only one switch status active; any other destination role leaves both
            // untouched.
            ConfUIConfig.getInstance().setSwitchAttendeeStatus(info.getStatus());
            ConfUIConfig.getInstance().setSwitchAudienceStatus(SwitchRoleStatusType.SWITCH_ROLE_BUTT);
        } else if (info.getDestRole() == ConfRole.ROLE_AUDIENCE) {
            SwitchRoleStatusType audienceStatus = info.getStatus();
            // Moving to audience at the start of the switch stops any active screen share first;
            // later statuses of the same switch do not touch sharing.
            if (SwitchRoleStatusType.SWITCH_ROLE_START == audienceStatus
                    && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                NativeSDK.getConfShareApi().stopShare();
            }
            ConfUIConfig.getInstance().setSwitchAudienceStatus(audienceStatus);
            ConfUIConfig.getInstance().setSwitchAttendeeStatus(SwitchRoleStatusType.SWITCH_ROLE_BUTT);
        }
    }

    @Override
    public void onMoveAttendeeInBreakoutConfNotify(MoveBreakoutConfAttendeeInfo moveBreakoutConfAttendeeInfo) {
        HCLog.i(TAG, "receive onMoveBreakoutConfAttendeeNotify");
        if (moveBreakoutConfAttendeeInfo == null) {
            HCLog.e(TAG, "moveBreakoutConfAttendeeInfo null");
            return;
        }

        if (TextUtils.isEmpty(moveBreakoutConfAttendeeInfo.getTargetBreakoutId())) {
            HCLog.e(TAG, "moveBreakoutConfAttendeeInfo fake move to " + moveBreakoutConfAttendeeInfo.getTargetBreakoutId());
            return;
        }

        if (moveBreakoutConfAttendeeInfo.getMoveType() == MoveGroupType.MOVE_BY_FORCE) {
            BreakOutConfHelper.forceMove(moveBreakoutConfAttendeeInfo);
            return;
        }

        // Only in the background case is the invite stored for the float window, and only for
        // non-hosts; the help request is cleared so the float window holds the invite alone.
        if (!ConfUIConfig.getInstance().isForegroundHideFloatView() || !DeviceUtil.isAppAlive(Utils.getApp())) {
            if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST) {
                ConfUIConfig.getInstance().setReceivedInviteJoinBreakoutConf(moveBreakoutConfAttendeeInfo);
                ConfUIConfig.getInstance().setReceivedHelpRequest(null);
                // 刷新浮窗操作图片可见性
                FloatWindowsManager.getInstance().refreshInviteOperateImageVisibility();
            } else {
                HCLog.e(TAG, "host do not process invite move InBreakoutConf");
            }
        }
        ConfUIState.getInstance().setMoveBreakoutConfAttendeeInfo(moveBreakoutConfAttendeeInfo);
        if (ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_BREAK_OUT_CONF) {
            // The mode is a shared constant, so setData replaces whatever move info an earlier
            // notification attached to it before the tip is switched.
            BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode mode =
                    BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_ON_MOVE_TO_SUB_CONF;
            mode.setData(moveBreakoutConfAttendeeInfo);
            BreakOutConfHelper.switchSubConfTipMode(mode);
        } else {
            BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode mode =
                    BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_TO_JOIN_SUB_CONF;
            mode.setData(moveBreakoutConfAttendeeInfo);
            BreakOutConfHelper.switchMainConfTipMode(mode);
        }
    }

    @Override
    public void onOnlineAttendeeListInBreakoutConfNotify(BreakoutConfAttendeesList breakoutConfAttendeesList) {
        // 更新成员所在组信息
        BreakOutConfHelper.getBreakoutAttendeesMap(false);
        // 请求帮助列表更新广播
        BreakOutConfHelper.getHelpRequestMap(false);

        EventBus.getDefault().post(new BreakoutUpdateAttendeeMapEvent());
    }

    @Override
    public void onSubConfListInBreakoutConfNotify(ConfInfoInBreakoutConf confInfoInBreakoutConf) {
        // The sub-conf list is stored exactly as delivered, including null.
        ConfUIState.getInstance().setBreakoutConfInfo(confInfoInBreakoutConf);
    }

    @Override
    public void onStopBreakoutConfNotify() {

        HCLog.i(TAG, "onStopBreakoutConfNotify");

        // Only the host is asked to confirm finishing the breakout; other roles just log.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            BreakOutConfHelper.confirmToFinishBreakoutConf();
        }
    }

    @Override
    public void onBreakoutConfSettingNotify(BreakoutConfSetting breakoutConfSetting) {
        // Acts only for non-hosts in the main conference who already have a tip mode; if their own
        // breakout info exists but its id is invalid, the tip becomes allow-choose when free
        // access is on and breakout has started, or MODE_UNKNOWN otherwise. A valid id returns
        // with no change.
        if ((ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_MAIN_CONF)
                && NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST) {
            BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode breakoutMainConfTipMode =
                    ConfUIState.getInstance().getBreakoutMainConfTipMode();
            BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode newBreakoutMainConfTipMode;

            if (breakoutMainConfTipMode != null) {
                BreakoutConfAttendeeInfo breakoutConfInfo =
                        NativeSDK.getConfStateApi().getSelfBreakoutConfInfo();

                // 本地没有的话，不需要更新
                if (breakoutConfInfo == null) {
                    return;
                }

                if (this.isInvalidBreakoutId(breakoutConfInfo)) {
                    HCLog.i(TAG, "has canceled BreakoutConf");

                    if (BreakOutConfHelper.isFreeAccess() &&
                            (NativeSDK.getConfStateApi().getBreakoutConfState()
                                    != BreakoutConfStatus.BC_STATUS_NOT_START)) {
                        newBreakoutMainConfTipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF;
                    } else {
                        newBreakoutMainConfTipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_UNKNOWN;
                    }
                } else {
                    return;
                }

                // Comparing against the current mode means an unchanged mode is not switched
                // again.
                if (newBreakoutMainConfTipMode != breakoutMainConfTipMode) {
                    BreakOutConfHelper.switchMainConfTipMode(newBreakoutMainConfTipMode);
                }
            }
        }
    }

    /**
     * Treats "0", an empty string or null as an invalid id; for example "0" and "" give true, "12"
     * gives false. The argument itself must be non-null, which the caller checks before calling.
     */
    public final boolean isInvalidBreakoutId(BreakoutConfAttendeeInfo breakoutConfInfo) {
        return "0".equals(breakoutConfInfo.getBreakoutID()) ||
                TextUtils.isEmpty(breakoutConfInfo.getBreakoutID());
    }

    @Override
    public void onAskHelpNotify(AskHelpParam askHelpParam) {
        HCLog.i(TAG, "onAskHelpNotify");
        // Help requests are dropped when the breakout capability is not supported.
        if (!BreakOutConfHelper.isSupportBreakoutCapability()) {
            HCLog.e(TAG, "not SupportBreakoutCapability");
            return;
        }

        // Mirror of the move-invite case with the roles reversed: in the background only the host
        // stores the help request and clears any pending breakout invite.
        if (!ConfUIConfig.getInstance().isForegroundHideFloatView() || !DeviceUtil.isAppAlive(Utils.getApp())) {
            if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
                ConfUIConfig.getInstance().setReceivedInviteJoinBreakoutConf(null);
                ConfUIConfig.getInstance().setReceivedHelpRequest(askHelpParam);
                // 刷新浮窗操作图片可见性
                FloatWindowsManager.getInstance().refreshInviteOperateImageVisibility();
            } else {
                HCLog.i(TAG, "not host do not process ask help");
            }
        }
    }

    @Override
    public void onAnswerHelpNotify(AnswerHelpParam answerHelpParam) {
        HCLog.i(TAG, "onAnswerHelpNotify");
        // A non-host inside a sub-conference is switched to the request-help tip; for every caller
        // the ask-help state is then reset to no help.
        if (ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_BREAK_OUT_CONF && NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST) {
            BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode mode =
                    BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_ATTENDEE_REQ_HELP_TIP;
            BreakOutConfHelper.switchSubConfTipMode(mode);
        }
        ConfUIState.getInstance().setAskHelpState(AskHelpStateType.ASK_STATE_NO_HELP);
    }

    @Override
    public void onLocalRecordPermissionRequestNotify(RecordRequestParam recordRequestParam) {
        // A null request is dropped; otherwise a task that caches a local-record request for this
        // user id is handed to RecordUtils, which decides when it runs.
        if (recordRequestParam == null) {
            HCLog.e(TAG, " onLocalRecordPermissionRequestNotify param is null ");
            return;
        }
        RecordUtils.handleRecordRequestWhenInMeetingActivityDestroyed(() -> ConfRecordInfoCache.getInstance().setRecordRequestParam(new RecordRequestModel(recordRequestParam.getUserId(), RecordType.RECORD_TYPE_LOCAL)));
    }

    @Override
    public void onStartCloudRecordRequestNotify(RecordRequestParam recordRequestParam) {
        if (recordRequestParam == null) {
            HCLog.e(TAG, " onStartCloudRecordRequestNotify param is null ");
            return;
        }
        // Same flow as the local-record request, but the cached model is tagged as a cloud
        // recording.
        RecordUtils.handleRecordRequestWhenInMeetingActivityDestroyed(() -> ConfRecordInfoCache.getInstance().setRecordRequestParam(new RecordRequestModel(recordRequestParam.getUserId(), RecordType.RECORD_TYPE_CLOUD)));
    }

    @Override
    public void onInviteShareNotify(boolean isInviteShare) {
        HCLog.i(TAG, " onInviteShareNotify isInviteShare: " + isInviteShare);
        // 不需要屏幕共享或CPU等级过低时，拒绝会控邀请共享
        if (isInviteShare && (!TupConfig.isNeedScreenShare() || !CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW))) {
            HCLog.i(TAG, "not need screen share or is HiCar. isInviteShare: " + isInviteShare);
            doRejectInviteShare(SDKERR.APP_CANNOT_ACCEPT_INVITE_SHARE.getValue());
            return;
        }

        if (isInviteShare) {
            // In the background an invite is kept pending only when share permission exists,
            // otherwise refused with reason 0; in the foreground this branch does nothing.
            if (!ConfUIConfig.getInstance().isForegroundHideFloatView() || !DeviceUtil.isAppAlive(Utils.getApp())) {
                // app在后台时收到会控邀请共享，需要处理
                if (CommonUiConfig.getInstance().isHasSharePermission()) {
                    ConfUIConfig.getInstance().setInviteShare(true);
                    // 刷新浮窗操作图片可见性
                    FloatWindowsManager.getInstance().refreshInviteOperateImageVisibility();
                } else {
                    HCLog.i(TAG, "app background recv onInviteShare but haveNoSharePermission, reject.");
                    doRejectInviteShare(0);
                }
            }
        } else {
            handleStopInviteShare();
        }
    }

    /**
     * 处理会控取消邀请共享
     */
    public static void handleStopInviteShare() {
        // A five-second toast tells the user sharing was stopped.
        ToastBuilder.getInstance().setContextReference(Utils.getApp())
                .setText(Utils.getResContext().getString(R.string.hwmconf_stopped_share_tips)).setDuration(5000).showToast();
        // 停止共享后需要把可能存在的邀请共享弹窗隐藏
        ConfBaseActivity confBaseActivity = InMeetingUtils.getInMeetingDialogOwnerActivity();
        if (confBaseActivity != null) {
            confBaseActivity.hideInviteShareDialog();
        }

        // The pending-invite flag is cleared after the dialog is hidden so the float window no
        // longer offers the invite.
        ConfUIConfig.getInstance().setInviteShare(false);

        if (ConfUIConfig.getInstance().isProjectionInConf()) {
            // Posted sticky so a subscriber that registers later still receives the projection
            // tip.
            EventBus.getDefault().postSticky(new ProjectionConfTipEvent());
        }
    }

    /**
     * Sends a refusal of the share invite with the given reason; only onRemind shows anything to
     * the user, while success and failure are just logged.
     */
    public final void doRejectInviteShare(int rejectReason) {
        HCLog.i(TAG, "doRejectInviteShare");
        NativeSDK.getConfCtrlApi().answerInviteShare(false, rejectReason, new SdkCallbackWrapper<>(new RemindableSdkCallback<InviteShareResult>() {
            @Override
            public void onRemind(SDKERR sdkerr) {
                // The message falls back to the generic reject-failed text when the factory gives
                // none.
                String msg = ErrorMessageFactory.create(sdkerr);
                if (StringUtil.isEmpty(msg)) {
                    msg = Utils.getResContext().getString(R.string.hwmconf_reject_invited_share_fail_tips);
                }
                // Checked after the fallback, so a timeout always shows the timeout text even when
                // the factory produced a message.
                if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    msg = Utils.getResContext().getString(R.string.hwmconf_reject_invited_share_timeout_tips);
                }
                ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(msg).setDuration(5000).showToast();
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.i(TAG, "answerInviteShare failed isAccept: false");
            }

            @Override
            public void onSuccess(InviteShareResult inviteShareResult) {
                HCLog.i(TAG, "answerInviteShare success isAccept: false");
            }
        }));
    }

    @Override
    public void onAnswerShareNotify(int userId, SDKERR result) {
        HCLog.i(TAG, " onAnswerShareNotify result: " + result);
        // The attendee is looked up before the result check; it may be null, in which case the
        // generic remote-participant text is used as the name.
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        if (result != SDKERR.SDKERR_SUCCESS) {
            // When ErrorMsgHelper reports that it handled the code from the remote JSON, no local
            // toast is shown.
            if (ErrorMsgHelper.dealErrorCode(result.getValue())) {
                HCLog.i(TAG, "find match error code from remote json, do not show local message!");
                return;
            }
            String msg;
            // This error gets the factory's own text; any other failure is formatted as a
            // rejection by the named participant.
            if (result == SDKERR.APP_CANNOT_ACCEPT_INVITE_SHARE) {
                msg = ErrorMessageFactory.create(result);
            } else {
                msg = String.format(Utils.getResContext().getString(R.string.hwmconf_rejected_invition_share), (attendeeInfo != null ? NameUtil.getName(attendeeInfo) : Utils.getResContext().getString(R.string.hwmconf_remote_participant)));
            }
            ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(msg).setDuration(1).showToast();
        }
    }

    @Override
    public void onSpecifiedAttendeeLeaveNotify(int userId) {
        HCLog.i(TAG, "Specified Attendee Leave in general ConfCtrlObserver " + userId);
        // Resets the watch-lock user id to 0 whichever userId left, not only when it matches the
        // locked one.
        ConfUIConfig.getInstance().setWatchLockUserId(0);
    }

    @Override
    public void onAllowWaitingAttendeeEnterNotify(SDKERR state, String userId) {
        HCLog.i(TAG,  " onAllowWaitingAttendeeEnterNotify, result: " + state.getValue() + state.getDescription());
        // Only the resource-exhausted result produces a toast; every other state is only logged.
        if (state == SDKERR.CMS_CONF_PORTAL_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH) {
            String msg = Utils.getResContext().getString(R.string.hwmconf_corp_conference_resource_has_been_run_out);
            ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(msg).setDuration(1).showToast();
        }
    }
}
