/*
 * Describes a per-attendee menu item whose id, icon and labels are constant resources, while
 * visibility, checked state and item type are computed from an AttendeeInfo. Each state method
 * first needs a non-null attendee whose role is ROLE_AUDIENCE, and visibility also needs the
 * conference not to be paused.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * desc 允许参会者发言or禁止发言
 */
@SuppressWarnings("DeprecatedIsStillUsed")
@OpenSdkClass(name = "AllowSpeakerOrNotMenu")
@Deprecated
public class AllowSpeakerOrNotMenu implements IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_menu_allow_speak_or_not;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_webinar_allow_speak;
    }

    @Override
    public int getTextRes() {
        // getTextRes shares its string with getCheckedText; only the unchecked label differs.
        return R.string.hwmconf_webinar_block_speak;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_webinar_allow_speak;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_webinar_block_speak;
    }

    @Override
    public boolean isVisible(AttendeeInfo info) {
        // Reads the paused flag from NativeSDK's conference state on each call, so the result
        // follows the live conference; a null info returns false before that lookup.
        return info != null && info.getRole() == ConfRole.ROLE_AUDIENCE && !NativeSDK
                .getConfStateApi().getConfIsPaused();
    }

    @Override
    public boolean isChecked(AttendeeInfo info) {
        return info != null && info.getRole() == ConfRole.ROLE_AUDIENCE && info.getAllowSpeaking();
    }

    @Override
    public String getItemType(AttendeeInfo info) {
        // For example, an audience member with speaking allowed gives "CONF_CONTROL_NO_SPEAK"; any
        // other role gives an empty string.
        return info != null && info.getRole() == ConfRole.ROLE_AUDIENCE ? (info.getAllowSpeaking()
                ? "CONF_CONTROL_NO_SPEAK" : "CONF_CONTROL_ALLOW_SPEAK") : "";
    }
}
