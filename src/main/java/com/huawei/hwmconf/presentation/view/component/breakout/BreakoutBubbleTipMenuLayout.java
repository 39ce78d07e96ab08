/*
 * Breakout-room bubble tip layout. While attached to a window it listens to SDK conference-state
 * and conference-control callbacks and to EventBus events, and turns them into bubble tips, one
 * confirm dialog and timed in-meeting top dialogs. Callbacks and subscriptions are added in
 * onAttachedToWindow and all removed in onDetachedFromWindow, which also dismisses both dialogs
 * and drops queued hide tasks. Each top-dialog show method cancels the pending hide task, records
 * topDialogType and shows through the InMeetingView context; transient tips then requeue the hide
 * after 5 or 10 seconds. Visibility requests are stored in visibleState and reach the view only
 * while the sticky ToolbarState reports a shown toolbar. Hooks such as onTipEvent, syncTipEvent
 * and onClear only log in this class.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.InMeetingFinishEvent;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutConfDisabledEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutConfShowListEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutImMsgEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutMainConfTipEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutRoomFinishedMsgEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutSubConfTipEvent;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.component.bubblemenu.BubbleTipMenuLayout;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AskHelpType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BreakoutBubbleTipMenuLayout extends BubbleTipMenuLayout {

    public static final String TAG = "BreakoutBubbleTipMenuLayout";

    /**
     * How long a transient top tip stays before hideTopDialogTask runs: 5 × 1000 = 5000 ms.
     */
    public static final long SHOW_TOP_DIALOG_DURATION = 5 * 1000;

    /**
     * Longer window for broadcast messages in showTipOnReceiveAllMsg: 10 × 1000 = 10000 ms.
     */
    public static final long SHOW_ALL_MSG_TOP_DIALOG_DURATION = 10 * 1000;

    /**
     * The one tracked confirm dialog. showConfirmDialog dismisses and replaces it; disMissDialog
     * nulls it only when it is still showing.
     */
    public Dialog dialog;

    /**
     * Bound to the main looper, so hideTopDialogTask always runs on the UI thread whichever thread
     * posts it; onDetachedFromWindow clears all of its callbacks.
     */
    public Handler myHandler = new Handler(Looper.getMainLooper());

    /**
     * The last requested visibility, starting at GONE. It is kept even while the toolbar is
     * hidden, so subscriberToolbarState can reapply it when the toolbar shows again.
     */
    public int visibleState = View.GONE;

    /**
     * The help request currently shown in the top dialog, or null. removeCanceledHelp matches
     * cancel notices against it, and both the Accept and Later buttons clear it.
     */
    public AskHelpParam showingHelp;

    /**
     * Usage type of the last top dialog this layout showed; hideTopDialog hides that type, so
     * every show method sets it first. No code here resets it to null after a hide.
     */
    public DialogUsageType topDialogType;

    public final ConfStateNotifyCallback confStateNotifyCallback = new ConfStateNotifyCallback() {

        @Override
        public void onBreakoutConfStateChanged(BreakoutConfStatus breakoutConfStatus) {
            // A null status is logged and dropped before onBreakoutConfStatus sees it.
            if (breakoutConfStatus == null) {
                HCLog.e(TAG, "breakoutConfStatus null");
                return;
            }

            onBreakoutConfStatus(breakoutConfStatus);
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            HCLog.i(TAG, "onSelfRoleChanged " + confRole);

            // A repeated notice for the current role does nothing.
            if (confRole == curRole) {
                return;
            }

            // A change into or out of ROLE_HOST dismisses both dialogs and closes the list; every
            // other role change only updates curRole.
            if (curRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_HOST) {
                clearAllDialogs();
            }
            curRole = confRole;
        }

        @Override
        public void onConfHasHostChanged(boolean hasHost) {
            onHostIsInConfChanged(hasHost);
        }
    };

    /**
     * Only logs here; onConfHasHostChanged routes into it.
     */
    public void onHostIsInConfChanged(boolean hasHost) {
        HCLog.d(TAG, "onHostIsInConfChanged");
    }

    /**
     * Example: visibleState is GONE and VISIBLE is requested while the toolbar is hidden.
     * showToolbar is sent and visibleState becomes VISIBLE, but super.setVisibility runs only if
     * isToolbarVisible reads true now; otherwise the view turns visible later, when
     * subscriberToolbarState receives a shown state. A GONE request always takes effect at once.
     */
    private void setVisibleState(int visibility) {
        // Only a GONE-to-VISIBLE change sends showToolbar; INVISIBLE-to-VISIBLE does not.
        if (visibleState == View.GONE && visibility == View.VISIBLE) {
            showToolbar();
        }

        visibleState = visibility;

        // This reads the sticky ToolbarState as it stands at this moment.
        if (isToolbarVisible()) {
            super.setVisibility(visibleState);

            HCLog.i(TAG, "setVisibleState setVisibility " + visibleState + " " + this);
        } else {
            // With the toolbar hidden, only GONE is applied; VISIBLE and INVISIBLE just wait in
            // visibleState.
            if (visibility == View.GONE) {
                HCLog.i(TAG, "setVisibleState GONE while tool state null");
                super.setVisibility(View.GONE);
            }

            HCLog.i(TAG, "setVisibleState setVisibility isToolbarVisible gone " + this);
        }
    }

    /**
     * Sends ConfMsgHandler data-change notice 900004 with no payload; setVisibleState calls it on
     * a GONE-to-VISIBLE request.
     */
    public final void showToolbar() {
        ConfMsgHandler.getInstance().noticeDataChange(900004, null);
        HCLog.d(TAG, "showToolbar from tip layout " + this);
    }

    /**
     * Every outside visibility request goes through visibleState bookkeeping; code in this class
     * calls super.setVisibility to skip it.
     */
    @Override
    public void setVisibility(int visibility) {
        setVisibleState(visibility);
    }

    /**
     * Because the subscription is sticky, registering in onAttachedToWindow delivers the last
     * ToolbarState at once, so the view syncs on attach. States from a destroyed activity leave
     * visibility unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscriberToolbarState(ToolbarState toolbarState) {
        if (toolbarState == null) {
            HCLog.i(TAG, "subscriberToolbarState toolbarState null");
            return;
        }
        HCLog.d(TAG, "on subscriberToolbarState destroy " + toolbarState.isActivityDestroyed());
        if (!toolbarState.isActivityDestroyed()) {
            // A shown toolbar reapplies the stored visibleState. A hidden one forces GONE without
            // changing visibleState, so the request survives until the toolbar returns.
            if (toolbarState.isShow()) {
                HCLog.d(TAG, "setVisibility " + visibleState + " " + this);
                super.setVisibility(visibleState);
            } else {
                super.setVisibility(View.GONE);
                HCLog.d(TAG, "setVisibility gone " + this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeInMeetingFinishEvent(InMeetingFinishEvent event) {
        if (event != null) {
            onInMeetingViewFinish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeBreakoutConfDisabledEvent(BreakoutConfDisabledEvent event) {
        if (event != null) {
            // When disabled, this dismisses the top dialog, hides the view and clears tips; when
            // re-enabled, it resyncs tips. The confirm dialog is dismissed either way.
            if (event.disabled) {
                dismissTopDialog();
                setVisibility(View.GONE);
                clearTipEvent();
            } else {
                syncTipEvent();
            }
            disMissDialog();
        }
    }

    public void onInMeetingViewFinish() {
        HCLog.d(TAG, "onInMeetingViewFinish");
    }

    /**
     * True only when a sticky ToolbarState exists, is shown and its activity is not destroyed; if
     * none has been posted yet, the toolbar counts as hidden.
     */
    public final boolean isToolbarVisible() {
        ToolbarState toolbarState = EventBus.getDefault().getStickyEvent(ToolbarState.class);
        return toolbarState != null && toolbarState.isShow() && !toolbarState.isActivityDestroyed();
    }

    public final ConfCtrlNotifyCallback confCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onAskHelpNotify(AskHelpParam askHelpParam) {
            HCLog.i(TAG, "onAskHelpNotify in conf ui");
            // The capability check comes before the null check, so without the capability every
            // notice is dropped.
            if (!BreakOutConfHelper.isSupportBreakoutCapability()) {
                HCLog.e(TAG, "not SupportBreakoutCapability");
                return;
            }
            if (askHelpParam == null) {
                HCLog.e(TAG, "askHelpParam null");
                return;
            }

            showTipOnReceiveHelpReq(askHelpParam);
        }

        @Override
        public void onAnswerHelpNotify(AnswerHelpParam answerHelpParam) {
            HCLog.i(TAG, "onAnswerHelpNotify in conf ui");
            if (answerHelpParam == null) {
                HCLog.e(TAG, "answerHelpParam null");
                return;
            }
            doOnAnswerHelpNotify(answerHelpParam);
        }
    };

    /**
     * Read from the SDK when the view is created and updated on each role change; role callbacks
     * compare against this value.
     */
    public ConfRole curRole = NativeSDK.getConfStateApi().getSelfRole();

    public void doOnAnswerHelpNotify(AnswerHelpParam answerHelpParam) {
        HCLog.d(TAG, "doOnAnswerHelpNotify");
    }

    /**
     * One Runnable instance, created once, so that removeCallbacks removes exactly what
     * postDelayed queued; a fresh lambda per call would not match and old timers would survive.
     */
    public Runnable hideTopDialogTask = this::hideTopDialog;

    /**
     * Does nothing before any top dialog has been shown, or outside an InMeetingView context;
     * otherwise it asks the InMeetingView to hide the dialog of the recorded type.
     */
    public final void hideTopDialog() {
        if (topDialogType == null) {
            HCLog.d(TAG, "topDialogType null");
            return;
        }
        Context context = getContext();
        if (context instanceof InMeetingView) {
            ((InMeetingView) context).hideInMeetingTopDialog(topDialogType);
        } else {
            HCLog.i(TAG, "do not use in non inMeetingView");
        }
    }

    /**
     * A help request stored in ConfUIConfig before this view existed is shown once and then
     * cleared, so another layout built later will not show it again. This runs before attach, so
     * no callbacks are registered yet.
     */
    public BreakoutBubbleTipMenuLayout(Context context) {
        super(context);
        initClick();
        if (ConfUIConfig.getInstance().getReceivedHelpRequest() != null) {
            showTipOnReceiveHelpReq(ConfUIConfig.getInstance().getReceivedHelpRequest());
            ConfUIConfig.getInstance().setReceivedHelpRequest(null);
        }
    }

    /**
     * Only NOT_START and STOPPING act; every other status is just logged.
     */
    public void onBreakoutConfStatus(BreakoutConfStatus breakoutConfStatus) {
        if (breakoutConfStatus == BreakoutConfStatus.BC_STATUS_NOT_START) {
            HCLog.i(TAG, "BC_STATUS_NOT_START");
            clearAllDialogs();
        } else if (breakoutConfStatus == BreakoutConfStatus.BC_STATUS_STOPPING) {
            HCLog.i(TAG, "BC_STATUS_STOPPING");
            onStoppingBreakoutConf();
        }

        HCLog.i(TAG, "onBreakoutConfStatus " + breakoutConfStatus);
    }

    /**
     * Acts only for BreakoutMainConfBubbleTipMenuLayout instances whose role is not host. It
     * dismisses the confirm dialog, then hides the view without free access or switches the main
     * tip mode to common join with free access.
     */
    public final void onStoppingBreakoutConf() {
        if (this instanceof BreakoutMainConfBubbleTipMenuLayout) {
            if (curRole == ConfRole.ROLE_HOST) {
                return;
            }

            disMissDialog();

            if (!freeAccess()) {
                setVisibility(View.GONE);
                HCLog.i(TAG, "onStoppingBreakoutConf hide");
            } else {
                BreakOutConfHelper.switchMainConfTipMode(
                    BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF
                );
            }
        }
    }

    /**
     * Dismisses the confirm dialog, the top dialog and the list together; role changes and
     * NOT_START use it.
     */
    public final void clearAllDialogs() {
        disMissDialog();
        dismissTopDialog();
        EventBus.getDefault().post(new BreakoutConfShowListEvent(false));
    }

    /**
     * TipMenuClickListener holds this layout, so tapping the bubble calls showTips(false) and then
     * onClickMenu.
     */
    public final void initClick() {
        TipMenuClickListener listener = new TipMenuClickListener(this);
        setClickListener(listener);
    }

    public void syncTipEvent() {
        HCLog.d(TAG, "syncTipEvent ");
    }

    public void clearTipEvent() {
        HCLog.d(TAG, "clearTipEvent ");
    }

    /**
     * EventBus.register throws if this object is already registered, so each attach must be paired
     * with the unregister in onDetachedFromWindow. syncTipEvent runs after registration, so the
     * sticky ToolbarState has already been delivered.
     */
    @Override
    public void onAttachedToWindow() {
        HCLog.d(TAG, "onAttachedWindow " + this);

        super.onAttachedToWindow();
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback);
        EventBus.getDefault().register(this);
        syncTipEvent();
    }

    @Override
    public void onDetachedFromWindow() {
        HCLog.d(TAG, "onDetachedWindow " + this);

        // Dialogs are dismissed before unregistering; removeCallbacksAndMessages(null) then drops
        // queued hide tasks, so none fires on a detached view.
        disMissDialog();
        dismissTopDialog();

        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlNotifyCallback);
        EventBus.getDefault().unregister(this);

        myHandler.removeCallbacksAndMessages(null);

        onClear();
        super.onDetachedFromWindow();
    }

    /**
     * Delegates to BreakOutConfHelper; onStoppingBreakoutConf and LaterJoinButtonListener both
     * call it.
     */
    public boolean freeAccess() {
        return BreakOutConfHelper.isFreeAccess();
    }

    public void onClear() {
        HCLog.d(TAG, "onClear " + this);
    }

    /**
     * Shows a tip at most once per tipKey, as recorded by ConfUIState. A disabled view hides the
     * bubble without recording the key, so that tip can still appear once the view is enabled.
     */
    public void doShowTips(String tipKey) {
        if (!isEnabled()) {
            showTips(false);
            HCLog.d(TAG, "not Enabled no need show tips " + tipKey);
            return;
        }

        if (!ConfUIState.getInstance().hasShowBreakoutTip(tipKey)) {
            HCLog.i(TAG, "doShowTips " + tipKey);
            showTips(true);
            ConfUIState.getInstance().saveShowBreakoutTip(tipKey);
        } else {
            showTips(false);
            HCLog.d(TAG, "no need show tips " + tipKey);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberBreakoutMainConfTipEvent(BreakoutMainConfTipEvent event) {
        onTipEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberBreakoutSubConfTipEvent(BreakoutSubConfTipEvent event) {
        onTipEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberBreakoutImMsgEvent(BreakoutImMsgEvent event) {
        // Null events are ignored.
        if (event != null) {
            onImMsg(event.senderName, event.msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberBreakoutRoomFinishedMsgEvent(BreakoutRoomFinishedMsgEvent event) {
        if (event != null) {
            onShowFinishedRoom(event.countDownSeconds);
        }
    }

    /**
     * msg must not be null, because its length is logged before the tip is shown.
     */
    public void onImMsg(String senderName, String msg) {
        HCLog.d(TAG, "receive msg " + msg.length());
        showTipOnReceiveAllMsg(senderName, msg);
    }

    public void onTipEvent(BreakoutSubConfTipEvent event) {
        HCLog.i(TAG, "BreakoutSubConfTipEvent " + event.tipMode);
    }

    public void onTipEvent(BreakoutMainConfTipEvent event) {
        HCLog.i(TAG, "BreakoutMainConfTipEvent " + event.tipMode);
    }

    /**
     * Puts the target room name into the invite text and pairs Join with a Later left button; null
     * info is only logged.
     */
    public void showInviteDialog(MoveBreakoutConfAttendeeInfo moveBreakoutConfAttendeeInfo) {
        if (moveBreakoutConfAttendeeInfo != null) {
            String inviteJoinSubConfTip = moveBreakoutConfAttendeeInfo.getTargetBreakoutName();
            String inviteJoinSubConf = String.format(
                    Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_invite_to_join), inviteJoinSubConfTip);
            attendeeToJoinSubConf(moveBreakoutConfAttendeeInfo.getTargetBreakoutId(),
                    moveBreakoutConfAttendeeInfo.getTargetBreakoutName(), inviteJoinSubConf,
                    buildInviteJoinSubConfDialogLeftAction());
        } else {
            HCLog.e(TAG, "showInviteDialog info null");
        }
    }

    /**
     * Uses the move info stored in ConfUIState with the assigned text and a Cancel left button;
     * missing info is logged and nothing is shown.
     */
    public void showHoldToJoinConfDialog() {
        MoveBreakoutConfAttendeeInfo info = ConfUIState.getInstance().getMoveBreakoutConfAttendeeInfo();
        if (info == null) {
            HCLog.e(TAG, "showHoldToJoinConfDialog info null");
            return;
        }

        String joinSubConfTips = info.getTargetBreakoutName();
        String joinSubConf = String.format(
            Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_assigned), joinSubConfTips);
        attendeeToJoinSubConf(info.getTargetBreakoutId(),
                info.getTargetBreakoutName(), joinSubConf, buildJoinSubConfDialogLeftAction());
    }

    /**
     * Same flow as showHoldToJoinConfDialog, but the room comes from BreakOutConfHelper's
     * assigned-attendee info.
     */
    public void showJoinSubConfByAssignedDialog() {
        BreakoutConfAttendeeInfo breakoutConfAttendeeInfo = BreakOutConfHelper.getMyAssignedBreakoutConfAttendeeInfo();

        if (breakoutConfAttendeeInfo == null) {
            HCLog.e(TAG, "JoinSubConfByAssigned info null");
            return;
        }

        String breakName = breakoutConfAttendeeInfo.getBreakoutName();
        String joinBreakName =
            String.format(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_assigned), breakName);
        attendeeToJoinSubConf(
            breakoutConfAttendeeInfo.getBreakoutID(), breakName,
            joinBreakName, buildJoinSubConfDialogLeftAction()
        );
    }

    public void onClickMenu() {
        HCLog.d(TAG, "userclick breakout tip menu");
    }

    /**
     * Dismisses any previous confirm dialog first, so only one is tracked. On a BaseActivity the
     * new dialog is also registered for dismissal when the activity is destroyed.
     */
    public void showConfirmDialog(BaseDialogBuilder dialogBuilder) {
        disMissDialog();
        dialog = dialogBuilder.show();
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addAutoDismissDialogOnDestroy(dialog);
        }
    }

    /**
     * Only a showing dialog is dismissed and nulled. A dialog closed some other way, such as by
     * its own button calling dialog.dismiss, keeps its reference until the next show replaces it.
     */
    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Top dialogs appear only when the context is an InMeetingView; otherwise the call is just
     * logged.
     */
    public final void showTopDialog(DialogParams dialogParams) {
        Context context = getContext();
        if (context instanceof InMeetingView) {
            ((InMeetingView) context).showInMeetingTopDialog(dialogParams);
        } else {
            HCLog.i(TAG, "not inMeeting instance");
        }
    }

    /**
     * The pending hide is cancelled first, so an older tip's timer cannot close this message
     * early; the new hide then fires 10 s after showing.
     */
    public void showTipOnReceiveAllMsg(String senderName, String sendMsg) {
        myHandler.removeCallbacks(hideTopDialogTask);
        topDialogType = DialogUsageType.BREAKOUT_RECEIVE_ALL_MSG_TIPS;
        DialogParams showTipDialogParams = new DialogParams.Builder()
                .setName(senderName)
                .setContent(sendMsg)
                .setDialogUsageType(topDialogType)
                .build();
        showTopDialog(showTipDialogParams);
        myHandler.postDelayed(hideTopDialogTask, SHOW_ALL_MSG_TOP_DIALOG_DURATION);
    }

    /**
     * Same cancel, show and requeue pattern as showTipOnReceiveAllMsg, with the 5 s duration.
     */
    public void showTipOnWaitAssigned() {
        myHandler.removeCallbacks(hideTopDialogTask);
        topDialogType = DialogUsageType.BREAKOUT_WAIT_ASSIGNED_TIPS;
        DialogParams showTipDialogParams = new DialogParams.Builder()
                .setTitle(
                    Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_wait_to_be_assigned))
                .setDialogUsageType(topDialogType)
                .build();
        showTopDialog(showTipDialogParams);
        myHandler.postDelayed(hideTopDialogTask, SHOW_TOP_DIALOG_DURATION);
    }

    /**
     * Cancels the timer and hides immediately, so a later timer cannot hide a dialog shown in
     * between.
     */
    public final void dismissTopDialog() {
        myHandler.removeCallbacks(hideTopDialogTask);
        hideTopDialog();
    }

    /**
     * Cancel notices go to removeCanceledHelp instead. Any other request replaces the current top
     * dialog with Later and Accept buttons and queues no hide timer, so it stays until a button, a
     * matching cancel or a dismissTopDialog call. The title is the room name followed by the
     * formatted help text carrying the user's name.
     */
    public final void showTipOnReceiveHelpReq(AskHelpParam askHelpParam) {
        if (askHelpParam.getAskHelpType() == AskHelpType.ASK_TYPE_CANCEL) {
            HCLog.i(TAG, "get canceled askHelpParam");
            removeCanceledHelp(askHelpParam);
            return;
        }
        myHandler.removeCallbacks(hideTopDialogTask);
        topDialogType = DialogUsageType.BREAKOUT_RECEIVE_HELP_REQ_TIPS;
        showingHelp = askHelpParam;
        String askForHelpTip = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_someone_ask_for_help);
        String userName = NameUtil.getName(askHelpParam);
        String tip = askHelpParam.getAskFromBreakoutName() + String.format(askForHelpTip, userName);
        DialogParams dialogParams = new DialogParams.Builder()
                .setTitle(tip)
                .setDialogUsageType(topDialogType)
                .addButton(new ButtonParams(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_later),
                        R.color.hwmconf_btn_style_color_gray_normal,
                        R.id.hwmconf_breakout_confirm_receive_request_help_dialog_wait_btn, new LaterHelpButtonListener(this)))
                .addButton(new ButtonParams(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_accept),
                        R.color.hwmconf_btn_style_color_blue_normal,
                        R.id.hwmconf_breakout_confirm_receive_request_help_dialog_accept_btn, new AcceptHelpButtonListener(this, askHelpParam)))
                .build();
        showTopDialog(dialogParams);
    }

    /**
     * Dismisses only when the cancel matches the request now shown, as judged by isSameAskHelp; a
     * cancel for any other request is ignored.
     */
    public final void removeCanceledHelp(AskHelpParam askHelpParam) {
        if (showingHelp != null && BreakOutConfHelper.isSameAskHelp(showingHelp, askHelpParam)) {
            showingHelp = null;
            dismissTopDialog();
        }
    }

    /**
     * Same cancel, show and requeue pattern, with a fixed title and the 5 s duration.
     */
    public void showTipOnReceiveReqRejected(AnswerHelpParam answerHelpParam) {
        topDialogType = DialogUsageType.BREAKOUT_REQ_REJECTED_TIPS;
        myHandler.removeCallbacks(hideTopDialogTask);
        String tipToAsk = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_try_again_later);
        DialogParams dialogParams = new DialogParams.Builder()
                .setTitle(tipToAsk)
                .setDialogUsageType(topDialogType)
                .build();
        showTopDialog(dialogParams);
        myHandler.postDelayed(hideTopDialogTask, SHOW_TOP_DIALOG_DURATION);
    }

    /**
     * The right Join button gets a JoinSubConfButtonListener carrying the room id and name; the
     * caller supplies the left action, either Later or Cancel.
     */
    public void attendeeToJoinSubConf(String subConfId, String subConfName, String subConfTips,
            BaseDialogBuilder.DialogAction leftAction) {
        BaseDialogBuilder.DialogAction rightAction = new BaseDialogBuilder.DialogAction();
        rightAction.buttonId = R.id.hwmconf_breakout_confirm_dialog_join_btn;
        rightAction.buttonStyle = R.style.hwmconf_ClBtnBlueNoBg;
        rightAction.buttonText = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_join);

        rightAction.listener = new JoinSubConfButtonListener(this, subConfId, subConfName);
        showConfirmDialog(BreakOutConfHelper.buildDialogBuilder(getContext(), subConfTips, leftAction, rightAction));
    }

    /**
     * Left Later button for invitations; its listener may switch the main tip mode when clicked.
     */
    public final BaseDialogBuilder.DialogAction buildInviteJoinSubConfDialogLeftAction() {
        BaseDialogBuilder.DialogAction leftAction = new BaseDialogBuilder.DialogAction();
        leftAction.buttonId = R.id.hwmconf_breakout_confirm_dialog_wait_btn;
        leftAction.buttonStyle = R.style.hwmconf_ClBtnGrayNoBg;
        leftAction.buttonText = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_later);

        leftAction.listener = new LaterJoinButtonListener(this);
        return leftAction;
    }

    /**
     * Left Cancel button, which only dismisses the dialog.
     */
    public BaseDialogBuilder.DialogAction buildJoinSubConfDialogLeftAction() {
        BaseDialogBuilder.DialogAction leftAction = new BaseDialogBuilder.DialogAction();
        leftAction.buttonId = R.id.hwmconf_breakout_confirm_dialog_cancel_btn;
        leftAction.buttonStyle = R.style.hwmconf_ClBtnGrayNoBg;
        leftAction.buttonText = Utils.getResContext().getString(R.string.hwmconf_cancel_text);

        leftAction.listener = new CancelButtonListener(this);
        return leftAction;
    }

    /**
     * Example: countDownSecond 30 formats 30 into the return-within text, while 0 or any negative
     * value switches to the automatic-return text. Either way the tip hides after 5 s.
     */
    public final void onShowFinishedRoom(int countDownSecond) {
        HCLog.i(TAG, "onShowFinishedRoom");

        myHandler.removeCallbacks(hideTopDialogTask);
        topDialogType = DialogUsageType.BREAKOUT_FINISH_ROOM_TIPS;
        String finishTitle = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_ended);
        String finishContent = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_return_within_time);
        if (countDownSecond <= 0) {
            finishContent = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_return_main_auto);
        } else {
            finishContent = String.format(finishContent, countDownSecond);
        }
        DialogParams dialogParams = new DialogParams.Builder()
                .setTitle(finishTitle)
                .setContent(finishContent)
                .setDialogUsageType(topDialogType)
                .build();
        showTopDialog(dialogParams);
        myHandler.postDelayed(hideTopDialogTask, SHOW_TOP_DIALOG_DURATION);
    }

    /**
     * With the toolbar shown, margins go on the right: with rightMargin 48 px on a density-2
     * screen, the arrow gets 48 + dip2px(15) = 78 px and points down in a vertical container.
     * Without the toolbar, the same offsets go on the bottom, the tip text rises by bottomMargin +
     * 4 dp, and the arrow points right in a horizontal container.
     */
    public void refreshBubbleTip(boolean showToolbar, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams breakoutBtnContainerParams = (LinearLayout.LayoutParams) breakoutBtnContainer.getLayoutParams();
        LinearLayout.LayoutParams bubbleArrowViewParams = (LinearLayout.LayoutParams) bubbleArrowView.getLayoutParams();
        FrameLayout.LayoutParams tipsTvParams = (FrameLayout.LayoutParams) tipsTv.getLayoutParams();
        int arrowWingPx = LayoutUtil.dip2px(getContext(), 15);
        int tipOffsetPx = LayoutUtil.dip2px(getContext(), 4);
        if (showToolbar) {
            breakoutBtnContainerParams.setMargins(0, 0, rightMargin, 0);
            bubbleArrowViewParams.setMargins(0, 0, rightMargin + arrowWingPx, 0);
            tipsTvParams.setMargins(0, 0, 0, 0);
            bubbleArrowView.setBackgroundResource(R.drawable.hwmconf_bottom_arrow);
            bubbleContainer.setOrientation(LinearLayout.VERTICAL);
        } else {
            breakoutBtnContainerParams.setMargins(0, 0, 0, bottomMargin);
            bubbleArrowViewParams.setMargins(0, 0, 0, arrowWingPx + bottomMargin);
            tipsTvParams.setMargins(0, 0, 0, bottomMargin + tipOffsetPx);
            bubbleArrowView.setBackgroundResource(R.drawable.hwmconf_right_arrow);
            bubbleContainer.setOrientation(LinearLayout.HORIZONTAL);
        }
        // The params are edited in place; setting them back makes the views lay out again with the
        // new margins.
        breakoutBtnContainer.setLayoutParams(breakoutBtnContainerParams);
        bubbleArrowView.setLayoutParams(bubbleArrowViewParams);
        tipsTv.setLayoutParams(tipsTvParams);
    }
}
