package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Moves a webinar guest to the audience (host or co-host only).
 */
@OpenSdkClass(name = "SetAttendeeMenu")
public class SetAttendeeMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_set_attendee;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_set_attendee;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_set_as_attendee;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_set_as_attendee;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_set_as_attendee;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return MenuVisibleUtil.isSetAudienceMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_SET_ATTENDEE";
    }
}
