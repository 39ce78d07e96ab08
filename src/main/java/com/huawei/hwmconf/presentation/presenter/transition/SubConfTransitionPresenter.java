/*
 * Drives the move into a breakout room, or from one breakout room to another. enterBreakoutConf
 * and enterOtherBreakoutConf both go through doJoinBreakoutConf, whose SDK result reports failure
 * or stores the room id and name. The screen completes only when a breakout-connected notification
 * arrives. If the join fails because the breakout conference ended or has not started,
 * hackJoinMainConf is set, and the next breakout-connected notification is handled as a return to
 * the main conference. Callers set uiTipName and byAnswerAskHelp before joining, since the stored
 * name and success tip read them.
 */
package com.huawei.hwmconf.presentation.presenter.transition;

import android.view.Gravity;
import android.widget.Toast;

import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.EnterInMeetingTipsEvent;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.view.activity.ConfTransitionActivity;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RemindableSdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorDataWrapper;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.JoinBreakoutConfByIdParam;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import org.greenrobot.eventbus.EventBus;

public class SubConfTransitionPresenter extends ConfTransitionPresenter {
    public static final String TAG = "SubConfTransition";

    /**
     * Set only by the join-failed notification with CMS_BREAKOUT_CONF_END_OR_NOT_START. Nothing
     * resets it afterwards, so every later breakout-connected notification for this presenter goes
     * to processHackJoinMainConfConnected.
     */
    public boolean hackJoinMainConf = false;

