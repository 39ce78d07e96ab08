/*
 * Stateless toolbar entry: every getter returns a constant resource. The three text getters return
 * the same string, so checked and unchecked rendering look identical.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * Toolbar invite button of a call; a click opens the invite page.
 */
@OpenSdkClass(name = "InviteMenu")
public class InviteMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_invite;
    }

    @Override
    public int getImage() {
        // ShareConfLinkMenu uses this same icon resource, so the two entries look alike apart from
        // their text.
        return R.drawable.hwmconf_more_item_invite;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_toolbar_btn_invite_str;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_toolbar_btn_invite_str;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_toolbar_btn_invite_str;
    }
}
