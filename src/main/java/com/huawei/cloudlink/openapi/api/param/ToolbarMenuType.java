package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * The in-meeting toolbar buttons whose visibility the open API can change, by view id.
 */
@OpenSdkClass(name = "ToolbarMenuType")
public enum ToolbarMenuType {
    MIC(R.id.hwmconf_inmeeting_mic_btn),
    VIDEO(R.id.hwmconf_inmeeting_video_btn),
    SPEAKER(R.id.hwmconf_inmeeting_speaker_btn),
    PARTICIPANTS(R.id.hwmconf_inmeeting_participants_btn),
    CHAT(R.id.hwmconf_inmeeting_chat_btn),
    MORE(R.id.hwmconf_inmeeting_more_btn);

    public final int menuId;

    ToolbarMenuType(int menuId) {
        this.menuId = menuId;
    }

    public int getMenuId() {
        return menuId;
    }
}
