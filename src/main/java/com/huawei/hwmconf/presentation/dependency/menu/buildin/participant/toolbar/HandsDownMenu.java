/*
 * Describes a participant toolbar item for IConfMenu whose view id and single string are
 * constants.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "HandsDownMenu")
public class HandsDownMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_bottom_hands_down;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_put_hands_down;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_put_hands_down;
    }

    /**
     * Checked text equals the unchecked text, so this item has no distinct toggled label.
     */
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_put_hands_down;
    }

    /**
     * 0 is not a valid Android resource id, so no icon id is supplied.
     */
    @Override
    public int getImage() {
        return 0;
    }
}
