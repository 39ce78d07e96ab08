/*
 * Reports whether the running app's manifest requests a given permission, by loading its own
 * package info from the package manager and comparing each requested name exactly, case included.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.hwmlogger.HCLog;

/**
 * Checks on the permissions the app declares.
 */
public final class SystemPermissionCheckUtil {
    public static final String TAG = "SystemPermissionCheckUtil";

    private SystemPermissionCheckUtil() {
    }

    /**
     * True when the app's manifest asks for the permission.
     */
    public static boolean hasPermissionInManifest(Context context, String permission) {
        if (context == null || permission == null) {
            return false;
        }
        try {
            // The GET_PERMISSIONS flag is what makes the package manager fill
            // requestedPermissions; without it the array stays null and the check always fails.
            PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // The array is null when the manifest requests no permissions.
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (permission.equals(requested)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and the method then falls through to false.
            HCLog.e(TAG, "hasPermissionInManifest: " + e);
        }
        return false;
    }
}
