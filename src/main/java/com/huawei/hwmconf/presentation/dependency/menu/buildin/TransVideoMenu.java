package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.buildin.call.CallAudioToVideoMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * The audio-to-video switch of a call as a toolbar button (the video call's "more" pop-up has
 * CallAudioToVideoMenu): same icon and text, the audio call toolbar's own id.
 */
@OpenSdkClass(name = "TransVideoMenu")
public class TransVideoMenu extends CallAudioToVideoMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_trans_video;
    }
}
