package com.huawei.hwmbiz.perm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads which of the app's requested permissions are granted.
 */
public class PermissionManagementUtils {
    public static final String TAG = "PermissionManagementUtils";

    public static List<String> getGrantedPermissions(Context context) {
        List<String> granted = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return granted;
            }
            for (int i = 0; i < info.requestedPermissions.length; i++) {
                boolean isGranted = info.requestedPermissionsFlags != null
                        && (info.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
                if (isGranted) {
                    granted.add(info.requestedPermissions[i]);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            HCLog.e(TAG, "package not found");
        }
        return granted;
    }
}
