/*
 * Describes a participant toolbar item for IConfMenu with one constant string for label, unchecked
 * and checked text.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "MuteAllMenu")
public class MuteAllMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_mute_all;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_mute_all;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_mute_all;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_mute_all;
    }

    /**
     * Returns 0, which Android never uses as a resource id, so no drawable is attached.
     */
    @Override
    public int getImage() {
        return 0;
    }
}
