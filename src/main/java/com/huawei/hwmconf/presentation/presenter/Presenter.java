package com.huawei.hwmconf.presentation.presenter;

/**
 * Presenter of a meeting-flow activity, driven by the activity's life cycle.
 */
public interface Presenter {
    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
