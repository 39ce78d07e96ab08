package com.huawei.hwmconf.presentation.dependency.menu;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * A menu entry whose visibility, checked state and action type follow an attendee's state. The
 * action type is the CONF_CONTROL_* string the participant screens dispatch on.
 */
public interface IConfMenuWithState extends IConfMenu {
    boolean isVisible(AttendeeInfo attendeeInfo);

    boolean isChecked(AttendeeInfo attendeeInfo);

    String getItemType(AttendeeInfo attendeeInfo);
}
