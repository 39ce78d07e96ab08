/*
 * Drives a breakout-room entry button with a timed text bubble on the main meeting screen,
 * according to a BreakoutMainConfTipMode. The mode is read from ConfUIState at construction and
 * again in syncTipEvent, or it arrives through onTipEvent. onTipMode stores it in the mode field,
 * sets visibility and bubble text, and opens or closes dialogs. onClickMenu later branches on that
 * same field, so the stored mode decides both what is shown and what a tap does. Most taps end by
 * posting BreakoutConfShowListEvent on the default EventBus.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.content.Context;
import android.view.View;

import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutConfShowListEvent;
import com.huawei.hwmconf.presentation.eventbus.breakout.BreakoutMainConfTipEvent;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;

import org.greenrobot.eventbus.EventBus;

public class BreakoutMainConfBubbleTipMenuLayout extends BreakoutBubbleTipMenuLayout {
    public static final String TAG = BreakoutMainConfBubbleTipMenuLayout.class.getSimpleName();

    public BreakoutMainConfTipMode mode;

    public BreakoutMainConfBubbleTipMenuLayout(Context context) {
        super(context);
        // Starts hidden with no bubble. initTipMode then shows the view only when a known mode is
        // stored, and initInviteState must run after it because it reads the mode that initTipMode
        // set.
        setVisibility(View.GONE);
        showTips(false);
        initTipMode();
        setMenuBtnRes(R.drawable.hwmconf_breakout_conf_icon_img);
        initInviteState();
    }

    public final void initTipMode() {
        mode = ConfUIState.getInstance().getBreakoutMainConfTipMode();
        // A null or MODE_UNKNOWN state leaves the view GONE, as the constructor set it, and mode
        // keeps that value, so later clicks match no branch in onClickMenu.
        if (mode == null || mode == BreakoutMainConfTipMode.MODE_UNKNOWN) {
            HCLog.i(TAG, "no tip breakout mode");
            return;
        }
        setVisibility(View.VISIBLE);
        setTipsText(mode.textResId);
        doShowTips(mode.getDescription());
    }

    @Override
    public void syncTipEvent() {
        // Only a stored non-null mode is applied, since onTipMode dereferences it; disMissDialog
        // runs afterwards whether or not a mode was found.
        if (ConfUIState.getInstance().getBreakoutMainConfTipMode() != null) {
            onTipMode(ConfUIState.getInstance().getBreakoutMainConfTipMode());
            HCLog.i(TAG, "set Mode from syncTipEvent");
        }
        disMissDialog();
    }

    @Override
    public void onTipEvent(BreakoutMainConfTipEvent event) {
        HCLog.i(TAG, "BreakoutMainConfTipEvent " + event.tipMode);
        onTipMode(event.tipMode);
    }

    /**
     * Expects a non-null mode, because the fall-through path reads tipMode.textResId.
     */
    public final void onTipMode(BreakoutMainConfTipMode tipMode) {
        mode = tipMode;
        if (mode == BreakoutMainConfTipMode.MODE_UNKNOWN) {
            setVisibility(View.GONE);
            disMissDialog();
            return;
        }
        // Waiting to be assigned hides the button entirely and calls showTipOnWaitAssigned instead
        // of showing the bubble.
        if (mode == BreakoutMainConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_TO_WAIT_ASSIGNED) {
            setVisibility(View.GONE);
            disMissDialog();
            showTipOnWaitAssigned();
            return;
        }

        setVisibility(View.VISIBLE);
        setTipsText(mode.textResId);
        doShowTips(mode.getDescription());

        // This mode has textResId -1, so setTipsText has cleared the text; the bubble is then
        // hidden and the invite dialog is given the attendee info held in the constant's data.
        if (mode == BreakoutMainConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_TO_JOIN_SUB_CONF) {
            showInviteDialog((MoveBreakoutConfAttendeeInfo) mode.getData());
            showTips(false);
        } else if (mode == BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF) {
            // The local variable shadows the field: the bubble shows the allow-choose text and
            // description, while the field stays MODE_ATTENDEE_COMMON_JOIN_SUB_CONF, so a tap
            // still goes to showCommonModeClick.
            BreakoutMainConfTipMode mode = BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF;
            // join sub conf choose mode
            setTipsText(mode.textResId);
            doShowTips(mode.getDescription());
        } else if (mode == BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF) {
            disMissDialog();
        }
    }

    public final void initInviteState() {
        if (mode == BreakoutMainConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_TO_JOIN_SUB_CONF) {
            showInviteDialog((MoveBreakoutConfAttendeeInfo) mode.getData());
        }
    }

    @Override
    public void onClickMenu() {
        HCLog.i(TAG, "userclick breakout tip menu");
        // Hides the bubble before acting. MODE_UNKNOWN and
        // MODE_ATTENDEE_SHOW_DIALOG_TO_WAIT_ASSIGNED match no branch, so a tap in those modes only
        // hides the bubble.
        showTips(false);

        if (mode == BreakoutMainConfTipMode.MODE_HOST_JOIN_SUB_CONF) {
            hostToJoinSubConf();
        } else if (mode == BreakoutMainConfTipMode.MODE_HOST_HAS_HELP_REQ_TIP) {
            //check help req
            hostToCheckHelpReq();
        } else if (mode == BreakoutMainConfTipMode.MODE_ATTENDEE_HOLD_ON_JOIN_SUB_CONF
            || mode == BreakoutMainConfTipMode.MODE_ATTENDEE_SHOW_DIALOG_TO_JOIN_SUB_CONF) {
            showHoldToJoinConfDialog();
        } else if (mode == BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF) {
            //allow choose to join sub conf
            attendeeChooseToJoinSubConf();
        } else if (mode == BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF) {
            //join sub conf button
            showCommonModeClick();
        }
    }

    public final void showCommonModeClick() {
        // Hosts, or anyone when freeAccess() returns true, pick a room from the list; other
        // attendees get the join-by-assignment dialog.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST || freeAccess()) {
            showBreakoutList();
        } else {
            showJoinSubConfByAssignedDialog();
        }
    }

    public final void hostToJoinSubConf() {
        showBreakoutList();
    }

    public final void hostToCheckHelpReq() {
        showBreakoutList();
    }

    public final void attendeeChooseToJoinSubConf() {
        showBreakoutList();
    }

    public final void showBreakoutList() {
        EventBus.getDefault().post(new BreakoutConfShowListEvent(true));
    }

    /**
     * Each constant pairs a string resource for the bubble text with a description passed to
     * doShowTips; a textResId of zero or less yields empty text in setTipsText.
     */
    public enum BreakoutMainConfTipMode {
        MODE_HOST_JOIN_SUB_CONF(R.string.hwmconf_breakoutrooms_join_room, "加入讨论组"),
        MODE_HOST_HAS_HELP_REQ_TIP(R.string.hwmconf_breakoutrooms_process_request, "有请求帮助，请尽快处理"),
        MODE_ATTENDEE_SHOW_DIALOG_TO_JOIN_SUB_CONF(-1, "分组讨论已开始，弹窗提示用户加入"),
        MODE_ATTENDEE_COMMON_JOIN_SUB_CONF(-1, "显示加入子会议按钮"),
        MODE_ATTENDEE_HOLD_ON_JOIN_SUB_CONF(R.string.hwmconf_breakoutrooms_started_invite_join, "分组讨论已开始，请加入讨论组"),
        MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF(R.string.hwmconf_breakoutrooms_invite_join, "请加入讨论组"),
        MODE_ATTENDEE_SHOW_DIALOG_TO_WAIT_ASSIGNED(R.string.hwmconf_breakoutrooms_wait_to_be_assigned, "等待主持人分组"),
        MODE_UNKNOWN(9999999, "default");

        public int textResId;
        public String description;
        /**
         * Enum constants are single shared instances, so data set on a constant is seen by every
         * reader of that constant until it is replaced.
         */
        public Object data;

        BreakoutMainConfTipMode(int textResId, String description) {
            this.textResId = textResId;
            this.description = description;
        }

        /**
         * Looks up a mode by its textResId, not by ordinal. Two constants share -1, so enumOf(-1)
         * returns MODE_ATTENDEE_SHOW_DIALOG_TO_JOIN_SUB_CONF, the first declared; a value with no
         * match gives MODE_UNKNOWN.
         */
        public static BreakoutMainConfTipMode enumOf(int value) {
            for (BreakoutMainConfTipMode tipMode : BreakoutMainConfTipMode.values()) {
                if (tipMode.textResId == value) {
                    return tipMode;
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
