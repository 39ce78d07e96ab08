/*
 * Describes a menu item through constant resource ids, with distinct unchecked and checked labels
 * and no icon.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * desc 允许参会者取消静音or不允许参会者取消静音
 */
@SuppressWarnings("DeprecatedIsStillUsed")
@OpenSdkClass(name = "AllowUnmuteOrNotMenu")
@Deprecated
public class AllowUnmuteOrNotMenu implements IConfMenu {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_allow_unmute_self;
    }

    @Override
    public int getTextRes() {
        // getTextRes shares its string with the unchecked label; only getCheckedText returns a
        // different one.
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

    @Override
    public int getImage() {
        // Returns 0 instead of a drawable id, so this item supplies no icon resource.
        return 0;
    }
}
