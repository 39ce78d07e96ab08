/*
 * Shows the breakout-room tip bubble and its menu button while the user is inside a
 * sub-conference, and drives the dialogs behind them. The tip mode is read from ConfUIState at
 * construction. If none is set yet, a task posted to the main thread fills in a role-based default
 * after a delay. Later tip events replace the mode, and each mode chooses the tip text, the menu
 * icon and what a menu click does: open the breakout list, ask for help, cancel a help request, or
 * show a move invite. The self role and host presence from NativeSDK decide whether the button is
 * enabled. When the breakout is stopping with a countdown, a one-time dialog offers "later" or
 * "return to main room", and the end of the countdown returns automatically.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutConfShowListEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutSubConfTipEvent;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AnswerHelpType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.StopCountdownType;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.result.BreakoutConfBasicSetting;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("PMD.UnusedLocalVariable")
public class BreakoutSubConfBubbleTipMenuLayout extends BreakoutBubbleTipMenuLayout {
    /**
     * Shared with the dialog listener classes so that their click logs use the same tag.
     */
    public static final String TAG =
        BreakoutSubConfBubbleTipMenuLayout.class.getSimpleName();

    /**
     * Set before the end dialog is built, so repeated stopping statuses show it at most once.
     * Nothing in this class resets it.
     */
    public boolean hasShowFinishedDialog;
    /**
     * Lazily filled by getBreakoutSetting. Once it is non-null it is never fetched again.
     */
    public BreakoutConfBasicSetting settingInfo;
    /**
     * Runs posted work on the UI thread. onClear removes every pending callback, including
     * initModeTask.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The current tip mode. Null means not known yet, which makes syncTipEvent copy the mode from
     * ConfUIState.
     */
    public BreakoutSubConfTipMode mode;
    /**
     * Set by onInMeetingViewFinish so that later host-entered changes no longer show a toast.
     */
    public boolean isFinished;

    /**
     * The delayed fallback that initTipMode posts when ConfUIState has no mode yet.
     */
    public Runnable initModeTask = this::doInitTipMode;

    /**
     * The view starts hidden with the bubble off. initTipMode must run before setMenuImg and
     * initInviteState because both read mode.
     */
    public BreakoutSubConfBubbleTipMenuLayout(Context context) {
        super(context);
        setVisibility(View.GONE);
        showTips(false);
        initTipMode();
        setMenuImg();
        initInviteState();
        updateEnableByHostState(NativeSDK.getConfStateApi().getConfHasHost());
    }

    @Override
    public void clearTipEvent() {
        HCLog.i(TAG, "clearTipEvent ");
        // Clearing the mode lets the next syncTipEvent reload it from ConfUIState.
        mode = null;
    }

    @Override
    public void syncTipEvent() {
        // A mode that is already known is kept; only a null mode is refreshed.
        if (mode != null) {
            return;
        }

        if (ConfUIState.getInstance().getBreakoutSubConfTipMode() != null) {
            onTipMode(ConfUIState.getInstance().getBreakoutSubConfTipMode());
            HCLog.i(TAG, "set Mode from syncTipEvent");
        }
    }

    /**
     * Icon priority: host role first, then the cancel-help mode, then free access, then host
     * presence. For example, an attendee without free access while a host is present gets the
     * disabled hand-up image.
     */
    public final void setMenuImg() {
        // menu images
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            HCLog.i(TAG, "setMenuImg self role is host");
            setMenuBtnRes(R.drawable.hwmconf_breakout_conf_icon_img);
        } else if (mode == BreakoutSubConfTipMode.MODE_ATTENDEE_CANCEL_REQ_HELP_TIP) {
            HCLog.i(TAG, "setMenuImg cancel request help");
            setMenuBtnRes(R.drawable.hwmconf_has_bg_cancel_handup_img);
        } else {
            // True when the conference currently has a host, which selects the disabled hand-up
            // image.
            boolean oLeftMainMeeting = NativeSDK.getConfStateApi().getConfHasHost();
            int levelListId = oLeftMainMeeting ? R.drawable.hwmconf_has_bg_handup_img_disabled :
                R.drawable.hwmconf_has_bg_handup_img;
            boolean freeAccess = freeAccess();
            HCLog.i(TAG, "setMenuImg isHostIn: " + oLeftMainMeeting + " freeAccess: " + freeAccess);
            setMenuBtnRes(freeAccess ? R.drawable.hwmconf_breakout_conf_icon_img : levelListId);
        }
    }

    public final void initTipMode() {
        mode = ConfUIState.getInstance().getBreakoutSubConfTipMode();
        HCLog.i(TAG, "initTipMode " + mode);
        // With no mode yet, the default is chosen 1000 ms later by doInitTipMode, and the view
        // stays hidden meanwhile.
        if (mode == null) {
            mainHandler.postDelayed(initModeTask, 1000);
            return;
        }

        // An unknown mode keeps the view hidden and sets no text.
        if (mode == BreakoutSubConfTipMode.MODE_UNKNOWN) {
            return;
        }

        setVisibility(View.VISIBLE);
        setTipsText(mode.textResId);
    }

    public final void reShowTips() {
        // Nothing is shown for a null or unknown mode, so updateEnableByHostState can call this at
        // any time.
        if (mode == null || mode == BreakoutSubConfTipMode.MODE_UNKNOWN) {
            HCLog.i(TAG, "no valid tip mode");
            return;
        }
        doShowTips(mode.getDescription());
    }

    public final void doInitTipMode() {
        mode = ConfUIState.getInstance().getBreakoutSubConfTipMode();
        // The default is applied only if ConfUIState still has no mode: hosts get the common tip
        // and attendees the ask-help tip. The result is passed to BreakOutConfHelper, and this
        // method does not change the view itself.
        if (mode == null) {
            if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
                mode = BreakoutSubConfTipMode.MODE_SUB_CONF_COMMON_TIP;
            } else {
                mode = BreakoutSubConfTipMode.MODE_ATTENDEE_REQ_HELP_TIP;
            }

            BreakOutConfHelper.switchSubConfTipMode(mode);
        }
    }

    @Override
    public void onTipEvent(BreakoutSubConfTipEvent event) {
        HCLog.i(TAG, "BreakoutSubConfTipEvent " + event.tipMode);
        // The view is made visible first; onTipMode hides it again if the mode is unknown.
        setVisibility(View.VISIBLE);
        onTipMode(event.tipMode);
    }

    public final void onTipMode(BreakoutSubConfTipMode tipMode) {
        // The mode is stored before the unknown check, so an unknown event also replaces the
        // previous mode.
        mode = tipMode;
        if (mode == BreakoutSubConfTipMode.MODE_UNKNOWN) {
            setVisibility(View.GONE);
            return;
        }

        // The icon is refreshed here because setMenuImg depends on the mode that was just stored.
        setTipsText(mode.textResId);
        setMenuImg();
        doShowTips(mode.getDescription());

        // For a move to a sub-conference, the mode's data must hold a MoveBreakoutConfAttendeeInfo
        // for the invite dialog. The bubble is then hidden, as it is for the common tip.
        if (mode ==
            BreakoutSubConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_ON_MOVE_TO_SUB_CONF) {
            showInviteDialog((MoveBreakoutConfAttendeeInfo) mode.getData());
            showTips(false);
        } else if (mode == BreakoutSubConfTipMode.MODE_SUB_CONF_COMMON_TIP) {
           showTips(false);
        }

    }

    @Override
    public void onHostIsInConfChanged(boolean isHostIn) {
        processHostEnterOrLeaveBreakout(isHostIn);
    }

    @Override
    public void onInMeetingViewFinish() {
        HCLog.i(TAG, "breakout sub conf onInMeetingViewFinish");
        isFinished = true;
    }

    public final void processHostEnterOrLeaveBreakout(boolean isHostIn) {
        setMenuImg();
        updateEnableByHostState(isHostIn);
        // The toast appears only when the host enters and the meeting view has not finished. A
        // host leaving updates only the icon and the enabled state.
        if (isHostIn && !isFinished) {
            ToastBuilder.showToast(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_host_entered),
                Toast.LENGTH_SHORT, Gravity.CENTER);
        }
    }

    public final void updateEnableByHostState(boolean hasHost) {
        HCLog.i(TAG, "updateEnableByHostState " + hasHost);
        // A host is always enabled and its bubble is left untouched. For an attendee without free
        // access, the button is enabled only while no host is present. For example, when the host
        // is present the button is disabled and the bubble hidden, and when the host leaves the
        // button is enabled and reShowTips runs.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            setEnabled(true);
        } else {
            if (!freeAccess()) {
                setEnabled(!hasHost);
            } else {
                setEnabled(true);
            }


            if (hasHost) {
                showTips(false);
            } else {
                reShowTips();
            }
        }
    }

    public final void initInviteState() {
        // Reopens the invite dialog when the mode read at construction is the move-to-sub-conf
        // mode.
        if (mode == BreakoutSubConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_ON_MOVE_TO_SUB_CONF) {
            showInviteDialog((MoveBreakoutConfAttendeeInfo) mode.getData());
        }
    }

    @Override
    public void onBreakoutConfStatus(BreakoutConfStatus status) {
        HCLog.i(TAG, "onBreakoutConfStatus " + status);
        // Only the stopping status matters here; every other status is only logged.
        if (BreakoutConfStatus.BC_STATUS_STOPPING == status) {
            showOnEndBreakoutDialog();
        }
    }

    public final void showOnEndBreakoutDialog() {
        // Three early exits: the dialog was already shown, no breakout setting is available, or
        // the stop has no countdown. In that last case no dialog appears.
        if (hasShowFinishedDialog) {
            HCLog.i(TAG, "hasShowFinishedDialog");
            return;
        }

        BreakoutConfBasicSetting settingInfo = getBreakoutSetting();
        if (settingInfo == null) {
            HCLog.e(TAG, "BreakoutPureSettingInfo null");
            return;
        }

        if (settingInfo.getStopCountdown() == StopCountdownType.STOP_WITHOUT_COUNTDOWN) {
            HCLog.i(TAG, "showOnEndBreakoutDialog just back");
            return;
        }

        doShowBackMainConfConfirmDialog();
    }

    public final void doShowBackMainConfConfirmDialog() {
        // The flag is set before building the dialog, so a stopping status that arrives during
        // construction cannot open a second one.
        hasShowFinishedDialog = true;
        HCLog.i(TAG, "doShowBackMainConfConfirmDialog " + this);
        BreakoutSubConfBubbleTipMenuLayout$2 laterListener = new BreakoutSubConfBubbleTipMenuLayout$2(this);
        BreakoutSubConfBubbleTipMenuLayout$3 backListener = new BreakoutSubConfBubbleTipMenuLayout$3(this);
        String title = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_breakoutroom_end);
        String message = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_come_to_end);

        // The left button waits and dismisses through BreakoutSubConfBubbleTipMenuLayout$2. The
        // right button returns to the main room through BreakoutSubConfBubbleTipMenuLayout$3.
        BaseDialogBuilder.DialogAction leftBtnA = new BaseDialogBuilder.DialogAction();
        leftBtnA.buttonId = R.id.hwmconf_breakout_confirm_finish_dialog_wait_btn;
        leftBtnA.buttonStyle = R.style.hwmconf_ClBtnGrayNoBg;
        leftBtnA.buttonText = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_later);
        leftBtnA.listener = laterListener;

        BaseDialogBuilder.DialogAction rightBtnA = new BaseDialogBuilder.DialogAction();
        rightBtnA.buttonId = R.id.hwmconf_breakout_confirm_finish_dialog_ok_btn;
        rightBtnA.buttonStyle = R.style.hwmconf_ClBtnBlueNoBg;
        rightBtnA.buttonText = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_return_to_mainroom);
        rightBtnA.listener = backListener;

        // The dialog cannot be cancelled, either by back or by touching outside, so the user must
        // pick a button or let the countdown end. The countdown length comes from
        // BreakOutConfHelper.
        BaseDialogBuilder builder = new BaseDialogBuilder(getContext()).setMessage(message)
            .setMessageSize(14).setMessagePosition(Gravity.CENTER).setTitle(title).setTitleTextSize(20).setCancelable(false)
            .setCanceledOnTouchOutside(false).setCountDownSeconds(BreakOutConfHelper.getCountdownSecondsOfBreakoutEnd(),
                countDownListener)
            .addAction(leftBtnA).addAction(rightBtnA);

        showConfirmDialog(builder);
    }

    /**
     * When the countdown finishes it behaves like the return button. A cancelled countdown is only
     * logged.
     */
    public BaseDialog.ICountDownListener countDownListener = new BaseDialog.ICountDownListener() {
        @Override
        public void onFinish() {
            HCLog.i(TAG, "showOnEndBreakoutDialog finish count down");
            BreakOutConfHelper.backToMainConf();
            disMissDialog();
        }

        @Override
        public void onCancel() {
            HCLog.i(TAG, "showOnEndBreakoutDialog count down cancel");
        }
    };


    @Override
    public void onClickMenu() {
        HCLog.i(TAG, "userclick breakout tip menu");
        // The bubble is hidden on every click before the mode is dispatched.
        showTips(false);
        if (mode == BreakoutSubConfTipMode.MODE_SUB_HOST_HAS_HELP_REQ_TIP) {
            hostToCheckHelpReq();
        } else if (mode == BreakoutSubConfTipMode.MODE_ATTENDEE_REQ_HELP_TIP) {
            // ask help
            if (freeAccess()) {
                showBreakoutList();
            } else {
                // Without free access, an attendee may ask for help only while no host is present.
                // Otherwise the host-entered toast is shown and no dialog opens.
                boolean hasHost = NativeSDK.getConfStateApi().getConfHasHost();
                if (!hasHost) {
                    attendeeToAskHelp();
                } else {
                    ToastBuilder.showToast(Utils.getResContext().getString(
                        R.string.hwmconf_breakoutrooms_host_entered), Toast.LENGTH_SHORT, Gravity.CENTER);
                }
            }
        } else if (mode == BreakoutSubConfTipMode.MODE_ATTENDEE_CANCEL_REQ_HELP_TIP){
            // cancel ask help
            if (freeAccess()) {
                showBreakoutList();
            } else {
                attendeeToCancelHelp();
            }
        } else if (mode != null && mode != BreakoutSubConfTipMode.MODE_UNKNOWN) {
            hostToShowList();
        }
    }

    public final void hostToCheckHelpReq() {
        // host check helps
        // show help list
        showBreakoutList();
    }

    public final void hostToShowList() {
        showBreakoutList();
    }

    public final void attendeeToAskHelp() {
        // BreakoutSubConfBubbleTipMenuLayout$4 only dismisses the dialog, while
        // BreakoutSubConfBubbleTipMenuLayout$5 sends the help request and then dismisses.
        // BreakOutConfHelper builds the dialog around these two listeners.
        BreakoutSubConfBubbleTipMenuLayout$4 cancelListener = new BreakoutSubConfBubbleTipMenuLayout$4(this);
        BreakoutSubConfBubbleTipMenuLayout$5 askListener = new BreakoutSubConfBubbleTipMenuLayout$5(this);
        BaseDialogBuilder builder = BreakOutConfHelper.buildAskHelpBaseDialogBuilder(getContext(), cancelListener,
            askListener);

        showConfirmDialog(builder);
    }

    public final void attendeeToCancelHelp() {
        BreakOutConfHelper.doCancelAskHelp(false);
    }

    public final void showBreakoutList() {
        // Opens the list indirectly by posting to the default EventBus; whichever subscriber
        // handles BreakoutConfShowListEvent shows it.
        EventBus.getDefault().post(new BreakoutConfShowListEvent(true));
    }

    @Override
    public void doOnAnswerHelpNotify(final AnswerHelpParam param) {
        HCLog.i(TAG, "doOnAnswerHelpNotify");
        // An acceptance is only logged. Every other answer type shows the rejection tip.
        if (param.getAnswerHelpType() == AnswerHelpType.ANSWER_ACCEPT) {
            HCLog.i(TAG, "receive accept answer");
        } else {
            showTipOnReceiveReqRejected(param);
        }
    }

    private BreakoutConfBasicSetting getBreakoutSetting() {
        // Queried from NativeSDK only while the cache is still null. A null result is not cached,
        // so the next call queries again.
        if (settingInfo == null) {
            settingInfo = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        }

        return settingInfo;
    }

    @Override
    public void onImMsg(String sender, String msg) {
        // Only the message length is logged, not its text.
        HCLog.i(TAG, "receive msg " + msg.length());
        showTipOnReceiveAllMsg(sender, msg);
    }

    @Override
    public void onClear() {
        HCLog.i(TAG, "onClear");
        // Passing null removes every pending callback and message on mainHandler, which stops a
        // pending initModeTask.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 分组会议子会议中提示类型
     */
    public enum BreakoutSubConfTipMode {
        /**
         * 分组会议子会议中提示类型 通用提示
         */
        MODE_SUB_CONF_COMMON_TIP(-1, "子会议中通用状态"),
        /**
         * 分组会议子会议中提示类型 主持人收到求助请求
         */
        MODE_SUB_HOST_HAS_HELP_REQ_TIP(R.string.hwmconf_breakoutrooms_process_request, "有请求帮助，请尽快处理"),
        /**
         * 分组会议子会议中提示类型 与会者可向主持人请求帮助
         */
        MODE_ATTENDEE_REQ_HELP_TIP(R.string.hwmconf_breakoutrooms_ask_for_help_to_host,
                "可向主持人请求帮助"),
        /**
         * 分组会议子会议中提示类型 与会者可取消请求帮助
         */
        MODE_ATTENDEE_CANCEL_REQ_HELP_TIP(R.string.hwmconf_breakoutrooms_can_cancel_request,
                "可取消请求"),
        /**
         * 被移动到子会议时 弹出邀请框
         */
        MODE_ATTENDEE_SHOW_DIALOG_ON_MOVE_TO_SUB_CONF(-1, "被移动到新讨论组"),
        /**
         * unknown tip event
         */
        MODE_UNKNOWN(999_9999, "default");

        /**
         * The string resource shown as tip text. It is -1 for the two modes that have no text of
         * their own.
         */
        public int textResId;

        public String description;

        /**
         * Payload such as MoveBreakoutConfAttendeeInfo for the move mode. Because enum constants
         * are single shared instances, this value is shared by every user of the constant until
         * setData replaces it.
         */
        public Object data;

        BreakoutSubConfTipMode(int textResId, String description) {
            this.textResId = textResId;
            this.description = description;
        }

        /**
         * Returns the first constant whose textResId matches, in declaration order. For example,
         * enumOf(-1) yields MODE_SUB_CONF_COMMON_TIP rather than the move mode, and an id with no
         * match yields MODE_UNKNOWN.
         */
        public static BreakoutSubConfTipMode enumOf(int resId) {
            for (BreakoutSubConfTipMode t : values()) {
                if (t.textResId == resId) {
                    return t;
                }
            }

            return MODE_UNKNOWN;
        }

        public String getDescription() {
            return description;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
