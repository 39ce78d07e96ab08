/*
 * Reuses the private chat select list for the waiting room, swapping the group entry for the
 * all-waiting-room-staff target: that entry gets the group layout and is the one dropped during
 * searches. Role lines show only host or co-host, without the parent's self, interpreter or
 * left-state handling.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;

import com.huawei.hwmchat.model.PrivateChatTarget;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmchat.util.PrivateChatTargetTypeUtil;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class WaitingRoomSelectAdapter extends PrivateChatSelectAdapter {
    public WaitingRoomSelectAdapter(Listener listener) {
        super(listener);
    }

    @Override
    public void handleEveryOneItem(PrivateChatSelectViewHolder holder, AttendeeInfo item) {
        boolean isAllWaitingRoomStaffItem = PrivateChatTargetTypeUtil.isWaitingRoomAllStaff(item);
        holder.containerView.setVisibility(isAllWaitingRoomStaffItem ? View.GONE : View.VISIBLE);
        holder.everyOneView.setVisibility(isAllWaitingRoomStaffItem ? View.VISIBLE : View.GONE);
        // The shared everyOneView label is set to the waiting room text on every bind.
        holder.everyOneView.setText(R.string.hwmconf_waitingroom_all);
    }

    @Override
    public void setDescription(PrivateChatSelectViewHolder holder, AttendeeInfo item) {
        // Any role besides host or co-host hides the line; text color is left as the layout or an
        // earlier bind set it.
        if (item.getRole() == ConfRole.ROLE_HOST) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(R.string.hwmconf_is_chairman);
        } else if (item.getRole() == ConfRole.ROLE_COHOST) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(R.string.hwmconf_co_host);
        } else {
            holder.description.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isEveryoneItem(AttendeeInfo item) {
        return PrivateChatTargetTypeUtil.isWaitingRoomAllStaff(item);
    }

    @Override
    public PrivateChatTarget getEveryOneItem() {
        return PrivateChatManager.INSTANCE.getWaitingRoomAllStaff();
    }
}
