/*
 * Supplies a toggle menu entry that starts or stops broadcasting an attendee. Visibility is left
 * to MenuVisibleUtil, while the checked state and the action key both come from the attendee's
 * broadcasted flag. This keeps the label and the action in step: a broadcasted attendee shows the
 * checked stop text and gets the cancel key.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "BroastAndCacelMenu")
public class BroastAndCacelMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_broadcast;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_broadcast;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_stop_broadcast;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_broadcast;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_stop_broadcast;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return MenuVisibleUtil.isBroadcastMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // A null attendee counts as not broadcasted instead of throwing.
        return attendeeInfo != null && attendeeInfo.getIsBroadcasted();
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        if (attendeeInfo != null) {
            return attendeeInfo.getIsBroadcasted() ? "CONF_CONTROL_CANCEL_BROADCAST" : "CONF_CONTROL_BROADCAST";
        }
        // With no attendee there is no action, and the empty key signals that.
        return "";
    }
}
