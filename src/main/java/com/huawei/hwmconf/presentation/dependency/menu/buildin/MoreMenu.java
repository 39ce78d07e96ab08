/*
 * Constant toolbar entry: its id, its icon and the same label from every text getter, with no
 * state lookups, so it renders the same in any conference state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * Toolbar button that opens the "more" pop-up built by the toolbar strategy.
 */
@OpenSdkClass(name = "MoreMenu")
public class MoreMenu implements IConfMenu {
    @Override
    public int getId() {
        // Clicks are dispatched by this id, so it has to stay distinct from the other toolbar
        // entries' ids.
        return R.id.hwmconf_inmeeting_more_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_more;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_more;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_more;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_more;
    }
}
