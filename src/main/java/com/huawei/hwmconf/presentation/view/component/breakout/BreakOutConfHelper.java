/*
 * Static helpers for the breakout-room feature of a conference UI. They build confirmation
 * dialogs, send ask-help, answer-help and stop requests to the native SDK, and move the user
 * between the main conference and breakout rooms through ConfTransitionActivity, using Bundle
 * extras keyed by the EX_ constants. Reads come from NativeSDK's conf-state API and are turned
 * into derived values such as remaining time or countdown seconds. ConfUIState is the shared
 * store: ask-help state, tip modes and cached attendee and help-request maps are written here and
 * read back by later calls. After SDK callbacks, UI changes go out as EventBus posts, and the
 * close-rooms dialog is kept in a lock-guarded static field.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutConfShowListEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutMainConfTipEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutRoomFinishedMsgEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutSubConfTipEvent;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.view.activity.ConfTransitionActivity;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AnswerHelpType;
import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.AskHelpType;
import com.huawei.hwmsdk.enums.AutoStopType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ControlBreakoutType;
import com.huawei.hwmsdk.enums.FreeAccessType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.StopCountdownType;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.result.AnswerHelpResult;
import com.huawei.hwmsdk.model.result.AskHelpResult;
import com.huawei.hwmsdk.model.result.BasicConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutConfBasicSetting;
import com.huawei.hwmsdk.model.result.BreakoutMainConfInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class BreakOutConfHelper {
    /**
     * Keys for the Bundle extras that the join, switch and force-move helpers below pass to
     * ConfTransitionActivity.transitionConfUiMode.
     */
    public static final String EX_BREAKOUT_ID = "ex_breakout_id";
    public static final String EX_BREAKOUT_BY_FORCE_MOVE = "ex_breakout_by_force_move";
    public static final String EX_BREAKOUT_TARGET_NAME = "ex_breakout_target_name";
    public static final String EX_BREAKOUT_BY_ANSWER_HELP = "ex_breakout_by_answer_help";
    public static final String TAG = "BreakOutConfHelper";

    /**
     * The "time to close" dialog last shown by confirmToFinishBreakoutConf, or null. Every read
     * and write of this field happens while holding confirmFinishBreakoutDialogLock.
     */
    public static Dialog confirmFinishBreakoutDialog;
    public static Object confirmFinishBreakoutDialogLock = new Object();

    /**
     * Builds a message-only two-button dialog that cannot be cancelled by back or by touching
     * outside, so the user must pick an action. Actions are added in argument order; the shown
     * callers pass their left button as the first action argument.
     */
    public static BaseDialogBuilder buildDialogBuilder(Context context, String message,
                                                        BaseDialogBuilder.DialogAction rightAction, BaseDialogBuilder.DialogAction leftAction) {
        return new BaseDialogBuilder(context).setMessage(message)
                .setMessageSize(16)
                .setMessagePosition(Gravity.CENTER)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction(rightAction)
                .addAction(leftAction);
    }

    /**
     * Same as the message-only builder, plus a title with text size 20, and a message size of 14
     * instead of 16.
     */
    public static BaseDialogBuilder buildDialogBuilder(Context context, String title, String message,
                                                        BaseDialogBuilder.DialogAction rightAction, BaseDialogBuilder.DialogAction leftAction) {
        return new BaseDialogBuilder(context).setMessage(message)
                .setTitle(title)
                .setTitleTextSize(20)
                .setMessageSize(14)
                .setMessagePosition(Gravity.CENTER)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction(rightAction)
                .addAction(leftAction);
    }

    /**
     * Ask-host-to-join dialog with cancel on the left and invite-host on the right. The listeners
     * are attached unchanged, so the caller decides what each click does.
     */
    public static BaseDialogBuilder buildAskHelpBaseDialogBuilder(Context context, ButtonParams.OnDialogButtonClick leftButtonClickListener, ButtonParams.OnDialogButtonClick rightButtonClickListener) {
        String message = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_ask_host_to_join);

        BaseDialogBuilder.DialogAction leftAction = new BaseDialogBuilder.DialogAction();
        leftAction.buttonId = R.id.hwmconf_breakout_confirm_dialog_attendee_invite_cancel_btn;
        leftAction.buttonStyle = R.style.hwmconf_ClBtnGrayNoBg;
        leftAction.buttonText = Utils.getResContext().getString(R.string.hwmconf_cancel_text);
        leftAction.listener = leftButtonClickListener;

        BaseDialogBuilder.DialogAction rightAction = new BaseDialogBuilder.DialogAction();
        rightAction.buttonId = R.id.hwmconf_breakout_confirm_dialog_attendee_invite_host_btn;
        rightAction.buttonStyle = R.style.hwmconf_ClBtnBlueNoBg;
        rightAction.buttonText = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_invite_host);
        rightAction.listener = rightButtonClickListener;
        return buildDialogBuilder(context, message, leftAction, rightAction);
    }

    /**
     * End-breakout confirmation dialog. The plain confirm message is replaced by a countdown
     * variant only when a countdown is configured.
     */
    public static BaseDialogBuilder buildEndBreakoutBaseDialogBuilder(Context context, ButtonParams.OnDialogButtonClick leftButtonClickListener, ButtonParams.OnDialogButtonClick rightButtonClickListener) {
        String title = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_confirm_end);
        String message = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_confirm_end_1);

        // Example: with a 60-second stop countdown, the countdown string is formatted with 60.
        // With no countdown setting the result is 0 and the plain message stays.
        int countDownSeconds = getCountdownSecondsOfBreakoutEnd();
        if (countDownSeconds > 0) {
            String countDown = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_confirm_end_2);
            message = String.format(countDown, countDownSeconds);
        }

        BaseDialogBuilder.DialogAction leftAction = new BaseDialogBuilder.DialogAction();
        leftAction.buttonId = R.id.hwmconf_end_breakout_confirm_dialog_cancel_btn;
        leftAction.buttonStyle = R.style.hwmconf_ClBtnGrayNoBg;
        leftAction.buttonText = Utils.getResContext().getString(R.string.hwmconf_cancel_text);
        leftAction.listener = leftButtonClickListener;

        BaseDialogBuilder.DialogAction rightAction = new BaseDialogBuilder.DialogAction();
        rightAction.buttonId = R.id.hwmconf_end_breakout_confirm_dialog_ok_btn;
        rightAction.buttonStyle = R.style.hwmconf_ClBtnBlueNoBg;
        rightAction.buttonText = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_finish);
        rightAction.listener = rightButtonClickListener;

        return buildDialogBuilder(context, title, message, leftAction, rightAction);
    }

    /**
     * Sends the host's accept or reject reply to a help request. askHelpParam must be non-null. It
     * supplies the asker's breakout id for the request and, after a successful accept, the room id
     * and name for joinSubConf with byAnswerHelp true. That call moves this client from the main
     * conference into the asking room. onRemind shows an accept-failed or reject-failed toast
     * depending on accept, and onFailed only logs.
     */
    public static void doAnswerHelp(final boolean accept, AskHelpParam askHelpParam) {
        HCLog.i(TAG, "doAnswerHelp in");
        AnswerHelpParam answerHelpParam = new AnswerHelpParam();
        answerHelpParam.setAskerBreakoutId(askHelpParam.getAskerBreakoutId());
        answerHelpParam.setAnswerHelpType(accept ? AnswerHelpType.ANSWER_ACCEPT : AnswerHelpType.ANSWER_REJECT);
        NativeSDK.getConfCtrlApi().answerHelp(answerHelpParam, new SdkCallbackWrapper<>(new RemindableSdkCallback<AnswerHelpResult>() {
            @Override
            public void onRemind(@NonNull SDKERR sdkerr) {
                String rejectString = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_reject_request_failed);
                ToastBuilder.showToast(accept ? Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_accept_request_failed) : rejectString, Toast.LENGTH_SHORT, Gravity.CENTER);
            }

            @Override
            public void onFailed(@NonNull SDKERR sdkerr) {
                HCLog.e(TAG, "doAnswerHelp failed " + sdkerr);
            }

            @Override
            public void onSuccess(AnswerHelpResult answerHelpResult) {
                HCLog.i(TAG, "doAnswerHelp success " + accept);
                if (accept) {
                    // reply ok -> trans
                    BreakOutConfHelper.joinSubConf(askHelpParam.getAskerBreakoutId(), askHelpParam.getAskFromBreakoutName(), true);
                }
            }
        }));
    }

    /**
     * Asks the host for help on behalf of the room id held in ConfUIState. On success the ask
     * state is recorded, a toast is shown and sub-conference tip events are posted. With
     * allowChoose, the common tip is shown and the list is hidden. Without it, the cancel-request
     * tip is shown.
     */
    public static void doAskHelp(boolean allowChoose) {
        HCLog.i(TAG, "doAskHelp in " + allowChoose);
        AskHelpParam askHelpParam = new AskHelpParam();
        askHelpParam.setAskerBreakoutId(ConfUIState.getInstance().getBreakoutId());
        askHelpParam.setAskHelpType(AskHelpType.ASK_TYPE_HELP);
        NativeSDK.getConfCtrlApi().askHelp(askHelpParam, new SdkCallbackWrapper<>(new RemindableSdkCallback<AskHelpResult>() {
            @Override
            public void onRemind(@NonNull SDKERR sdkerr) {
                // 邀请主持人加子会议失败
                ToastBuilder.showToast(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_request_failed), Toast.LENGTH_SHORT, Gravity.CENTER);
            }

            @Override
            public void onFailed(@NonNull SDKERR sdkerr) {
                // askhelp 失败
                HCLog.e(TAG, "askHelp failed " + sdkerr);
            }

            @Override
            public void onSuccess(AskHelpResult askHelpResult) {
                HCLog.i(TAG, "askHelp success");
                // Set before the events below are posted, so a subscriber that reads ConfUIState
                // while handling them already sees ASK_STATE_HELP.
                ConfUIState.getInstance().setAskHelpState(AskHelpStateType.ASK_STATE_HELP);
                //  邀请主持人加子会议成功
                ToastBuilder.showToast(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_send_invitation_successfully), Toast.LENGTH_SHORT, Gravity.CENTER);
                // 主会场子会议列表显示成功 显示主会场气泡  子会议显示block list
                if (allowChoose) {
                    EventBus.getDefault().post(new BreakoutSubConfTipEvent(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_SUB_CONF_COMMON_TIP));
                    EventBus.getDefault().post(new BreakoutConfShowListEvent(false));
                } else {
                    // request ok
                    // 子会议显示成功界面
                    EventBus.getDefault().post(new BreakoutSubConfTipEvent(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_ATTENDEE_CANCEL_REQ_HELP_TIP));
                }
            }
        }));
    }

    /**
     * Counterpart of doAskHelp that sends ASK_TYPE_CANCEL for the same room id. On success it
     * resets the ask state to ASK_STATE_NO_HELP before posting the tip event for the chosen mode.
     */
    public static void doCancelAskHelp(boolean allowChoose) {
        HCLog.i(TAG, "doCancelAskHelp in " + allowChoose);
        AskHelpParam askHelpParam = new AskHelpParam();
        askHelpParam.setAskerBreakoutId(ConfUIState.getInstance().getBreakoutId());
        askHelpParam.setAskHelpType(AskHelpType.ASK_TYPE_CANCEL);
        NativeSDK.getConfCtrlApi().askHelp(askHelpParam, new SdkCallbackWrapper<>(new RemindableSdkCallback<AskHelpResult>() {
            @Override
            public void onRemind(@NonNull SDKERR sdkerr) {
                // 取消邀请主持人加子会议失败
                ToastBuilder.showToast(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_cancel_request_failed), Toast.LENGTH_SHORT, Gravity.CENTER);
            }

            @Override
            public void onFailed(@NonNull SDKERR sdkerr) {
                HCLog.e(TAG, "doCancelAskHelp failed " + sdkerr);
            }

            @Override
            public void onSuccess(AskHelpResult askHelpResult) {
                HCLog.i(TAG, "doCancelAskHelp success");
                ConfUIState.getInstance().setAskHelpState(AskHelpStateType.ASK_STATE_NO_HELP);
                // 取消邀请主持人加子会议成功
                ToastBuilder.showToast(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_invitation_cancelled_successfully), Toast.LENGTH_SHORT, Gravity.CENTER);
                if (allowChoose) {
                    // 主会场子会议列表显示成功 显示主会场气泡  子会议显示block list
                    EventBus.getDefault().post(new BreakoutSubConfTipEvent(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_SUB_CONF_COMMON_TIP));
                } else {
                    // 子会议显示邀请主持人进房界面
                    EventBus.getDefault().post(new BreakoutSubConfTipEvent(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_ATTENDEE_REQ_HELP_TIP));
                }
            }
        }));
    }

    /**
     * Returns this client's breakout info from the SDK only when it carries a non-empty breakout
     * id. An empty room name is logged but the info is still returned, so callers must allow blank
     * names.
     */
    @Nullable
    public static BreakoutConfAttendeeInfo getMyAssignedBreakoutConfAttendeeInfo() {
        BreakoutConfAttendeeInfo breakoutConfAttendeeInfo = NativeSDK.getConfStateApi().getSelfBreakoutConfInfo();
        if (isValidBreakoutConfAttendeeInfo(breakoutConfAttendeeInfo)) {
            if (TextUtils.isEmpty(breakoutConfAttendeeInfo.getBreakoutName())) {
                HCLog.e(TAG, "getSelfBreakoutConfInfo BreakoutName null");
            }
            return breakoutConfAttendeeInfo;
        }
        HCLog.i(TAG, "no valid BreakoutConfAttendeeInfo");
        return null;
    }

    /**
     * Relies on getMyAssignedBreakoutId returning "" instead of null when there is no assignment.
     */
    public static boolean hasAssignedBreakoutConf() {
        return !TextUtils.isEmpty(getMyAssignedBreakoutId());
    }

    public static boolean isValidBreakoutConfAttendeeInfo(@Nullable BreakoutConfAttendeeInfo breakoutConfAttendeeInfo) {
        return breakoutConfAttendeeInfo != null && !TextUtils.isEmpty(breakoutConfAttendeeInfo.getBreakoutID());
    }

    /**
     * Gives the countdown seconds before rooms close. It returns 0 when the setting is missing or
     * its stop mode is not STOP_NEED_COUNTDOWN, and callers treat 0 as "no countdown".
     */
    public static int getCountdownSecondsOfBreakoutEnd() {
        BreakoutConfBasicSetting breakoutConfBasicSetting = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        if (breakoutConfBasicSetting != null
                && breakoutConfBasicSetting.getStopCountdown() == StopCountdownType.STOP_NEED_COUNTDOWN) {
            return breakoutConfBasicSetting.getCountdownSeconds();
        }
        return 0;
    }

    /**
     * Gives the main-conference part of the SDK's breakout conference info, or null when the SDK
     * has no such info.
     */
    @Nullable
    public static BreakoutMainConfInfo getBreakoutMainConfInfo() {
        BasicConfInfoInBreakoutConf dynamicPureBreakoutConfInfo = NativeSDK.getConfStateApi().getBreakoutConfInfo();
        if (dynamicPureBreakoutConfInfo == null) {
            HCLog.e(TAG, "getDynamicPureBreakoutConfInfo null");
            return null;
        }
        return dynamicPureBreakoutConfInfo.getMainConfInfo();
    }

    /**
     * Never returns null: it gives "" when no valid assignment exists, which is what
     * hasAssignedBreakoutConf tests for.
     */
    @NonNull
    public static String getMyAssignedBreakoutId() {
        BreakoutConfAttendeeInfo myBreakoutConfAttendeeInfo = getMyAssignedBreakoutConfAttendeeInfo();
        if (myBreakoutConfAttendeeInfo != null) {
            return myBreakoutConfAttendeeInfo.getBreakoutID();
        }
        HCLog.e(TAG, "no breakout id found");
        return "";
    }

    /**
     * Stores the mode in ConfUIState before posting it, so the mode is still available to
     * ConfUIState readers after the event has been handled.
     */
    public static void switchMainConfTipMode(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode mode) {
        ConfUIState.getInstance().setBreakoutMainConfTipMode(mode);
        EventBus.getDefault().post(new BreakoutMainConfTipEvent(mode));
    }

    /**
     * Same store-then-post order as switchMainConfTipMode, for the sub-conference tip mode.
     */
    public static void switchSubConfTipMode(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode mode) {
        ConfUIState.getInstance().setBreakoutSubConfTipMode(mode);
        EventBus.getDefault().post(new BreakoutSubConfTipEvent(mode));
    }

    /**
     * Plain user-initiated join, without the answer-help flag.
     */
    public static void joinSubConf(@NonNull String targetBreakoutId, @NonNull String targetBreakoutName) {
        joinSubConf(targetBreakoutId, targetBreakoutName, false);
    }

    /**
     * Handles a host-driven move, where target id "0" means the main conference. The Bundle always
     * carries the force-move flag and the target name. An empty id only logs. "0" transitions from
     * breakout to main, and any other id transitions from breakout to breakout with EX_BREAKOUT_ID
     * set.
     */
    public static void forceMove(MoveBreakoutConfAttendeeInfo moveBreakoutConfAttendeeInfo) {
        if (moveBreakoutConfAttendeeInfo == null) {
            HCLog.e(TAG, "moveBreakoutConfAttendeeInfo null");
            return;
        }

        // Example: in MODE_MAIN_CONF with target "0", nothing happens. In breakout mode with
        // target "0", control reaches the transition to main below.
        if (ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_MAIN_CONF && "0".equals(moveBreakoutConfAttendeeInfo.getTargetBreakoutId())) {
            HCLog.e(TAG, "has in main conf");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean(BreakOutConfHelper.EX_BREAKOUT_BY_FORCE_MOVE, true);
        bundle.putString(BreakOutConfHelper.EX_BREAKOUT_TARGET_NAME, moveBreakoutConfAttendeeInfo.getTargetBreakoutName());
        if (TextUtils.isEmpty(moveBreakoutConfAttendeeInfo.getTargetBreakoutId())) {
            HCLog.e(TAG, "blank move to");
        } else if ("0".equals(moveBreakoutConfAttendeeInfo.getTargetBreakoutId())) {
            ConfTransitionActivity.transitionConfUiMode(ConfUiMode.MODE_BREAK_OUT_CONF, ConfUiMode.MODE_MAIN_CONF, bundle);
        } else {
            bundle.putString(BreakOutConfHelper.EX_BREAKOUT_ID, moveBreakoutConfAttendeeInfo.getTargetBreakoutId());
            ConfTransitionActivity.transitionConfUiMode(ConfUiMode.MODE_BREAK_OUT_CONF, ConfUiMode.MODE_BREAK_OUT_CONF, bundle);
        }
    }

    /**
     * Transition from the main conference into the target room. The answer-help key is present in
     * the Bundle only when byAnswerHelp is true.
     */
    public static void joinSubConf(@NonNull String targetBreakoutId, @NonNull String targetBreakoutName, boolean byAnswerHelp) {
        Bundle bundle = new Bundle();
        bundle.putString(BreakOutConfHelper.EX_BREAKOUT_ID, targetBreakoutId);
        bundle.putString(BreakOutConfHelper.EX_BREAKOUT_TARGET_NAME, targetBreakoutName);
        if (byAnswerHelp) {
            bundle.putBoolean(BreakOutConfHelper.EX_BREAKOUT_BY_ANSWER_HELP, true);
        }
        ConfTransitionActivity.transitionConfUiMode(ConfUiMode.MODE_MAIN_CONF, ConfUiMode.MODE_BREAK_OUT_CONF, bundle);
    }

    /**
     * Room-to-room transition that carries only the target id and name, with no force-move or
     * answer-help flag.
     */
    public static void switchSubConf(@NonNull String targetBreakoutId, @NonNull String targetBreakoutName) {
        Bundle bundle = new Bundle();
        bundle.putString(BreakOutConfHelper.EX_BREAKOUT_ID, targetBreakoutId);
        bundle.putString(BreakOutConfHelper.EX_BREAKOUT_TARGET_NAME, targetBreakoutName);
        ConfTransitionActivity.transitionConfUiMode(ConfUiMode.MODE_BREAK_OUT_CONF, ConfUiMode.MODE_BREAK_OUT_CONF, bundle);
    }

    /**
     * Breakout-to-main transition with an empty Bundle, so none of the EX_ extras are present.
     */
    public static void backToMainConf() {
        ConfTransitionActivity.transitionConfUiMode(ConfUiMode.MODE_BREAK_OUT_CONF, ConfUiMode.MODE_MAIN_CONF, new Bundle());
    }

    /**
     * Remaining breakout time in milliseconds. Server time is estimated as the local clock plus
     * ConfUIState's diff, and the elapsed time is measured from the SDK start time. Example: a
     * 30-minute duration is 1,800,000 ms, and a start 10 minutes ago gives 600,000 spent, so
     * 1,200,000 is returned. It returns 0 when either info object is missing.
     */
    public static long getBreakoutLeftTime() {
        long serverTime = System.currentTimeMillis() + ConfUIState.getInstance().getDiffTime();

        BasicConfInfoInBreakoutConf dynamicPureBreakoutConfInfo = NativeSDK.getConfStateApi().getBreakoutConfInfo();
        if (dynamicPureBreakoutConfInfo == null) {
            HCLog.e(TAG, "get DynamicPureBreakoutConfInfo null");
            return 0;
        }

        BreakoutConfBasicSetting breakoutPureSettingInfo = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        if (breakoutPureSettingInfo == null) {
            HCLog.e(TAG, "get BreakoutPureSettingInfo null");
            return 0;
        }

        long startTime = dynamicPureBreakoutConfInfo.getStartBCTime();

        long spentTime = serverTime - startTime;
        // Clamps elapsed time so that a start time ahead of the estimated server clock cannot push
        // the result above the full duration.
        if (spentTime < 0) {
            spentTime = 0;
        }


        // The L suffixes keep the minutes-to-milliseconds multiplication in long arithmetic.
        long duration = breakoutPureSettingInfo.getDuration() * 60L * 1000L;
        HCLog.d(TAG, "serverTime " + serverTime + " startTime " + startTime + " spentTime " + spentTime + " duration " + duration);

        // Goes negative once the room runs past its duration, so callers should not assume a
        // non-negative value.
        return duration - spentTime;
    }

    /**
     * Asks the SDK to stop all breakout rooms. Both onFailed and onSuccess post
     * BreakoutConfShowListEvent(false), while onRemind only shows a toast.
     * BreakoutRoomFinishedMsgEvent is posted only on success and only when showTips is true.
     */
    public static void finishRooms(boolean showTips) {
        // Read before the request is sent, so the finished-tip event carries the countdown that
        // was in force when stopping began.
        final int countDownSeconds = getCountdownSecondsOfBreakoutEnd();
        HCLog.i(TAG, "enter finishRooms " + countDownSeconds);
        NativeSDK.getConfCtrlApi().controlBreakoutConf(ControlBreakoutType.BREAKOUT_CONF_STOP, new SdkCallbackWrapper<>(new RemindableSdkCallback<ControlBreakoutType>() {
            @Override
            public void onRemind(@NonNull SDKERR sdkerr) {
                // 结束子会议失败
                ToastBuilder.showToast(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_end_failed), Toast.LENGTH_SHORT, Gravity.CENTER);
            }

            @Override
            public void onFailed(@NonNull SDKERR sdkerr) {
                HCLog.e(TAG, "finishRooms failed " + sdkerr);
                EventBus.getDefault().post(new BreakoutConfShowListEvent(false));
            }

            @Override
            public void onSuccess(ControlBreakoutType controlBreakoutType) {
                EventBus.getDefault().post(new BreakoutConfShowListEvent(false));
                HCLog.i(TAG, "finishRooms success");
                if (showTips) {
                    // 结束子会议成功
                    EventBus.getDefault().post(new BreakoutRoomFinishedMsgEvent(countDownSeconds));
                }
            }
        }));
    }

    /**
     * Shows the "time to close" dialog with Keep on the left and Close on the right. Any earlier
     * dialog is dismissed first, and the message is formatted with the configured duration. The
     * dialog is built on Utils.getResContext() rather than an activity context.
     */
    public static void confirmToFinishBreakoutConf() {
        clearConfirmFinishBreakoutDialog();
        BreakoutConfBasicSetting breakoutPureSettingInfo = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        // Fallback duration used in the message when the SDK returns no breakout setting.
        int duration = 30;
        if (breakoutPureSettingInfo != null) {
            duration = breakoutPureSettingInfo.getDuration();
        } else {
            HCLog.e(TAG, "get BreakoutPureSettingInfo null");
        }

        BaseDialogBuilder.DialogAction leftAction = new BaseDialogBuilder.DialogAction();
        leftAction.buttonId = R.id.hwmconf_finish_breakout_confirm_dialog_keep_btn;
        leftAction.buttonStyle = R.style.hwmconf_ClBtnGrayNoBg;
        leftAction.buttonText = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_open);
        leftAction.listener = new KeepBreakoutConfListener();

        BaseDialogBuilder.DialogAction rightAction = new BaseDialogBuilder.DialogAction();
        rightAction.buttonId = R.id.hwmconf_finish_breakout_confirm_dialog_close_btn;
        rightAction.buttonStyle = R.style.hwmconf_ClBtnBlueNoBg;
        rightAction.buttonText = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_close_now);
        rightAction.listener = new CloseBreakoutConfListener();

        String message = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_time_to_close);
        message = String.format(message, duration);
        BaseDialogBuilder dialogBuilder = buildDialogBuilder(Utils.getResContext(), message, leftAction, rightAction);

        // Storing the dialog and registering its dismiss listener happen under the same lock used
        // by clearConfirmFinishBreakoutDialog.
        synchronized (confirmFinishBreakoutDialogLock) {
            confirmFinishBreakoutDialog = dialogBuilder.show();
            confirmFinishBreakoutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    synchronized (confirmFinishBreakoutDialogLock) {
                        // The identity check stops an older dialog's late dismissal from clearing
                        // the field after a newer dialog has replaced it.
                        if (confirmFinishBreakoutDialog == dialog) {
                            confirmFinishBreakoutDialog = null;
                        }
                    }
                }
            });
        }
    }

    /**
     * Dismisses and forgets the stored dialog only when it is showing. A stored dialog that is not
     * showing stays in the field until its own dismiss listener clears it.
     */
    public static void clearConfirmFinishBreakoutDialog() {
        synchronized (confirmFinishBreakoutDialogLock) {
            if (confirmFinishBreakoutDialog != null && confirmFinishBreakoutDialog.isShowing()) {
                confirmFinishBreakoutDialog.dismiss();
                confirmFinishBreakoutDialog = null;
            }
        }
    }

    /**
     * 通过缓存  ?解析接口 获取子会议信息
     *
     * @param cache 是否可使用缓存
     * @return 子会议信息
     */
    @NonNull
    public static Map<String, List<BreakoutConfAttendeeInfo>> getBreakoutAttendeesMap(boolean cache) {
        // A null cache falls through to the SDK even when cache is true. The fresh map replaces
        // the cached one, so a call with false also refreshes what later cached reads return.
        if (cache && ConfUIState.getInstance().getBreakoutAttendeesMap() != null) {
            return ConfUIState.getInstance().getBreakoutAttendeesMap();
        }

        List<BreakoutConfAttendeeInfo> breakoutAttendeeList = NativeSDK.getConfStateApi().getAttendeeListInBreakoutConf();
        Map<String, List<BreakoutConfAttendeeInfo>> breakoutAttendeesMap = buildBreakoutAttendeesMap(breakoutAttendeeList);
        ConfUIState.getInstance().setBreakoutAttendeesMap(breakoutAttendeesMap);
        return breakoutAttendeesMap;
    }

    /**
     * Groups attendee entries by breakout id, keeping list order within each group, and gives an
     * empty map for a null list. Example: entries with ids A, B, A give {A: [first, third], B:
     * [second]}.
     */
    public static Map<String, List<BreakoutConfAttendeeInfo>> buildBreakoutAttendeesMap(List<BreakoutConfAttendeeInfo> breakoutAttendeeList) {
        if (breakoutAttendeeList == null) {
            return new HashMap<>();
        }
        Map<String, List<BreakoutConfAttendeeInfo>> breakoutAttendeesMap = new HashMap<>();
        for (BreakoutConfAttendeeInfo breakoutConfAttendeeInfo : breakoutAttendeeList) {
            if (!breakoutAttendeesMap.containsKey(breakoutConfAttendeeInfo.getBreakoutID())) {
                breakoutAttendeesMap.put(breakoutConfAttendeeInfo.getBreakoutID(), new ArrayList<>());
            }
            breakoutAttendeesMap.get(breakoutConfAttendeeInfo.getBreakoutID()).add(breakoutConfAttendeeInfo);
        }
        return breakoutAttendeesMap;
    }

    /**
     * 通过缓存  ?解析接口 获取请求加子会议列表
     *
     * @param cache 是否可使用缓存
     * @return 请求加子会议列表
     */
    public static Map<String, BreakoutConfAttendeeInfo> getHelpRequestMap(boolean cache) {
        // With cache true the stored map is returned as is, with no fallback to the SDK, unlike
        // getBreakoutAttendeesMap.
        if (cache) {
            return ConfUIState.getInstance().getRequestHelpMap();
        }

        // Builds from the cached attendee map, so the result is only as fresh as that cache. The
        // break keeps only the first asking attendee per room: if two attendees in room A ask,
        // only the earlier one in list order is mapped to A.
        Map<String, List<BreakoutConfAttendeeInfo>> breakoutAttendeesMap = getBreakoutAttendeesMap(true);
        Map<String, BreakoutConfAttendeeInfo> breakoutAttendeesRequestHelp = new HashMap<>();
        for (Map.Entry<String, List<BreakoutConfAttendeeInfo>> stringListEntry : breakoutAttendeesMap.entrySet()) {
            for (BreakoutConfAttendeeInfo breakoutConfAttendeeInfo : stringListEntry.getValue()) {
                if (breakoutConfAttendeeInfo.getAskHelpStatus() == AskHelpStateType.ASK_STATE_HELP) {
                    breakoutAttendeesRequestHelp.put(stringListEntry.getKey(), breakoutConfAttendeeInfo);
                    break;
                }
            }
        }
        ConfUIState.getInstance().setRequestHelpMap(breakoutAttendeesRequestHelp);
        return breakoutAttendeesRequestHelp;
    }

    /**
     * True only for AUTO_STOP_BY_TIMEOUT, and false when the setting is missing.
     */
    public static boolean isBreakoutAutoStop() {
        BreakoutConfBasicSetting breakoutPureSettingInfo = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        if (breakoutPureSettingInfo != null) {
            return breakoutPureSettingInfo.getAutoStop() == AutoStopType.AUTO_STOP_BY_TIMEOUT;
        }
        HCLog.e(TAG, "isBreakoutAutoStop getBreakoutPureSettingInfo null");
        return false;
    }

    /**
     * Counts BC_STATUS_STOPPING as in-room as well as BC_STATUS_IN, so the stopping phase is
     * treated like an active room.
     */
    public static boolean fakeInBreakoutConfState(BreakoutConfStatus breakoutConfStatus) {
        return breakoutConfStatus == BreakoutConfStatus.BC_STATUS_IN || breakoutConfStatus == BreakoutConfStatus.BC_STATUS_STOPPING;
    }

    /**
     * Hides the entrance only while rooms are stopping, and only for a non-host without free
     * access. Example: a cohost during stopping gets true from isFreeAccess, so it is not hidden,
     * while a plain attendee in a room without free access is hidden.
     */
    public static boolean shouldHideEntranceInBreakoutConfState(@NonNull BreakoutConfStatus breakoutConfStatus) {
        return breakoutConfStatus == BreakoutConfStatus.BC_STATUS_STOPPING && NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST && !isFreeAccess();
    }

    /**
     * Free access holds when the setting allows it or when the user is a cohost. If the setting is
     * missing, the result is false even for a cohost.
     */
    public static boolean isFreeAccess() {
        BreakoutConfBasicSetting breakoutPureSettingInfo = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        if (breakoutPureSettingInfo != null) {
            return breakoutPureSettingInfo.getFreeAccess() == FreeAccessType.FREE_ACCESS_ALLOWED || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
        }
        HCLog.e(TAG, "isFreeAccess settingInfo null");
        return false;
    }

    /**
     * Missing capability info counts as supported, so only an explicit false disables breakout.
     */
    public static boolean isSupportBreakoutCapability() {
        return ConfUI.getSupportCapability() == null ||
                ConfUI.getSupportCapability().getIsSupportBreakoutConf();
    }

    /**
     * Treats two help requests as the same when call number, asker breakout id and user agent all
     * match. Objects.equals makes two nulls equal, but both params must be non-null.
     */
    public static boolean isSameAskHelp(AskHelpParam last, AskHelpParam now) {
        return Objects.equals(last.getCallNumber(), now.getCallNumber()) &&
                Objects.equals(last.getAskerBreakoutId(), now.getAskerBreakoutId()) &&
                Objects.equals(last.getUserAgent(), now.getUserAgent());
    }
}
