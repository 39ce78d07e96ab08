/*
 * Describes a pop-window item with fixed text whose visibility follows a login-status flag cached
 * in LoginStatusCache rather than any conference state.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow;

import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class LeaveConfAndLogoutMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_ctrl_leave_conf_and_logout;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_leave_conf_and_logout;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_leave_conf_and_logout;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_leave_conf_and_logout;
    }

    /**
     * Ignores attendeeInfo. The result is read from the cache on each call, so it changes whenever
     * that cached status does.
     */
    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return LoginStatusCache.isWeworkLogin();
    }

    @Override
    public int getImage() {
        return 0;
    }

    /**
     * Has no item type and is never checked, for any attendee.
     */
    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return null;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }
}
