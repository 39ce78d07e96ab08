/*
 * Participant-menu entry with a constant id, icon and label. Its visibility is decided here rather
 * than through MenuVisibleUtil, and its action type does not follow the CONF_CONTROL_ pattern of
 * the other entries.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Reports another attendee; the screens hide it when no report route is available.
 */
@OpenSdkClass(name = "ReportMenu")
public class ReportMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_report;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_report;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_report;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_report;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_report;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // Visible for any non-null attendee except self; a null attendee hides the entry.
        return attendeeInfo != null && !attendeeInfo.getIsSelf();
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // Never checked, so a state-based text choice always lands on the unchecked label, which
        // equals the others.
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        // Unlike the other participant entries, this string has no CONF_CONTROL_ prefix, so code
        // that dispatches on the item type must match it exactly.
        return "CONF_REPORT";
    }
}
