/*
 * Describes a menu item only through constant Android resource ids for its view id, icon drawable
 * and label string, with no fields and no state of its own.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.call;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "CallAudioToVideoMenu")
public class CallAudioToVideoMenu implements IConfMenu {

    @Override
    public int getId() {
        return R.id.hwmconf_more_menu_audio_to_video;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_trans_video;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_video;
    }

    /**
     * The unchecked and checked labels are the same string as getTextRes, so the label never
     * changes with a checked state.
     */
    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_video;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_video;
    }
}
