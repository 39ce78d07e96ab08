package com.huawei.hwmcommonui.ui.popup.dialog.base;

/**
 * What a dialog is shown for, so that a later call can hide exactly the dialog of one purpose.
 */
public enum DialogUsageType {
    REQUEST_APP_PERMISSIONS_TIPS,
    MEETING_HOWLING_MUTE_TIPS,
    MEETING_MSG_TOP_DIALOG_TIPS,
    MEETING_VOTE_TIPS,
    WAITING_ROOM_ADMIT,
    BREAKOUT_FINISH_ROOM_TIPS,
    BREAKOUT_RECEIVE_ALL_MSG_TIPS,
    BREAKOUT_RECEIVE_HELP_REQ_TIPS,
    BREAKOUT_REQ_REJECTED_TIPS,
    BREAKOUT_WAIT_ASSIGNED_TIPS
}
