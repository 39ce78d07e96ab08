/*
 * Builds a toggle menu entry that lets an audience attendee be allowed to speak or blocked from
 * speaking. isVisible, isChecked and getItemType all run the same null and audience-role guard
 * first, so for any other attendee the entry is hidden, unchecked and has an empty action key. The
 * checked state mirrors the attendee's allow-speaking flag, and the same flag picks the action
 * key, so a checked entry offers the block action.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "AllowSpeakerOrNotMenu")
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
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }

        if (attendeeInfo.getRole() != ConfRole.ROLE_AUDIENCE) {
            return false;
        }

        // Even for an audience member the entry is hidden while the conference state API reports
        // the conference as paused.
        return !NativeSDK.getConfStateApi().getConfIsPaused();
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }

        if (attendeeInfo.getRole() != ConfRole.ROLE_AUDIENCE) {
            return false;
        }

        return attendeeInfo.getAllowSpeaking();
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return "";
        }

        if (attendeeInfo.getRole() != ConfRole.ROLE_AUDIENCE) {
            return "";
        }

        // Example: an audience member already allowed to speak yields CONF_CONTROL_NO_SPEAK, and
        // one not allowed yields CONF_CONTROL_ALLOW_SPEAK.
        return attendeeInfo.getAllowSpeaking() ? "CONF_CONTROL_NO_SPEAK" : "CONF_CONTROL_ALLOW_SPEAK";
    }
}
