/*
 * Constant toolbar entry whose icon never changes. Only the text differs between the states, and
 * the caller chooses between getUnCheckedText and getCheckedText.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * Toolbar screen-share button; checked while sharing, when it offers to stop.
 */
@OpenSdkClass(name = "ShareMenu")
public class ShareMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_share_screen;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_share;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_toolbar_btn_share_str;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_toolbar_btn_share_str;
    }

    @Override
    public int getCheckedText() {
        // This is the only getter that differs: it gives the stop-share label, while getTextRes
        // and getUnCheckedText both give the start label.
        return R.string.hwmconf_toolbar_btn_stop_share_str;
    }
}
