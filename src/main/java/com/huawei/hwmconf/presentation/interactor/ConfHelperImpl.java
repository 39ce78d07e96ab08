/*
 * Drives the conference logic behind the in-meeting screen. It receives native SDK notifications,
 * EventBus events and ConfMsgHandler messages and turns them into calls on the InMeetingView, plus
 * user actions that go out as NativeSDK requests. addListener registers the SDK callbacks, the
 * watch observer and EventBus, and removeListener takes each of them off again. The *InitData
 * entry points each prepare the view for one way the screen was opened: incoming, join, start,
 * return or anonymous join. Cross-screen flags such as P2P waiting, role-switch outcomes and the
 * watch lock live in the ConfUIConfig singleton. destroy clears inMeetingView, so callbacks that
 * can arrive later check it before touching the view.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.util.ConfInfoUtil;
import com.huawei.hwmbiz.virtualbackground.GeneralWatchSelfEvent;
import com.huawei.hwmchat.util.CameraUtils;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.ClipboardUtil;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow.EndConfMenu;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.AllowRenameState;
import com.huawei.hwmconf.presentation.eventbus.CallReachableEvent;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.ExperienceConfVideoPlayEvent;
import com.huawei.hwmconf.presentation.eventbus.GoRouteOtherActivityNotify;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.presentation.eventbus.LeaveConfAndLogoutEvent;
import com.huawei.hwmconf.presentation.eventbus.LeaveOrEndConfActivelyState;
import com.huawei.hwmconf.presentation.eventbus.P2PConfEvent;
import com.huawei.hwmconf.presentation.eventbus.PreJoinConfFailedState;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.presentation.model.WatchInfoModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.CloudLiveUtil;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.presentation.util.ProjectionConfUtil;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.model.conf.entity.CalleeInfoEx;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.AntiHijackingUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.BgTypeErr;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CloudLiveType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;
import com.huawei.hwmsdk.model.param.AcceptConfParam;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ConfHelper for the meeting screen. It also implements IViewDataObserver so that
 * ConfMsgHandler can deliver watch messages through viewDataChanged once registerListenerService
 * has run.
 */
public class ConfHelperImpl implements ConfHelper, IViewDataObserver {
    public final static String TAG = "ConfHelperImpl";

    /**
     * The view being driven. It is set in the constructor and cleared at the end of destroy. SDK,
     * timer and Rx callbacks that can fire after destroy test it for null before use.
     */
    public InMeetingView inMeetingView;

    /**
     * A second conference-state listener built over the same view. addListener registers it next
     * to confStateNotifyCallback. It also provides the initCameraBtn, initShareBtn, initChatBtn,
     * initAudienceJoinBtn and initChatMessageLayout helpers that the setup paths call.
     */
    public ConfHelperStateNotifyCallback confHelperStateNotifyCallback;

    /**
     * Single-thread scheduler for the elapsed-time ticker on the audio page. startConfTimer
     * creates it lazily. stopConfTimer shuts it down and sets it to null, so the next start builds
     * a fresh scheduler instead of reusing a shut-down one.
     */
    public ScheduledExecutorService service;

    /**
     * Set by handleEnterBackground when the app goes to the background with no local share and
     * with float-window permission. handleEnterForeground reads it and resets it, so the video
     * view is rebuilt at most once per trip to the background.
     */
    public boolean isNeedRestoreView = false;

    /**
     * Tick counter for the ten-step polling in destroy. It is reset to 0 before polling starts.
     * When it reaches 10 while a float view is still pending, the pending request is dropped.
     */
    public int countDestroy = 0;

    /**
     * Handle of the incoming conference, read from the confHandle intent extra in
     * incomingConfInitData. It defaults to 0 when the extra is missing. rejectConf and
     * doAcceptConf both send it to the SDK, so it must be set before either is called.
     */
    public int confHandle;

    /**
     * Video-or-audio choice cached by the setup paths and by a successful accept.
     * handleConfConnected compares it with the media type at connect time to decide whether the
     * toolbar and speaker button must be rebuilt. The method isVideoConf() instead asks the SDK
     * every time it is called.
     */
    public boolean isVideoConf = true;

    /**
     * True while the last role-switch notification carried SWITCH_ROLE_START. The delayed task in
     * startTimer shows its toast only when this has turned false again.
     */
    public boolean isSwitchStart = false;

    /**
     * True from startTimer until cancelTimer runs. While it is set, handleSwitchRoleNotify leaves
     * the result toast to the timer task, and returnToConfAndHandleRoleChanged skips replaying a
     * stored outcome.
     */
    public boolean isStartTimer = false;

    /**
     * Timer behind the two-second delay in startTimer. cancelTimer cancels it and sets it to null,
     * so each start creates a new Timer.
     */
    public Timer timer;

    /**
     * Decides which leave dialog leaveOrEndConf shows. The constructor installs a default that
     * chooses between the remote-control dialog and the leave popup menu.
     */
    public ConfHelperStrategy confHelperStrategy;

    /**
     * Message for the last role-switch outcome, chosen in handleSwitchRoleNotify and shown either
     * at once or by the timer task. An empty string means no toast is shown.
     */
    public String switchToast = "";

    /**
     * Taken from the is_auto_answer intent extra. When true, handleAutoAccept accepts at once
     * without asking the private configuration.
     */
    public boolean autoAccept = false;

    /**
     * Live-room address captured in onClickCloudLive. The copy action in the live dialog puts it
     * on the clipboard.
     */
    public String liveAddress = "";

    /**
     * Snapshot of whether cloud live is running, taken in onClickCloudLive. handleStartLive uses
     * it to choose stop or start and the matching toast and statistic text, so it must be captured
     * before the dialog action runs.
     */
    public boolean isInCloudLive = false;

    /**
     * Number of websocket-auth-failure toasts shown so far. It is capped at 3, and recycle resets
     * it when the conference connects or ends.
     */
    public int showWebSocketAuthFailNumbers = 0;

    /**
     * Time in milliseconds of the last auth-failure toast, used to keep at least 60 seconds
     * between toasts. recycle resets it to 0, so the next failure after a reset always passes the
     * time check.
     */
    public long showWebSocketAuthFailLastTime = 0;

    /**
     * Conference-control notifications: role switches, a specified attendee leaving, a breakout
     * room connecting and websocket authentication failures.
     */
    public final ConfCtrlNotifyCallback confCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onSwitchRoleNotify(SwitchRoleInfo switchRoleInfo) {
            // A null info is dropped. Only the status is forwarded, because handleSwitchRoleNotify
            // reads which switch finished from the statuses stored in ConfUIConfig.
            if (switchRoleInfo != null) {
                handleSwitchRoleNotify(switchRoleInfo.getStatus());
            }
        }

        @Override
        public void onSpecifiedAttendeeLeaveNotify(int userID) {
            HCLog.i(TAG, "Specified Attendee Leave");
            // In video float mode the float window runs its own re-scan, so starting another one
            // here would duplicate the request.
            if (FloatWindowsManager.getInstance().isVideoFloatMode()) {
                HCLog.i(TAG, "now isVideoFloatMode, do not send ScanRequest, let float window deal with it");
                return;
            }
            BaseFragment currentFragment = inMeetingView == null ? null : inMeetingView.getCurrentFragment();
            // Only the large-video, data and audience-speaker pages show remote streams, so only
            // those pages need a new stream scan when the attendee leaves.
            boolean isStreamView = currentFragment instanceof LargeVideoFragment
                    || currentFragment instanceof DataFragment
                    || currentFragment instanceof AudienceSpeakerFragment;
            HCLog.i(TAG, "isStreamView" + isStreamView + "; currentFragment:" + currentFragment);
            if (inMeetingView != null && isStreamView) {
                HCLog.i(TAG, "startMultiStreamScanRequest in confHelperImpl");
                // The watch lock is cleared first because the locked user may be the one who left.
                // The scan then restarts for the current page index.
                ConfUIConfig.getInstance().setWatchLockUserId(0);
                inMeetingView.startMultiStreamScanRequest(inMeetingView.getViewPageCurrentItem());
            }
        }

