package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Makes an attendee co-host, or takes that role back when the attendee is co-host (host only).
 */
@OpenSdkClass(name = "SetOrCancelCoHostMenu")
public class SetOrCancelCoHostMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_set_cohost;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_set_cohost;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_set_co_host;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_set_co_host;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_rescinded_co_host;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return MenuVisibleUtil.isCoHostMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return attendeeInfo != null && attendeeInfo.getRole() == ConfRole.ROLE_COHOST;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_SET_OR_CANCLE_COHOST";
    }
}
