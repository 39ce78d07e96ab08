/*
 * Supplies fixed resource ids for a pop-window item through IConfMenu, with one string for all
 * three text getters.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmsdk.R;

public class InviteAudienceMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_invite_audience_btn;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_invite_audience;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_invite_audience;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_invite_audience;
    }

    /**
     * 0 is not a valid Android resource id, so no drawable is supplied.
     */
    @Override
    public int getImage() {
        return 0;
    }
}
