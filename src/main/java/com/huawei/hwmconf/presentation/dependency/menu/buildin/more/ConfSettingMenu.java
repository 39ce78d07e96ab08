/*
 * Describes a menu item purely through constant Android resource ids for its view id, icon
 * drawable and label, keeping no fields or state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * desc 会议设置
 */
@OpenSdkClass(name = "ConfSettingMenu")
public class ConfSettingMenu implements IConfMenu {

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_conf_setting;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_setting;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_set_fixed;
    }

    @Override
    public int getUnCheckedText() {
        // The unchecked and checked labels both return the getTextRes string, so the item shows
        // one label in every state.
        return R.string.hwmconf_set_fixed;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_set_fixed;
    }
}
