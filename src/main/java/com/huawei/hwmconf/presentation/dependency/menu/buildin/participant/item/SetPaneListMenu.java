package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Makes an audience member a webinar panelist (host or co-host, while the webinar is not paused).
 */
@OpenSdkClass(name = "SetPaneListMenu")
public class SetPaneListMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_set_panelist;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_set_panelist;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_set_as_panelist;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_set_as_panelist;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_set_as_panelist;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return attendeeInfo != null
                && MenuVisibleUtil.isSelfHostOrCoHost() && !NativeSDK.getConfStateApi().getConfIsPaused();
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_SET_PANELIST";
    }
}
