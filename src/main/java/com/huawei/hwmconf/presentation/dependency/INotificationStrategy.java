package com.huawei.hwmconf.presentation.dependency;

/**
 * Small icon of the meeting notifications (-1: the built-in one).
 */
public interface INotificationStrategy {
    int resSmallIcon();
}
