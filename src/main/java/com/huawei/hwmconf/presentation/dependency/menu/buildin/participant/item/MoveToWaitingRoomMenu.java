/*
 * Supplies an entry that moves an attendee to the waiting room, with visibility decided by
 * MenuVisibleUtil.isMoveToWaitingRoomMenuVisible. The entry is never checked, its three label
 * methods return one string, and its action key does not depend on the attendee.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "MoveToWaitingRoomMenu")
public class MoveToWaitingRoomMenu implements IConfMenuWithState {

    public static final String TAG = "MoveToWaitingRoomMenu";
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_move_to_waiting_room;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_move_to_waitingroom;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_waiting_room_move_to_waiting_room;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_waiting_room_move_to_waiting_room;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_waiting_room_move_to_waiting_room;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // The attendee is passed straight through, so any null or role rules for this entry live
        // in MenuVisibleUtil, not here.
        return MenuVisibleUtil.isMoveToWaitingRoomMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_MOVE_TO_WAITING_ROOM";
    }
}
