/*
 * Returns the Message that the foreground notification shows while the screen is shared.
 */
package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmfoundation.foregroundservice.entity.Message;

public interface IScreenShareNotificationHandle {
    Message configNotification();
}
