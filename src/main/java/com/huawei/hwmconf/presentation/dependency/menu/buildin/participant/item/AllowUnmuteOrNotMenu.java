/*
 * Describes a menu entry with no icon, shown by getImage returning 0, whose label depends on
 * state: the default and unchecked text share one string, while the checked text uses a separate
 * string.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "AllowUnmuteOrNotMenu")
public class AllowUnmuteOrNotMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_allow_unmute_self;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_allow_unmute_fixed;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_allow_unmute_fixed;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_not_allow_unmute;
    }
}
