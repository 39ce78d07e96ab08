/*
 * Describes a menu item purely through constant Android resource ids for its view id, icon
 * drawable and label, with no fields or state checks.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * desc 切换摄像头
 */
@OpenSdkClass(name = "SwitchCameraMenu")
public class SwitchCameraMenu implements IConfMenu {

    @Override
    public int getId() {
        return R.id.hwmconf_more_menu_switch_camera;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_switch_camera;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_switch_camera;
    }

    @Override
    public int getUnCheckedText() {
        // The unchecked and checked labels both return the getTextRes string, so the item shows
        // one label whatever its checked state.
        return R.string.hwmconf_switch_camera;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_switch_camera;
    }
}
