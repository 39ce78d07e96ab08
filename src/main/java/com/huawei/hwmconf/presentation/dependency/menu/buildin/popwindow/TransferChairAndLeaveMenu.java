/*
 * Describes a pop-window item with fixed text shown to a host when the conference has at least two
 * attendees and ConfUI reports support for transferring the chair on leave. getAttendeeCount
 * supplies the head count from the native SDK's attendee-size info.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow;

import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;

public class TransferChairAndLeaveMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_ctrl_trans_chair_and_leave_conf;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_set_host_leave_item;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_set_host_leave_item;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_set_host_leave_item;
    }

    /**
     * The && operator short-circuits, so the attendee-size query runs only for a host, and
     * attendeeInfo is ignored.
     */
    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST &&
            getAttendeeCount() >= 2 && ConfUI.isSupportTransferChairOnLeave();
    }

    /**
     * Adds the video and audio attendee sizes. For example, 1 video plus 1 audio gives 2, which
     * passes the >= 2 test. Null size info yields 0, so the item stays hidden.
     */
    public final int getAttendeeCount() {
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        return attendeeSizeInfo != null
            ? attendeeSizeInfo.getVideoAttendeeSize() + attendeeSizeInfo.getAudioAttendeeSize() : 0;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return null;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }
}
