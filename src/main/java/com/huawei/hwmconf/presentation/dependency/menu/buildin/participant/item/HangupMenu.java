/*
 * Supplies a hang-up menu entry for an attendee, with visibility decided entirely by
 * MenuVisibleUtil.isHangUpMenuVisible. It acts as a one-shot action, not a toggle: isChecked
 * always returns false, all three label methods return the same string, and the action key is the
 * same for every attendee.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "HangupMenu")
public class HangupMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_hang_up;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_hangup;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_hang_up;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_hang_up;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_hang_up;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // The attendee is passed straight through, so any null or role rules live in
        // MenuVisibleUtil.
        return MenuVisibleUtil.isHangUpMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_HANG_UP";
    }
}
