/*
 * Toolbar entry whose label is fixed for all three text getters. Its icon reflects the conference
 * lock flag, read from the native state API.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

/**
 * Toolbar button that opens the participant list; the icon shows whether the conference is locked.
 */
@OpenSdkClass(name = "ParticipantMenu")
public class ParticipantMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_participants_btn;
    }

    @Override
    public int getImage() {
        // Locked selects the lock icon and unlocked the plain participant icon. The flag is
        // fetched on each call, so a redraw after a lock change is enough to update the icon.
        return NativeSDK.getConfStateApi().getConfIsLocked()
                ? R.drawable.hwmconf_toolbar_btn_participan_lock : R.drawable.hwmconf_toolbar_btn_participant;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_toolbar_btn_participant_str;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_toolbar_btn_participant_str;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_toolbar_btn_participant_str;
    }
}
