/*
 * Presenter base for in-meeting screens. It turns conference SDK notifications (meeting end, call
 * end, invitations to unmute, open the camera or share, role and participant-limit errors) into
 * dialogs and toasts on the current in-meeting activity. The constructor registers four SDK
 * callbacks and onDestroy removes them, so each presenter must be destroyed to stop receiving
 * notifications. onResume replays invitations held in ConfUIConfig and drains a sticky
 * audio-router permission event. Permission requests are serialized through a lock-guarded queue
 * so that only one system permission prompt runs at a time. It also builds the ordered language
 * list for simultaneous interpretation.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.eventbus.AudioRouterRequestPermissionEvent;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.CommonUiConfig;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.HomePageTabSwitchState;
import com.huawei.hwmconf.presentation.eventbus.InviteShareState;
import com.huawei.hwmconf.presentation.interactor.ParticipantAddHelper;
import com.huawei.hwmconf.presentation.model.InMeetingPermissionRunnable;
import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PhoneStatePermissionUtil;
import com.huawei.hwmconf.presentation.view.InMeetingBaseView;
import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.InviteOpenCameraReason;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Most handlers are public and non-final so subclasses can widen them. The final ones hold shared
 * rules such as error toasts, invitation dialogs and the permission queue.
 */
public class InMeetingBasePresenter implements Presenter {
    public static final String TAG = InMeetingBasePresenter.class.getSimpleName();

    /**
     * Request code handed to PermissionUtil.requestPermission for every audio-router permission
     * prompt started by requestAudioRouterPermission.
     */
    public static final int REQUEST_AUDIO_ROUTER_REQUIRED_PERMISSION_CODE = 1000000;

    /**
     * View the presenter drives. The handlers here check it for null before they finish the UI or
     * show a toast, and dialogs are shown on the activity from
     * InMeetingUtils.getInMeetingDialogOwnerActivity rather than on this view.
     */
    public InMeetingBaseView mInMeetingBaseView;

    /**
     * Cached screenshot-ban flag. The constructor seeds it from the SDK,
     * onConfForbiddenScreenShotsChanged updates it, and handleConfForbiddenScreenShots reads it.
     */
    public boolean isConfForbiddenScreenShots = false;

    /**
     * Monitor for inRequestPermission and permissionTaskList. doRequestPermission and
     * onNextRequestPermission touch them only inside synchronized blocks on this object.
     */
    public final Object permissionLock = new Object();

    /**
     * FIFO of permission tasks that arrived while another prompt was in flight.
     * onNextRequestPermission removes them from the head one at a time.
     */
    public final LinkedList<InMeetingPermissionRunnable> permissionTaskList = new LinkedList<>();

    /**
     * True from the moment a permission task is dispatched until its completion path calls
     * onNextRequestPermission. While it is true, new tasks are queued or dropped instead of run.
     */
    public boolean inRequestPermission = false;

    /**
     * True between onResume and onStop. onReceiveAudioRouterRequestBlueToothEvent refuses to act
     * while it is false, so permission prompts are never started for a screen that is not in the
     * foreground.
     */
    public boolean onResumed;

    /**
     * Wall-clock time in milliseconds of the last "join failed, max participants" toast, used by
     * handleCommonErrorNotify to throttle that toast to one every five seconds.
     */
    public long lastShowTime;

