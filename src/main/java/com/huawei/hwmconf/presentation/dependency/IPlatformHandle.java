package com.huawei.hwmconf.presentation.dependency;

/**
 * The platform code this client reports.
 */
public interface IPlatformHandle {
    int getPlatform();
}
