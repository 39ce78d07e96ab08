/*
 * Participant-menu entry with a constant icon and text. Whether it shows is decided by
 * MenuVisibleUtil for the given attendee, it is never checked, and its action type is a fixed
 * recall string.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Calls again an attendee who has left (host or co-host only).
 */
@OpenSdkClass(name = "RecallMenu")
public class RecallMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_redial;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_callother;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_recall;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_recall;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_recall;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // A null attendee hides the entry before MenuVisibleUtil is reached, so the helper never
        // receives null from this method.
        return attendeeInfo != null && MenuVisibleUtil.isRecallMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // Constant false, so any state-based text choice lands on the unchecked label, which here
        // equals the other texts anyway.
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        // The attendee is not read, so a null argument still yields this string.
        return "CONF_CONTROL_RECALL";
    }
}
