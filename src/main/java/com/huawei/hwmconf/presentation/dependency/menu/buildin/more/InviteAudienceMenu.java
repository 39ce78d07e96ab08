/*
 * Describes a menu item through constant resource ids for its view id and label, and supplies no
 * icon.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmsdk.R;

/**
 * desc 邀请观众
 */
@SuppressWarnings("DeprecatedIsStillUsed")
@Deprecated
public class InviteAudienceMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_invite_audience_btn;
    }

    @Override
    public int getImage() {
        // Returns 0 instead of a drawable id, so no icon resource is given.
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_invite_audience;
    }

    /**
     * All three text getters share one string, so the label never varies.
     */
    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_invite_audience;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_invite_audience;
    }
}
