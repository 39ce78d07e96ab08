/*
 * Supplies a status-bar menu entry whose only non-zero value is the pause-recording text resource;
 * unchecked text, checked text, id and image all return 0.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.statusbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmsdk.R;

public class StatusBarRecordMenu implements IConfMenu {
    @Override
    public int getTextRes() {
        // The label always comes from this one string resource, whatever the recording state.
        return R.string.hwmconf_pause_recording;
    }

    @Override
    public int getUnCheckedText() {
        return 0;
    }

    @Override
    public int getCheckedText() {
        return 0;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public int getImage() {
        return 0;
    }
}