        @Override
        public void onBreakoutConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            HCLog.i(TAG, "onBreakoutConfConnectedNotify");
            if (inMeetingView != null) {
                // Re-enables the toolbar once the breakout room connects. handleRecallNotify
                // disables it when a rejoin starts.
                inMeetingView.setConfToolbarEnable(true);
            }
        }

        @Override
        public void onWebsocketAuthFail() {
            // Throttles the toast: it shows only while in a conference, at most three times, and
            // more than 60000 ms after the previous one. Example: failures at 0 s, 30 s and 70 s
            // show toasts at 0 s and 70 s only. After three toasts, further failures are ignored
            // until recycle resets the count.
            if (NativeSDK.getConfMgrApi().isInConf() && showWebSocketAuthFailNumbers < 3
                && System.currentTimeMillis() - showWebSocketAuthFailLastTime > 60000) {
                // The time and the count are updated even when the view is null, so a failure
                // while the view is gone still uses up one of the three toasts.
                showWebSocketAuthFailLastTime = System.currentTimeMillis();
                showWebSocketAuthFailNumbers++;
                if (inMeetingView != null) {
                    String showText = Utils.getResContext()
                            .getString(R.string.hwmconf_lang_venue_control_operation_failed);
                    inMeetingView.showToast(showText, Toast.LENGTH_LONG, Gravity.CENTER);
                }
                HCLog.w(TAG, " onWebsocketAuthFail, times:" + showWebSocketAuthFailNumbers);
            }
        }
    };

    /**
     * Watches the attendee count to detect when the callee joins an outgoing P2P conference.
     */
    public final ConfStateNotifyCallback confStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfAttendeeSizeChanged(AttendeeSizeInfo confAttendeeSize) {
            if (confAttendeeSize == null) {
                return;
            }
            // Audio and video attendees are added together, and a total above one means someone
            // besides self is present. Example: 1 audio plus 1 video gives 2, which ends the P2P
            // wait.
            int total = confAttendeeSize.getAudioAttendeeSize() + confAttendeeSize.getVideoAttendeeSize();
            boolean isP2PConf = ConfUIConfig.getInstance().isP2PConf();
            boolean isWaitingP2PConf = ConfUIConfig.getInstance().isWaitingP2PConf();
            if (total > 1 && isP2PConf && isWaitingP2PConf) {
                HCLog.i(TAG, " onConfAttendeeSizeChanged in p2p conf condition ");
                // The waiting flag is cleared before handleConfConnected, so later size changes
                // skip this branch. The foreground service starts only after the screen has
                // switched to the connected layout.
                ConfUIConfig.getInstance().setWaitingP2PConf(false);
                handleConfConnected(false);
                ForegroundServiceUtil.startForegroundService(Utils.getApp());
            }
        }
    };

    /**
     * Conference-manager notifications: connected, anonymous-join logout, rejoin start and
     * waiting-room updates.
     */
    public final ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // P2P conferences are not switched to connected here. The attendee-size callback does
            // that once the callee is actually present.
            if (!ConfUIConfig.getInstance().isP2PConf()) {
                handleConfConnected(confConnectedInfo.getIsCallTransConf());
            }
        }

        @Override
        public void onAnonyJoinConfLogoutNotify(SDKERR reason, String confId) {
            // Delegates to handleAnonymousJoinConfLogoutNotify. The reason and conference id are
            // not passed on.
            handleAnonymousJoinConfLogoutNotify();
        }

        @Override
        public void onStartReJoinConfNotify(LeaveConfMode mode) {
            HCLog.i(TAG, "onStartReJoinConfNotify LeaveConfMode : " + mode);
            // A null mode is ignored. Otherwise its integer value decides in handleRecallNotify
            // whether the recall tip is shown.
            if (mode != null) {
                handleRecallNotify(mode.getValue());
            }
        }

        @Override
        public void onWaitingRoomInfoNotify(WaitingRoomInfo waitingRoomInfo) {
            if (inMeetingView != null) {
                // The view is refreshed from the SDK's current meeting info, not from the
                // waiting-room payload of the notification.
                inMeetingView.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            }
        }
    };

    /**
     * Device notifications for microphone state changes and virtual-background errors.
     */
    public ConfDeviceNotifyCallback confDeviceNotifyCallback = new ConfDeviceNotifyCallback() {
        @Override
        public void onMicStateChanged(final boolean isOn) {
            HCLog.i(TAG, " onMicStateChanged isOn: " + isOn);
            if (inMeetingView != null) {
                // updateMicBtn takes a muted flag, so the SDK's on-state is inverted here, as it
                // is everywhere else in this class.
                inMeetingView.updateMicBtn(!isOn);
            }
        }

        @Override
        public void onVirtualBackgroundErrorNotify(BgTypeErr errType) {
            HCLog.i(TAG, "onVirtualBackgroundErrorNotify is " + errType.toString());
            // VirtualBackgroundUtils turns the error type into the message text, which is then
            // shown for 2000 ms.
            String showtext = VirtualBackgroundUtils.handleVirtualBackgroundErrorNotify(errType);
            if (inMeetingView != null) {
                inMeetingView.showToast(showtext, 2000, Gravity.CENTER);
            }
        }
    };

    /**
     * Set when a PreJoinConfFailedState event arrives. It lets subscribeJoinConfFailedNotify
     * handle a join failure even while a conference or call still exists.
     */
    public boolean fromConfEndNotify = false;

    /**
     * Stores the view and builds the state callback over it. Nothing is registered here;
     * addListener does that.
     */
    public ConfHelperImpl(InMeetingView inMeetingView) {
        this.inMeetingView = inMeetingView;
        confHelperStateNotifyCallback = new ConfHelperStateNotifyCallback(inMeetingView);

        // Default leave strategy. It posts message 900002 with no data through ConfMsgHandler,
        // then shows the remote-control dialog or the leave popup. Both lambda arguments are
        // ignored; the dialogs read this instance's fields.
        confHelperStrategy = (view, helperImpl) -> {
            ConfMsgHandler.getInstance().noticeDataChange(900002, null);
            if (ConfUI.isIsRemoteControlMode()) {
                showWhenLeaveConfRemoteControl();
            } else {
                showWhenLeaveConf();
            }
        };
    }

    /**
     * Remote-control variant of the leave dialog. A host gets two actions, leave and end. Anyone
     * else gets cancel and a confirm that leaves. Each action starts its SDK call and then
     * dismisses the dialog, and tapping outside the dialog cancels it.
     */
    public final void showWhenLeaveConfRemoteControl() {
        boolean isConfHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        if (isConfHost) {
            String title = Utils.getResContext()
                    .getString(R.string.hwmconf_lang_native_leave_or_end_conf);
            new BaseDialogBuilder(inMeetingView.getActivity()).setTitle(title).setMessageSize(14).setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_pop_item_leave_conf),
                            R.style.hwmconf_style_bg_remote_conrtol_dialog_button,
                            (dialog, button, which) -> {
                                leaveConf();
                                dialog.dismiss();
                            })
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_pop_item_end_conf),
                            R.style.hwmconf_style_bg_remote_conrtol_dialog_button,
                            (dialog, button, which) -> {
                                endConf();
                                dialog.dismiss();
                            })
                    .show();
        } else {
            String title = Utils.getResContext()
                    .getString(R.string.hwmconf_pop_title_leave_conf_other);
            new BaseDialogBuilder(inMeetingView.getActivity()).setTitle(title).setMessageSize(14).setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_mine_cancel),
                            R.style.hwmconf_style_bg_remote_conrtol_dialog_button,
                            (dialog, button, which) -> dialog.dismiss())
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                            R.style.hwmconf_style_bg_remote_conrtol_dialog_button,
                            (dialog, button, which) -> {
                                leaveConf();
                                dialog.dismiss();
                            })
                    .show();
        }
    }

    /**
     * Popup-menu variant of the leave dialog. The title depends on join status and role. A guest
     * still waiting before the conference gets the waiting-leave text, and a host always gets the
     * leave-or-end title, which overrides the waiting title. The items come from the configured
     * leave-popup builder and are filtered by buildPopWindowItem.
     */
    public final void showWhenLeaveConf() {
        String title;
        if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
            title = Utils.getResContext().getString(R.string.hwmconf_joinbeforehost_comfirm_leave_waiting);
        } else {
            title = Utils.getResContext().getString(R.string.hwmconf_pop_title_leave_conf_other);
        }

        List<PopWindowItem> menuList = new ArrayList<>();
        List<IConfMenu> leaveConfPopWindows = ConfUI.getConfLeaveConfPopwindowHandle().buildLeaveConfPopwindow();
        boolean isConfHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        if (isConfHost) {
            title = Utils.getResContext().getString(R.string.hwmconf_lang_native_leave_or_end_conf);
        }
        buildPopWindowItem(menuList, leaveConfPopWindows);

        // The click handler dispatches on the item's resource id and records a UI-click statistic
        // before acting. Ids that match none of the branches do nothing.
        inMeetingView.showLeavePopupWindow(menuList, title, false,
                (item, position) -> {
                    if (item.getId() == R.id.hwmconf_ctrl_leave_conf) {
                        String id = "leave_meeting";
                        // Guests still waiting before the conference are recorded under a
                        // different click id.
                        if (NativeSDK.getConfStateApi().getJoinStatus()
                                == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
                            id = "guest_leave_waiting_confirm";
                        }
                        Foundation.getUTHandle().addUTUiUserClick("InMeeting", id, null);
                        leaveConf();
                    } else if (item.getId() == R.id.hwmconf_ctrl_trans_chair_and_leave_conf) {
                        Foundation.getUTHandle()
                                .addUTUiUserClick("InMeeting", "transfer_and_leave_meeting", null);
                        goRouterTransferChairParticipant();
                    } else if (item.getId() == R.id.hwmconf_ctrl_end_conf) {
                        Foundation.getUTHandle().addUTUiUserClick("InMeeting", "end_meeting", null);
                        endConf();
                    } else if (item.getId() == R.id.hwmconf_ctrl_back_to_main_conf) {
                        Foundation.getUTHandle().addUTUiUserClick("InMeeting", "back_to_main_meeting", null);
                        backToMainConf();
                    } else if (item.getId() == R.id.hwmconf_ctrl_leave_conf_and_logout) {
                        // Leaves first, then posts a sticky logout event, so a subscriber that
                        // registers later still receives it.
                        leaveConf();

                        EventBus.getDefault().postSticky(new LeaveConfAndLogoutEvent());
                        Foundation.getUTHandle()
                                .addUTUiUserClick("InMeeting", "inmeeting_leave_and_logout", null);
                    }
                });
    }

    /**
     * Appends menus to menuList in source order. The transfer-chair-and-leave entry is skipped in
     * encrypted calls. Menus that carry state are asked for visibility with a freshly constructed
     * AttendeeInfo, and all other menus are always added. A null source list leaves menuList
     * unchanged.
     */
    public final void buildPopWindowItem(List<PopWindowItem> menuList, List<IConfMenu> leaveConfPopWindows) {
        if (leaveConfPopWindows == null) {
            return;
        }
        for (IConfMenu iConfMenu : leaveConfPopWindows) {
            if (iConfMenu.getId() == R.id.hwmconf_ctrl_trans_chair_and_leave_conf
                    && ConfUIConfig.getInstance().isEncryptCall()) {
                continue;
            }
            if (iConfMenu instanceof IConfMenuWithState) {
                AttendeeInfo attendeeInfo = new AttendeeInfo();
                boolean isMenuVisible = ((IConfMenuWithState) iConfMenu).isVisible(attendeeInfo);
                if (isMenuVisible) {
                    menuList.add(buildPopWindowItem(iConfMenu));
                }

            } else {
                menuList.add(buildPopWindowItem(iConfMenu));
            }
        }
    }

    public final void backToMainConf() {
        BreakOutConfHelper.backToMainConf();
    }

    /**
     * Converts one menu into a popup item, resolving its text, icon and checked and unchecked
     * labels from resources. End-conference entries get red text. The source menu is kept as the
     * tag so a click handler can get it back.
     */
    public final PopWindowItem buildPopWindowItem(IConfMenu item) {
        PopWindowItem popWindowItem = new PopWindowItem(Utils.getApp(),
                Utils.getResContext().getString(item.getTextRes()));
        if (item instanceof EndConfMenu) {
            popWindowItem.setTextColor(R.color.hwmconf_popupwindow_item_text_red);
        }
        popWindowItem.setId(item.getId());
        popWindowItem.setItemImageRes(item.getImage());
        popWindowItem.setItemCheckedName(Utils.getResContext().getString(item.getCheckedText()));
        popWindowItem.setItemUnCheckedName(Utils.getResContext().getString(item.getUnCheckedText()));
        popWindowItem.setTag(item);
        return popWindowItem;
    }

    @TimeConsume(limit = 200)
    public final void goRouterTransferChairParticipant() {
        HCLog.i(TAG, "goRouter TransferChairParticipant");
        Router.openUrl("cloudlink://hwmeeting/conf?action=transferchairparticipant");
    }

    /**
     * Shows the interpretation tip when self listens to a channel other than the original. Without
     * interpreter info the channel defaults to origin, and the tip is hidden. Custom languages
     * show their abbreviation, while built-in ones pass null text and rely on the image alone. If
     * no LanguageModel matches the channel, the method returns and the tip stays as it was.
     */
    public final void processInterpretBar() {
        ConfSupportLanguageType selfListenChannel = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        InterpreterInfo info = NativeSDK.getConfStateApi().getSelfInterpreter();
        if (info != null) {
            selfListenChannel = info.getListenChannel();
        }
        HCLog.i(TAG, "self listen channel: " + selfListenChannel);
        boolean hasInterpretation = selfListenChannel != ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        if (hasInterpretation) {
            LanguageModel languageModel = LanguageManager.findLanguageByCode(selfListenChannel);
            if (languageModel == null) {
                return;
            }
            inMeetingView.setInterpretingTip(languageModel.isCustom() ? languageModel.getAbbreviation() : null,
                    languageModel.getInMeetingImageId());
            inMeetingView.setInterpretingTipVisibility(View.VISIBLE);
        } else {
            inMeetingView.setInterpretingTipVisibility(View.GONE);
        }
    }

    public final void handleAnonymousJoinConfLogoutNotify() {
        HCLog.i(TAG, " handleAnonymousJoinConfLogoutNotify ");
    }

    /**
     * Called when a rejoin starts. The toolbar and share button are disabled until
     * handleConfConnected or the breakout-connected callback enables them again. Only type 0 also
     * shows the recall bottom tip with tip type 4, which handleConfConnected later clears.
     */
    public final void handleRecallNotify(int type) {
        HCLog.i(TAG, " handleRecallNotify  type: " + type);
        if (inMeetingView != null) {
            inMeetingView.setConfToolbarEnable(false);
            inMeetingView.updateShareBtn(false, ConfShareUtil.checkShareButtonStatus());
            inMeetingView.setShareBtnEnable(false);
        }
        if (inMeetingView != null) {
            if (type == 0) {
                inMeetingView.setBottomTipsParams(Utils.getResContext().getString(R.string.hwmconf_start_recall), 4);
            }
        }
    }

    /**
     * Maximum width for a single-name bottom tip: the screen's short edge minus 236 dp. Example: a
     * 1080 px short edge at density 3 gives 1080 - 708 = 372 px.
     */
    public final int getMaxWidthOfBottomTips() {
        return LayoutUtil.getScreenShortEdge(Utils.getResContext()) - DensityUtil.dp2px(236);
    }

    /**
     * Starts a once-per-second ticker that writes the elapsed conference time into the audio page.
     * The media type is captured once at start, and a missing MeetingInfo counts as video. Each
     * tick is posted to ConfMsgHandler's global handler instead of touching the view from the
     * scheduler thread. A tick does nothing when the video view is showing, the view is gone or
     * the start time is 0.
     */
    public final void startConfTimer() {
        if (service == null) {
            // An existing scheduler is reused, and every call adds another fixed-rate task to it.
            service = Executors.newScheduledThreadPool(1);
        }
        boolean finalIsVideoConf;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null && meetingInfo.getMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            finalIsVideoConf = false;
        } else {
            finalIsVideoConf = true;
        }
        service.scheduleAtFixedRate(() -> {
            ConfMsgHandler.getInstance().getGlobalHandler().post(new Runnable() {
                @Override
                public void run() {
                     boolean isShowVideo = InMeetingUtils.isShowVideoConfView(finalIsVideoConf);
                     if ((inMeetingView != null) && !isShowVideo
                        && (ConfUIConfig.getInstance().getStartTime() != 0)) {
                         // Elapsed whole seconds since the recorded start time. Example: a start
                         // time 65400 ms ago gives 65400 / 1000 = 65 s, which BaseDateUtil then
                         // formats.
                         long elapsedTime =
                             (System.currentTimeMillis() - ConfUIConfig.getInstance().getStartTime()) / 1000;
                         // Encrypted calls show the encrypted-connected label before the time;
                         // other audio conferences show the in-meeting label.
                         if (ConfUIConfig.getInstance().isEncryptCall()) {
                             inMeetingView.setEncryptConfDesc(Utils.getResContext()
                                 .getString(R.string.hwmconf_encryptvoip_connected)
                                 + " " + BaseDateUtil.formatTimeFString(elapsedTime));
                         } else {
                             inMeetingView.setAudioConfDesc(Utils.getResContext()
                                 .getString(R.string.hwmconf_is_on_meeting)
                                 + " " + BaseDateUtil.formatTimeFString(elapsedTime));
                         }
                     }
                }
            });
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * shutdown stops further ticks from being scheduled. Setting the field to null makes the next
     * startConfTimer create a new scheduler.
     */
    public final void stopConfTimer() {
        if (service != null) {
            service.shutdown();
            service = null;
        }
    }

    /**
     * Switches the screen from connecting to connected. It first resets the auth-failure
     * throttling. It rebuilds the toolbar and speaker button only for a call transferred into a
     * conference or when the media type differs from the cached isVideoConf. Then it refreshes the
     * mic, info and buttons, enables the toolbar and lays out either video or audio.
     */
    public final void handleConfConnected(boolean isTransferToConf) {
        HCLog.i(TAG, " handleConfConnected isTransferToConf: " + isTransferToConf);
        recycle();
        if (inMeetingView != null) {
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            // A missing MeetingInfo counts as video, the same as in isVideoConf().
            boolean isVideo = InMeetingUtils.isShowVideoConfView(meetingInfo == null
                || meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
            AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
            if (isTransferToConf || isVideoConf != isVideo) {
                inMeetingView.reloadToolbarMenu();
                inMeetingView.updateSpeakerBtn(audioRouteType);
            }
            inMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
            inMeetingView.updateConfInfo(meetingInfo);
            initSpeakerBtn();
            confHelperStateNotifyCallback.initCameraBtn();
            confHelperStateNotifyCallback.initShareBtn();
            confHelperStateNotifyCallback.initChatMessageLayout();
            inMeetingView.setConfToolbarEnable(true);
            if (isVideo) {
                // When a video conference starts from the waiting room, the role strategy must
                // replace the waiting fragment with the video view.
                if (inMeetingView.getCurrentFragment() instanceof WaitingRoomFragment) {
                    ConfRoleStrategyFactory.getStrategy().switchVideoView(inMeetingView);
                }
                inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                inMeetingView.enableOrientationListener(true);
                inMeetingView.setAudioConfPageVisibility(View.GONE);
            } else {
                // Skipped while the activity is finishing or destroyed, so no timer or audio
                // layout is started for a screen that is going away.
                if (!inMeetingView.getActivity().isFinishing() && !inMeetingView.getActivity().isDestroyed()) {
                    startConfTimer();
                    inMeetingView.setTransVideoBtnVisibility(View.GONE);
                    if (meetingInfo != null) {
                        inMeetingView.setAudioConfTitle(meetingInfo.getConfSubject());
                    }
                    // Proximity monitoring is set up only when audio is not on the loudspeaker
                    // route.
                    if (audioRouteType != AudioRouteType.AUDIO_ROUTE_SPEAK) {
                        inMeetingView.configProximityMonitoring();
                    }
                    inMeetingView.enableOrientationListener(false);
                    inMeetingView.setAudioConfPageVisibility(View.VISIBLE);
                    inMeetingView.setAudioCallPageVisibility(View.GONE);
                    inMeetingView.setToolbarVisibility(View.VISIBLE);
                    inMeetingView.clearVideoPage();
                }
            }
            // Encrypted calls hide the rotate control and show the encryption description. The
            // encryption image appears only once isNsdkReady is true.
            if (ConfUIConfig.getInstance().isEncryptCall()) {
                inMeetingView.setRotateScreenVisibility(View.GONE);
                inMeetingView.showEncryptionConfDesc(true);
                if (ConfUIConfig.getInstance().isNsdkReady()) {
                    inMeetingView.setEncryptionConfImageVisibility(View.VISIBLE);
                }
            }
            // Clears the tip-type-4 recall tip set by handleRecallNotify. Both P2P pages are then
            // hidden because the conference is now connected.
            inMeetingView.setBottomTipsParams("", 4);
            inMeetingView.setP2PConfPageVisibility(View.GONE);
            inMeetingView.setP2PConfIncomingPageVisibility(View.GONE);
            // Runs the dynamic model download check against the current activity once the
            // conference is up.
            DynamicModelHelper.checkModelDynamicDownload(inMeetingView.getActivity());
        }
    }

    /**
     * Hand-raise tip for hosts, shown as tip type 3. Null info or a zero count clears it. With one
     * raised hand it shows the raiser's name, limited to the bottom-tip width. With several it
     * shows a formatted count at wrap-content width; for example, a count of 3 fills the
     * multi-hand template with 3.
     */
    public final void setHandsUpBottomTips(ConfHandupInfo confHandupInfo) {
        String content = "";
        if (confHandupInfo == null || confHandupInfo.getHandupCount() == 0) {
            if (inMeetingView != null) {
                inMeetingView.setBottomTipsParams(content, 3);
            }
        } else {
            int cnt = confHandupInfo.getHandupCount();
            String name = NameUtil.getName(confHandupInfo.getHandupUserId());

            // The name is masked before it is logged.
            HCLog.i(TAG, " setHandsUpBottomTips num: " + cnt + " name: "
                    + SecurityUtils.maskName(name));
            if (inMeetingView != null) {
                int viewWidth = cnt > 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : getMaxWidthOfBottomTips();
                if (cnt > 0) {
                    if (cnt > 1) {
                        content = String.format(Locale.ROOT,
                                Utils.getResContext().getString(R.string.hwmconf_hand_up_tips_two), cnt);
                    } else {
                        content = name;
                    }
                }
                inMeetingView.setBottomTipsParams(content, 3, viewWidth);
            }
        }
    }

    /**
     * Shows the first speaker's name as tip type 1, taking the list order as given. A null or
     * empty list, or another participant sharing, leaves the tip empty.
     */
    public final void setSpeakerBottomTips(List<ConfSpeaker> speakerList) {
        String content = "";
        if (speakerList != null && !speakerList.isEmpty()) {
            content = NameUtil.getName(speakerList.get(0));
        }
        if (ConfShareUtil.isOtherSharing()) {
            // 正在共享时，不显示发言人名字
            content = "";
        }
        if (inMeetingView != null) {
            inMeetingView.setBottomTipsParams(content, 1, getMaxWidthOfBottomTips());
        }
    }

    /**
     * Picks the webinar role-switch toast from the statuses stored in ConfUIConfig, in this order:
     * audience end, attendee end, audience timeout, attendee timeout. A start status shows the
     * overlay and arms the two-second timer. Any other status hides the overlay and toasts at
     * once, unless the timer is still pending, in which case the timer task shows switchToast.
     * Both stored statuses are reset to SWITCH_ROLE_BUTT at the end, so the same outcome is not
     * replayed.
     */
    public final void handleSwitchRoleNotify(SwitchRoleStatusType status) {
        if (inMeetingView == null) {
            HCLog.e(TAG, " handleSwitchRoleNotify mInMeetingView is null ");
            return;
        }
        if (SwitchRoleStatusType.SWITCH_ROLE_END == ConfUIConfig.getInstance().getSwitchAudienceStatus()) {
            switchToast = Utils.getResContext().getString(R.string.hwmconf_webinar_degrade_attendee_self);
        } else if (SwitchRoleStatusType.SWITCH_ROLE_END == ConfUIConfig.getInstance().getSwitchAttendeeStatus()) {
            switchToast = Utils.getResContext().getString(R.string.hwmconf_webinar_upgrade_panelist_self);
        } else if (SwitchRoleStatusType.SWITCH_ROLE_TIMEOUT == ConfUIConfig.getInstance().getSwitchAudienceStatus()) {
            switchToast = Utils.getResContext().getString(R.string.hwmconf_webinar_system_exception_set_attendee_failed);
        } else if (SwitchRoleStatusType.SWITCH_ROLE_TIMEOUT == ConfUIConfig.getInstance().getSwitchAttendeeStatus()) {
            switchToast = Utils.getResContext().getString(R.string.hwmconf_webinar_system_exception_set_panelist_failed);
        } else {
            switchToast = "";
        }
        // Example: START arms the timer. If a non-start status arrives within 2000 ms,
        // isStartTimer is still true, so only switchToast changes and the timer task shows it when
        // it fires.
        isSwitchStart = SwitchRoleStatusType.SWITCH_ROLE_START == status;
        if (isSwitchStart) {
            startTimer();
            inMeetingView.setSwitchRoleOverlayViewVisibility(View.VISIBLE);
        } else {
            if (!isStartTimer && !TextUtils.isEmpty(switchToast)) {
                inMeetingView.setSwitchRoleOverlayViewVisibility(View.GONE);
                inMeetingView.showToast(switchToast, 3000, Gravity.CENTER);
            }
        }
        ConfUIConfig.getInstance().setSwitchAttendeeStatus(SwitchRoleStatusType.SWITCH_ROLE_BUTT);
        ConfUIConfig.getInstance().setSwitchAudienceStatus((SwitchRoleStatusType.SWITCH_ROLE_BUTT));
    }

    /**
     * Registers both state callbacks, the manager, control and device callbacks, the watch
     * observer and the EventBus subscriber. removeListener undoes each one. EventBus throws when
     * the same subscriber registers twice, so the two methods must stay paired.
     */
    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confHelperStateNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback);
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(confDeviceNotifyCallback);
        registerListenerService();
        EventBus.getDefault().register(this);
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confHelperStateNotifyCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlNotifyCallback);
        NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(confDeviceNotifyCallback);
        unRegisterListenService();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showFloatWindow() {

    }

    /**
     * Asks the SDK to reject the handle, then at once finishes the view and stops MediaUtil's
     * player without waiting for the result. Both results clear the P2P accepting flag, so a later
     * accept event is not ignored.
     */
    @Override
    public void rejectConf() {
        NativeSDK.getConfMgrApi().rejectConf(confHandle, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onRemind(SDKERR reason) {
            }

            @Override
            public void onSuccess(Void res) {
                HCLog.i(TAG, " rejectConf onSuccess ");
                if (ConfUIConfig.getInstance().isP2PConf()) {
                    ConfUIConfig.getInstance().setAcceptingP2PConf(false);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, " rejectConf onFailed retCode: " + retCode);
                if (ConfUIConfig.getInstance().isP2PConf()) {
                    ConfUIConfig.getInstance().setAcceptingP2PConf(false);
                }
            }
        }));

        if (inMeetingView != null) {
            inMeetingView.justFinish();
        }

        MediaUtil.getInstance().stopPlayer();
    }

    /**
     * The configured accept handler decides. True proceeds with doAcceptConf, and false turns the
     * incoming conference into a reject. A null isCamOn means the stored camera preference is
     * used.
     */
    @Override
    public void acceptConf(boolean isVideoConf, Boolean isCamOn) {

        ConfUI.getCallOrConfAcceptDifferenceHandle().dealInComingConf(isAccept -> {
            if (isAccept) {
                doAcceptConf(InMeetingUtils.isShowVideoConfView(isVideoConf), isCamOn);
            } else {
                rejectConf();
            }
        });
    }

    @Override
    public void acceptConf(boolean isVideoConf) {
        // Passes null for isCamOn. The video flag goes through isShowVideoConfView here and again
        // in the two-argument overload.
        acceptConf(InMeetingUtils.isShowVideoConfView(isVideoConf), null);
    }

    /**
     * Combines the stored camera and mic preferences. Outside P2P, the accept-time device strategy
     * overrides them. Both are then masked by the runtime permissions before the SDK accept. The
     * zip runs on whatever thread the two sources emit on, and its return value is only logged.
     */
    public final void doAcceptConf(boolean isVideo, Boolean isCamOn) {
        HCLog.i(TAG, " doAcceptConf isVideo : " + isVideo + " , isCamOn : " + isCamOn);
        Observable.zip(HWMBizSdk.getConfSysDaoApi().isTurnOnCamera(), HWMBizSdk.getConfSysDaoApi().isTurnOnMic(),
                (cameraSwitch, micSwitch) -> {
            HCLog.i(TAG, " doAcceptConf cameraSwitch : " + cameraSwitch + " , micSwitch : " + micSwitch);
            if (!ConfUIConfig.getInstance().isP2PConf() && ConfUI.getDeviceStrategyWhenConfAccept() != null) {
                cameraSwitch = ConfUI.getDeviceStrategyWhenConfAccept().isTurnOnCameraWhenConfAccept();
                micSwitch = ConfUI.getDeviceStrategyWhenConfAccept().isTurnOnMicWhenConfAccept();
                HCLog.i(TAG, " doAcceptConf getDeviceStrategyWhenConfAccept cameraSwitch : " + cameraSwitch + " , micSwitch : " + micSwitch);
            }

            // An explicit isCamOn wins over the preference, but either way the camera stays off
            // without camera permission. Example: preference true, isCamOn false and permission
            // granted gives false.
            if (isCamOn == null) {
                cameraSwitch = (cameraSwitch && PermissionUtil.hasCamPermission());
            } else {
                cameraSwitch = (isCamOn && PermissionUtil.hasCamPermission());
            }
            // The double negation works out to micSwitch && audio permission.
            micSwitch = !(!micSwitch || !PermissionUtil.hasPermission("AUDIO_PERMISSION"));
            HCLog.i(TAG, " doAcceptConf switch final result cameraSwitch : " + cameraSwitch + " , micSwitch : " + micSwitch);
            final AcceptConfParam acceptConfParam = new AcceptConfParam()
                    .setConfHandle(confHandle)
                    .setIsCamOn(cameraSwitch)
                    .setIsMicOn(micSwitch)
                    .setIsVideo(isVideo)
                    .setIsSpkOff(false);

            NativeSDK.getConfMgrApi().acceptConf(acceptConfParam,
                    new SdkCallbackWrapper<>(new RemindableSdkCallback<AcceptConfResultInfo>() {
                @Override
                public void onRemind(SDKERR reason) {
                }

                @Override
                public void onSuccess(AcceptConfResultInfo data) {
                    HCLog.i(TAG, " acceptConf Success ");
                    checkVideoWindows();
                    if (inMeetingView != null) {
                        isVideoConf = isVideo;
                        if (isVideo) {
                            ConfRoleStrategyFactory.getStrategy().switchVideoView(inMeetingView);
                        } else {
                            inMeetingView.setAudioConfPageVisibility(View.VISIBLE);
                            inMeetingView.reloadToolbarMenu();
                            inMeetingView.updateSpeakerBtn(NativeSDK.getDeviceMgrApi().getAudioRoute());
                        }
                        if (ConfUIConfig.getInstance().isP2PConf()) {
                            inMeetingView.setP2PConfIncomingPageVisibility(View.GONE);
                        } else {
                            inMeetingView.setIncomingPageVisibility(View.GONE);
                        }
                        inMeetingView.setToolbarVisibility(View.VISIBLE);
                        inMeetingView.setConfToolbarEnable(false);
                        confHelperStateNotifyCallback.initChatMessageLayout();
                        inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }

                @Override
                public void onFailed(SDKERR retCode) {
                    // Records the failure for join statistics and clears the P2P accepting flag,
                    // so the user can accept again.
                    Foundation.getUTHandle().addUTCommonJoinConf("", 4, String.valueOf(retCode.getValue()),
                            retCode.getDescription());

                    if (ConfUIConfig.getInstance().isP2PConf()) {
                        ConfUIConfig.getInstance().setAcceptingP2PConf(false);
                    }
                }
            }));
            // The player stops as soon as the accept request is sent, not when its result arrives.
            MediaUtil.getInstance().stopPlayer();
            return true;
        }).subscribe(rst -> HCLog.i(TAG, "doAcceptConf"),
                throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * Initializes the video renderer from the backed-up incoming info only when it is not yet
     * initialized and that conference is video. Audio conferences and a missing backup leave it
     * uninitialized and are logged.
     */
    public final void checkVideoWindows() {
        if (!RenderManager.getIns().isVideoInit()) {
            ConfIncomingInfo confIncomingInfo = ConfUIConfig.getInstance().getConfIncomingInfoBackup();
            if (confIncomingInfo != null) {
                HCLog.i(TAG, "RenderManager init");
                if (confIncomingInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO) {
                    RenderManager.getIns().initVideoRender(Utils.getApp(), confIncomingInfo.getConfServerType());
                } else {
                    HCLog.i(TAG, "not video conf");
                }
            } else {
                HCLog.i(TAG, "getConfIncomingInfoBackup null");
            }
        }
    }

    /**
     * Toasts the rename-permission change only when the meeting activity is in front; otherwise
     * the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeAllowRenameChange(AllowRenameState state) {
        HCLog.i(TAG, "subscribeAllowRenameChange" +
                " isAllow : " + state.isAllow());
        if (inMeetingView == null) {
            return;
        }
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        if (!(activity instanceof InMeetingActivity)) {
            return;
        }
        android.content.Context context = Utils.getResContext();
        String text = context.getString(
                state.isAllow() ? R.string.hwmconf_allow_participant_rename
                        : R.string.hwmconf_not_allow_participant_rename);
        inMeetingView.showToast(text, 2000, Gravity.CENTER);
    }

    /**
     * Shows the leave dialog chosen by confHelperStrategy, passing this helper. Without a view
     * nothing is shown.
     */
    public final void leaveOrEndConf(LeaveConfMode mode) {
        if (inMeetingView == null) {
            HCLog.e(TAG, " leaveOrEndConf mInMeetingView is null ");
            return;
        }
        confHelperStrategy.showWhenLeaveConf(inMeetingView, this);
    }

    @Override
    public void leaveOrEndConf() {
        leaveOrEndConf(LeaveConfMode.MODE_NORMAL);
    }

    /**
     * In local projection mode with fewer than three attendees, only the projection ends and no
     * SDK leave is sent. Otherwise the SDK leave runs, and success and failure do the same
     * cleanup: stop the foreground service, route away, clear UI resources and tell the host
     * application's handler if one is configured.
     */
    @Override
    public void leaveConf() {
        HCLog.i(TAG, " leaveConf ");
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getAttendeeList();
        // Example: two attendees in local projection mode end only the projection, while three or
        // more take the normal leave path. A null attendee list also takes the normal path.
        if (attendeeInfoList != null && attendeeInfoList.size() < 3 && ProjectionConfUtil.isLocalProjectConfMode()) {
            HCLog.i(TAG, "in LocalProjectConfMode, just end projection conf");
            inMeetingView.justEndProjectionConf();
            return;
        }
        NativeSDK.getConfCtrlApi().leaveConf(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onRemind(SDKERR reason) {
            }

            @Override
            public void onSuccess(Void res) {
                HCLog.i(TAG, " leaveConf onSuccess joinConfType: " + ConfRouter.getJoinConfType());
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                goRouteOtherActivity(0, "");
                ConfUIConfig.getInstance().clearConfUIResource();
                if (HWMBizSdk.getBizSdkConfig() != null
                        && HWMBizSdk.getBizSdkConfig().getClmNotifyHandler() != null) {
                    HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onLeaveConf(0);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, " leaveConf on failed retCode: " + retCode);
                Foundation.getUTHandle().addUTLeaveConf(retCode.getValue(), false);
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                // Failure routes with a null description where success passed an empty one; both
                // use result 0.
                goRouteOtherActivity(0, null);
                ConfUIConfig.getInstance().clearConfUIResource();
                if (HWMBizSdk.getBizSdkConfig() != null
                        && HWMBizSdk.getBizSdkConfig().getClmNotifyHandler() != null) {
                    HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onLeaveConf(0);
                }
            }
        }));

        // Posted right after the request is sent, before its result comes back.
        EventBus.getDefault().post(new LeaveOrEndConfActivelyState());
    }

    /**
     * Ends the conference for everyone. Success cleans up and routes away. A control timeout only
     * produces a reminder toast and leaves the user in the meeting, because onFailed returns early
     * for that code. Any other failure still cleans up and routes away. HTTP 429 reminders use the
     * shared rate-limit toast.
     */
    public final void endConf() {
        HCLog.i(TAG, " endConf ");
        NativeSDK.getConfCtrlApi().endConf(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onSuccess(Void res) {
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                // Emits true on the computation scheduler and only logs it.
                Observable.fromCallable(() -> true).subscribeOn(Schedulers.computation()).subscribe(
                        localPortraitEnable -> HCLog.i(TAG, "setInCall: " + localPortraitEnable),
                        throwable -> HCLog.e(TAG, throwable.toString()));
                goRouteOtherActivity(0, "");
                ConfUIConfig.getInstance().clearConfUIResource();
            }

            @Override
            public void onRemind(SDKERR retCode) {
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    // The timeout text is a template filled with the exit label.
                    String showText = String.format(Utils.getResContext()
                            .getString(R.string.hwmconf_operation_time_out_try_again),
                                    Utils.getResContext().getString(R.string.hwmconf_exit));
                    if (inMeetingView != null) {
                        inMeetingView.showToast(showText, 2000, Gravity.CENTER);
                    }
                } else if (ServerException.isHttpError429(retCode)) {
                    ToastBuilder.getInstance().toast429();
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                Foundation.getUTHandle().addUTLeaveConf(retCode.getValue(), true);
                if (retCode == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    return;
                }
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                goRouteOtherActivity(0, null);
                ConfUIConfig.getInstance().clearConfUIResource();
            }
        }));

        EventBus.getDefault().post(new LeaveOrEndConfActivelyState());
    }

    /**
     * All exits go through the configured difference handler, with the view, the result code and
     * the description. Without a handler nothing is routed.
     */
    public final void goRouteOtherActivity(int result, String desc) {
        if (ConfUI.getConfDifferenceHandle() != null) {
            ConfUI.getConfDifferenceHandle().goRouteAfterConfEndedOrLeaveConf(inMeetingView, result, desc);
        }
    }

    /**
     * Sets up the incoming-conference page. It returns early and records an interruption statistic
     * when no conference exists (also finishing the view), when no incoming conference or call is
     * pending, or when the intent is null. Otherwise it records the media, P2P type and handle and
     * shows the P2P or normal incoming page. It then checks the network: without a network it
     * rejects. With a network it tries auto-accept, unless AntiHijackingUtil.isReflectScreen
     * reports true.
     */
    @Override
    public void incomingConfInitData(Intent intent) {
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
        // Stops the foreground service with true, unlike the false used on the leave paths.
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), true);
        // Clears the P2P waiting flag before the early returns. The P2P branch sets it again
        // below.
        ConfUIConfig.getInstance().setWaitingP2PConf(false);
        if (inMeetingView == null) {
            return;
        }
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            inMeetingView.justFinish();
            MediaUtil.getInstance().stopPlayer();
            Foundation.getUTHandle().addUTFuncInterrupt(
                    "func_interrupt_join_conf",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.INVITATION_NOT_IN_CONF.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.INVITATION_NOT_IN_CONF.getErrorDesc());
            return;
        }

        if (!ConfUIConfig.getInstance().isConfIncoming() && !ConfUIConfig.getInstance().isCallIncoming()) {
            HCLog.e(TAG, "incomingConfInitData no incoming msg now");
            Foundation.getUTHandle().addUTFuncInterrupt(
                    "func_interrupt_join_conf",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.INVITATION_NO_MSG.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.INVITATION_NO_MSG.getErrorDesc());
            return;
        }

        if (intent == null) {
            Foundation.getUTHandle().addUTFuncInterrupt(
                    "func_interrupt_join_conf",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.INVITATION_NO_INTENT.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.INVITATION_NO_INTENT.getErrorDesc());
            return;
        }

        boolean isVideo = intent.getBooleanExtra("isVideo", true);
        boolean isP2P = intent.getBooleanExtra("is_p2p", false);
        isVideo = InMeetingUtils.isShowVideoConfView(isVideo);
        isVideoConf = isVideo;
        // Stores the P2P type derived from both flags. Other code reads it back through
        // getP2PConfType.
        ConfUIConfig.getInstance().setP2PConf(Constants.P2PConfType.getP2PConfType(isP2P, isVideo));
        String subject = intent.getStringExtra("subject");
        confHandle = intent.getIntExtra("confHandle", 0);
        subject = subject == null ? "" : subject;
        autoAccept = intent.getBooleanExtra("is_auto_answer", false);
        inMeetingView.setToolbarVisibility(View.GONE);
        String title = Utils.getResContext().getString(isVideo ? R.string.hwmconf_incoming_video_conf_desc
                : R.string.hwmconf_incoming_audio_conf_desc);
        ConfIncomingInfo confIncomingInfo = ConfUIConfig.getInstance().getConfIncomingInfo();
        // An unknown server type counts as not MCU. The flag is passed on to setIncomingPage.
        boolean isHwJoinMcuEnabled = confIncomingInfo == null || confIncomingInfo.getConfServerType() != ConfServerType.MCU;

        if (isP2P) {
            inMeetingView.setP2PConfIncomingPageVisibility(View.VISIBLE);
            inMeetingView.setP2PConfIncomingPage(null, subject, isVideo);
            ConfUIConfig.getInstance().setWaitingP2PConf(true);
        } else {
            inMeetingView.setIncomingPageVisibility(View.VISIBLE);
            inMeetingView.setIncomingPage(subject, title, isVideo, false, isHwJoinMcuEnabled);
        }

        boolean finalIsP2P = isP2P;
        PreMeetingCheck.getInstance().checkNetworkTypeV1(inMeetingView.getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasNetwork -> {
            HCLog.i(TAG, "has Network when conf incoming:" + hasNetwork);
            if (!hasNetwork) {
                rejectConf();
                Foundation.getUTHandle().addUTCommonJoinConf("", 4, "", "检查网络连接失败");
            } else if (!AntiHijackingUtil.isReflectScreen(Utils.getApp())) {
                HCLog.i(TAG, "handle auto accept:" + isVideoConf + ",isP2P:" + finalIsP2P);
                // Reads the isVideoConf field when the callback runs; it was set from the intent
                // above.
                handleAutoAccept(isVideoConf, finalIsP2P);
            }
        }, error -> HCLog.e(TAG, error.toString()));
    }

    /**
     * A forced auto-answer posts the accept right away. Otherwise the private configuration is
     * asked, and if auto-accept is on, the accept is posted 500 ms later. Either way it runs on
     * ConfMsgHandler's global handler.
     */
    public final void handleAutoAccept(boolean isVideoConf, boolean isP2PConf) {
        if (autoAccept) {
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> handleAutoAcceptInner(isVideoConf, isP2PConf));
        } else {
            HWMBizSdk.getPrivateConfigApi().isAutoAccept()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isAutoAccept -> {
                    HCLog.i(TAG, "isAutoAccept:" + isAutoAccept);
                    if (isAutoAccept) {
                        ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(
                            () -> handleAutoAcceptInner(isVideoConf, isP2PConf), 500);
                    }
                }, e -> HCLog.e(TAG, e.toString()));
        }
    }

    /**
     * For P2P the video flag is forced to true and isVideoConf is passed as isCamOn, so an audio
     * P2P call is accepted with the camera off. A normal conference uses the one-argument
     * overload, which falls back to the stored camera preference.
     */
    public final void handleAutoAcceptInner(boolean isVideoConf, boolean isP2PConf) {
        if (isP2PConf) {
            acceptConf(true, isVideoConf);
        } else {
            acceptConf(isVideoConf);
        }
    }

    /**
     * Sets up the screen when joining a conference. Without an intent the defaults are video,
     * camera on and mic on, and the intent's video value is used as given. The toolbar stays
     * disabled until handleConfConnected. Video joins switch to the video view; audio joins set
     * the title and go through switchAudioView so that a waiting room is handled.
     */
    @Override
    public void joinConfInitData(Intent intent) {
        if (inMeetingView == null) {
            HCLog.e(TAG, " joinConfInitData mInMeetingView is null ");
            return;
        }
        HCLog.i(TAG, "joinConfInitData");

        String confSubject = "";
        boolean isVideoConf = true;
        boolean enableCamera = true;
        boolean enableMic = true;
        if (intent != null) {
            confSubject = intent.getStringExtra("subject");
            isVideoConf = intent.getBooleanExtra("isVideo", true);
            enableCamera = intent.getBooleanExtra("isOpenCamera", true);
            enableMic = intent.getBooleanExtra("isOpenMic", true);
        }

        this.isVideoConf = isVideoConf;
        inMeetingView.updateMicBtn(!enableMic);
        inMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        inMeetingView.setConfToolbarEnable(false);
        confHelperStateNotifyCallback.initChatBtn();
        confHelperStateNotifyCallback.initAudienceJoinBtn();
        initWaitingRoomView();
        confHelperStateNotifyCallback.initChatMessageLayout();
        if (isVideoConf) {
            ConfRoleStrategyFactory.getStrategy().switchVideoView(inMeetingView);
            inMeetingView.updateCameraBtn(enableCamera);
        } else {
            if (!TextUtils.isEmpty(confSubject)) {
                inMeetingView.setAudioConfTitle(confSubject);
            }
            inMeetingView.enableOrientationListener(false);
            switchAudioView();
        }
        inMeetingView.setToolbarVisibility(View.VISIBLE);
    }

    /**
     * A null join status falls back to the audio page. In the waiting room it shows the attendee
     * waiting page at index 0 with its reduced toolbar and hides the bullet screen and subtitles.
     * Any other status shows the audio page.
     */
    public final void switchAudioView() {
        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        if (joinStatusType == null) {
            inMeetingView.setAudioConfPageVisibility(View.VISIBLE);
            HCLog.e(TAG, " joinStatusType is null.");
            return;
        }
        HCLog.i(TAG, "isInWaitingRoom joinStatusType : " + joinStatusType.getDescription());
        if (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            inMeetingView.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            inMeetingView.switchOnlyAttendeeWaitingRoom();
            inMeetingView.refreshPageIndex(0);
            inMeetingView.switchAttendeeWaitingBeforeConfOrWaitingRoomToolbar(true);
            inMeetingView.setBulletScreenLayoutVisibility(View.GONE);
            inMeetingView.setSubtitleComponentVisibility(View.GONE);
        } else {
            inMeetingView.setAudioConfPageVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the screen when the activity returns to an ongoing conference. It lays out video or
     * the other page, restores the tips outside waiting rooms and resyncs the P2P waiting flag and
     * every button from SDK state. It then replays a pending role switch, shows the howling dialog
     * at most once and shows the P2P calling page if the call is still waiting.
     */
    @Override
    @TimeConsume(limit = 500)
    public void returnConfInitData(Intent intent) {
        HCLog.i(TAG, " returnConfInitData ");
        if (inMeetingView != null) {
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            inMeetingView.updateConfInfo(meetingInfo);
            if (isVideoConf()) {
                handleVideoConf(intent, meetingInfo);
            } else {
                handleOtherConf(meetingInfo);
            }
            // Waiting rooms have their own layout, so the speaker, hand, recording and
            // interpretation tips are skipped there.
            if (!isInWaitingRoom()) {
                initBottomTips();
                initTipsLayout();
            }
            // Must run before the waiting flag is read below, so that a callee who joined in the
            // meantime does not bring the calling page back.
            refreshWaitingP2PConfState();
            boolean inWaitingP2PConfState = ConfUIConfig.getInstance().isWaitingP2PConf();
            inMeetingView.setToolbarVisibility(inWaitingP2PConfState ? View.GONE : View.VISIBLE);
            inMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
            AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
            inMeetingView.updateSpeakerBtn(audioRouteType);
            initExitBtn();
            initSpeakerBtn();
            confHelperStateNotifyCallback.initCameraBtn();
            confHelperStateNotifyCallback.initShareBtn();
            confHelperStateNotifyCallback.initChatBtn();
            confHelperStateNotifyCallback.initAudienceJoinBtn();
            initWaitingRoomView();
            confHelperStateNotifyCallback.initChatMessageLayout();
            inMeetingView.updateHandsBtn(NativeSDK.getConfStateApi().getSelfHandup());
            inMeetingView.setSubtitleComponentVisibility(SubtitlesManager.getInstance().isShowSubtitles()
                    && ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_MAIN_CONF ? View.VISIBLE : View.GONE);
            // needShowAllowAudienceJoinTip calls intent.getAction(), so the intent must be
            // non-null at this point.
            if (needShowAllowAudienceJoinTip(intent)) {
                showAllowAudienceJoinTip();
            }
            returnToConfAndHandleRoleChanged();
            // The dialog shows only if ConfUIState says howling mute is on and the tip has not
            // been shown yet.
            if (ConfUIState.getInstance().isOnHowlingMuteState()
                && !ConfUIState.getInstance().isHasShownHowlingTipDialog()) {
                DeviceHelperImpl.showHowlingMuteDialog(inMeetingView);
            }
            // 重建会议界面，判断是否需要切换到p2p会议界面
            if (inWaitingP2PConfState && meetingInfo != null) {
                HCLog.i(TAG, " return p2p conf ");
                CalleeInfoEx calleeInfoOfP2PConf = ConfUIConfig.getInstance().getCalleeInfoOfP2PConf();
                inMeetingView.setP2PConfPageVisibility(View.VISIBLE);
                inMeetingView.setP2PConfPage(null, calleeInfoOfP2PConf == null ? ""
                        : calleeInfoOfP2PConf.getNickName(),
                        ConfUIConfig.getInstance().getP2PConfType() == Constants.P2PConfType.VIDEO_P2P_CONF);
                if (calleeInfoOfP2PConf != null) {
                    queryP2pConfCalleeAvatar(calleeInfoOfP2PConf.getAccountId(), calleeInfoOfP2PConf.getNumber());
                }
            } else {
                inMeetingView.setP2PConfPageVisibility(View.GONE);
            }
            updateEncryptCallView();
        }
    }

    public final void updateEncryptCallView() {
        if (ConfUIConfig.getInstance().isEncryptCall()) {
            inMeetingView.setRotateScreenVisibility(View.GONE);
            inMeetingView.showEncryptionConfDesc(true);
            if (ConfUIConfig.getInstance().isNsdkReady()) {
                inMeetingView.setEncryptionConfImageVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the P2P waiting flag only when the conference is connected and has more than one
     * attendee. getConfAttendeeSize must return a non-null value, since both sizes are read from
     * it directly.
     */
    public static void refreshWaitingP2PConfState() {
        // 当重建界面且与会者已经有多个与会者时，无需显示p2p呼叫中界面
        if (ConfUIConfig.getInstance().isWaitingP2PConf()) {
            AttendeeSizeInfo confAttendeeSize = NativeSDK.getConfStateApi().getConfAttendeeSize();
            int total = confAttendeeSize.getVideoAttendeeSize() + confAttendeeSize.getAudioAttendeeSize();
            if (NativeSDK.getConfStateApi().getConfIsConnected() && total > 1) {
                HCLog.i(TAG, " recreate meeting activity and reset waiting p2p conf state ");
                ConfUIConfig.getInstance().setWaitingP2PConf(false);
            }
        }
    }

    /**
     * Replays a stored role-switch outcome when no switch or timer is in progress. The audience
     * status is checked before the attendee status, and only one is replayed, after which
     * handleSwitchRoleNotify resets both. Example: a stored audience END is a non-start status, so
     * the overlay is hidden and the downgrade toast shows.
     */
    public final void returnToConfAndHandleRoleChanged() {
        if (isSwitchStart || isStartTimer) {
            return;
        }
        if (SwitchRoleStatusType.SWITCH_ROLE_BUTT != ConfUIConfig.getInstance().getSwitchAudienceStatus()) {
            handleSwitchRoleNotify(ConfUIConfig.getInstance().getSwitchAudienceStatus());
        } else if (SwitchRoleStatusType.SWITCH_ROLE_BUTT != ConfUIConfig.getInstance().getSwitchAttendeeStatus()) {
            handleSwitchRoleNotify(ConfUIConfig.getInstance().getSwitchAttendeeStatus());
        }
    }

    /**
     * True only for the join-by-VMR, join-by-ID, one-key and anonymous join actions.
     */
    public static boolean needShowAllowAudienceJoinTip(Intent intent) {
        return ConfRouter.ACTION_JOIN_BY_VMR.equals(intent.getAction())
                || ConfRouter.ACTION_JOIN_BY_ID.equals(intent.getAction())
                || ConfRouter.ACTION_JOIN_CONF_ONE_KEY.equals(intent.getAction())
                || ConfRouter.ACTION_ANONYMOUS_JOIN_CONF.equals(intent.getAction());
    }

    /**
     * Hosts and co-hosts get the hand-raise tip, and everyone gets the speaker tip.
     */
    public final void initBottomTips() {
        if (inMeetingView == null) {
            HCLog.e(TAG, " initBottomTips mInMeetingView is null ");
            return;
        }
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST;
        if (isHostOrCoHost) {
            setHandsUpBottomTips(NativeSDK.getConfStateApi().getConfHandupInfo());
        }
        setSpeakerBottomTips(NativeSDK.getConfStateApi().getSpeakerList());
    }

    /**
     * For webinar attendees who are not in a waiting state, a five-second toast says whether
     * viewing has started (audience allowed and not paused) or is unavailable. Everyone else sees
     * nothing.
     */
    public final void showAllowAudienceJoinTip() {
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        boolean confIsAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean confIsPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        JoinStatusType selfJoinStatus = NativeSDK.getConfStateApi().getJoinStatus();
        boolean isInWaitingRoomBefore = selfJoinStatus == JoinStatusType.JOIN_STATUS_WAITINGROOM
                || selfJoinStatus == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF;
        boolean isWebinarAttendeeWaiting = isWebinar
                && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_ATTENDEE
                && !isInWaitingRoomBefore;
        if (isWebinarAttendeeWaiting) {
            String showTip;
            if (confIsAllowAudienceJoin && !confIsPaused) {
                showTip = Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_start);
            } else {
                showTip = Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_unable_view);
            }
            ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(showTip)
                    .setDuration(5000).showToast();
        }
    }

    /**
     * Refreshes the recording and cloud-live views. The interpretation tip is shown through
     * processInterpretBar only when simultaneous interpretation is open, and hidden otherwise.
     */
    public final void initTipsLayout() {
        if (inMeetingView != null) {
            inMeetingView.setRecordingView();
            inMeetingView.setCloudLiveView();
            if (NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened()) {
                processInterpretBar();
            } else {
                inMeetingView.setInterpretingTipVisibility(View.GONE);
            }
        }
    }

    /**
     * Audio layout when returning to the conference. If someone else is sharing, the audio page is
     * hidden, sensor rotation is allowed and view page 4 is shown; otherwise switchAudioView
     * decides. The elapsed-time ticker starts in both cases.
     */
    public final void handleOtherConf(MeetingInfo meetingInfo) {
        if (inMeetingView != null) {
            if (meetingInfo != null) {
                inMeetingView.setAudioConfTitle(meetingInfo.getConfSubject());
            }
            inMeetingView.enableOrientationListener(false);
            if (ConfShareUtil.isOtherSharing()) {
                inMeetingView.setAudioConfPageVisibility(View.GONE);
                inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                inMeetingView.switchViewPage(4);
                inMeetingView.setConfToolbarEnable(true);
            } else {
                switchAudioView();
            }
            startConfTimer();
        }
    }

    /**
     * isWatch from the intent goes to the role strategy's initView. For an experience conference
     * that self created, a sticky event asks for the experience video to play.
     */
    public final void handleVideoConf(Intent intent, MeetingInfo meetingInfo) {
        if (inMeetingView == null) {
            HCLog.e(TAG, " handleVideoConf mInMeetingView is null ");
            return;
        }
        boolean isWatch = false;
        if (intent != null) {
            isWatch = intent.getBooleanExtra("isWatch", false);
        }
        ConfRoleStrategyFactory.getStrategy().initView(inMeetingView, isWatch);
        inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        inMeetingView.updateConfInfo(meetingInfo);
        inMeetingView.enableOrientationListener(true);
        inMeetingView.setConfToolbarEnable(true);

        ConfBaseInfo confBaseInfo = meetingInfo == null ? null : PrivateNativeSDK.getPrivateConfMgrApi()
                .getConfBaseInfo(meetingInfo.getConfId());
        if (confBaseInfo != null && confBaseInfo.getIsExperienceConf() && ConfInfoUtil.isCreator(confBaseInfo)) {
            EventBus.getDefault().postSticky(new ExperienceConfVideoPlayEvent(true));
        }
    }

    /**
     * In magic-window mode, a 90 or 270 degree display rotation is copied to the camera
     * orientation. Other rotations leave the camera unchanged.
     */
    @Override
    public void floatWindowReturnConf() {
        if (inMeetingView == null) {
            HCLog.e(TAG, "mInMeetingView is null");
            return;
        }
        if (LayoutUtil.isUseMagicWindow(Utils.getApp())) {
            int currRotateRoundDegree = LayoutUtil.getCurrDispalyRotation(inMeetingView.getActivity());
            if (currRotateRoundDegree == Surface.ROTATION_90) {
                CameraUtils.modifyCameraOrient(Surface.ROTATION_90);
            } else if (currRotateRoundDegree == Surface.ROTATION_270) {
                CameraUtils.modifyCameraOrient(Surface.ROTATION_270);
            } else {
                HCLog.i(TAG, "floatWindowReturnConf run else");
            }
        }
    }

    /**
     * The exit button is hidden only for anonymous joins when ConfUI turns it off. Every other
     * case shows it.
     */
    public final void initExitBtn() {
        HCLog.i(TAG, " initExitBtn ");
        if (inMeetingView != null) {
            String confType = ConfRouter.getJoinConfType();
            if (confType.equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF) && !ConfUI.isShowExitBtn()) {
                inMeetingView.setExitBtnVisibility(View.GONE);
            } else {
                inMeetingView.setExitBtnVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * setSpeakerBtnVisibility takes two visibilities. Video conferences pass GONE then VISIBLE,
     * and audio conferences the reverse.
     */
    public final void initSpeakerBtn() {
        HCLog.i(TAG, " initSpeakerBtn ");
        if (inMeetingView != null) {
            if (isVideoConf()) {
                inMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
            } else {
                inMeetingView.setSpeakerBtnVisibility(View.VISIBLE, View.GONE);
            }
        }
    }

    /**
     * Sets up a conference this user started. Without a conference it routes away with result -1.
     * Intent extras give the media, camera, mic and subject, plus the callee details for the P2P
     * start action. A P2P start hides the toolbar, shows the calling page, fetches the callee
     * avatar and sets the waiting flag, so that the attendee-size callback connects the screen
     * later.
     */
    @TimeConsume(limit = 200)
    @Override
    public void startConfInitData(Intent intent) {
        ConfUIConfig.getInstance().setWaitingP2PConf(false);
        if (inMeetingView == null) {
            return;
        }

        if (!NativeSDK.getConfMgrApi().isInConf()) {
            goRouteOtherActivity(-1, null);
            HCLog.i(TAG, "leave InMeetingActivity for no conf exist");
            return;
        }

        boolean isShowVideoConf = true;
        boolean enableCamera = true;
        boolean enableMic = true;
        String confSubject = "";
        boolean isP2PConf = false;
        String calleeNickName = "";
        String calleeNumber = "";
        String calleeAccount = "";
        if (intent != null) {
            isShowVideoConf = InMeetingUtils.isShowVideoConfView(intent.getBooleanExtra("isVideo", true));
            enableCamera = intent.getBooleanExtra("isOpenCamera", true);
            enableMic = intent.getBooleanExtra("isOpenMic", true);
            confSubject = intent.getStringExtra("subject");
            isP2PConf = ConfRouter.ACTION_START_P2P_CONF.equals(intent.getAction());
            calleeNickName = intent.getStringExtra("callee_name");
            calleeNumber = intent.getStringExtra("callee_number");
            calleeAccount = intent.getStringExtra("callee_account_id");
        }

        isVideoConf = isShowVideoConf;
        // Stores the P2P type before the view is touched, because the connected and return paths
        // read it from ConfUIConfig.
        ConfUIConfig.getInstance().setP2PConf(Constants.P2PConfType.getP2PConfType(isP2PConf, isShowVideoConf));
        inMeetingView.setConfToolbarEnable(false);
        inMeetingView.updateMicBtn(!enableMic);
        inMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());

        if (isShowVideoConf) {
            ConfRoleStrategyFactory.getStrategy().switchVideoView(inMeetingView);
            inMeetingView.updateCameraBtn(enableCamera);
        } else {
            if (confSubject != null) {
                inMeetingView.setAudioConfTitle(confSubject);
            }
            inMeetingView.enableOrientationListener(false);
            inMeetingView.setSpeakerBtnVisibility(View.VISIBLE, View.GONE);
        }
        if (isP2PConf) {
            ConfUIConfig.getInstance().setWaitingP2PConf(true);
            // Saves the callee details so that returnConfInitData can rebuild the calling page
            // after the activity is recreated.
            CalleeInfoEx info = new CalleeInfoEx(calleeNickName);
            info.setNumber(calleeNumber);
            info.setAccountId(calleeAccount);
            ConfUIConfig.getInstance().setCalleeInfoOfP2PConf(info);
            inMeetingView.setP2PConfPage(null, calleeNickName, isShowVideoConf);
            inMeetingView.setToolbarVisibility(View.GONE, false);
            inMeetingView.setP2PConfPageVisibility(View.VISIBLE);
            LayoutUtil.setFrontToLock(Utils.getApp(), inMeetingView.getActivity());
            queryP2pConfCalleeAvatar(calleeAccount, calleeNumber);
        } else {
            inMeetingView.setToolbarVisibility(View.VISIBLE);
        }
        confHelperStateNotifyCallback.initChatMessageLayout();
    }

    /**
     * Sets up an anonymous join from the intent's mic and camera extras. A null intent does
     * nothing. The video view is always used, and the exit button is hidden when ConfUI turns it
     * off.
     */
    @Override
    public void anonymousJoinConfInitData(Intent intent) {
        if (intent == null) {
            return;
        }
        boolean enableMic = intent.getBooleanExtra("isOpenMic", true);
        boolean enableCamera = intent.getBooleanExtra("isOpenCamera", true);
        if (inMeetingView != null) {
            inMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            inMeetingView.updateMicBtn(!enableMic);
            inMeetingView.updateCameraBtn(enableCamera);
            inMeetingView.setToolbarVisibility(View.VISIBLE);
            ConfRoleStrategyFactory.getStrategy().switchVideoView(inMeetingView);
            inMeetingView.setConfToolbarEnable(false);
            if (!ConfUI.isShowExitBtn()) {
                inMeetingView.setExitBtnVisibility(View.GONE);
            }
            confHelperStateNotifyCallback.initChatBtn();
            confHelperStateNotifyCallback.initAudienceJoinBtn();
            initWaitingRoomView();
            confHelperStateNotifyCallback.initChatMessageLayout();
        }
    }

    /**
     * Acts only in a webinar waiting room: it allows sensor rotation, enables the toolbar and
     * syncs the hand and mic buttons from SDK state.
     */
    public final void initWaitingRoomView() {
        if (!isInWebinarWaitingRoom()) {
            return;
        }
        if (inMeetingView != null) {
            inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            inMeetingView.enableOrientationListener(true);
            inMeetingView.setConfToolbarEnable(true);
            inMeetingView.updateHandsBtn(NativeSDK.getConfStateApi().getSelfHandup());
            inMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
        }
    }

    @Override
    public void muteSelf(boolean isMute) {
        handleMuteSelf(isMute);
    }

    /**
     * Leaves the meeting screen without leaving the conference. It needs a connected conference or
     * a waiting room. Without float-window permission it shows a dialog whose confirm button asks
     * for the permission through applyPermission, and the screen stays.
     */
    @Override
    public void exit() {
        if (inMeetingView == null) {
            HCLog.i(TAG, " exit mInMeetingView is null ");
            return;
        }
        if (!NativeSDK.getConfStateApi().getConfIsConnected() && !isInWaitingRoom()) {
            HCLog.i(TAG, " conf is not connected ");
            return;
        }
        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            String showTip = Utils.getResContext().getString(PermissionUtil.getFloatWindowPermTip());
            inMeetingView.showBaseDialog(showTip, Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, button, which) -> {
                        if (inMeetingView != null) {
                            FloatWindowsManager.getInstance().applyPermission(inMeetingView.getActivity(), 117);
                        } else {
                            HCLog.e(TAG, " exit mInMeetingView is null ");
                        }
                        dialog.dismiss();
                    });
            return;
        }
        inMeetingView.finishOrGoHome();
    }

    /**
     * An audience member counts as waiting when audience join is disallowed or the conference is
     * paused. Example: allowed true and paused true gives true.
     */
    public final boolean isInWebinarWaitingRoom() {
        boolean confIsAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean confIsPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        return ConfUIConfig.getInstance().isAudience() && (!confIsAllowAudienceJoin || confIsPaused);
    }

    /**
     * True when self holds the waiting role or is in a webinar waiting room; both values are
     * logged first.
     */
    public final boolean isInWaitingRoom() {
        HCLog.i(TAG, "isWaitingRoleSelf: " + ConfRoleUtil.isWaitingRoleSelf()
                + " isInWebinarWaitingRoom: " + isInWebinarWaitingRoom());
        return ConfRoleUtil.isWaitingRoleSelf() || isInWebinarWaitingRoom();
    }

    /**
     * Uses the same connected-or-waiting check as exit, so back does nothing while the conference
     * is still connecting.
     */
    @Override
    public void onBackPressed() {
        HCLog.i(TAG, " onBackPressed ");
        if (!NativeSDK.getConfStateApi().getConfIsConnected() && !isInWaitingRoom()) {
            HCLog.e(TAG, " onBackPressed conf is not connected ");
            return;
        }
        exit();
    }

    /**
     * Stops both timers, then decides whether to show the video float window. If the participant
     * screen is open, it polls ten times and shows the window once neither that screen nor a
     * meeting view is current. Otherwise it shows the window at once unless the resumed activity
     * is a meeting view. Either way the pending request is cleared, and the view reference is
     * dropped last.
     */
    @Override
    public void destroy() {
        cancelTimer();
        stopConfTimer();
        ConfUIConfig.getInstance().setNeedShowWaitingDialog(false);
        if (ConfUIConfig.getInstance().isNeedCreateVideoFloatView()) {
            if (ParticipantActivity.isInParticipantActivity) {
                countDestroy = 0;
                // intervalRange(0, 10, 100, 100 ms) emits ten values, the first after 100 ms, so
                // polling lasts about one second. Results are handled on the main thread.
                Observable.intervalRange(0, 10, 100, 100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Activity curActivity = HCActivityManager.getInstance().getCurActivity();
                        countDestroy++;
                        if (!(curActivity instanceof InMeetingView)
                                && !(curActivity instanceof ParticipantActivity)
                                && !ParticipantActivity.isInParticipantActivity
                                && ConfUIConfig.getInstance().isNeedCreateVideoFloatView()) {
                            FloatWindowsManager.getInstance().showFloatWindow();
                            ConfUIConfig.getInstance().setNeedCreateVideoFloatView(false);
                        }
                        // Example: if the participant screen stays current through all ten ticks,
                        // the flag is cleared at countDestroy 10, so no window appears later.
                        if (ConfUIConfig.getInstance().isNeedCreateVideoFloatView() && countDestroy == 10) {
                            ConfUIConfig.getInstance().setNeedCreateVideoFloatView(false);
                        }
                    }
                }, error -> HCLog.e(TAG, error.toString()));
            } else {
                HCActivityManager.getInstance().setMarkedWaitingForFinished(false);
                Activity curActivity = HCActivityManager.getInstance().getResumeActivity();
                if (curActivity instanceof InMeetingView) {
                    HCLog.i(TAG, "destroy, do not show float window when curActivity ("
                            + curActivity + ") is InMeetingView");
                } else {
                    FloatWindowsManager.getInstance().showFloatWindow();
                }
                ConfUIConfig.getInstance().setNeedCreateVideoFloatView(false);
            }
        }
        // Cleared after the float-window decision. Later callbacks see null and skip their view
        // work.
        inMeetingView = null;
    }

    /**
     * Asks for the host password and requests the host role with it. The dialog is dismissed as
     * soon as the request is sent. Reminders go to handleRequestChairmanFailed, and plain failures
     * are only logged.
     */
    public final void handleRequestChairman() {
        if (inMeetingView == null) {
            return;
        }
        String title = Utils.getResContext().getString(R.string.hwmconf_request_chairman_pwd_title);
        String hint = Utils.getResContext().getString(R.string.hwmconf_request_chairman_pwd_hint);
        inMeetingView.showPwdEditDialog(title, hint, (dialog, button, which) -> {
            NativeSDK.getConfCtrlApi().requestHostRole(((EditDialog) dialog).getInput(),
                    new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                @Override
                public void onSuccess(Void res) {
                    if (inMeetingView != null) {
                        inMeetingView.showToast(Utils.getResContext()
                                .getString(R.string.hwmconf_request_chairman_success),
                                2000, Gravity.CENTER);
                    }
                }

                @Override
                public void onRemind(SDKERR reason) {
                    handleRequestChairmanFailed(reason);
                }

                @Override
                public void onFailed(SDKERR retCode) {
                    HCLog.i(TAG, "requestHostRole onFailed " + retCode);
                }
            }));
            dialog.dismiss();
        });
    }

    /**
     * Chooses the message in order: timeout, guest without permission, conference already has a
     * host, breakout apply failure. Any other reason shows a dialog whose button reopens the
     * password prompt.
     */
    public final void handleRequestChairmanFailed(SDKERR reason) {
        if (inMeetingView == null) {
            return;
        }

        if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            String name = Utils.getResContext().getString(R.string.hwmconf_request_chairman);
            String showText = String.format(Utils.getResContext()
                    .getString(R.string.hwmconf_operation_time_out_try_again), name);
            inMeetingView.showToast(showText, 2000, Gravity.CENTER);
            return;
        }

        //如果我是访客，那么我就不能申请主持人
        if (reason == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION) {
            // The guest case reuses the already-has-host text.
            String showText = Utils.getResContext().getString(R.string.hwmconf_request_chairman_fail_already_has_one);
            inMeetingView.showToast(showText, 2000, Gravity.CENTER);
            return;
        }

        if (NativeSDK.getConfStateApi().getConfHasHost()) {
            String showText = Utils.getResContext().getString(R.string.hwmconf_request_chairman_fail_already_has_one);
            inMeetingView.showToast(showText, 2000, Gravity.CENTER);
            return;
        }

        if (reason == SDKERR.CMS_BREAKOUT_CONF_APPLY_CHAIR_FAILED) {
            String showText = Utils.getResContext()
                    .getString(R.string.hwmconf_breakoutrooms_apply_to_be_host_failed);
            inMeetingView.showToast(showText, 2000, Gravity.CENTER);
            return;
        }

        String text = Utils.getResContext().getString(R.string.hwmconf_request_chairman_fail_tip);
        String btnText = Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str);
        inMeetingView.showBaseDialog(text, btnText, (dialog, button, which) -> {
            handleRequestChairman();
            dialog.dismiss();
        });
    }

    /**
     * Locally refuses audience hand raising while the webinar is paused. Otherwise the SDK call's
     * reminder builds a message from the error code. A timeout replaces it with a template, and an
     * empty message becomes the generic up or down failure text. Success toasts and updates the
     * hand button.
     */
    @Override
    public void handleRaiseHandsUp(int userId, boolean isSelfHandUp) {
        boolean confIsPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        if (ConfUIConfig.getInstance().isAudience() && confIsPaused) {
            String showText = Utils.getResContext().getString(R.string.hwmconf_webinar_pause_and_unable_hand);
            ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(showText)
                    .setDuration(5000).showToast();
            return;
        }
        NativeSDK.getConfCtrlApi().attendeeHandsup(userId, isSelfHandUp,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
            @Override
            public void onRemind(SDKERR reason) {
                String showText = ErrorMessageFactory.create(reason);

                if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    String name;
                    if (isSelfHandUp) {
                        name = Utils.getResContext().getString(R.string.hwmconf_handup);
                    } else {
                        name = Utils.getResContext().getString(R.string.hwmconf_put_hands_down);
                    }
                    showText = String.format(Utils.getResContext()
                            .getString(R.string.hwmconf_operation_time_out_try_again), name);
                }
                if (TextUtils.isEmpty(showText)) {
                    if (isSelfHandUp) {
                        showText = Utils.getResContext().getString(R.string.hwmconf_hands_up_fail);
                    } else {
                        showText = Utils.getResContext().getString(R.string.hwmconf_hands_down_fail);
                    }
                }
                if (inMeetingView != null) {
                    inMeetingView.showToast(showText, 2000, Gravity.CENTER);
                }
            }

            @Override
            public void onSuccess(Boolean res) {
                if (inMeetingView != null) {
                    if (isSelfHandUp) {
                        inMeetingView.showToast(
                                Utils.getResContext().getString(R.string.hwmconf_hands_up_tips),
                                2000, Gravity.CENTER);
                    } else {
                        inMeetingView.showToast(
                                Utils.getResContext().getString(R.string.hwmconf_hands_down_tips),
                                2000, Gravity.CENTER);
                    }
                    inMeetingView.updateHandsBtn(isSelfHandUp);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.e(TAG,
                        "attendeeHandsup failed: " + retCode + ", isRaise: " + isSelfHandUp + ", userId is 0? "
                                + (userId == 0));
            }
        }));
    }

    /**
     * Blocks unmuting by anyone but a host or co-host when the conference disallows self-unmute.
     * In that case the speaker is unmuted, the mic button stays muted, howling mute is cleared and
     * a dialog offers to raise or lower the hand. Mute requests and allowed unmutes go straight to
     * the SDK, and the button changes only when the call succeeds.
     */
    public final void handleMuteSelf(boolean isMute) {
        if (inMeetingView == null) {
            HCLog.e(TAG, " handleMuteSelf mInMeetingView is null ");
            Foundation.getUTHandle().addUTFuncInterrupt(
                    "func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_INMEETING_VIEW_INVALID.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_INMEETING_VIEW_INVALID.getErrorDesc());
            return;
        }

        if (!isMute) {
            ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostOrCoHost = confRole == ConfRole.ROLE_COHOST || confRole == ConfRole.ROLE_HOST;
            if (!isHostOrCoHost) {
                if (!NativeSDK.getConfStateApi().getConfIsAllowUnmute()) {
                    Foundation.getUTHandle().addUTFuncInterrupt(
                            "func_interrupt_join_conf_ctrl",
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_NOT_ALLOW_SELF.getErrorCode(),
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_NOT_ALLOW_SELF.getErrorDesc());
                    NativeSDK.getDeviceMgrApi().muteSpeaker(false);
                    inMeetingView.reloadSpeakerBtn();
                    inMeetingView.updateMicBtn(true);
                    ConfUIState.getInstance().setOnHowlingMuteState(false);
                    boolean isRaised = NativeSDK.getConfStateApi().getSelfHandup();
                    // The dialog toggles the current hand state: a raised hand is offered
                    // lowering, a lowered one raising.
                    int hand = isRaised ? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup;
                    String confirmStr = Utils.getResContext().getString(hand);
                    String tipText = Utils.getResContext().getString(R.string.hwmconf_not_allow_unmute_tip);
                    inMeetingView.showBaseDialog(tipText, confirmStr,
                            (dialog, button, which) -> {
                                // Uses 0 as the user id when self info is missing.
                                handleRaiseHandsUp(NativeSDK.getConfStateApi().getSelfConstantInfo() != null
                                        ? NativeSDK.getConfStateApi().getSelfConstantInfo().getUserId() : 0,
                                        !isRaised);
                                dialog.dismiss();
                            });
                    return;
                }
            }
        }

        SDKERR ret = NativeSDK.getDeviceMgrApi().muteMicrophone(isMute);
        if (ret == SDKERR.SDKERR_SUCCESS) {
            inMeetingView.updateMicBtn(isMute);
        } else {
            Foundation.getUTHandle().addUTFuncInterrupt(
                    "func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_SDK_UN_SUCCESS_DISABLED.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_SDK_UN_SUCCESS_DISABLED.getErrorDesc());
            HCLog.e(TAG, "muteMicrophone fail, error code: " + ret.getValue() + " error message: "
                    + ret.getDescription());
        }
    }

    /**
     * Shows a confirm dialog before toggling audience viewing; the title and text depend on
     * whether viewing is on right now. Confirm calls handleAudienceJoinBtnClicked, which reads the
     * state again.
     */
    @Override
    public void onClickAudienceJoin() {
        HCLog.i(TAG, " onClickAudienceJoin ");
        boolean confIsAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean confIsPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        String title;
        String content;
        if (!confIsPaused && confIsAllowAudienceJoin) {
            title = Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_or_pause);
            content = Utils.getResContext().getString(R.string.hwmconf_webinar_unable_view_and_chat);
        } else {
            title = Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_or_not);
            content = Utils.getResContext().getString(R.string.hwmconf_webinar_attendee_view_after_start);
        }
        if (inMeetingView != null) {
            inMeetingView.showTitleDialog(title, content,
                    Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str), (dialog, button, which) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }, Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, which) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        handleAudienceJoinBtnClicked();
                    });
        }
    }

    /**
     * If audience join is off, it is turned on. Otherwise the conference pause state is toggled.
     * Reminders toast on timeout with the matching action name, or show the rate-limit toast for
     * HTTP 429.
     */
    public final void handleAudienceJoinBtnClicked() {
        HCLog.i(TAG, " handleAudienceJoinBtnClicked ");
        boolean confIsAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        if (!confIsAllowAudienceJoin) {
            NativeSDK.getConfCtrlApi().allowAudienceJoin(true,
                    new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean res) {

                        }

                        @Override
                        public void onRemind(SDKERR reason) {
                            if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                String showText = String.format(Utils.getResContext()
                                        .getString(R.string.hwmconf_webinar_operation_time_out_try_again),
                                                Utils.getResContext().getString(R.string.hwmconf_webinar_enable_attendee_view));
                                if (inMeetingView != null) {
                                    inMeetingView.showToast(showText, 2000, Gravity.CENTER);
                                }
                            } else if (ServerException.isHttpError429(reason)) {
                                ToastBuilder.getInstance().toast429();
                            }
                        }

                        @Override
                        public void onFailed(SDKERR retCode) {
                        }
                    }));
        } else {
            NativeSDK.getConfCtrlApi().pauseConf(!isConfPaused,
                    new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean res) {

                        }

                        @Override
                        public void onRemind(SDKERR reason) {
                            if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                String showText = String.format(Utils.getResContext()
                                        .getString(R.string.hwmconf_webinar_operation_time_out_try_again),
                                                Utils.getResContext().getString(
                                                        isConfPaused ? R.string.hwmconf_webinar_enable_attendee_view
                                                                : R.string.hwmconf_webinar_disable_attendee_view));
                                if (inMeetingView != null) {
                                    inMeetingView.showToast(showText, 2000,
                                            Gravity.CENTER);
                                }
                            } else if (ServerException.isHttpError429(reason)) {
                                ToastBuilder.getInstance().toast429();
                            }
                        }

                        @Override
                        public void onFailed(SDKERR retCode) {

                        }
                    }));
        }
    }

    /**
     * Used when a watch lock is set while another page is showing.
     */
    public final void jumpToLargeVideoFragment() {
        if (inMeetingView != null) {
            // 第一页是共享页时，大画面在第二页
            if (inMeetingView.getFragmentItem(0) instanceof DataFragment) {
                inMeetingView.setViewPageCurrentItem(1);
            } else {
                inMeetingView.setViewPageCurrentItem(0);
            }
        }
    }

    /**
     * Mode 1 locks onto the given user and mode 0 cancels the lock. Other modes are only logged.
     */
    public final void handleWatch(WatchInfoModel watchInfoModel) {
        if (watchInfoModel == null) {
            HCLog.e(TAG, " handleWatch watchInfoModel is null ");
            return;
        }
        int mode = watchInfoModel.getMode();
        int userId = watchInfoModel.getUserId();
        HCLog.i(TAG, " handleWatch mode: " + mode);
        if (mode == 1) {
            handleWatchModeLock(userId);
        } else if (mode == 0) {
            handleCancelWatch();
        } else {
            HCLog.i(TAG, " handleWatch run else");
        }
    }

    /**
     * Stores the locked user in ConfUIConfig first. On the large-video page a high-resolution
     * watch request starts at once; on any other page the view jumps to the large-video page.
     */
    public final void handleWatchModeLock(int userId) {
        ConfUIConfig.getInstance().setWatchLockUserId(userId);
        if (inMeetingView != null) {
            String showText = Utils.getResContext().getString(R.string.hwmconf_watch_tip);
            inMeetingView.showToast(showText, 2000, Gravity.CENTER);
            if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment) {
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            } else {
                jumpToLargeVideoFragment();
            }
        }
    }

    /**
     * Toasts only if a lock existed, but requests a high-resolution watch in every case.
     */
    public final void handleCancelWatch() {
        if (ConfUIConfig.getInstance().getWatchLockUserId() != 0) { // 之前是加锁
            ConfUIConfig.getInstance().setWatchLockUserId(0);
            if (inMeetingView != null) {
                String showText = Utils.getResContext().getString(R.string.hwmconf_cancel_watch_tip);
                inMeetingView.showToast(showText, 2000, Gravity.CENTER);
            }
        }
        RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
    }

    /**
     * Marks the video view for rebuild on return, except while sharing or without float-window
     * permission.
     */
    public final void handleEnterBackground() {
        HCLog.i(TAG, " handleEnterBackground ");
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            return;
        }
        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            return;
        }

        isNeedRestoreView = true;
    }

    public final void handleEnterForeground() {
        HCLog.i(TAG, " handleEnterForeground ");
        // The flag is reset before the rebuild, so it runs once per background cycle.
        // controlRender(3, false) and controlRender(3, true) bracket restoreView.
        if (isVideoConf() && isNeedRestoreView) {
            isNeedRestoreView = false;
            // 控制会议销毁
            RenderManager.getIns().controlRender(3, false);
            ConfRoleStrategyFactory.getStrategy().restoreView(inMeetingView);
            // 控制会议创建
            RenderManager.getIns().controlRender(3, true);
        }
    }

    /**
     * Handles only key 400011 with a WatchInfoModel payload. Any other key, or a different payload
     * type, is logged.
     */
    @Override
    public void viewDataChanged(int indKey, Object obj) {
        if (indKey == 400011) {
            if (obj instanceof WatchInfoModel) {
                handleWatch((WatchInfoModel) obj);
            } else {
                HCLog.e(TAG, "receive CONF_HANDLE_WATCH, obj is not WatchInfoModel:" + obj);
            }
        } else {
            HCLog.e(TAG, "viewDataChanged, may miss handle this msg, indKey is " + indKey);
        }
    }

    /**
     * Removes this observer from ConfMsgHandler; called from removeListener.
     */
    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    /**
     * Called from addListener. Only the watch key is registered, which matches the single case in
     * viewDataChanged.
     */
    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        // 400011: CONF_HANDLE_WATCH
        ConfMsgHandler.getInstance().registerObserver(400011, this);
    }

    /**
     * Ignored unless the conference is connected. Any state other than BACKGROUND is treated as
     * foreground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState state) {
        if (!NativeSDK.getConfStateApi().getConfIsConnected()) {
            return;
        }
        if (state.getState() == ApplicationState.State.BACKGROUND) {
            handleEnterBackground();
        } else {
            handleEnterForeground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribePreJoinConfFailedState(PreJoinConfFailedState state) {
        fromConfEndNotify = true;
    }

    /**
     * Removes the sticky event first, so it is handled once. If a conference or call still exists
     * and no pre-join failure was seen, it stops there. Otherwise: a timeout shows quick feedback
     * or routes away; listed end reasons, conference-not-exist and callee refused or timed out
     * route away with a message; other errors with a description show a dialog; errors without one
     * route away with the event's description.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeJoinConfFailedNotify(JoinConfFailedState joinFailedState) {
        EventBus.getDefault().removeStickyEvent(joinFailedState);
        boolean isConfExist = NativeSDK.getConfMgrApi().isInConf();
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();
        HCLog.i(TAG, " subscribeJoinConfFailedNotify isConfExist: " + isConfExist
                + " isCallExist: " + isCallExist + " fromConfEndNotify: " + fromConfEndNotify);
        if ((isConfExist || isCallExist) && !fromConfEndNotify) {
            return;
        }
        String errDesc = ErrorMessageFactory.create(joinFailedState.getResult());
        if (joinFailedState.getResult() == SDKERR.SDK_CONFCTRL_TIMEOUT) {
            ConfUI.getInstance();
            if (ConfUI.getQuickFeedbackDialogStrategy().isShowQuickFeedbackDialog()) {
                showQuickFeedbackDialog(errDesc);
            } else {
                goRouteOtherActivity(SDKERR.SDK_CONFCTRL_TIMEOUT.getValue(), joinFailedState.getDesc());
            }
            return;
        }
        if (justRouteOtherActivity(joinFailedState)) {
            goRouteOtherActivity(joinFailedState.getResult().getValue(),
                    ErrorMessageFactory.create(joinFailedState.getResult()));
            return;
        }
        if (joinFailedState.getResult() == SDKERR.CMS_PARTICIPANT_CONF_NOT_EXIST) {
            goRouteOtherActivity(SDKERR.CMS_PARTICIPANT_CONF_NOT_EXIST.getValue(),
                    ErrorMessageFactory.create(SDKERR.CMS_PARTICIPANT_CONF_NOT_EXIST));
            return;
        }

        if (joinFailedState.getResult() == SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_REFUSED_END_CONF
                || joinFailedState.getResult() == SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_TIMEOUT_END_CONF) {
            HCLog.i(TAG, " subscribeJoinConfFailedNotify this error is already handled in ContactDetailActivity ");
            goRouteOtherActivity(joinFailedState.getResult().getValue(),
                    ErrorMessageFactory.create(joinFailedState.getResult()));
            return;
        }

        if (!TextUtils.isEmpty(errDesc)) {
            HCLog.i(TAG, " subscribeJoinConfFailedNotify err " + errDesc);
            ConfUI.getInstance();
            ConfUI.getInMeetingDifferenceHandle().dealAnonymouseErrorInfo(true);

            showJoinConfFailedDialog(joinFailedState, errDesc);
        } else {
            goRouteOtherActivity(joinFailedState.getResult().getValue(), joinFailedState.getDesc());
        }
    }

    /**
     * True for time-over, chair-ended, forced-camera hangup and projection-ended-by-receiver
     * results, which route away without a dialog.
     */
    public static boolean justRouteOtherActivity(JoinConfFailedState joinFailedState) {
        return joinFailedState.getResult() == SDKERR.SDK_CONFCTRL_E_ERR_TIMEOVER_END_CONF
                || joinFailedState.getResult() == SDKERR.SDK_CONFCTRL_E_ERR_CHAIR_END_CONF
                || joinFailedState.getResult() == SDKERR.SDK_CONFCTRL_E_ERR_END_FORCE_OPEN_CAMERA_HANGUP
                || joinFailedState.getResult() == SDKERR.SDK_CONFCTRL_E_ERR_END_PROJECTION_BY_RECEIVER;
    }

    /**
     * Starting a share clears the speaker tip, and stopping restores it from the SDK speaker list.
     * Other states change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState dataShareState) {
        HCLog.i(TAG, " subscribeDataShareState dataShareState " + dataShareState.getState().name());
        if (dataShareState.getState() == DataShareState.State.START) {
            setSpeakerBottomTips(null);
        } else if (dataShareState.getState() == DataShareState.State.STOP) {
            setSpeakerBottomTips(NativeSDK.getConfStateApi().getSpeakerList());
        }
    }

    /**
     * CMS_ONLINE_CONF_IN_COMMUNAL routes away with no dialog. Anonymous joins that fail with an
     * error listed in NEED_SHOW_DIALOG_ERRORS, inside one specific application package, get a
     * dialog offering cancel or login. Every other case gets an acknowledge dialog. Cancel and
     * acknowledge both go through doLeaveConf.
     */
    public final void showJoinConfFailedDialog(JoinConfFailedState joinFailedState, String err) {
        if (inMeetingView == null) {
            return;
        }
        if (joinFailedState.getResult() == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
            goRouteOtherActivity(0, null);
        } else {
            if (ConfRouter.ACTION_ANONYMOUS_JOIN_CONF.equals(ConfRouter.getJoinConfType())
                    && Constants.NEED_SHOW_DIALOG_ERRORS.contains(joinFailedState.getResult())
                    && Utils.getApp().getPackageName().equals("com.huawei.CloudLink")) {
                inMeetingView.showBaseDialog(err,
                    Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                    (dialog, button, which) -> {
                        doLeaveConf(dialog);
                    },
                    Utils.getResContext().getString(R.string.hwmconf_goto_login),
                    (dialog, button, which) -> {
                        inMeetingView.goRouteLoginActivity();
                    });
            } else {
                inMeetingView.showAlertDialog(err, Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                    false, 3, (dialog, button, which) -> {
                        doLeaveConf(dialog);
                    });
            }
        }
    }

    /**
     * Stops the foreground service, then shows one dialog. If another host closed the conference,
     * a dialog naming that host routes away on acknowledge. If the result is one of the listed
     * network or rejoin failures, the confirm dialog shows. Throttling state is reset either way.
     */
    @Override
    public void handleConfEnded(SDKERR result, ConfEndInfo confEndInfo) {
        HCLog.i(TAG, " handleConfEnded result: " + result);
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);

        if (inMeetingView != null) {
            if (confEndInfo != null && confEndInfo.getIsClosedByOtherHost()) {
                String message = Utils.getResContext().getString(R.string.hwmconf_host_ended_meeting);
                String formatMsg = String.format(message, confEndInfo.getOtherHost());
                inMeetingView.showAlertDialog(formatMsg, Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                        false, 17, (dialog, button, which) -> {
                            goRouteOtherActivity(result.getValue(), Utils.getResContext().getString(R.string.hwmconf_is_ended));
                        });
            } else if (needShowConfEndConfirmDialog(result)) {
                inMeetingView.showConfEndConfirmDialog(result);
            }
        }
        recycle();
    }

    /**
     * True only for the network-break, control-timeout and the two rejoin-failure results, the
     * same four that subscribeGoRouteOtherActivityNotify handles.
     */
    public final boolean needShowConfEndConfirmDialog(SDKERR result) {
        return result == SDKERR.SDK_NO_STREAM_END_CONF_NET_BREAK
                || result == SDKERR.SDK_CONFCTRL_TIMEOUT
                || result == SDKERR.SDK_CONF_END_MMR_REJOIN_FAIL
                || result == SDKERR.CMS_CTRL_HANGUP_MMR_REJOIN_FAILED;
    }

    /**
     * Empty error text shows nothing and routes nowhere. Otherwise cancel clears the anonymous
     * error flag and routes away, and confirm opens the quick-feedback dialog.
     */
    public final void showQuickFeedbackDialog(String err) {
        if (!TextUtils.isEmpty(err)) {
            String errInfo = err + Utils.getResContext().getString(R.string.hwmconf_app_feedback_message_tips);
            HCLog.i(TAG, " showQuickFeedbackDialog err " + errInfo);
            ConfUI.getInstance();
            ConfUI.getInMeetingDifferenceHandle().dealAnonymouseErrorInfo(true);
            if (inMeetingView != null) {
                inMeetingView.showBaseDialog(errInfo,
                        Utils.getResContext().getString(R.string.hwmconf_app_cancel),
                        (dialog, button, which) -> {
                            dialog.dismiss();

                            ConfUI.getInstance();
                            ConfUI.getInMeetingDifferenceHandle().dealAnonymouseErrorInfo(false);
                            goRouteOtherActivity(0, "");
                        },
                        Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                        (dialog, button, which) -> {
                            dialog.dismiss();
                            ConfUI.getInstance().showQuickFeedbackDialog(inMeetingView);
                        });
            }
        }
    }

    /**
     * Toggles subtitles. The visibility and the click statistic use the state before the toggle,
     * and openSubtitle then flips it. Example: subtitles shown gives view GONE, statistic false
     * and openSubtitle(false).
     */
    @Override
    public void onClickSubtitlesMenu() {
        inMeetingView.setSubtitleComponentVisibility(SubtitlesManager.getInstance().isShowSubtitles() ?
            View.GONE : View.VISIBLE);
        SubtitlesManager.getInstance().addUTUiUserClickWithStatus(
            Utils.getApp().getResources().getResourceEntryName(R.id.hwmconf_subtitle_btn),
            !SubtitlesManager.getInstance().isShowSubtitles());
        SubtitlesManager.getInstance().openSubtitle(!SubtitlesManager.getInstance().isShowSubtitles());
        SubtitlesManager.getInstance().setSubtitlesMenuClicked();
    }

    /**
     * Takes a snapshot of the live state and address before opening the dialog. An empty address
     * forces the not-running state, so the dialog offers to start.
     */
    @Override
    public void onClickCloudLive() {
        isInCloudLive = NativeSDK.getConfStateApi().getConfCloudLive() == CloudLiveStatus.CLOUD_LIVE_RUNNING;
        MeetingInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        if (info != null) {
            liveAddress = info.getLiveRoomAddress();
        }
        HCLog.i(TAG, "liveAddress:" + liveAddress);
        if (TextUtils.isEmpty(liveAddress)) {
            isInCloudLive = false;
        }
        CloudLiveUtil.showLiveAddressDialog(HCActivityManager.getInstance().getCurrentActivity(), liveAddress,
                isInCloudLive, v -> {
                    ClipboardUtil.doCopy(liveAddress, Utils.getApp());
                    inMeetingView.showToast(Utils.getResContext().getString(R.string.hwmconf_live_copy_successfully),
                            2000, Gravity.CENTER);
                    Foundation.getUTHandle().addUTUiUserClick("InMeeting", "ut_event_copy_live_address", null);
                }, (dialog, button, which) -> {
                    handleStartLive();
                    dialog.dismiss();
                });
    }

    /**
     * Sends stop when isInCloudLive is set and start otherwise. Success toasts the matching text
     * and records a statistic, reminders toast the matching failure text, and failures only record
     * the statistic.
     */
    public final void handleStartLive() {
        HCLog.i(TAG, "isInCloudLive:" + isInCloudLive);
        NativeSDK.getConfCtrlApi().operateCloudLive(isInCloudLive ? CloudLiveType.CLOUD_LIVE_STOP
                        : CloudLiveType.CLOUD_LIVE_START,
            new SdkCallbackWrapper<>(new RemindableSdkCallback<CloudLiveType>() {
                @Override
                public void onSuccess(CloudLiveType cloudLiveType) {
                    HCLog.e(TAG, "start cloud live success:" + cloudLiveType);
                    inMeetingView.showToast(
                        Utils.getResContext()
                            .getString(isInCloudLive ? R.string.hwmconf_live_stopped
                                : R.string.hwmconf_live_started),
                        2000, Gravity.CENTER);
                    try {
                        Foundation.getUTHandle().addUTUiUserClick("InMeeting",
                            isInCloudLive ? "ut_event_stop_live" : "ut_event_start_live",
                            new JSONObject().put("result", "success"));
                    } catch (JSONException e) {
                        HCLog.e(TAG, "JSONException:" + e);
                    }
                }

                @Override
                public void onRemind(SDKERR sdkerr) {
                    inMeetingView.showToast(Utils.getResContext().getString(
                            isInCloudLive ? R.string.hwmconf_live_stop_failed
                                : R.string.hwmconf_live_start_failed),
                        2000, Gravity.CENTER);
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.e(TAG, "start cloud live failed:" + sdkerr);
                    try {
                        Foundation.getUTHandle().addUTUiUserClick("InMeeting",
                            isInCloudLive ? "ut_event_stop_live" : "ut_event_start_live",
                            new JSONObject().put("result", "failed:" + sdkerr));
                    } catch (JSONException e) {
                        HCLog.e(TAG, "JSONException:" + e);
                    }
                }
            }));
    }

    /**
     * Clears the anonymous error flag, dismisses the dialog and routes away with result 0 and an
     * empty description.
     */
    public final void doLeaveConf(Dialog dialog) {
        ConfUI.getInstance();
        ConfUI.getInMeetingDifferenceHandle().dealAnonymouseErrorInfo(false);
        dialog.dismiss();
        goRouteOtherActivity(0, "");
    }

    /**
     * The same four results as needShowConfEndConfirmDialog route away with the ended text; every
     * other result routes with null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeGoRouteOtherActivityNotify(GoRouteOtherActivityNotify notify) {
        if (notify.getResult() == SDKERR.SDK_NO_STREAM_END_CONF_NET_BREAK.getValue()
                || notify.getResult() == SDKERR.SDK_CONFCTRL_TIMEOUT.getValue()
                || notify.getResult() == SDKERR.SDK_CONF_END_MMR_REJOIN_FAIL.getValue()
                || notify.getResult() == SDKERR.CMS_CTRL_HANGUP_MMR_REJOIN_FAILED.getValue()) {
            goRouteOtherActivity(notify.getResult(), Utils.getResContext().getString(R.string.hwmconf_is_ended));
        } else {
            goRouteOtherActivity(notify.getResult(), null);
        }
    }

    /**
     * When unreachable, a toast shows after 1 s and the conference is ended after 4 s if it still
     * exists. The sticky event is removed in both cases, so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeCallReachableEvent(CallReachableEvent event) {
        if (!event.isReachable()) {
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                String showText = Utils.getResContext().getString(R.string.hwmconf_call_unreachable);
                ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(showText)
                    .setDuration(3000).showToast();
            }, 1000);
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                if (NativeSDK.getConfMgrApi().isInConf()) {
                    endConf();
                }
            }, 4000);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Restarts the two-second role-switch timer; nothing starts without a view. The task runs on
     * the Timer's own thread, shows switchToast only if the switch is no longer starting, and then
     * cancels the timer.
     */
    public final void startTimer() {
        cancelTimer();
        if (inMeetingView == null) {
            return;
        }
        isStartTimer = true;
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isSwitchStart && inMeetingView != null) {
                    inMeetingView.setSwitchRoleOverlayViewVisibility(View.GONE);
                    inMeetingView.showToast(switchToast, 3000, Gravity.CENTER);
                }
                cancelTimer();
            }
        }, 2000);
    }

    /**
     * Clears isStartTimer before cancelling, so handleSwitchRoleNotify shows later results itself.
     */
    public final void cancelTimer() {
        isStartTimer = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Resets websocket-auth toast throttling. Called on connect and on conference end.
     */
    public final void recycle() {
        showWebSocketAuthFailNumbers = 0;
        showWebSocketAuthFailLastTime = 0;
    }

    /**
     * Asks the SDK for the media type on every call, and treats missing meeting info as video. The
     * result passes through isShowVideoConfView like the other video checks.
     */
    public final boolean isVideoConf() {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        boolean isVideoConfReal;
        if (meetingInfo != null) {
            isVideoConfReal = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        } else {
            isVideoConfReal = true;
            HCLog.e(TAG, "meetingInfo is null!");
        }
        return InMeetingUtils.isShowVideoConfView(isVideoConfReal);
    }

    /**
     * Hang-up ends a connected conference and otherwise rejects it. Accept events are ignored
     * while an accept is already in progress. Otherwise the flag is set and the accept is posted,
     * with the camera on only for the video variant.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveP2PConfEvent(P2PConfEvent event) {
        HCLog.i(TAG, " onReceiveP2PConfEvent event : " + event.name());
        if (event == P2PConfEvent.TYPE_HANG_UP) {
            if (NativeSDK.getConfStateApi().getConfIsConnected()) {
                endConf();
            } else {
                rejectConf();
            }
        } else if (event == P2PConfEvent.TYPE_ACCEPT_AUDIO
                || event == P2PConfEvent.TYPE_ACCEPT_VIDEO) {
            if (ConfUIConfig.getInstance().isAcceptingP2PConf()) {
                HCLog.i(TAG, " onReceiveP2PConfEvent isAcceptingP2PConf ");
                return;
            }
            ConfUIConfig.getInstance().setAcceptingP2PConf(true);
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> acceptConf(true,
                    event == P2PConfEvent.TYPE_ACCEPT_VIDEO));
        }
    }

    /**
     * Fetches the callee avatar on the sub-thread scheduler and sets it on the P2P page on the
     * main thread, skipping it if the view is already gone. Errors are only logged.
     */
    public final void queryP2pConfCalleeAvatar(String accountId, String number) {
        Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy().queryContactAvatar(accountId, "", number))
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (inMeetingView != null) {
                        inMeetingView.setP2PConfPageAvatar(bitmap);
                    }
                }, throwable -> HCLog.e(TAG, " queryP2pConfCalleeAvatar error : " + throwable));
    }

    /**
     * Restarts the stream scan for the current page, but only while the meeting activity is the
     * current activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberGeneralWatchSelfEvent(GeneralWatchSelfEvent event) {
        if (inMeetingView != null && HCActivityManager.getInstance().getCurActivity() instanceof InMeetingActivity) {
            inMeetingView.startMultiStreamScanRequest(inMeetingView.getViewPageCurrentItem());
        }
    }
}