    /**
     * Conference-end notifications go straight to the overridable handleConfEnded, so subclasses
     * change behaviour there rather than in this callback.
     */
    public ConfMgrNotifyCallback mBaseConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR result, String message, ConfEndInfo confEndInfo) {
            handleConfEnded(result, confEndInfo);
        }
    };

    /**
     * Private-call end notifications go to handleCallEnded, which by default finishes the UI just
     * as a conference end does.
     */
    public PrivateConfCallNotifyCallback mBasePrivateConfCallNotifyCallback = new PrivateConfCallNotifyCallback() {
        @Override
        public void onEndCallNotify(CallRecordInfo info) {
            handleCallEnded(info);
        }
    };

    /**
     * Conference-state callback. It filters invitations by float-window mode and camera state
     * before dispatching them to the dialog handlers.
     */
    public ConfStateNotifyCallback mBaseConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onInviteOpenMicNotify(boolean isOpenMic, InviteOpenMicType inviteOpenMicType,
            int inviterUserId) {
            HCLog.i(TAG, "onInviteOpenMicNotify isOpen : " + isOpenMic + " openType : " + inviteOpenMicType
                + " inviterUserId : " + inviterUserId);
            // While the meeting is shown as an audio or video float window, the invitation is not
            // handled here. doFloatWindowLogic on resume handles any invitation type held in
            // ConfUIConfig.
            if (isOpenMic && !FloatWindowsManager.getInstance().isAudioFloatMode() && !FloatWindowsManager
                    .getInstance().isVideoFloatMode()) {
                handleInviteOpenMicRequest(inviteOpenMicType, inviterUserId);
            }
        }

        @Override
        public void onInviteOpenCameraNotify(boolean isOpenCamera, int inviterUserId,
            InviteOpenCameraReason inviteOpenCameraReason) {
            HCLog.i(TAG, "onInviteOpenCameraNotify isOpen : " + isOpenCamera +
                " inviterUserId : " + inviterUserId);
            // The camera invitation matters only when the local camera is off and no float window
            // is active. The common reason leads to the ordinary dialog; every other reason leads
            // to the forced dialog, whose refusal leaves the meeting.
            if (isOpenCamera && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_OFF
                && !FloatWindowsManager.getInstance().isAudioFloatMode()
                && !FloatWindowsManager.getInstance().isVideoFloatMode()) {
                if (inviteOpenCameraReason == InviteOpenCameraReason.INVITE_OPEN_CAMERA_COMMOM) {
                    handleInviteOpenCameraRequest(inviterUserId);
                } else {
                    handleForceInviteOpenCameraRequest();
                }
            }
        }

        @Override
        public void onConfNoStreamNotify(int reconnectCountDown) {
            // The countdown value is only logged. The user sees a fixed two-second "reconnecting"
            // toast each time the notification arrives.
            HCLog.i(TAG, " onConfNoStreamNotify noStreamSeconds: " + reconnectCountDown);
            if (mInMeetingBaseView != null) {
                mInMeetingBaseView.showToast(Utils.getResContext().getString(R.string.hwmconf_reconnecting_tip), 2000,
                    Gravity.CENTER);
            }
        }

        @Override
        public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
            handleMeetingInfoChanged(meetingInfo);
        }

        @Override
        public void onSelfRoleChanged(ConfRole newRole) {
            handleOnSelfRoleChanged(newRole);
        }

        @Override
        public void onParticipantReachMaxNumNotify(SDKERR reason, String userId) {
            HCLog.i(TAG, " onParticipantReachMaxNumNotify " + reason);
            // The participant-limit notification shares the error path with asynchronous attendee
            // adds. The userId argument is not used.
            handleCommonErrorNotify(reason);
        }

        @Override
        public void onConfForbiddenScreenShotsChanged(boolean isForbiddenScreenShots) {
            HCLog.i(TAG, " onConfForbiddenScreenShotsChanged forbidScreenShots: " + isForbiddenScreenShots);
            // The field is assigned first because handleConfForbiddenScreenShots reads it rather
            // than taking a parameter.
            isConfForbiddenScreenShots = isForbiddenScreenShots;
            handleConfForbiddenScreenShots();
        }
    };

    /**
     * Conference-control callback for share invitations, role switches and asynchronous
     * attendee-add results.
     */
    public ConfCtrlNotifyCallback mBaseConfCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onInviteShareNotify(boolean isInviteShare) {
            handleInviteShare(isInviteShare);
        }

        @Override
        public void onSwitchRoleNotify(SwitchRoleInfo switchRoleInfo) {
            // When the local user is switched to audience, the share, camera and mic invitation
            // dialogs are closed. This happens only if the view is itself a ConfBaseActivity;
            // other views are left untouched.
            if (mInMeetingBaseView instanceof ConfBaseActivity && switchRoleInfo != null &&
                switchRoleInfo.getDestRole() == ConfRole.ROLE_AUDIENCE) {
                ConfBaseActivity confBaseActivity = (ConfBaseActivity) mInMeetingBaseView;
                confBaseActivity.hideInviteShareDialog();
                confBaseActivity.hideInviteOpenCameraDialog();
                confBaseActivity.hideInviteOpenMicDialog();
            }
        }

        @Override
        public void onAsynAddAttendeeNotify(SDKERR sdkerr, String attendeeID) {
            HCLog.i(TAG, " onAsynAddAttendeeNotify " + sdkerr);
            // Failures of an asynchronous attendee add are reported through the same error rules
            // as the participant-limit notification.
            handleCommonErrorNotify(sdkerr);
        }
    };

    /**
     * Registration order follows the field order. onDestroy removes the same four callback
     * instances, so the fields must not be replaced while registered, or removal would miss the
     * live callback.
     */
    public InMeetingBasePresenter(InMeetingBaseView inMeetingBaseView) {
        mInMeetingBaseView = inMeetingBaseView;
        // The current ban is read before any callback is registered, so the flag is correct even
        // if no change notification ever arrives.
        isConfForbiddenScreenShots = NativeSDK.getConfStateApi().getConfForbiddenScreenShots();
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mBaseConfMgrNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(mBasePrivateConfCallNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mBaseConfStateNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(mBaseConfCtrlNotifyCallback);
    }

    /**
     * Order matters here: onResumed is set before checkPermissionEvents, because
     * onReceiveAudioRouterRequestBlueToothEvent returns early while it is false. Setting it
     * afterwards would leave a pending sticky event unhandled until the next resume.
     */
    @Override
    public void onResume() {
        handleConfForbiddenScreenShots();
        doFloatWindowLogic();
        onResumed = true;
        checkPermissionEvents();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        // Cleared on stop rather than pause. A sticky audio-router event posted while stopped
        // stays in EventBus and is picked up by checkPermissionEvents on the next resume.
        onResumed = false;
    }

    @Override
    public void onDestroy() {
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mBaseConfMgrNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().removePrivateCallNotifyCallback(mBasePrivateConfCallNotifyCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mBaseConfStateNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(mBaseConfCtrlNotifyCallback);
    }

    /**
     * Default reaction to the meeting ending is to finish the UI regardless of reason. Subclasses
     * may override it to show end reasons using endInfo.
     */
    public void handleConfEnded(SDKERR reason, ConfEndInfo endInfo) {
        HCLog.i(TAG, " handleConfEnded reason: " + reason);
        if (null != mInMeetingBaseView) {
            mInMeetingBaseView.finishUi();
        }
    }

    /**
     * Base hook only logs the conference id. Subclasses override it to react to meeting detail
     * changes.
     */
    public void handleMeetingInfoChanged(MeetingInfo meetingInfo) {
        HCLog.i(TAG, " handleMeetingInfoChanged conf id: " + meetingInfo.getConfId());
    }

    /**
     * Base hook only logs the new role. Subclasses override it for role-dependent UI.
     */
    public void handleOnSelfRoleChanged(ConfRole confRole) {
        HCLog.i(TAG, " handleSelfRoleChanged conf confRole: " + confRole);
    }

    /**
     * Each of the three special branches either returns early or falls through. Any case that
     * reaches the end is checked against the remote error mapping and then may get the generic
     * ErrorMessageFactory toast. A non-throttled over-max error can therefore show both its own
     * toast and a generic one.
     */
    public final void handleCommonErrorNotify(SDKERR reason) {
        // Only a host or co-host gets the participant-limit dialog. Other roles fall through to
        // the generic handling below, and so does a host when no dialog owner activity exists.
        if (reason == SDKERR.CMS_MMR_PARTICIPANT_REACH_MAX_NUM && ConfRoleUtil.isHostOrCoHostSelf()) {
            ConfBaseActivity confBaseActivity = InMeetingUtils.getInMeetingDialogOwnerActivity();
            if (confBaseActivity != null) {
                if (confBaseActivity.isParticipantReachMaxNumDialogShowing()) {
                    // Returning here also skips the generic toast, so a repeated limit
                    // notification while the dialog is up produces no extra UI.
                    return;
                }
                String msg = ErrorMessageFactory.create(reason);
                // The factory message is preferred; the fixed resource string covers the case
                // where the factory has no text for this code.
                msg = TextUtils.isEmpty(msg) ? Utils.getResContext().getString(R.string.hwmconf_participant_reach_max_num)
                    : msg;
                confBaseActivity.showParticipantReachMaxNumDialog(
                    msg, Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                    true, Gravity.CENTER);
            }
        } else if (reason == SDKERR.CMS_CONF_PORTAL_OVER_MAX_PARTICIPANT_NUMBER || reason
            == SDKERR.CMS_OVER_MAX_PARTICIPANT_NUMBER) {
            // Throttle example: a toast at t=10000 ms blocks one at 13000 (3000 < 5000), but
            // allows one at 15000 (5000 is not less than 5000). A throttled call returns before
            // the generic handling too.
            if (System.currentTimeMillis() - lastShowTime < 5 * 1000L) {
                return;
            }
            lastShowTime = System.currentTimeMillis();
            if (mInMeetingBaseView != null) {
                mInMeetingBaseView.showToast(Utils.getResContext().getString(
                    R.string.hwmconf_notify_join_failed_max_participant), 1, Gravity.CENTER);
            }
        } else if (reason == SDKERR.CMS_ONLY_ALLOW_INVITATIONS_FROM_BELONG_CROP) {
            if (mInMeetingBaseView != null) {
                mInMeetingBaseView.showToast(Utils.getResContext().getString(
                    R.string.hwmconf_only_allow_invit_from_belong_crop), 1, Gravity.CENTER);
            }
        }
        // A true return means the code matched an entry in remote error data, which then owns the
        // message, so no local toast follows.
        if (ErrorMsgHelper.dealErrorCode(reason.getValue())) {
            HCLog.i(TAG, "find match error code from remote json, do not show local message!");
            return;
        }
        String errorMessage = ErrorMessageFactory.create(reason);
        if (!TextUtils.isEmpty(errorMessage) && mInMeetingBaseView != null) {
            mInMeetingBaseView.showToast(errorMessage, 1, Gravity.CENTER);
        }
    }

    public void handleCallEnded(CallRecordInfo callRecordInfo) {
        HCLog.i(TAG, " handleCallEnded ");
        if (null != mInMeetingBaseView) {
            mInMeetingBaseView.finishUi();
        }
    }


    /**
     * Replays invitations held in ConfUIConfig when the screen resumes, clearing each one after
     * handling so it is shown only once. The share flag is cleared only when a dialog owner
     * exists, so it stays pending for a later resume otherwise. The breakout, record and
     * float-window invite indicators are reset on every call.
     */
    public final void doFloatWindowLogic() {
        InviteOpenMicType inviteOpenMicType = ConfUIConfig.getInstance().getInviteOpenMicType();
        if (null != inviteOpenMicType) {
            // handleInviteOpenMicRequest may still drop the request, for example when the local
            // user is host. The stored type is cleared in any case.
            handleInviteOpenMicRequest(inviteOpenMicType, ConfUIConfig.getInstance().getInviterMicUserId());
            ConfUIConfig.getInstance().setInviteOpenMicType(null);
        }
        if (ConfUIConfig.getInstance().isInviteCamera()) {
            // The stored reason picks the dialog. Afterwards both the flag and the reason are
            // reset to their defaults, so a later ordinary invitation is not mistaken for a forced
            // one.
            if (ConfUIConfig.getInstance().getInviteCameraReason() ==
                InviteOpenCameraReason.INVITE_OPEN_CAMERA_BY_ONLY_CAMERA_ON_CONF) {
                handleForceInviteOpenCameraRequest();
            } else {
                handleInviteOpenCameraRequest(ConfUIConfig.getInstance().getInviterCameraUserId());
            }
            ConfUIConfig.getInstance().setInviteCamera(false);
            ConfUIConfig.getInstance().setInviteCameraReason(InviteOpenCameraReason.INVITE_OPEN_CAMERA_COMMOM);
        }
        if (ConfUIConfig.getInstance().isInviteShare()) {
            InMeetingBaseActivity inMeetingBaseActivity = InMeetingUtils.getInMeetingDialogOwnerActivity();
            if (inMeetingBaseActivity != null) {
                showInviteShareDialog(inMeetingBaseActivity);
                ConfUIConfig.getInstance().setInviteShare(false);
            }
        }
        ConfUIConfig.getInstance().setReceivedInviteJoinBreakoutConf(null);

        ConfUIConfig.getInstance().setRequestRecord(false);
        ConfUIConfig.getInstance().setRecordChanged(false);
        FloatWindowsManager.getInstance().setInviteOperateImageVisibility(View.GONE);
    }

    /**
     * Requires a view and a connected conference. Without overlay permission it shows a confirm
     * dialog whose button starts the system permission request with code 117 and returns without
     * leaving the meeting screen. With permission it asks the home page to switch to the contacts
     * tab, shows the float window and finishes the activity.
     */
    public void showFloatAndSwitchToContactPage() {
        if (mInMeetingBaseView == null) {
            HCLog.e(TAG, " mInMeetingBaseView is null ");
            return;
        }
        if (!NativeSDK.getConfStateApi().getConfIsConnected()) {
            HCLog.i(TAG, " conf is not connected ");
            return;
        }
        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            mInMeetingBaseView.showBaseDialog(Utils.getResContext().getString(PermissionUtil.getFloatWindowPermTip()),
                Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (v, which, keepRemind) -> {
                    if (mInMeetingBaseView != null) {
                        // The view is read again inside the click handler because it may be gone
                        // by the time the user taps.
                        FloatWindowsManager.getInstance().applyPermission(mInMeetingBaseView.getActivity(), 117);
                    } else {
                        HCLog.e(TAG, " exit mInMeetingBaseView is null ");
                    }
                    v.dismiss();
                });
            return;
        }
        EventBus.getDefault().post(new HomePageTabSwitchState(HomePageTabSwitchState.TabName.CONTACT));
        FloatWindowsManager.getInstance().showFloatWindow();
        mInMeetingBaseView.getActivity().finish();
    }

    /**
     * Only a host or co-host can invite. If an enterprise must be created first, the dialog's
     * confirm button leads to the float window and contacts page; otherwise the add-attendee route
     * opens directly.
     */
    public void handleInviteAttendee(boolean isNeedCreateEnterprise) {
        if (!ConfRoleUtil.isHostOrCoHostSelf()) {
            return;
        }
        if (mInMeetingBaseView != null) {
            if (isNeedCreateEnterprise) {
                mInMeetingBaseView.showCreateEnterpriseDialog((dialog, which, keepRemind) -> {
                    showFloatAndSwitchToContactPage();
                    dialog.dismiss();
                });
            } else {
                ParticipantAddHelper.goRouteAddAttendeesPage(mInMeetingBaseView.getActivity());
            }
        }
    }

    public final void handleInviteOpenMicRequest(InviteOpenMicType inviteOpenMicType, int userId) {
        HCLog.i(TAG, "Enter handleInviteOpenMicRequest ");
        // A host ignores every invitation type except the mute-all one, since hosts are not asked
        // to unmute by others.
        if (inviteOpenMicType != InviteOpenMicType.OPEN_MIC_MUTE_ALL
            && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            HCLog.i(TAG, "handleInviteOpenMicRequest ROLE_HOST and inviteOpenMicType is not OPEN_MIC_MUTE_ALL "
                + "return");
            return;
        }
        // A BlackActivity on top is finished and the whole method runs again after 1000 ms on the
        // global handler. The retry repeats every check, including the role check and this one.
        if (HCActivityManager.getInstance().getCurActivity() instanceof BlackActivity) {
            HCActivityManager.getInstance().getCurActivity().finish();
            HCLog.i(TAG, "handleInviteOpenMicRequest activity instanceof BlackActivity finish");
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                HCLog.i(TAG, "recall handleInviteOpenMicRequest ");
                handleInviteOpenMicRequest(inviteOpenMicType, userId);
            }, 1000);
            return;
        }

        InMeetingBaseActivity inMeetingDialogOwnerActivity = InMeetingUtils.getInMeetingDialogOwnerActivity();
        // Without an in-meeting activity to own the dialog, the invitation is dropped rather than
        // queued.
        if (inMeetingDialogOwnerActivity == null) {
            HCLog.i(TAG, "skip handleInviteOpenMicRequest inMeetingDialogOwnerActivity is null");
            return;
        }

        String tip;
        // Common and mute-all invitations share one prompt and roll-call uses another. Any other
        // type, such as the chair type named in the log, ends here without a dialog.
        if (inviteOpenMicType == InviteOpenMicType.OPEN_MIC_COMMON
            || inviteOpenMicType == InviteOpenMicType.OPEN_MIC_MUTE_ALL) {
            tip = Utils.getResContext().getString(R.string.hwmconf_host_require_unmute);
        } else if (inviteOpenMicType == InviteOpenMicType.OPEN_MIC_ROLLCALL) {
            tip = Utils.getResContext().getString(R.string.hwmconf_participant_receive_give_floor_require);
        } else {
            HCLog.i(TAG, "OPEN_MIC_CHAIR do Nothing");
            return;
        }
        showInviteOpenMicDialog(tip, inMeetingDialogOwnerActivity, userId, inviteOpenMicType);
    }

    /**
     * The SDK's invite flag is checked again because the invitation can be withdrawn before the
     * dialog appears. If it is withdrawn and audio permission is missing, the no-permission dialog
     * replaces the invitation, shown at most once. If it is withdrawn and permission is granted,
     * nothing is shown.
     */
    public final void showInviteOpenMicDialog(String tip, InMeetingBaseActivity inMeetingBaseActivity,
        int inviterUserId, InviteOpenMicType inviteOpenMicType) {
        HCLog.i(TAG, "Enter showInviteOpenMicDialog inviteOpenMicType ： " + inviteOpenMicType);
        if (inMeetingBaseActivity == null) {
            HCLog.e(TAG, " showInviteOpenMicDialog return inMeetingBaseActivity is null");
            return;
        }
        if (!NativeSDK.getConfStateApi().getIsInviteOpenMic()) {
            HCLog.i(TAG, "onInviteOpenMicNotify get Is not Invite Open Mic");
            if (!PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
                inMeetingBaseActivity.hideInviteOpenMicDialog();
                if (!inMeetingBaseActivity.isNoAudioPermissionDialogShowing()) {
                    inMeetingBaseActivity.showNoAudioPermissionDialog(false);
                }
            }
            return;
        }
        // The no-permission dialog is closed first so the two mic dialogs are never on screen
        // together.
        inMeetingBaseActivity.hideNoAudioPermissionDialog();
        if (inMeetingBaseActivity.isInviteOpenMicDialogShowing()) {
            // a roll call replaces the dialog already shown; other invitations keep it
            if (inviteOpenMicType != InviteOpenMicType.OPEN_MIC_ROLLCALL) {
                HCLog.i(TAG, "remain showing Dialog");
                return;
            } else {
                inMeetingBaseActivity.hideInviteOpenMicDialog();
            }
        }
        inMeetingBaseActivity.showInviteOpenMic("", tip,
            Utils.getResContext().getString(R.string.hwmconf_keep_mute),
            (v, which, keepRemind) -> {
                HCLog.i(TAG, "refuseOpenMic");
                Foundation.getUTHandle().addUTUiUserClick("", "ask_to_unmute_cancel", null);
                // For mute-all invitations, declining only closes the dialog and no refusal is
                // sent to the inviter. Every other type reports the refusal through refuseOpenMic.
                if (inviteOpenMicType != InviteOpenMicType.OPEN_MIC_MUTE_ALL) {
                    refuseOpenMic(inviterUserId);
                }
                inMeetingBaseActivity.hideInviteOpenMicDialog();
            },
            Utils.getResContext().getString(R.string.hwmconf_cancel_mute),
            (v, which, keepRemind) -> {
                HCLog.i(TAG, "unMuteMicrophone");
                Foundation.getUTHandle().addUTUiUserClick("", "ask_to_unmute_confirm", null);
                // Accepting has three outcomes: during a SIM call a toast explains the mic is
                // unavailable; with audio permission the microphone is unmuted; without it the
                // no-permission dialog opens with true. The invitation dialog closes in all three.
                if (ConfUIConfig.getInstance().isSimInComing()) {
                    HCLog.w(TAG, " onClickMic now is in sim call ");
                    String tipText = Utils.getResContext().getString(R.string.hwmconf_microphone_enable_oncall);
                    ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(tipText)
                        .setDuration(2000).showToast();
                } else if (PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
                    NativeSDK.getDeviceMgrApi().muteMicrophone(false);
                } else {
                    HCLog.w(TAG, "no AUDIO_PERMISSION");
                    inMeetingBaseActivity.showNoAudioPermissionDialog(true);
                }
                inMeetingBaseActivity.hideInviteOpenMicDialog();
            });
    }

    /**
     * The result is handled in onRemind. A timeout shows a two-second toast and an HTTP 429 shows
     * the shared rate-limit toast; any other reason is silent. onFailed and onSuccess only log.
     */
    public final void refuseOpenMic(int inviterUserId) {
        NativeSDK.getConfCtrlApi().refuseOpenMic(inviterUserId,
            new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                @Override
                public void onRemind(SDKERR reason) {
                    if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                        String tip = Utils.getResContext().getString(R.string.hwmconf_keep_mute_timeout);
                        if (null != mInMeetingBaseView) {
                            mInMeetingBaseView.showToast(tip, 2000, Gravity.CENTER);
                        }
                    } else if (ServerException.isHttpError429(reason)) {
                        ToastBuilder.getInstance().toast429();
                    }
                }

                @Override
                public void onFailed(SDKERR reason) {
                    HCLog.e(TAG, " refuseOpenMic onFailed error " + reason);
                }

                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.i(TAG, " refuseOpenMic onSuccess");
                }
            }));
    }

    /**
     * An invitation that arrives while the camera dialog is already up is ignored. Declining sends
     * refuseOpenCamera, with the same timeout and 429 toast rules as refuseOpenMic. Accepting
     * closes the dialog and asks for the front-camera permission; the camera opens only on grant,
     * and a denial is just logged.
     */
    public void handleInviteOpenCameraRequest(int inviterUserId) {
        HCLog.i(TAG, "handleInviteOpenCameraRequest ");
        InMeetingBaseActivity inMeetingDialogOwnerActivity = InMeetingUtils.getInMeetingDialogOwnerActivity();
        if (inMeetingDialogOwnerActivity == null) {
            HCLog.i(TAG, "skip handleInviteOpenCameraRequest inMeetingDialogOwnerActivity is null");
            return;
        }
        if (inMeetingDialogOwnerActivity.isInviteOpenCameraDialogShowing()) {
            HCLog.i(TAG, "remain showing Dialog");
            return;
        }
        inMeetingDialogOwnerActivity.hideInviteOpenCameraDialog();
        inMeetingDialogOwnerActivity.showInviteOpenCamera("",
            Utils.getResContext().getString(R.string.hwmconf_host_require_open_video),
            Utils.getResContext().getString(R.string.hwmconf_keep_closed),
            (v, which, keepRemind) -> {
                HCLog.i(TAG, "refuseOpenCamera");
                Foundation.getUTHandle().addUTUiUserClick("", "ask_to_open_camera_cancel", null);
                NativeSDK.getConfCtrlApi().refuseOpenCamera(inviterUserId,
                    new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                        @Override
                        public void onRemind(SDKERR reason) {
                            if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                String tip = Utils.getResContext().getString(R.string
                                    .hwmconf_prohibit_open_video_timeout);
                                if (null != mInMeetingBaseView) {
                                    mInMeetingBaseView.showToast(tip, 2000, Gravity.CENTER);
                                }
                            } else if (ServerException.isHttpError429(reason)) {
                                ToastBuilder.getInstance().toast429();
                            }
                        }

                        @Override
                        public void onFailed(SDKERR reason) {
                            HCLog.e(TAG, "refuseOpenCamera onFailed error " + reason);
                        }

                        @Override
                        public void onSuccess(Void aVoid) {
                            HCLog.i(TAG, "refuseOpenCamera onSuccess");
                        }
                    }));
                inMeetingDialogOwnerActivity.hideInviteOpenCameraDialog();
            },
            Utils.getResContext().getString(R.string.hwmconf_open_video),
            (v, which, keepRemind) -> {
                HCLog.i(TAG, "openCamera");
                Foundation.getUTHandle().addUTUiUserClick("", "ask_to_open_camera_confirm", null);
                inMeetingDialogOwnerActivity.hideInviteOpenCameraDialog();
                PermissionUtil.checkAndRequestPermission(inMeetingDialogOwnerActivity,
                    "FRONT_CAMERA_PERMISSION", new CLPPermissionGrentListener() {
                        @Override
                        public void onGrant() {
                            HCLog.i(TAG, "checkAndRequestPermission onGrant");
                            handleOpenCamera();
                        }

                        @Override
                        public void onDeny() {
                            HCLog.e(TAG, "checkAndRequestPermission onDeny");
                        }
                    });
            });
    }

    /**
     * Forced variant, used when the host requires cameras on. The negative button leaves the
     * conference instead of refusing, and UI resources are cleared after both success and failure,
     * with failure also reported to usage tracking. Accepting follows the same
     * permission-then-handleOpenCamera path as the ordinary dialog.
     */
    public void handleForceInviteOpenCameraRequest() {
        HCLog.i(TAG, "handleForceInviteOpenCameraRequest ");
        InMeetingBaseActivity inMeetingDialogOwnerActivity = InMeetingUtils.getInMeetingDialogOwnerActivity();
        if (inMeetingDialogOwnerActivity == null) {
            HCLog.i(TAG, "skip handleForceInviteOpenCameraRequest inMeetingDialogOwnerActivity is null");
            return;
        }
        if (inMeetingDialogOwnerActivity.isForceInviteOpenCameraDialogShowing()) {
            HCLog.i(TAG, "remain showing Dialog");
            return;
        }
        // Reached only when isForceInviteOpenCameraDialogShowing is false. The hide call runs
        // before the new dialog is built.
        inMeetingDialogOwnerActivity.hideForceInviteOpenCameraDialog();
        inMeetingDialogOwnerActivity.showForceInviteOpenCamera(
            Utils.getResContext().getString(R.string.hwmconf_invite_all_attendees_to_open_camera),
            Utils.getResContext().getString(R.string.hwmconf_host_invites_all_attendees_to_open_camera),
            Utils.getResContext().getString(R.string.hwmconf_pop_item_leave_conf),
            (v, which, keepRemind) -> {
                HCLog.i(TAG, "refuseOpenCamera");
                Foundation.getUTHandle().addUTUiUserClick("", "ask_to_open_camera_cancel", null);
                inMeetingDialogOwnerActivity.hideForceInviteOpenCameraDialog();
                NativeSDK.getConfCtrlApi().leaveConf(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                    @Override
                    public void onRemind(SDKERR s) {
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                        HCLog.e(TAG, " leaveConf onFailed for refuse open camera.");
                        Foundation.getUTHandle().addUTLeaveConf(sdkerr.getValue(), false);
                        ConfUIConfig.getInstance().clearConfUIResource();
                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        HCLog.i(TAG, " leaveConf onFailed for refuse open camera. ");
                        ConfUIConfig.getInstance().clearConfUIResource();
                    }
                }));
            },
            Utils.getResContext().getString(R.string.hwmconf_do_start),
            (v, which, keepRemind) -> {
                HCLog.i(TAG, "openCamera");
                Foundation.getUTHandle().addUTUiUserClick("", "ask_to_open_camera_confirm", null);
                inMeetingDialogOwnerActivity.hideForceInviteOpenCameraDialog();
                PermissionUtil.checkAndRequestPermission(inMeetingDialogOwnerActivity,
                    "FRONT_CAMERA_PERMISSION",
                    new CLPPermissionGrentListener() {
                        @Override
                        public void onGrant() {
                            HCLog.i(TAG, "checkAndRequestPermission onGrant");
                            handleOpenCamera();
                        }

                        @Override
                        public void onDeny() {
                            HCLog.e(TAG, "checkAndRequestPermission onDeny");
                        }
                    });

            });
    }

    /**
     * A true invitation is dropped when the device does not need screen share or its CPU level is
     * not above super-low. A false value never reaches the dialog code because the second
     * condition also requires it.
     */
    public final void handleInviteShare(boolean isInviteShare) {
        HCLog.i(TAG, " onInviteShareNotify isInviteShare: " + isInviteShare);
        if (isInviteShare && (!TupConfig.isNeedScreenShare() ||
            !CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW))) {
            HCLog.i(TAG, "not need screen share or is HiCar. isInviteShare: " + isInviteShare);
            return;
        }
        InMeetingBaseActivity inMeetingDialogOwnerActivity = InMeetingUtils.getInMeetingDialogOwnerActivity();
        // The dialog also requires the app to be alive and ConfUIConfig's
        // foreground-hide-float-view flag to be set. Otherwise nothing is shown here.
        if (isInviteShare && null != inMeetingDialogOwnerActivity
            && ConfUIConfig.getInstance().isForegroundHideFloatView() && DeviceUtil.isAppAlive(Utils.getApp())) {
            if (!CommonUiConfig.getInstance().isHasSharePermission()) {
                HCLog.i(TAG, " onInviteShare but haveNoSharePermission, reject.");
                showHaveNoSharePermissionDialog(inMeetingDialogOwnerActivity);
                // Without share permission the invitation is declined automatically with error
                // value 0, after the explanatory dialog is shown.
                doRejectInviteShare(0);
                return;
            }
            showInviteShareDialog(inMeetingDialogOwnerActivity);
        }
    }

    /**
     * Accepting outside InMeetingActivity brings that activity back first. The sticky
     * InviteShareState post means a subscriber that registers afterwards still receives the
     * acceptance, because EventBus delivers the latest sticky event on registration.
     */
    public final void showInviteShareDialog(InMeetingBaseActivity confBaseActivity) {
        if (confBaseActivity == null) {
            HCLog.e(TAG, " showInviteShareDialog return confBaseActivity is null");
            return;
        }
        // Any earlier share dialog is closed first, so a repeated invitation replaces the dialog
        // instead of stacking it.
        confBaseActivity.hideInviteShareDialog();
        confBaseActivity.showInviteShareDialog(
            "",
            Utils.getResContext().getString(R.string.hwmconf_invited_to_share),
            Utils.getResContext().getString(R.string.hwmconf_invited_to_share_reject),
            (dialog, which, keepRemind) -> {
                Foundation.getUTHandle().addUTUiUserClick("Participant",
                    "item_answer_screen_share_cancel", null);
                dialog.dismiss();
                // Declining from the dialog uses the same reject call as the automatic
                // no-permission path, with error value 0.
                doRejectInviteShare(0);
            },
            Utils.getResContext().getString(R.string.hwmconf_invited_to_share_accept),
            (dialog, which, keepRemind) -> {
                Foundation.getUTHandle().addUTUiUserClick("Participant",
                    "item_answer_screen_share_confirm", null);
                dialog.dismiss();
                if (!(confBaseActivity instanceof InMeetingActivity)) {
                    Intent intent = new Intent(Utils.getApp(), InMeetingActivity.class);
                    intent.setAction(ConfRouter.ACTION_RETURN_TO_CONF);
                    // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
                    // application context, not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SecurityUtils.safeStartActivity(Utils.getApp(), intent);
                }
                EventBus.getDefault().postSticky(new InviteShareState(true, false));
            });
    }

    /**
     * At most one no-share-permission dialog is kept on screen; its only button just hides it.
     */
    public final void showHaveNoSharePermissionDialog(InMeetingBaseActivity confBaseActivity) {
        if (confBaseActivity == null) {
            HCLog.e(TAG, " showInviteShareDialog return confBaseActivity is null");
            return;
        }
        if (confBaseActivity.isNoSharePermissionDialogShowing()) {
            HCLog.i(TAG, "remain showing NoSharePermission Dialog");
            return;
        }
        confBaseActivity.hideNoSharePermissionDialog();
        confBaseActivity.showNoSharePermissionDialog(Utils.getResContext().getString
                (R.string.hwmconf_receive_share_invitation_with_no_permission),
            (dialog, which, keepRemind) -> confBaseActivity.hideNoSharePermissionDialog());
    }

    /**
     * The reason in onRemind picks the tip. A timeout always uses the timeout text; otherwise the
     * ErrorMessageFactory text is used, or the generic reject-failed text when that is empty. The
     * tip is shown for 5000 ms.
     */
    public final void doRejectInviteShare(int err) {
        HCLog.i(TAG, "doRejectInviteShare");
        NativeSDK.getConfCtrlApi().answerInviteShare(false, err, new SdkCallbackWrapper<>(new RemindableSdkCallback<InviteShareResult>() {
            @Override
            public void onRemind(SDKERR reason) {
                String tip = ErrorMessageFactory.create(reason);
                if (StringUtil.isEmpty(tip)) {
                    tip = Utils.getResContext().getString(R.string.hwmconf_reject_invited_share_fail_tips);
                }
                if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    tip = Utils.getResContext().getString(R.string.hwmconf_reject_invited_share_timeout_tips);
                }
                if (null != mInMeetingBaseView) {
                    mInMeetingBaseView.showToast(tip, 5000, Gravity.CENTER);
                }
            }

            @Override
            public void onFailed(SDKERR s) {
                HCLog.i(TAG, "answerInviteShare failed isAccept: false");
            }

            @Override
            public void onSuccess(InviteShareResult inviteShareResult) {
                HCLog.i(TAG, "answerInviteShare success isAccept: false");
            }
        }));
    }

    /**
     * Row data for the interpretation language picker. The image resource, name and abbreviation
     * go to the SelectableItemAdapter base; the code and custom flag are kept for sorting and
     * selection.
     */
    public static class LanguageAdapterModel extends SelectableItemAdapter.SelectableItemData {
        public ConfSupportLanguageType code;

        public String languageName;

        public String abbreviation;

        /**
         * Custom languages are always moved to the end of the list by sortLanguageList.
         */
        public boolean isCustom;

        /**
         * drawableRes is the image resource id, handed to the superclass together with
         * languageName and abbreviation.
         */
        public LanguageAdapterModel(int drawableRes, String languageName, String abbreviation, ConfSupportLanguageType code,
            boolean isCustom) {
            super(drawableRes, languageName, abbreviation);
            this.code = code;
            this.languageName = languageName;
            this.abbreviation = abbreviation;
            this.isCustom = isCustom;
        }

        public String getLanguageName() {
            return languageName;
        }

        public ConfSupportLanguageType getCode() {
            return code;
        }
    }

    /**
     * Under low video bandwidth the camera is not opened and a failure toast is shown instead.
     */
    public final void handleOpenCamera() {
        if (ConfUIConfig.getInstance().isLowVideoBw()) {
            if (mInMeetingBaseView != null) {
                mInMeetingBaseView.showToast(Utils.getResContext().getString(R.string.hwmconf_enable_camera_failed),
                    2000, Gravity.CENTER);
            }
        } else {
            NativeSDK.getDeviceMgrApi().openCamera(true);
        }
    }

    /**
     * A null channel list from the SDK becomes an empty list. The result is sorted in place, so
     * the returned list is already in display order.
     */
    public List<LanguageAdapterModel> getLanguageModelList(boolean isDarkMode) {
        List<ConfLanguageChannelInfo> langaugeList = new ArrayList<>();
        if (NativeSDK.getConfStateApi().getConfSimuInterpret() != null) {
            langaugeList = NativeSDK.getConfStateApi().getConfSimuInterpret();
        }
        List<LanguageAdapterModel> languageModelList = transformToLanguageModel(langaugeList, isDarkMode);
        if (languageModelList != null) {
            sortLanguageList(languageModelList);
        }
        return languageModelList;
    }

    /**
     * A channel whose code LanguageManager cannot resolve is skipped, so the result can be shorter
     * than the input. The dark-mode flag picks the icon, and only custom languages keep an
     * abbreviation; all others get an empty one.
     */
    public List<LanguageAdapterModel> transformToLanguageModel(List<ConfLanguageChannelInfo> languageInfoList,
        boolean isDarkMode) {
        if (null == languageInfoList) {
            return Collections.emptyList();
        }
        HCLog.i(TAG, "custom language size: " + languageInfoList.size());
        List<LanguageAdapterModel> languageModelList = new ArrayList<>();
        for (ConfLanguageChannelInfo info : languageInfoList) {
            LanguageModel languageModel = LanguageManager.findLanguageByCode(info.getLanguageCode());
            if (languageModel != null) {
                LanguageAdapterModel model = new LanguageAdapterModel(isDarkMode ? languageModel.getDarkImageId()
                    : languageModel.getListImageId(), languageModel.getLanguageName(),
                    languageModel.isCustom() ? languageModel.getAbbreviation() : "", languageModel.getCode(),
                    languageModel.isCustom());
                languageModelList.add(model);
            }
        }
        return languageModelList;
    }

    /**
     * Works in place on the given list. Custom entries are removed and set aside, the remainder is
     * sorted by name, the fixed languages are pulled to the front, and the custom entries are
     * appended. Example with a Chinese UI and input [German, English, Custom1, Original, Chinese]:
     * custom removed, sorted, then Original, Chinese and English taken out, and the result is
     * [Original, Chinese, English, German, Custom1].
     */
    public void sortLanguageList(List<LanguageAdapterModel> languageModelList) {
        if (null == languageModelList) {
            return;
        }
        List<LanguageAdapterModel> customLanguageModelList = new ArrayList<>();
        Iterator<LanguageAdapterModel> iter = languageModelList.iterator();
        // 移除自定义类型，自定义类型放到最后
        while (iter.hasNext()) {
            LanguageAdapterModel languageAdapterModel = iter.next();
            if (languageAdapterModel.isCustom) {
                customLanguageModelList.add(languageAdapterModel);
                iter.remove();
            }
        }

        // 排序
        boolean isChineseLanguage = LanguageUtil.getLanguage(Utils.getApp()).startsWith("zh");
        // sortList sorts in place and returns the same object, so the reassignment still refers to
        // the caller's list and every later change reaches it.
        languageModelList = sortList(languageModelList, isChineseLanguage);
        // Slot layout: in a Chinese UI, 0 holds original sound, 1 Chinese and 2 English; otherwise
        // 0 holds original and 1 English. Chinese is not pulled forward in a non-Chinese UI and
        // keeps its alphabetical place.
        int size = isChineseLanguage ? 3 : 2;
        LanguageAdapterModel[] fixedLanguages = new LanguageAdapterModel[size];
        Iterator<LanguageAdapterModel> itera = languageModelList.iterator();
        while (itera.hasNext()) {
            LanguageAdapterModel languageAdapterModel = itera.next();
            if (languageAdapterModel.code == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN) {
                fixedLanguages[0] = languageAdapterModel;
                itera.remove();
            } else if (languageAdapterModel.code == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_EN) {
                int index = isChineseLanguage ? 2 : 1;
                fixedLanguages[index] = languageAdapterModel;
                itera.remove();
            } else if (isChineseLanguage && languageAdapterModel.code == ConfSupportLanguageType
                .SUPPORT_LANGUAGE_TYPE_CN) {
                fixedLanguages[1] = languageAdapterModel;
                itera.remove();
            }
        }
        // 把原声、中文、英文放到列表最前面
        for (int i = size - 1; i >= 0; i--) {
            LanguageAdapterModel languageAdapterModel = fixedLanguages[i];
            if (languageAdapterModel != null) {
                languageModelList.add(0, languageAdapterModel);
            }
        }
        // 自定义的放到列表最后面
        languageModelList.addAll(customLanguageModelList);
    }

    /**
     * Null entries sort last. In a Chinese UI only the pinyin of each name's first character is
     * compared, so names sharing a first-character reading keep their incoming order, because
     * Collections.sort is stable. Other UIs compare the full text with String.compareTo, which is
     * case-sensitive.
     */
    public final List<LanguageAdapterModel> sortList(List<LanguageAdapterModel> languageModelList,
        boolean isChineseLanguage) {
        Collections.sort(languageModelList, (left, right) -> {
            if (left == null && right == null) {
                return 0;
            }
            if (left == null) {
                return 1;
            }
            if (right == null) {
                return -1;
            }
            // 按首字母排序
            if (isChineseLanguage) {
                String leftPinYin = HWMPinYin.toPinyin(left.text.charAt(0));
                String rightPinYin = HWMPinYin.toPinyin(right.text.charAt(0));
                return leftPinYin.compareTo(rightPinYin);
            }
            return left.text.compareTo(right.text);
        });
        return languageModelList;
    }

    /**
     * Picks up an audio-router permission request posted as a sticky event while this screen was
     * not resumed.
     */
    public final void checkPermissionEvents() {
        if (EventBus.getDefault().getStickyEvent(AudioRouterRequestPermissionEvent.class) != null) {
            onReceiveAudioRouterRequestBlueToothEvent(
                EventBus.getDefault().getStickyEvent(AudioRouterRequestPermissionEvent.class));
        }
    }

    /**
     * 适用于申请音频路由权限
     *
     * @param event 申请权限事件
     */
    public void onReceiveAudioRouterRequestBlueToothEvent(AudioRouterRequestPermissionEvent event) {
        if (event == null) {
            HCLog.i(TAG, "AudioRouterRequestPermissionEvent null");
            return;
        }
        // The sticky event is removed only after this check, so an event seen while not resumed
        // stays available for the next checkPermissionEvents call.
        if (!onResumed) {
            HCLog.i(TAG, "AudioRouterRequestPermissionEvent not on resumed");
            return;
        }
        EventBus.getDefault().removeStickyEvent(AudioRouterRequestPermissionEvent.class);
        onAudioRouterCheckPermission(event.getPermission());
    }

    /**
     * Nothing is queued when the permission is already granted. In that case HWAudioManager gets
     * no onUserPermissionCheck call from here.
     */
    public final void onAudioRouterCheckPermission(final String permission) {
        HCLog.i(TAG, "onAudioRouterCheckPermission in : " + permission);
        if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
            doRequestPermission(new InMeetingPermissionRunnable() {
                @Override
                public String getTaskName() {
                    // Task names of this form never equal the three names doRequestPermission
                    // de-duplicates, so audio-router tasks are always run or queued.
                    return "AudioRouter:" + permission;
                }

                @Override
                public void run() {
                    requestAudioRouterPermission(permission);
                }
            });
        }
    }

    /**
     * HWAudioManager is told the outcome with 0 for granted or -1 for denied. Both branches then
     * call onNextRequestPermission, so the queue moves on whatever the user chooses.
     */
    public final void requestAudioRouterPermission(String permission) {
        PermissionUtil.requestPermission(permission, REQUEST_AUDIO_ROUTER_REQUIRED_PERMISSION_CODE, false,
            new CLPPermissionGrentListener() {
                @Override
                public void onGrant() {
                    HCLog.i(TAG, "onAudioRouterCheckPermission grant " + permission);
                    HWAudioManager.getInstance().onUserPermissionCheck(permission, 0);
                    onNextRequestPermission();
                }

                @Override
                public void onDeny() {
                    HCLog.i(TAG, "onAudioRouterCheckPermission deny " + permission);
                    HWAudioManager.getInstance().onUserPermissionCheck(permission, -1);
                    onNextRequestPermission();
                }
            });
    }

    public void onReadPhoneStatePermission() {
        HCLog.i(TAG, "onReadPhoneStatePermission in");
        doRequestPermission(new InMeetingPermissionRunnable() {
            @Override
            public void run() {
                // The completion lambda is what releases the queue. If it never ran,
                // inRequestPermission would stay true and every queued task would wait forever.
                PhoneStatePermissionUtil.requestReadPhoneStatePermission(() -> onNextRequestPermission());
            }

            @Override
            public String getTaskName() {
                return "PHONE_PERMISSION";
            }
        });
    }

    /**
     * If nothing is in flight, the task runs on the main thread at once, is recorded as the
     * previous task and marks a request as in flight. If one is in flight, a task named
     * AUDIO_AND_CAMERA_PERMISSION, AUDIO_PERMISSION or CAMERA_PERMISSION is dropped when the
     * in-flight task has the same name; every other task is appended to the queue.
     */
    public void doRequestPermission(InMeetingPermissionRunnable runnable) {
        HCLog.i(TAG, "doRequestPermission " + runnable);
        synchronized (permissionLock) {
            if (inRequestPermission) {
                HCLog.i(TAG, "doRequestPermission add to queue : " + runnable);
                // Only the dispatched task is compared, not queued ones. Example: with
                // AUDIO_PERMISSION in flight, a second AUDIO_PERMISSION is dropped, but two
                // CAMERA_PERMISSION tasks are both queued.
                if (isPrevPermissionTaskSame("AUDIO_AND_CAMERA_PERMISSION", runnable.getTaskName())) {
                    HCLog.i(TAG, "doRequestPermission AUDIO_CAMERA ignored");
                    return;
                }
                if (isPrevPermissionTaskSame("AUDIO_PERMISSION", runnable.getTaskName())) {
                    HCLog.i(TAG, "doRequestPermission AUDIO ignored");
                    return;
                }
                if (isPrevPermissionTaskSame("CAMERA_PERMISSION", runnable.getTaskName())) {
                    HCLog.i(TAG, "doRequestPermission CAMERA ignored");
                    return;
                }
                permissionTaskList.add(runnable);
            } else {
                HCLog.i(TAG, "doRequestPermission just run : " + runnable);
                HwmContext.getInstance().runOnMainThread(runnable);
                ConfUIConfig.getInstance().setPreviousPermissionTask(runnable);
                inRequestPermission = true;
            }
        }
    }

    /**
     * True only when the previous task exists and both its name and the new task's name equal the
     * given permission name; a match on just one side returns false.
     */
    public final boolean isPrevPermissionTaskSame(String permission, String taskName) {
        return ConfUIConfig.getInstance().getPreviousPermissionTask() != null && TextUtils.equals(permission,
            ConfUIConfig.getInstance().getPreviousPermissionTask().getTaskName()) && TextUtils.equals(permission,
            taskName);
    }

    /**
     * Called from each task's completion path. It clears the in-flight flag, then dispatches the
     * head of the queue if one exists and sets the flag again. With an empty queue the flag stays
     * false and the last task remains recorded as previous.
     */
    public void onNextRequestPermission() {
        HCLog.i(TAG, "onNextRequestPermission in");
        synchronized (permissionLock) {
            inRequestPermission = false;
            if (!permissionTaskList.isEmpty()) {
                InMeetingPermissionRunnable run = permissionTaskList.pollFirst();
                HCLog.i(TAG, "onNextRequestPermission poll from queue : " + run);
                HwmContext.getInstance().runOnMainThread(run);
                ConfUIConfig.getInstance().setPreviousPermissionTask(run);
                inRequestPermission = true;
            } else {
                HCLog.i(TAG, "onNextRequestPermission no next task");
            }
        }
    }

    /**
     * Applies the cached ban to the view, but only when isNeedHandleConfForbiddenScreenShots
     * returns true.
     */
    public final void handleConfForbiddenScreenShots() {
        if (mInMeetingBaseView == null) {
            return;
        }
        if (isNeedHandleConfForbiddenScreenShots()) {
            if (isConfForbiddenScreenShots) {
                mInMeetingBaseView.preventScreenShot();
            } else {
                mInMeetingBaseView.enableScreenShot();
            }
        }
    }

    /**
     * Returns false in this class, so handleConfForbiddenScreenShots changes the window only in a
     * subclass that overrides this to return true.
     */
    public boolean isNeedHandleConfForbiddenScreenShots() {
        return false;
    }
}
