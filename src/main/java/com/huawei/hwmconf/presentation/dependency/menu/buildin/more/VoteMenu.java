/*
 * Describes a fixed in-conference menu entry by returning Android resource ids for its view id,
 * icon and label. The default, unchecked and checked text all return the same string, so the label
 * stays the same whatever the toggle state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "VoteMenu")
public class VoteMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_vote;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_vote;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_vote_guest_button;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_vote_guest_button;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_vote_guest_button;
    }
}
