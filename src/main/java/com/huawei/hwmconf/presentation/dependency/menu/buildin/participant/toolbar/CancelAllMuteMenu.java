/*
 * Describes a participant toolbar item for IConfMenu with one fixed string for every text getter.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "CancelAllMuteMenu")
public class CancelAllMuteMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_unmute_all;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_cancel_mute_all;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_cancel_mute_all;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_cancel_mute_all;
    }

    /**
     * Returns 0, an id Android never assigns to a resource, so this item carries no drawable.
     */
    @Override
    public int getImage() {
        return 0;
    }
}
