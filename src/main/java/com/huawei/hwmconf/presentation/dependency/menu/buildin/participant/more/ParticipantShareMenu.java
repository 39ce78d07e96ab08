/*
 * Supplies constant resource ids for a participant menu item through IConfMenu, including a
 * drawable from R.drawable.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "ParticipantShareMenu")
public class ParticipantShareMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_download_link_share;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_share;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_share;
    }

    /**
     * Unchecked and checked text match getTextRes, so toggling the state leaves the wording
     * unchanged.
     */
    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_share;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_share;
    }
}
