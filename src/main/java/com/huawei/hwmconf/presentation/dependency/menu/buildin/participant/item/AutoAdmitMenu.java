/*
 * Supplies a per-attendee menu entry with fixed resources whose visibility depends only on the
 * attendee's role. It is shown only for attendees in the waiting role, is never reported as
 * checked, and returns the same action key for every attendee.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "AutoAdmitMenu")
public class AutoAdmitMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_auto_admit;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_admit;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_auto_admit;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_auto_admit;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_auto_admit;
    }

    /**
     * Reads the role with no null guard, so the caller must pass a non-null attendee; any role
     * other than waiting hides the entry.
     */
    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return attendeeInfo.getRole() == ConfRole.ROLE_WAITING;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_WAITING_ROOM_AUTO_ADMIT";
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }
}
