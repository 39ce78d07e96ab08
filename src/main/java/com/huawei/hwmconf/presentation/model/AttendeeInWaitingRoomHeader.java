/*
 * Header model for the waiting-room section of the attendee list: it shows the waiting-room title
 * along with the more button, arrow image and admit button.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmsdk.R;

public class AttendeeInWaitingRoomHeader implements IAttendeeHeaderModel {

    @Override
    public boolean isShowMoreButton() {
        return true;
    }

    @Override
    public boolean isShowArrowImage() {
        return true;
    }

    @Override
    public int getTitleStringResourceId() {
        return R.string.hwmconf_waiting_room_in_waiting_room;
    }

    @Override
    public boolean isShowAdmitButton() {
        return true;
    }
}
