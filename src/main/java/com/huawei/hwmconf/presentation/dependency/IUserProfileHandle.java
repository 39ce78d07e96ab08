/*
 * A single callback that receives the chosen AttendeeInfo in order to show that attendee's
 * profile.
 */
package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Opens an attendee's profile.
 */
public interface IUserProfileHandle {
    void goRouteUserProfile(AttendeeInfo attendeeInfo);
}
