/*
 * Header model for the in-meeting section of the attendee list: it shows the in-meeting title and
 * hides the more button, arrow image and admit button.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmsdk.R;

public class AttendeeInMeetingHeader implements IAttendeeHeaderModel {

    @Override
    public boolean isShowMoreButton() {
        return false;
    }

    @Override
    public boolean isShowArrowImage() {
        return false;
    }

    @Override
    public int getTitleStringResourceId() {
        return R.string.hwmconf_waiting_room_in_meeting;
    }

    @Override
    public boolean isShowAdmitButton() {
        return false;
    }
}
