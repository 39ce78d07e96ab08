package com.huawei.hwmconf.presentation.view.floatwindow;

import android.view.WindowManager;

/**
 * A floating window of the meeting (video, audio, screen share, control pad): its size for the
 * window parameters, the parameters it moves with, and its listeners.
 */
public interface FloatWindowInterface {
    void setParams(WindowManager.LayoutParams params);

    int getViewWidth();

    int getViewHeight();

    void addListener();

    void removeListener();

    void onRelease();
}
