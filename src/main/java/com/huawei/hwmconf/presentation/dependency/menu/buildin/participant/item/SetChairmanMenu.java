package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Hands the host role to another attendee (host only).
 */
@OpenSdkClass(name = "SetChairmanMenu")
public class SetChairmanMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_set_chair;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_requestchair;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_set_chairman;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_set_chairman;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_set_chairman;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return attendeeInfo != null && MenuVisibleUtil.isSetChairmanMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_TRANSFER_CHAIRMAN";
    }
}
