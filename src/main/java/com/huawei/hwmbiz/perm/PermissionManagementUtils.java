package com.huawei.hwmbiz.perm;

import android.content.Context;

import com.huawei.hwmconf.presentation.util.PermissionUtil;

import java.util.List;

/**
 * Reads which of the app's requested permissions are granted.
 */
public class PermissionManagementUtils {
    public static List<String> getGrantedPermissions(Context context) {
        return PermissionUtil.getGrantedPermissions(context);
    }
}
