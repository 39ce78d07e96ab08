package com.huawei.hwmconf.presentation.dependency;

/**
 * What happens to the meeting screen when a call is recalled.
 */
public interface IRecallDifferenceHandle {
    void handleRecall();
}
