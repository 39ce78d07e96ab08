/*
 * Describes a fixed in-conference menu entry by returning Android resource ids for its view id,
 * icon and label. The default, unchecked and checked text all return the same string, so the label
 * never changes with any toggle state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "VirtualBackgroundMenu")
public class VirtualBackgroundMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_virtual_bg;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_virtual_bg;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_virtual_background;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_virtual_background;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_virtual_background;
    }

}
