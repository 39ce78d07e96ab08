/*
 * Describes a menu item purely through constant Android resource ids for its view id, icon
 * drawable and label, with no fields and no state checks.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * desc 连接语音
 */
@OpenSdkClass(name = "ConfSettingMenu")
public class ConnectAudioMenu implements IConfMenu {

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_connect_audio;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_howling_mic_mute;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_conf_select_audio;
    }

    @Override
    public int getUnCheckedText() {
        // The unchecked and checked labels both return the getTextRes string, so the item shows
        // one label in every state.
        return R.string.hwmconf_conf_select_audio;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_conf_select_audio;
    }
}
