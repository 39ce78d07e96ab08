package com.huawei.hwmconf.presentation.interactor;

/**
 * Data-conference part of the meeting screen: receiving shared data and annotation.
 */
public interface DataConfHelper {
    void addListener();

    void removeListener();

    void destroy();
}
