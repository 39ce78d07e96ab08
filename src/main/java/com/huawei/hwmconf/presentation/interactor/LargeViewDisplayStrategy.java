package com.huawei.hwmconf.presentation.interactor;

/**
 * Decides which video the large-video page shows.
 */
public interface LargeViewDisplayStrategy {
    void clearPreMode();

    void updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType type, Object o);

    void setDisplayModeChangeCallback(DisplayModeChangeCallBack callback);
}
