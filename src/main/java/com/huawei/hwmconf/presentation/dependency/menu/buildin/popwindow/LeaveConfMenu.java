/*
 * Describes an always-visible pop-window item whose label depends on the current join status from
 * the native SDK. Each of the three text getters queries the status anew. Each picks the
 * waiting-leave string only while the status is JOIN_STATUS_GUEST_WAITING_BEFORE_CONF and the
 * ordinary leave string otherwise, so the label can change between calls.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class LeaveConfMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_ctrl_leave_conf;
    }

    /**
     * For example, a guest still waiting before the conference gets
     * hwmconf_joinbeforehost_leave_waiting. Once the status moves to any other value, the same
     * call returns hwmconf_pop_item_leave_conf.
     */
    @Override
    public int getTextRes() {
        JoinStatusType joinStatus = NativeSDK.getConfStateApi().getJoinStatus();
        if (joinStatus == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
            return R.string.hwmconf_joinbeforehost_leave_waiting;
        } else {
            return R.string.hwmconf_pop_item_leave_conf;
        }

    }

    /**
     * Uses the same branch as getTextRes. Changing one getter without the others would make
     * checked, unchecked and plain text disagree.
     */
    @Override
    public int getUnCheckedText() {
        JoinStatusType joinStatus = NativeSDK.getConfStateApi().getJoinStatus();
        if (joinStatus == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
            return R.string.hwmconf_joinbeforehost_leave_waiting;
        } else {
            return R.string.hwmconf_pop_item_leave_conf;
        }
    }

    @Override
    public int getCheckedText() {
        JoinStatusType joinStatus = NativeSDK.getConfStateApi().getJoinStatus();
        if (joinStatus == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
            return R.string.hwmconf_joinbeforehost_leave_waiting;
        } else {
            return R.string.hwmconf_pop_item_leave_conf;
        }
    }

    /**
     * Returns true for every attendee and every conference state.
     */
    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return true;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return null;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }
}
