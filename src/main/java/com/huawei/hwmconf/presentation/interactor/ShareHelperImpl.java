/*
 * Drives local screen sharing for one in-meeting view. A share tap enters onClickShare and passes
 * a chain of gates before the system capture request: device, mobile ban, permission, share lock,
 * other sharers, share mode, data-conference readiness, an optional self-invite and overlay
 * permission. The capture result returns through startShareScreen. Start and stop notices arrive
 * by observer codes, SDK callbacks and EventBus. addListener registers all of them and
 * removeListener undoes them. Shared state is the view reference (nulled by destroy), the pending
 * join timer, and the projection-lost dialog with its deferred-show flag.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import com.huawei.hwmbiz.eventbus.MediaProjectionLostEvent;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.setting.api.impl.PrivateConfigImpl;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.CommonUiConfig;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.InMeetingStartEvent;
import com.huawei.hwmconf.presentation.eventbus.LocalScreenShareState;
import com.huawei.hwmconf.presentation.eventbus.ProjectionConfTipEvent;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.ConfTransitionActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.TimerUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance serves as the share contract and as the observer for the two codes set up in
 * registerListenerService.
 */
public class ShareHelperImpl implements ShareHelper, IViewDataObserver {

    public static final String TAG = "ShareHelperImpl";

    /**
     * This view hosts dialogs, toasts and the share button. destroy sets it to null, so many paths
     * check it first.
     */
    public InMeetingView mInMeetingView;

    /**
     * stopTimer purges, cancels and clears this timer. It is called from destroy and, on Android P
     * or later, from handleStopScreenShare.
     */
    public TimerUtil timer = null;

    /**
     * This is the pending 30-second wait for the data conference after a share tap. A non-null
     * value means a tap is parked; handleContinueShare and the timer task both test it.
     */
    public Timer joinTimer;

    /**
     * Supplies the request code for the PendingIntent in bringTaskBackToFront, which may swap it
     * for a stronger instance.
     */
    public SecureRandom secureRandom = new SecureRandom();

    /**
     * This dialog reports lost screen-capture authorization. It is kept so
     * destroyMediaProjectionLostTip can dismiss it.
     */
    public Dialog mediaProjectionLostTip;
    /**
     * Set when the loss happens while no in-meeting activity is resumed. The next
     * InMeetingStartEvent then shows the dialog.
     */
    public boolean needToShowMediaProjectionLostTipWhenForeground;

    /**
     * Resumes a share tap parked by waitJoinDataConf once the share channel reports a successful
     * connection.
     */
    public final ConfShareNotifyCallback mConfShareNotifyCallback = new ConfShareNotifyCallback() {
        @Override
        public void onShareConnectStatusChanged(ShareConnectStatus shareConnectStatus) {
            if (shareConnectStatus == ShareConnectStatus.SHARE_CONNECTED_SUCCESS) {
                handleContinueShare();
            }
        }
    };

    /**
     * Keeps the share button in step with the SDK whenever the local share mode changes or viewing
     * a share ends.
     */
    public ConfStateNotifyCallback confStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfShareModeChanged(ConfShareMode selfShareMode) {
            if (mInMeetingView != null) {
                mInMeetingView.updateShareBtn(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing(),
                        ConfShareUtil.checkShareButtonStatus());
            }
            // A mode that forbids sharing leaves nothing to wait for, so the pending join timeout
            // is cancelled.
            if (selfShareMode == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
                stopJoinDataConfTimer();
            }
        }

