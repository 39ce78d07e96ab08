/*
 * Reports whether the activity currently tracked by HCActivityManager is in multi-window mode. The
 * first time it finds that mode, it also reports the usage once through the Foundation UT handle.
 */
package com.huawei.hwmfoundation.utils;

import android.app.Activity;
import android.os.Build;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

/**
 * MultiWindowModeUtils
 */
public class MultiWindowModeUtils {
    public static final String TAG = "MultiWindowModeUtils";

    /**
     * Set before the report is sent and never reset in this class, so the usage is reported at
     * most once while it stays true.
     */
    public static boolean isUTMultiWindowModeUsedAdded = false;

    public static boolean isInMultiWindowMode() {
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return false;
        }
        // Multi-window mode exists only from Android N, so older versions always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean isMultiWindowMode = activity.isInMultiWindowMode();
            HCLog.i(TAG, " isInMultiWindowMode : " + isMultiWindowMode);
            if (isMultiWindowMode && !isUTMultiWindowModeUsedAdded) {
                isUTMultiWindowModeUsedAdded = true;
                addUTMultiWindowModeUsed();
            }
            return isMultiWindowMode;
        }
        return false;
    }

    /**
     * Utility for notInMultiWindowMode
     *
     * @return !isInMultiWindowMode()
     */
    public static boolean notInMultiWindowMode() {
        return !isInMultiWindowMode();
    }

    public static void addUTMultiWindowModeUsed() {
        HCLog.i(TAG, " addUTMultiWindowModeUsed ");
        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTMultiWindowModeUsed();
        }
    }
}
