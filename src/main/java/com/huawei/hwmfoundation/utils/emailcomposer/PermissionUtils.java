/*
 * Returns false instead of throwing when the context or the permission name is null. Otherwise it
 * reports whether checkSelfPermission returns PERMISSION_GRANTED.
 */
package com.huawei.hwmfoundation.utils.emailcomposer;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the app holds a runtime permission.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && permission != null
            && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
