package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hwmlogger.HCLog;

/**
 * Build facts of the host app.
 */
public final class BuildConfigUtil {
    public static final String TAG = "BuildConfigUtil";

    private BuildConfigUtil() {
    }

    /**
     * The app's versionName from its package; "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            HCLog.e(TAG, "getVersionName failed: " + e);
            return "";
        }
    }
}
