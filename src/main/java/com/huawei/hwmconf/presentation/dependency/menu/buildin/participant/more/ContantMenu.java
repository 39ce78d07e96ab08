/*
 * Supplies constant Android resource ids for a participant menu item through IConfMenu: a view id,
 * a drawable and a single string resource.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "ContantMenu")
public class ContantMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_participants_add;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_add_participant;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_contacts;
    }

    /**
     * Label, unchecked and checked text all return the same string, so the item reads the same
     * whatever its checked state.
     */
    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_contacts;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_contacts;
    }
}
