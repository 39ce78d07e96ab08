/*
 * Describes a pop-window item with fixed text that only the host sees, based on the self role the
 * native SDK holds.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class EndConfMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_ctrl_end_conf;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_pop_item_end_conf;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_pop_item_end_conf;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_pop_item_end_conf;
    }

    /**
     * Compares against ROLE_HOST alone, so a co-host gets false, and the attendeeInfo argument
     * plays no part.
     */
    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
    }

    @Override
    public int getImage() {
        return 0;
    }

    /**
     * Returns no item type, and the item is never reported checked, whatever attendee is passed.
     */
    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return null;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }
}
