package com.huawei.hwmconf.sdk.dependency;

import android.content.res.Configuration;

/**
 * Told when the meeting screens change theme or the shared screen turns.
 */
public interface UiConfigChangeHandler {
    void onThemeChanged(Configuration newConfig);

    void onShareScreenOrientationChanged(Configuration newConfig);
}
