/*
 * Holds view and configuration helpers for the conference UI. One checks that a view sits at least
 * two levels deep in a view hierarchy before a loading bar is shown or hidden. The other compares
 * the system night mode with the current theme and passes the new configuration to the business
 * SDK's UI config handler.
 */
package com.huawei.hwmconf.presentation.util;

import android.content.res.Configuration;
import android.view.View;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmlogger.HCLog;

public class ConfViewUtils {

    public static final String TAG = ConfViewUtils.class.getSimpleName();

    /**
     * Returns true only when the view, its parent and its grandparent are all non-null, and logs
     * which check failed first.
     */
    public static boolean validateViewForShowOrHideLoadingBar(View view) {
        HCLog.i(TAG, "validateViewForShowOrHideLoadingBar start. ");

        if (view == null) {
            HCLog.i(TAG, "validateViewForShowOrHideLoadingBar error: view is null, so return. ");
            return false;
        }

        if (view.getParent() == null) {
            HCLog.i(TAG, "validateViewForShowOrHideLoadingBar error: view.getParent() is null, so return. ");
            return false;
        }

        if (view.getParent().getParent() == null) {
            HCLog.i(TAG, "validateViewForShowOrHideLoadingBar error: view.getParent().getParent() is null,"
                + " so return. ");
            return false;
        }

        return true;
    }

    // Notifies the UI config handler when the system night mode no longer matches the current theme.
    public static void handleThemeChange(Configuration newConfig, int oldTheme) {
        // The mask keeps only the night-mode bits. The code pairs theme 1 with night-off and theme
        // 2 with night-on, so an undefined night mode never triggers a notification.
        int config = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if ((Configuration.UI_MODE_NIGHT_NO == config && 1 != oldTheme) ||
                (Configuration.UI_MODE_NIGHT_YES == config && 2 != oldTheme)) {
            // Skips the call when the SDK config or its handler is not set.
            if (HWMBizSdk.getBizSdkConfig() != null
                && HWMBizSdk.getBizSdkConfig().getUiConfigChangeHandler() != null) {
                HWMBizSdk.getBizSdkConfig().getUiConfigChangeHandler().onThemeChanged(newConfig);
            }
        }
    }
}
