/*
 * Provides a per-attendee menu entry that is always visible, never checked and always returns the
 * same action key. None of its state methods reads the attendee argument, so the result is the
 * same for any attendee, null included. It has no icon, since getImage returns 0, and all three
 * label methods return one string.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "AttendeeProfileMenu")
public class AttendeeProfileMenu implements IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_menu_attendee_profile;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_attendee_profile;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_attendee_profile;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_attendee_profile;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return true;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_ATTENDEE_PROFILE";
    }
}
