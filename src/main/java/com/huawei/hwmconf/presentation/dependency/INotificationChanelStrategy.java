package com.huawei.hwmconf.presentation.dependency;

/**
 * Name and id of the notification channel of the meeting notifications.
 */
public interface INotificationChanelStrategy {
    String buildChannelName();

    String buildChannelId();
}
