/*
 * Describes a participant toolbar item for IConfMenu whose view id and text are constants.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "RequestChairmanMenu")
public class RequestChairmanMenu implements IConfMenu {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_apply_chair;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_request_chairman;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_request_chairman;
    }

    /**
     * The same string serves checked, unchecked and plain text, so the label does not depend on
     * state.
     */
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_request_chairman;
    }

    /**
     * 0 is not a valid resource id, so this item supplies no icon.
     */
    @Override
    public int getImage() {
        return 0;
    }
}
