/*
 * Provides a null-safe list check and a manifest permission lookup. The lookup reads the calling
 * package's own requested permissions through PackageManager.
 */
package com.huawei.hwrouter.audiorouter;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

public class CustomUtil {
    public static final String TAG = "CustomUtil";

    /**
     * A null list counts as empty, so callers can skip separate null checks.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Any failure yields null, including a package with no requested permissions, whose null
     * array makes Arrays.asList throw.
     */
    public static List<String> getManifestPermissions(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return Arrays.asList(packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (Exception e) {
            LogUI.e(TAG, "fail to getManifestPermissions");
            return null;
        }
    }

    /**
     * False when the permission list cannot be read or is empty; otherwise the permission must
     * match one entry exactly.
     */
    public static boolean hasPermissionInManifest(Context context, String permission) {
        List<String> manifestPermissions = getManifestPermissions(context);
        if (manifestPermissions == null || manifestPermissions.size() == 0) {
            return false;
        }
        return manifestPermissions.contains(permission);
    }
}
