/*
 * Forwards every click to the fragment's goRouteConfMsgActivity, just as ChatBadgeClickListener
 * does, so both views end in the same fragment action.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.view.View;

public class WaitingRoomChatContainerClickListener implements View.OnClickListener {
    private final AttendeeWaitingRoomFragment fragment;

    public WaitingRoomChatContainerClickListener(AttendeeWaitingRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goRouteConfMsgActivity();
    }
}
