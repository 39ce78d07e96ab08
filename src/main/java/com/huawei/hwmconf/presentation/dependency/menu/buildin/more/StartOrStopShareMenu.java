/*
 * Describes a menu item through constant Android resource ids for its view id, icon and two
 * labels, one for the unchecked state and one for the checked state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * 开始共享或结束共享
 */
@OpenSdkClass(name = "StartOrStopShareMenu")
public class StartOrStopShareMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_more_menu_start_or_stop_share;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_share_normal;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_toolbar_btn_share_str;
    }

    @Override
    public int getUnCheckedText() {
        // getTextRes and the unchecked label share one string; only getCheckedText returns the
        // stop-share string.
        return R.string.hwmconf_toolbar_btn_share_str;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_toolbar_btn_stop_share_str;
    }
}
