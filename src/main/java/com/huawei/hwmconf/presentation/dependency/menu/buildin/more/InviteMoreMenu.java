/*
 * Describes a menu item purely through constant Android resource ids for its view id, icon
 * drawable and label, keeping no fields or state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * desc 邀请更多
 */
@OpenSdkClass(name = "InviteMoreMenu")
public class InviteMoreMenu implements IConfMenu {


    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_invite_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_invite;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_invite_participant;
    }

    @Override
    public int getUnCheckedText() {
        // The unchecked and checked labels both return the getTextRes string, so the item shows
        // one label in every state.
        return R.string.hwmconf_invite_participant;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_invite_participant;
    }
}
