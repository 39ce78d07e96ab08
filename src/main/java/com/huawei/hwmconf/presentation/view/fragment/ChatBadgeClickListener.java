/*
 * Turns any click on the view this listener is set on into a call to the held fragment's
 * goRouteConfMsgActivity.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.view.View;

public class ChatBadgeClickListener implements View.OnClickListener {
    private final AttendeeWaitingRoomFragment fragment;

    public ChatBadgeClickListener(AttendeeWaitingRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goRouteConfMsgActivity();
    }
}
