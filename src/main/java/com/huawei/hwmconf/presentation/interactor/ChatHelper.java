package com.huawei.hwmconf.presentation.interactor;

/**
 * Chat part of the meeting screen: keeps the unread count and the latest message shown.
 */
public interface ChatHelper {
    void addListener();

    void removeListener();

    void destroy();
}
