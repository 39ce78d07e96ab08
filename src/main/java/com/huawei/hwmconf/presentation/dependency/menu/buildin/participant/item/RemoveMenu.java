/*
 * Participant-menu entry with a constant id, icon and label for every text getter. Visibility
 * comes from MenuVisibleUtil for the attendee, the entry is never checked, and the action type is
 * always the remove-participant string.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Removes an attendee (or an audience member) from the conference; the participant screens draw it
 * in red.
 */
@OpenSdkClass(name = "RemoveMenu")
public class RemoveMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_remove;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_hangup;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_remove_participants_enter;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_remove_participants_enter;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_remove_participants_enter;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // The null check short-circuits to false, which keeps the entry hidden and spares
        // MenuVisibleUtil a null argument. The rules for who may be removed are in that helper.
        return attendeeInfo != null && MenuVisibleUtil.isRemoveMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // Constant false: removal has no on or off state, so the checked text is never chosen by
        // state.
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        // Returned even for a null attendee, because the attendee is not read.
        return "CONF_CONTROL_REMOVE_PARTICIPANT";
    }
}
