/*
 * Provides a toggle entry that mutes or unmutes an attendee. Visibility comes from
 * MenuVisibleUtil.isMuteMenuVisible. The checked state and the action key both follow the
 * attendee's mute flag, so a muted attendee shows the checked text and yields CONF_CONTROL_UNMUTE.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "MuteOrUnmuteMenu")
public class MuteOrUnmuteMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_mute_unmute;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_mute;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_unmute;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_toolbar_btn_mic_str;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_unmute;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return MenuVisibleUtil.isMuteMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // Reads the mute flag without a null check, so callers must pass a non-null attendee;
        // getItemType below relies on the same precondition.
        return attendeeInfo.getIsMute();
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return attendeeInfo.getIsMute() ? "CONF_CONTROL_UNMUTE" : "CONF_CONTROL_MUTE";
    }
}
