/*
 * Describes a participant toolbar item for IConfMenu with fixed resource ids and no icon.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "MoreMenu")
public class MoreMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_more_btn;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_more;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_more;
    }

    /**
     * Checked and unchecked text are identical, so this item's state never alters its label.
     */
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_more;
    }

    @Override
    public int getImage() {
        return 0;
    }
}
