/*
 * Toolbar entry with a fixed id and one label for all text getters. Only the icon depends on
 * state, which is read from the device manager at call time.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

/**
 * Toolbar microphone button; the toolbar listener mutes or unmutes on click. The icon shows the
 * current mic state.
 */
@OpenSdkClass(name = "MicMenu")
public class MicMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_mic_btn;
    }

    @Override
    public int getImage() {
        // A true mic state selects the normal mic icon and false the muted one. Because the state
        // is read on each call, getImage has to be called again after a mute change to refresh the
        // icon.
        return NativeSDK.getDeviceMgrApi().getMicState()
                ? R.drawable.hwmconf_toolbar_btn_mic : R.drawable.hwmconf_toolbar_btn_mic_mute;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_toolbar_btn_mic_str;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_toolbar_btn_mic_str;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_toolbar_btn_mic_str;
    }
}