        @Override
        public void onViewShareStateChangedNotify(boolean state) {
            // Only the end of viewing (state false) refreshes the button.
            if (!state && mInMeetingView != null) {
                mInMeetingView.updateShareBtn(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing(),
                        ConfShareUtil.checkShareButtonStatus());
            }
        }
    };

    /**
     * When the meeting ends, this clears the projection-lost dialog and any pending join timer so
     * neither fires afterwards.
     */
    public final ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR reason, String message, ConfEndInfo confEndInfo) {
            HCLog.i(TAG, " onConfEndedNotify ");

            destroyMediaProjectionLostTip();
            stopJoinDataConfTimer();
        }
    };

    /**
     * Does nothing unless a tap is parked, because a null joinTimer means no wait is pending.
     * Otherwise it cancels the timeout and resumes at checkIsOtherSharing, the step doClickShare
     * takes when the channel is already ready.
     */
    public final void handleContinueShare() {
        if (joinTimer == null) {
            return;
        }

        stopJoinDataConfTimer();
        checkIsOtherSharing();
    }

    public ShareHelperImpl(InMeetingView inMeetingView) {
        mInMeetingView = inMeetingView;
    }

    /**
     * Purges before cancelling and then clears the field, so a repeated call finds null and does
     * nothing.
     */
    public final void stopTimer() {
        HCLog.i(TAG, " enter stopTimer ");

        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The sharing state is read inside the posted task, not at call time. The float window is
     * therefore created only if sharing is still active when the handler runs it.
     */
    public final void createScreenShareFloatWindow() {
        HCLog.i(TAG, " enter createScreenShareFloatWindow ");

        ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            boolean isSharing = NativeSDK.getConfShareApi().getSharingInfo().getIsSharing();
            if (isSharing) {
                FloatWindowsManager.getInstance().createScreenShareFloatWindow(Utils.getResContext());
            }
        });
    }

    /**
     * If there is no view, or a call or meeting is active, InMeetingActivity is launched in a new
     * task through a one-shot PendingIntent. Otherwise the existing view just finishes itself.
     */
    public final void bringTaskBackToFront() {
        if (mInMeetingView == null || PrivateNativeSDK.getPrivateCallApi().isInCall() || NativeSDK.getConfMgrApi().isInConf()) {
            Intent intent = new Intent(Utils.getApp(), InMeetingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Uses the strong generator on Android O and later, and SHA1PRNG before that. On
            // NoSuchAlgorithmException the current instance is kept.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    secureRandom = SecureRandom.getInstanceStrong();
                } else {
                    secureRandom = SecureRandom.getInstance("SHA1PRNG");
                }
            } catch (NoSuchAlgorithmException e) {
                HCLog.e(TAG, " NoSuchAlgorithmException use default");
            }

            PendingIntent pi = null;
            if (Utils.getApp().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                // nextInt(100) gives a request code from 0 to 99. FLAG_IMMUTABLE is added only
                // when the app targets M or later.
                pi = PendingIntent.getActivity(Utils.getApp(), secureRandom.nextInt(100), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
            } else {
                pi = PendingIntent.getActivity(Utils.getApp(), secureRandom.nextInt(100), intent, PendingIntent.FLAG_ONE_SHOT);
            }
            try {
                // A cancelled PendingIntent is only logged, and the activity is then not launched.
                pi.send();
            } catch (PendingIntent.CanceledException e) {
                HCLog.e(TAG, e.toString());
            }
        } else {
            mInMeetingView.justFinish();
        }
    }

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        registerListenerService();

        EventBus.getDefault().register(this);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(mConfShareNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback);
    }

    @Override
    public void removeListener() {
        // Undoes each registration made in addListener, in the same order.
        HCLog.i(TAG, " removeListener " + this);
        unRegisterListenService();

        EventBus.getDefault().unregister(this);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfShareApi().removeConfShareNotifyCallback(mConfShareNotifyCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateNotifyCallback);
    }

    /**
     * Resets the deferred-show flag as well as dismissing the dialog, so a pending show on
     * foreground is also dropped. With no dialog it only resets the flag.
     */
    public final void destroyMediaProjectionLostTip() {
        HCLog.i(TAG, " destroyMediaProjectionLostTip needToShowMediaProjectionLostTipWhenForeground : " + needToShowMediaProjectionLostTipWhenForeground);

        needToShowMediaProjectionLostTipWhenForeground = false;

        if (mediaProjectionLostTip != null) {
            mediaProjectionLostTip.dismiss();
            mediaProjectionLostTip = null;
        }
    }

    @Override
    public void onClickShare() {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " onClickShare mInMeetingView is null ");
            return;
        }

        // 不能在手机上共享
        if (!(ConfUI.getScreenShareNotificationHandle().canScreenShare())) {
            return;
        }

        // No invitation is involved on this path, so the dialog button (ForbiddenMobileKnowClick)
        // only closes the dialog.
        if (NativeSDK.getConfStateApi().getForbiddenMobileViewShareState()) {
            HCLog.i(TAG, "onClickShare, meeting don't support mobile share.");
            ConfUI.getiBaseDailogHandle()
                    .confirmAlertDialog(Utils.getResContext().getString(R.string.hwmconf_not_share_on_mobile),
                            Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                            Gravity.START, new ForbiddenMobileKnowClick(), Utils.getResContext());
            return;
        }

        // 无共享权限
        if (!CommonUiConfig.getInstance().isHasSharePermission()) {
            mInMeetingView.showAlertDialog(Utils.getResContext().getString(R.string.hwmconf_no_share_data_permission), null);
            return;
        }

        // A tap while sharing turns sharing off. In a projection meeting the tip event is posted
        // sticky, so a subscriber that registers later still gets it.
        boolean isSharing = NativeSDK.getConfShareApi().getSharingInfo().getIsSharing();
        // 停止共享
        if (isSharing) {
            NativeSDK.getConfShareApi().stopShare();
            if (ConfUIConfig.getInstance().isProjectionInConf()) {
                EventBus.getDefault().postSticky(new ProjectionConfTipEvent());
            }
            return;
        }

        if (isNeedShowUnAllowShareTips()) {
            HCLog.i(TAG, "onClickShare,  unAllow to share.");
            String unAllowTips;
            // The toast text depends on whether the meeting supports inviting a participant to
            // share.
            if (NativeSDK.getConfStateApi().getConfSupportInviteShare()) {
                unAllowTips = Utils.getResContext().getString(R.string.hwmconf_unallow_share_tips);
            } else {
                unAllowTips = Utils.getResContext().getString(R.string.hwmconf_unallow_share_success_nosupprot_inviteshare);
            }

            mInMeetingView.showToast(unAllowTips, Toast.LENGTH_LONG, Gravity.CENTER);
            return;
        }

        // Another sharer triggers the interruption rules. With no other sharer, the share-mode
        // check and its anti-fraud warning run first.
        if (ConfShareUtil.isOtherSharing()) {
            // 有其他人共享
            handleInterruptShare();
        } else {
            // 无其他人共享
            checkShareMode();
        }
    }

    @Override
    public void askedToShareAux() {
        // 有其他人共享, 不允许共享
        if (ConfShareUtil.isOtherSharing()) {
            // The decline and the toast naming the current sharer are both skipped when there is
            // no view.
            if (mInMeetingView != null) {
                // 取消申请共享
                doRejectInviteShare();
                String userName = NameUtil.getName(NativeSDK.getConfShareApi().getSharingUserInfo());
                String tips = String.format(Utils.getResContext().getString(R.string.hwmconf_other_sharing_tips), userName);
                mInMeetingView.showToast(tips, 2000, Gravity.CENTER);
            }
            return;
        }

        // 判断能否屏幕共享以及共享权限
        if (!ConfUI.getScreenShareNotificationHandle().canScreenShare()
                || !CommonUiConfig.getInstance().isHasSharePermission()) {
            // 取消申请共享
            doRejectInviteShare();
            // 无共享权限
            if (mInMeetingView != null) {
                mInMeetingView.showAlertDialog(Utils.getResContext().getString(R.string.hwmconf_no_share_data_permission), null);
            }
            return;
        }

        // 不能在手机上共享
        if (NativeSDK.getConfStateApi().getForbiddenMobileViewShareState()) {
            HCLog.i(TAG, "askedToShareAux, meeting don't support mobile share.");
            ConfUI.getiBaseDailogHandle()
                    .confirmAlertDialog(Utils.getResContext().getString(R.string.hwmconf_not_share_on_mobile),
                            Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                            Gravity.START, new ForbiddenMobileCancelClick(this), Utils.getResContext());
            return;
        }

        // When the mode forbids sharing, only the anti-fraud warning appears, and its button sends
        // the decline. If the current activity is no longer alive, this method shows nothing and
        // sends no decline.
        ConfShareMode selfShareMode = NativeSDK.getConfStateApi().getSelfShareMode();
        if (selfShareMode == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
            // 防诈骗提示
            Activity currentActivity = HCActivityManager.getInstance().getCurActivity();
            if (HCActivityManager.getInstance().isActivitySurviving(currentActivity)) {
                ConfUI.getiBaseDailogHandle()
                        .promptDialog(Utils.getResContext().getString(R.string.hwmconf_swindle_warn),
                                Utils.getResContext().getString(R.string.hwmconf_shared_alarms),
                                Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                                new AskedSwindleKnowClick(this), currentActivity);
                Foundation.getUTHandle().addUTActionCounter("swindle_tip", "");
            }
        } else {
            //悬浮窗权限判定
            checkFloatWindowPermission();
        }
    }

    /**
     * Decides whether the local user may take over from another sharer. It is false whenever
     * isAux() is true, and true for hosts and co-hosts. Other users qualify only when sharing is
     * unlocked and the interrupt permission is INTERRUPT_SHARE_PERMISSION_ALL. Example: an
     * attendee in an unlocked meeting with permission ALL gives hasShareLockPem false, so the
     * result is true.
     */
    public static boolean isSelfHasInterruptSharePermission() {
        // 与会者本人共享权限(主持人/联席主持人/允许共享)
        if (DataConfSDK.getPrivateDataConfApi().isAux()) {
            return false;
        }

        boolean isHostOrCoHost = ConfRoleUtil.isHostOrCoHostSelf();
        InterruptSharePermission selectValue = NativeSDK.getConfStateApi().getInterruptSharePermission();
        boolean hasShareLockPem = NativeSDK.getConfStateApi().getConfIsShareLocked()
                || selectValue != InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_ALL;

        return isHostOrCoHost || !hasShareLockPem;
    }

    /**
     * Users who may interrupt get a confirmation dialog; everyone else gets a toast naming the
     * current sharer. This method uses mInMeetingView without a null check.
     */
    public final void handleInterruptShare() {
        if (isSelfHasInterruptSharePermission()) {
            mInMeetingView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_preempt_other_sharing_tip),
                    Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, index) -> {
                        dialog.dismiss();

                        // 中断成功
                        if (!(ConfShareUtil.isOtherSharing() || NativeSDK.getConfStateApi().getConfIsShareLocked())
                                || isSelfHasInterruptSharePermission()) {
                            checkFloatWindowPermission();
                            return;
                        }

                        if (!isSelfHasInterruptSharePermission()) {
                            String unAllowTips = Utils.getResContext().getString(R.string.hwmconf_unallow_share_tips);
                            mInMeetingView.showToast(unAllowTips, 2000, Gravity.CENTER);
                        }
                    });
        } else {
            String userName = NameUtil.getName(NativeSDK.getConfShareApi().getSharingUserInfo());
            String tips = String.format(Utils.getResContext().getString(R.string.hwmconf_other_sharing_tips), userName);
            mInMeetingView.showToast(tips, 2000, Gravity.CENTER);
        }
    }

    /**
     * This share gate runs after the anti-fraud step. Wireless casting blocks sharing. If the data
     * conference is not joined, is disconnected, or the share channel is not connected, a
     * 10-second waiting toast appears and a 30-second wait starts. mConfShareNotifyCallback later
     * resumes the flow through handleContinueShare.
     */
    public final void doClickShare() {
        if (ConfUIConfig.getInstance().isCasting()) {
            HCLog.i(TAG, "onClickShare while casting");
            mInMeetingView.showToast(Utils.getResContext().getString(R.string.hwmconf_wirelessdisplay_conflict_toast),
                    Toast.LENGTH_LONG, Gravity.CENTER);

            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptErrorCode.SHARE_WHITE_BOARD_CASTING.getErrorCode(),
                    FunctionInterruptErrorCode.SHARE_WHITE_BOARD_CASTING.getErrorDesc());
            return;
        }

        if (!DataConfSDK.getPrivateDataConfApi().isDataConfJoined() || DataConfSDK.getPrivateDataConfApi().isDisconnected() ||
                ShareConnectStatus.SHARE_CONNECTED_SUCCESS != NativeSDK.getConfShareApi().getShareConnectStatus()) {
            HCLog.i(TAG, "click share before component load:" + NativeSDK.getConfShareApi().getShareConnectStatus());
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                ToastBuilder.getInstance().setContextReference(Utils.getApp())
                        .setText(Utils.getResContext().getString(R.string.hwmconf_prepare_share_waiting))
                        .setDuration(10000)
                        .showToast();
            });
            waitJoinDataConf();
            return;
        }

        // Everything is ready, so the flow continues straight to the other-sharer check.
        checkIsOtherSharing();
    }

    @TimeConsume(limit = 200)
    public final void checkIsOtherSharing() {
        HCLog.i(TAG, "checkIsOtherSharing");
        if (ConfShareUtil.isOtherSharing()) {
            // Without a view neither the toast nor the dialog can be shown, so the tap ends with
            // only a recorded interruption.
            if (mInMeetingView == null) {
                HCLog.e(TAG, "mInMeetingView is null.");
                Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                        FunctionInterruptErrorCode.SHARE_INMEETING_VIEW_INVALID.getErrorCode(),
                        FunctionInterruptErrorCode.SHARE_INMEETING_VIEW_INVALID.getErrorDesc());
                return;
            }

            ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostOrCoHost = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
            if (!isHostOrCoHost) {
                String userName = NameUtil.getName(NativeSDK.getConfShareApi().getSharingUserInfo());
                String tips = String.format(Utils.getResContext().getString(R.string.hwmconf_other_sharing_tips), userName);
                mInMeetingView.showToast(tips, 2000, Gravity.CENTER);
                Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                        FunctionInterruptErrorCode.SHARE_OTHER_IS_SHARING.getErrorCode(),
                        FunctionInterruptErrorCode.SHARE_OTHER_IS_SHARING.getErrorDesc());
                return;
            }

            String message = Utils.getResContext().getString(R.string.hwmconf_other_sharing_dialog_tip);
            mInMeetingView.showBaseDialog(message,
                    Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, index) -> {
                        dialog.dismiss();
                        checkIsInviteShare();
                    });
        } else {
            checkIsInviteShare();
        }
    }

    public final void checkIsInviteShare() {
        HCLog.i(TAG, "checkIsInviteShare");
        // 支持邀请共享、本人为联席主持人、共享已锁定且未被邀请共享时，需要先邀请自己共享
        if (NativeSDK.getConfStateApi().getConfSupportInviteShare() && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST &&
                NativeSDK.getConfStateApi().getConfIsShareLocked() && !NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {

            // The user id stays 0 when self constant info is null.
            int localUserId = 0;
            SelfConstantInfo constantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
            if (constantInfo != null) {
                localUserId = constantInfo.getUserId();
            }

            // shareAction runs only if the self-invite succeeds. A failure or reminder ends the
            // tap, with at most a toast.
            NativeSDK.getConfCtrlApi().inviteShare(localUserId, true, new SdkCallbackWrapper<>(
                    new RemindableSdkCallback<InviteShareResult>() {
                        @Override
                        public void onRemind(SDKERR tag) {
                            // Reminders other than a timeout show only the rate-limit toast, and
                            // only for HTTP 429.
                            if (tag != SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                if (ServerException.isHttpError429(tag)) {
                                    ToastBuilder.getInstance().toast429();
                                }
                                return;
                            }

                            if (mInMeetingView == null) {
                                return;
                            }
                            String timeOut = Utils.getResContext().getString(R.string.hwmconf_poor_network_share_time_out);
                            mInMeetingView.showToast(timeOut, 2000, Gravity.CENTER);
                            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                                    FunctionInterruptErrorCode.SHARE_TIME_OUT.getErrorCode(),
                                    FunctionInterruptErrorCode.SHARE_TIME_OUT.getErrorDesc());
                        }

                        @Override
                        public void onFailed(SDKERR reCode) {
                            HCLog.i(TAG, "Sharing initiated by the co-host, inviteShare failed, reCode：" + reCode);
                            if (mInMeetingView == null) {
                                HCLog.e(TAG, "mInMeetingView is null.");
                                Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                                        FunctionInterruptErrorCode.SHARE_INMEETING_VIEW_INVALID.getErrorCode(),
                                        FunctionInterruptErrorCode.SHARE_INMEETING_VIEW_INVALID.getErrorDesc());
                                return;
                            }
                        }

                        @Override
                        public void onSuccess(InviteShareResult result) {
                            HCLog.i(TAG, "Sharing initiated by the co-host,inviteShare success");
                            shareAction();
                        }
                    }));
        } else {
            shareAction();
        }
    }

    /**
     * Returns true only for a user who is neither host nor co-host, in a locked meeting, not
     * invited and not already sharing. Example: a co-host in a locked meeting gets false.
     */
    public final boolean isNeedShowUnAllowShareTips() {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
        if (!isHostOrCoHost && NativeSDK.getConfStateApi().getConfIsShareLocked()
                && !NativeSDK.getConfStateApi().getSelfIsInvitedShare() && !NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            return true;
        }
        return false;
    }

    @TimeConsume(limit = 200)
    public final void shareAction() {
        if (isNeedShowUnAllowShareTips()) {
            if (mInMeetingView != null) {
                String unAllowTips;
                if (NativeSDK.getConfStateApi().getConfSupportInviteShare()) {
                    unAllowTips = Utils.getResContext().getString(R.string.hwmconf_unallow_share_tips);
                } else {
                    unAllowTips = Utils.getResContext().getString(R.string.hwmconf_unallow_share_success_nosupprot_inviteshare);
                }

                mInMeetingView.showToast(unAllowTips, Toast.LENGTH_LONG, Gravity.CENTER);
            }
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptErrorCode.SHARE_NOT_ALLOW_SHARE.getErrorCode(),
                    FunctionInterruptErrorCode.SHARE_NOT_ALLOW_SHARE.getErrorDesc());
        } else {
            checkFloatWindowPermission();
        }
    }

    @Override
    public void startShareScreen(final Intent data) {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
        boolean selfIsInvitedShare = NativeSDK.getConfStateApi().getSelfIsInvitedShare();

        // 判定是否开启共享锁：开启则允许被邀请共享与会者共享,主持人/联席主持人共享
        if (NativeSDK.getConfStateApi().getConfIsShareLocked() && !isHostOrCoHost && !selfIsInvitedShare) {
            HCLog.i(TAG, "Meeting share is locked, can not start sharing");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptErrorCode.SHARE_LOCKED.getErrorCode(),
                    FunctionInterruptErrorCode.SHARE_LOCKED.getErrorDesc());
            return;
        }

        // 主持人/联席主持人 等自己都可以共享，有人共享时，只能抢夺权限为全部的进行共享
        boolean isAssistant = (DataConfSDK.getPrivateDataConfApi().isAux() && selfIsInvitedShare);
        // True only for a non-host, non-co-host whose interrupt permission is not ALL. Example: an
        // attendee with permission ALL gets false here and may start even while someone else
        // shares.
        boolean isPermission = !isHostOrCoHost && (NativeSDK.getConfStateApi().getInterruptSharePermission()
                != InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_ALL);

        if (ConfShareUtil.isOtherSharing() && isPermission && !isAssistant) {
            String userName = NameUtil.getName(NativeSDK.getConfShareApi().getSharingUserInfo());
            String tips = String.format(Utils.getResContext().getString(R.string.hwmconf_other_sharing_tips), userName);
            if (mInMeetingView != null) {
                mInMeetingView.showToast(tips, 2000, Gravity.CENTER);
            }
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptErrorCode.SHARE_OTHER_IS_SHARING.getErrorCode(),
                    FunctionInterruptErrorCode.SHARE_OTHER_IS_SHARING.getErrorDesc());
            return;
        }

        NativeSDK.getConfShareApi().startShareScreen(data, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The share notification starts only on success. A failure leaves no trace in this
                // method.
                ConfUI.getScreenShareNotificationHandle().startScreenShareNotification();
            }

            @Override
            public void onFailed(SDKERR reCode) {
                // 共享启动失败
            }
        });
    }

    @Override
    public void checkFloatWindowPermission() {
        // 判断是否支持悬浮窗权限
        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            // 悬浮窗权限不足，给出提示
            mInMeetingView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_wirelessdisplay_permission_dialog_content),
                    Utils.getResContext().getString(R.string.hwmconf_cancel_text), (dialog, button, index) -> {
                        // 跳过开启悬浮窗
                        checkPermissionForScreenShare();
                        dialog.dismiss();
                    }, Utils.getResContext().getString(R.string.hwmconf_system_permission_dialog_go_setting), (dialog, button, index) -> {
                        if (mInMeetingView != null) {
                            FloatWindowsManager.getInstance().applyPermission(mInMeetingView.getActivity(), 118);
                        } else {
                            HCLog.e(TAG, " exit mInMeetingBaseView is null ");
                        }
                        dialog.dismiss();
                    });
        } else {
            checkPermissionForScreenShare();
        }
    }

    @Override
    public void destroy() {
        stopTimer();
        mInMeetingView = null;
    }

    @Override
    public void checkPermissionForScreenShare() {
        HCLog.i(TAG, " onClickStartScreenShare ");
        requestScreenSharePermission();
    }

    /**
     * Needs a view, because the capture request is started from its activity. A false return means
     * the device cannot share, which is reported by toast and a recorded interruption.
     */
    public final void requestScreenSharePermission() {
        HCLog.i(TAG, " enter requestScreenSharePermission ");

        if (mInMeetingView != null) {
            if (!ConfShareUtil.requestScreenSharePermission(mInMeetingView.getActivity())) {
                ToastBuilder.getInstance().setContextReference(mInMeetingView.getActivity())
                        .setText(Utils.getResContext().getString(R.string.hwmconf_device_no_support_share)).showToast();

                Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                        FunctionInterruptErrorCode.SHARE_DEVICE_NOT_SUPPORT.getErrorCode(),
                        FunctionInterruptErrorCode.SHARE_DEVICE_NOT_SUPPORT.getErrorDesc());
            }
        }
    }

    /**
     * Marks the button as sharing before the SDK is asked. The float window and START event follow
     * only if the SDK confirms sharing. The window also needs overlay permission; the event is
     * posted whether or not that permission is granted.
     */
    public final void handleStartScreenShare() {
        HCLog.i(TAG, " enter handleStartScreenShare ");

        if (mInMeetingView != null) {
            mInMeetingView.updateShareBtn(true, ConfShareUtil.checkShareButtonStatus());
        }

        boolean isSharing = NativeSDK.getConfShareApi().getSharingInfo().getIsSharing();
        if (!isSharing) {
            return;
        }

        // 创建共享悬浮窗
        boolean isPermission = FloatWindowsManager.getInstance().checkPermission(Utils.getApp());
        if (isPermission) {
            createScreenShareFloatWindow();
        }
        EventBus.getDefault().post(new LocalScreenShareState(LocalScreenShareState.State.START));
    }

    public final void handleStopScreenShare() {
        HCLog.i(TAG, " enter handleStopScreenShare ");

        // STOP is posted before the view check, so subscribers hear it even after destroy.
        EventBus.getDefault().post(new LocalScreenShareState(LocalScreenShareState.State.STOP));

        if (mInMeetingView == null) {
            HCLog.e(TAG, "mInMeetingView is null");
            return;
        }

        mInMeetingView.updateShareBtn(false, ConfShareUtil.checkShareButtonStatus());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            stopTimer();
        }

        // Relaunching the meeting screen is skipped while ConfTransitionActivity is current.
        if (!(HCActivityManager.getInstance().getCurrentActivity() instanceof ConfTransitionActivity)) {
            bringTaskBackToFront();
        } else {
            HCLog.i(TAG, "In transition conf, do not launch InMeetingActivity");
        }

        // Float windows are removed on the global handler. This still runs when
        // bringTaskBackToFront has just finished the view.
        ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
        });
    }

    @Override
    public void viewDataChanged(int code, Object obj) {
        switch (code) {
            // 开始共享
            case 100001:
                handleStartScreenShare();
                break;
            // 停止共享
            case 100002:
                handleStopScreenShare();
                break;
            default:
                break;
        }
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        // Removes this object from every code it observes, which covers both codes at once.
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        ConfMsgHandler.getInstance().registerObserver(100001, this);
        ConfMsgHandler.getInstance().registerObserver(100002, this);
    }

    /**
     * Replaces any earlier wait with a new 30-second timer. The timeout is always recorded when it
     * fires. The toast and the reset of joinTimer happen only if this timer is still current, so a
     * replaced timer shows no stale toast.
     */
    public final void waitJoinDataConf() {
        stopJoinDataConfTimer();
        final Timer currentTimer = new Timer();
        joinTimer = currentTimer;
        currentTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ConfBaseInfo confinfo = NativeSDK.getConfStateApi().getMeetingInfo();
                // The conference id falls back to an empty string when there is no meeting info.
                String confId = confinfo != null ? confinfo.getConfId() : "";

                HCLog.i(TAG, "start sharing timeout addUTDataConfState");

                Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                        FunctionInterruptErrorCode.SHARE_TIME_OUT.getErrorCode(),
                        FunctionInterruptErrorCode.SHARE_TIME_OUT.getErrorDesc());

                Foundation.getUTHandle().addUTDataConfState(confId,
                        DataConfConstant.DataConfStateType.HWM_START_SCREEN_SHARE.getTypeCode(),
                        1,
                        DataConfConstant.ConfShareErrorCode.START_SHARING_TIME_OUT.getErrorCode());

                if (joinTimer == currentTimer) {
                    handleJoinTimerCompleted();
                    joinTimer = null;
                }
            }
        }, 30 * 1000);
    }

    public final void handleJoinTimerCompleted() {
        // The timer thread is not the UI thread, so the toast is posted to the global handler.
        ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            if (mInMeetingView != null) {
                String tips = Utils.getResContext().getString(R.string.hwmconf_poor_network_share_time_out);
                mInMeetingView.showToast(tips, 2000, Gravity.CENTER);
            }
        });
    }

    /**
     * Clearing the field is what tells handleContinueShare and a firing timer task that no wait is
     * pending.
     */
    public final void stopJoinDataConfTimer() {
        if (joinTimer != null) {
            joinTimer.purge();
            joinTimer.cancel();
            joinTimer = null;
        }
    }

    /**
     * Chooses the anti-fraud step by share mode. MODE_NOT_SUPPORT_SHARE shows a warning whose
     * button does not continue. MODE_SHARE_NEED_TIPS reads a saved preference asynchronously and
     * shows the alarm dialog unless the user opted out. Any other mode goes straight to
     * doClickShare.
     */
    public final void checkShareMode() {
        ConfShareMode selfShareMode = NativeSDK.getConfStateApi().getSelfShareMode();
        HCLog.i(TAG, "checkShareMode " + selfShareMode);

        if (selfShareMode == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
            // 有人申请共享或被邀请共享，再次开启共享时取消进行中的申请共享
            if (NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {
                // An active invitation is declined first, so a later share attempt starts clean.
                doRejectInviteShare();
            }

            // 防诈骗提示
            Activity currentActivity = HCActivityManager.getInstance().getCurActivity();
            if (HCActivityManager.getInstance().isActivitySurviving(currentActivity)) {

                ConfUI.getiBaseDailogHandle()
                        .promptDialog(Utils.getResContext().getString(R.string.hwmconf_swindle_warn),
                                Utils.getResContext().getString(R.string.hwmconf_shared_alarms),
                                Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                                new SwindleKnowClick(), currentActivity);
                Foundation.getUTHandle().addUTActionCounter("swindle_tip", "");
            }
        } else if (selfShareMode == ConfShareMode.MODE_SHARE_NEED_TIPS) {
            // The result is delivered on the main thread because it opens a dialog. A read error
            // is only logged, and the tap then has no effect.
            PrivateConfigImpl.getInstance(Utils.getApp()).isShowShareAlarmDialog()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            isShowShareAlarmDialog -> {
                                if (isShowShareAlarmDialog) {
                                    showShareAlarmDialog();
                                } else {
                                    doClickShare();
                                }
                            }, throwable -> HCLog.e(TAG, throwable.toString()));

        } else {
            doClickShare();
        }
    }

    /**
     * The checkbox starts unchecked. Cancel declines any invitation; OK continues with
     * doClickShare and saves the checkbox choice.
     */
    public final void showShareAlarmDialog() {
        HCLog.i(TAG, "showShareAlarmDialog");
        if (mInMeetingView != null) {
            mInMeetingView.showCheckboxDialog(Utils.getResContext().getString(R.string.hwmconf_swindle_warn),
                    Utils.getResContext().getString(R.string.hwmconf_prohibited_share),
                    Utils.getResContext().getString(R.string.hwmconf_secure_checkbos_message),
                    R.color.hwmconf_color_gray_666666, false,
                    new SwindleCancelClick(this), new SwindleOkClick(this));
            Foundation.getUTHandle().addUTActionCounter("swindle_tip", "");
        }
    }

    /**
     * no_swindle_warn is 1 when checked and 0 otherwise. On JSONException an empty object is
     * returned.
     */
    public final JSONObject buildSwindleJSON(boolean isChecked) {
        JSONObject swindleJSON = new JSONObject();
        try {
            swindleJSON.put("no_swindle_warn", isChecked ? 1 : 0);
        } catch (JSONException e) {
            HCLog.e(TAG, "buildSwindleJSON failed");
        }
        return swindleJSON;
    }

    /**
     * Sends a decline (false, 0) for the share invitation. Reminder toasts use the timeout text
     * for SDK_CONFCTRL_TIMEOUT, otherwise the mapped error text, or a generic failure text when no
     * mapping exists.
     */
    public void doRejectInviteShare() {
        HCLog.i(TAG, "doRejectInviteShare");

        NativeSDK.getConfCtrlApi().answerInviteShare(false, 0, new SdkCallbackWrapper<>(
                new RemindableSdkCallback<InviteShareResult>() {
                    @Override
                    public void onRemind(SDKERR tag) {
                        String tips = ErrorMessageFactory.create(tag);
                        if (StringUtil.isEmpty(tips)) {
                            tips = Utils.getResContext().getString(R.string.hwmconf_reject_invited_share_fail_tips);
                        }
                        if (tag == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            tips = Utils.getResContext().getString(R.string.hwmconf_reject_invited_share_timeout_tips);
                        }
                        ToastBuilder.getInstance().setContextReference(Utils.getApp())
                                .setText(tips)
                                .setDuration(5000)
                                .showToast();
                    }

                    @Override
                    public void onFailed(SDKERR reCode) {
                        HCLog.e(TAG, "answerInviteShare failed isAccept: false");
                    }

                    @Override
                    public void onSuccess(InviteShareResult result) {
                        HCLog.i(TAG, "answerInviteShare success isAccept: false");
                    }
                }));
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeInMeetingStartEvent(InMeetingStartEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        HCLog.i(TAG, " subscribeInMeetingResumeEvent needToShowMediaProjectionLostTipWhenForeground : " + needToShowMediaProjectionLostTipWhenForeground);

        if (!needToShowMediaProjectionLostTipWhenForeground) {
            return;
        }

        destroyMediaProjectionLostTip();

        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.i(TAG, " subscribeInMeetingResumeEvent not in conf ");
            return;
        }

        showMediaProjectionLostDialog();
    }

    @SuppressWarnings("WeakerAccess unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeMediaProjectionLostEvent(MediaProjectionLostEvent event) {
        // For type 0 the dialog shows at once if an in-meeting activity is resumed. Otherwise the
        // flag is set and returnToConf brings the meeting forward, and
        // subscribeInMeetingStartEvent then shows the dialog. Type 1 shows a 10-second timeout
        // toast, and other types are ignored.
        if (event == null) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(event);

        int type = event.getType();
        // 0：屏幕录制授权丢失，1：共享超时
        if (type == 0) {
            destroyMediaProjectionLostTip();

            Activity resumeActivity = HCActivityManager.getInstance().getResumeActivity();
            boolean isInConf = NativeSDK.getConfMgrApi().isInConf();

            HCLog.i(TAG, " subscribeMediaProjectionLostEvent resumeActivity : " + resumeActivity
                    + " , isInConf : " + isInConf);

            // When not in a meeting the tip is dropped without setting the deferred flag.
            if (!isInConf) {
                return;
            }

            if (resumeActivity instanceof InMeetingBaseActivity) {
                showMediaProjectionLostDialog();
                return;
            }

            needToShowMediaProjectionLostTipWhenForeground = true;
            ConfRouter.returnToConf();

        } else if (type == 1) {
            String tips = Utils.getResContext().getString(R.string.hwmconf_poor_network_share_time_out);
            ToastBuilder.getInstance().setContextReference(Utils.getApp())
                    .setDuration(10000)
                    .setText(tips).showToast();
        }
    }

    /**
     * Shows the dialog only when the current activity is an in-meeting activity and logs
     * otherwise. The returned dialog is stored so destroyMediaProjectionLostTip can dismiss it.
     */
    public final void showMediaProjectionLostDialog() {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (!(activity instanceof InMeetingBaseActivity)) {
            HCLog.e(TAG, " showMediaProjectionLostDialog with wrong host : " + activity);
            return;
        }

        mediaProjectionLostTip = ConfUI.getiBaseDailogHandle().promptDialog(Utils.getResContext().getString(R.string.hwmconf_prompt),
                Utils.getResContext().getString(R.string.hwmconf_media_projection_lost),
                Utils.getResContext().getString(R.string.hwmconf_has_been_known),
                (dialog, buttonType, clickType) -> dialog.dismiss(), activity);
    }
}
