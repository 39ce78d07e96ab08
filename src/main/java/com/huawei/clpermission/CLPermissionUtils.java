package com.huawei.clpermission;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;

import java.util.Arrays;
import java.util.List;

/**
 * Checks behind the permission requests.
 */
public final class CLPermissionUtils {
    private CLPermissionUtils() {
    }

    /**
     * Logs each requested permission the manifest does not declare: Android refuses those
     * without asking the user.
     */
    public static void checkPermissions(Context context, List<String> permissions) {
        try {
            PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> declared = info.requestedPermissions == null ? Arrays.<String>asList()
                : Arrays.asList(info.requestedPermissions);
            for (String permission : permissions) {
                if (!declared.contains(permission)) {
                    HCLog.e(CLEasyPermission.TAG, "permission not declared in the manifest: " + permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            HCLog.e(CLEasyPermission.TAG, "checkPermissions: " + e);
        }
    }

    /**
     * Whether the app may install packages: the user's setting from Android 8 on, always before.
     */
    public static boolean isHasInstallPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }
}
