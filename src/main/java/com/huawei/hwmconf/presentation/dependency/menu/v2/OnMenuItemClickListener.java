/*
 * Callback contract for menu clicks, split by whether the click concerns the whole conference or
 * one attendee.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

public interface OnMenuItemClickListener {
    void onCustomMenuItemClick(IConfMenu confMenu, ConfInfo confInfo);

    /**
     * Same as the conference-level callback, with the attendee the menu was opened for passed in
     * as well.
     */
    void onCustomAttendeeMenuItemClick(IConfMenu confMenu, ConfInfo confInfo, AttendeeModel attendeeModel);
}