    public SubConfTransitionPresenter(IConfTransitionView transitionView) {
        super(transitionView);
        hackJoinMainConf = false;
        // As in the main-conference presenter, field initializers have built both callbacks before
        // this registration runs.
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback);
    }

    public ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR errorCode, String confId, ConfEndInfo confEndInfo) {
            HCLog.i(TAG, "onConfEndedNotify " + errorCode);
            transitionView.onConfEnd();
        }

        @Override
        public void onJoinBreakoutConfFailedNotify(SDKERR errorCode, String breakoutId, JoinConfFailedInfo joinBreakoutConfFailedInfo) {
            if (errorCode == SDKERR.CMS_BREAKOUT_CONF_END_OR_NOT_START) {//子会议已结束
                // For this error code, the view gets the closed-and-returning tip instead of a
                // failure, and the presenter waits for the following breakout-connected
                // notification.
                HCLog.i(TAG, "process onJoinBreakoutConfFailedNotify " + errorCode);
                hackJoinMainConf = true;
                transitionView.onSwitchTips(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_closed_returning_to_mainroom));
                return;
            }
            // Every other error code is only logged; this path does not tell the view of the
            // failure.
            HCLog.e(TAG, "not process onJoinBreakoutConfFailedNotify " + errorCode);
        }
    };

    public ConfCtrlNotifyCallback confCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onBreakoutConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // Set before the flag checks; in the hackJoinMainConf case,
            // processHackJoinMainConfConnected overrides it with MODE_MAIN_CONF.
            ConfUiStrategyFactory.setCurrentConfUiMode(ConfUiMode.MODE_BREAK_OUT_CONF);
            if (!destroyed) {
                if (hackJoinMainConf) {//子会议已结束
                    processHackJoinMainConfConnected();
                } else {
                    onSubConfConnected();
                }
            } else {
                HCLog.i(TAG, "MainConfTransitionPresenter onConfConnectedNotify while destroyed");
            }
        }
    };

    @Override
    public void onDestroy() {
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlNotifyCallback);
        // Pending joinBreakoutConfById callbacks are kept when a ConfTransitionActivity is the
        // resumed activity, and cleared otherwise.
        boolean isInTransitionActivity = HCActivityManager.getInstance().getResumeActivity() instanceof ConfTransitionActivity;
        HCLog.i(TAG, " onDestroy isInTransitionActivity: " + isInTransitionActivity);
        if (!isInTransitionActivity) {
            clearJoinConfCallback();
        }
        // The destroyed flag is set last, after both callbacks are unregistered.
        super.onDestroy();
    }

    @Override
    public void enterOtherBreakoutConf(String breakoutId) {
        HCLog.i(TAG, "enterOtherBreakoutConf " + breakoutId);
        doJoinBreakoutConf(breakoutId);
    }

    @Override
    public void enterBreakoutConf(String breakoutId) {
        HCLog.i(TAG, "enterBreakoutConf " + breakoutId);
        doJoinBreakoutConf(breakoutId);
    }

    public final void doJoinBreakoutConf(String breakoutId) {
        // The sub-conference UI state is reset before the join request, whichever room is
        // targeted.
        ConfUIState.getInstance().resetSubConfUiState();
        JoinBreakoutConfByIdParam joinBreakoutConfParam = new JoinBreakoutConfByIdParam();
        // Mic, speaker and camera states are carried over; the camera counts as on only for
        // DEVICE_ON.
        joinBreakoutConfParam.setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
        joinBreakoutConfParam.setIsSpkOn(NativeSDK.getDeviceMgrApi().getSpeakState());
        joinBreakoutConfParam.setIsCamOn(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
        joinBreakoutConfParam.setBreakoutID(breakoutId);

        // The result callback does not finish the transition; onTransitionSuccess comes only from
        // the breakout-connected notification.
        NativeSDK.getConfCtrlApi().joinBreakoutConfById(joinBreakoutConfParam,
                new SdkCallbackWithErrorDataWrapper<>(new RemindableSdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                    @Override
                    public void onRemind(SDKERR errorCode) {
                        // onRemind only shows a toast; the view is marked failed in onFailed.
                        ToastBuilder.showToast(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_join_failed), Toast.LENGTH_SHORT, Gravity.CENTER);
                    }

                    @Override
                    public void onFailed(SDKERR errorCode, JoinConfFailedInfo joinBreakoutConfFailedInfo) {
                        HCLog.e(TAG, "doJoinBreakoutConf failed " + errorCode);
                        transitionView.onTransitionFail();
                    }

                    @Override
                    public void onSuccess(JoinConfResultInfo joinBreakoutConfResultInfo) {
                        HCLog.i(TAG, "doJoinBreakoutConf success");
                        // On success, the move-attendee info is cleared and the room id and
                        // uiTipName are stored as the current breakout room. uiTipName is whatever
                        // was set before the call, or null if it was never set.
                        ConfUIState.getInstance().setMoveBreakoutConfAttendeeInfo(null);
                        ConfUIState.getInstance().setBreakoutId(breakoutId);
                        ConfUIState.getInstance().setBreakoutName(uiTipName);
                        restoreAudioRoute();
                    }
                }));
    }

    public final void clearJoinConfCallback() {
        // The key matches the name of the SDK call used in doJoinBreakoutConf.
        CallbackManager.getInstance().removeCallbacks("joinBreakoutConfById");
    }

    public final void onSubConfConnected() {
        // When joining by answering a help request, the event carries the room name and a fixed
        // success tip separately, with code 10001. Otherwise uiTipName is formatted into the
        // joined-room string and posted alone. Both events are sticky.
        if(byAnswerAskHelp){
            String successTip = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_join_successfully);
            EventBus.getDefault().postSticky(new EnterInMeetingTipsEvent(uiTipName, successTip, 10001));
        }else {
            String joinSuccessTip = String.format(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_you_joined),  uiTipName);
            EventBus.getDefault().postSticky(new EnterInMeetingTipsEvent(joinSuccessTip));
        }
        // The audio route is restored before the view is marked successful.
        restoreAudioRoute();
        transitionView.onTransitionSuccess();
    }

    /**
     * Runs the same steps, in the same order, as MainConfTransitionPresenter.processConfConnected:
     * main-conference UI mode, returned tip, view success, bubble tip mode, then audio route.
     */
    public final void processHackJoinMainConfConnected() {//子会议提前结束，直接回到主会场
        ConfUiStrategyFactory.setCurrentConfUiMode(ConfUiMode.MODE_MAIN_CONF);
        if (!destroyed) {
            String tip = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_returned_to_mainroom);
            EventBus.getDefault().postSticky(new EnterInMeetingTipsEvent(tip, 10001));
            transitionView.onTransitionSuccess();
            updateBreakoutTipModeOnHackMode();
            restoreAudioRoute();
        } else {
            HCLog.i(TAG, "onConfConnectedNotify while destroyed");
        }
    }

    /**
     * Same decision as the main-conference updateBreakoutTipMode. Example: a host in a valid
     * breakout state gets MODE_HOST_JOIN_SUB_CONF. An attendee with BC_STATUS_IN but no assigned
     * room and no free access keeps MODE_UNKNOWN.
     */
    public final void updateBreakoutTipModeOnHackMode() {
        BreakoutConfStatus breakoutConfStatus = NativeSDK.getConfStateApi().getBreakoutConfState();
        boolean isInBreakoutConfState = BreakOutConfHelper.fakeInBreakoutConfState(breakoutConfStatus);
        BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode mainConfTipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_UNKNOWN;
        if (isInBreakoutConfState) {
            if (ConfRoleUtil.isHostOrCoHostSelf()) {
                mainConfTipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_HOST_JOIN_SUB_CONF;
            } else if ((breakoutConfStatus == BreakoutConfStatus.BC_STATUS_IN && BreakOutConfHelper.hasAssignedBreakoutConf())
                    || BreakOutConfHelper.isFreeAccess()) {
                mainConfTipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF;
            }
        } else {
            HCLog.i(TAG, "breakoutConfStatus not valid " + breakoutConfStatus);
        }
        BreakOutConfHelper.switchMainConfTipMode(mainConfTipMode);
    }
}
