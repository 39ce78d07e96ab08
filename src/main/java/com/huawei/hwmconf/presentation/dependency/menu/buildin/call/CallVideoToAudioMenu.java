/*
 * Describes a menu item only through constant Android resource ids for its view id, icon and
 * label, holding no fields and reading no conference state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.call;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "CallVideoToAudioMenu")
public class CallVideoToAudioMenu implements IConfMenu {

    @Override
    public int getId() {
        return R.id.hwmconf_more_menu_video_to_audio;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_trans_audio;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_video_to_audio;
    }

    /**
     * All three text getters return one string resource, so the label is the same whether or not
     * the item counts as checked.
     */
    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_video_to_audio;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_video_to_audio;
    }
}
