/*
 * Stateless entry: every getter returns a constant. All three text getters return the same string,
 * so the checked and unchecked states look alike.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * Webinar entry that shares the conference link.
 */
@OpenSdkClass(name = "ShareConfLinkMenu")
public class ShareConfLinkMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_share_conf_link;
    }

    @Override
    public int getImage() {
        // This is the same icon resource as InviteMenu; only the id and the text tell the two
        // entries apart.
        return R.drawable.hwmconf_more_item_invite;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_share_conf_link;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_share_conf_link;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_share_conf_link;
    }
}
