/*
 * Describes a menu item through constant Android resource ids for its view id, icon and two
 * labels, separate for the unchecked and checked states.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * desc 查看字幕
 */
@OpenSdkClass(name = "SubtitlesMenu")
public class SubtitlesMenu implements IConfMenu {

    @Override
    public int getId() {
        return R.id.hwmconf_subtitle_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_subtitle_menu;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_open_subtitle;
    }

    @Override
    public int getUnCheckedText() {
        // getTextRes and the unchecked label share the open string; only getCheckedText returns a
        // different one.
        return R.string.hwmconf_open_subtitle;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_close_subtitle;
    }
}
