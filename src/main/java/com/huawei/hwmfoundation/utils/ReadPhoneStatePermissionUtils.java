/*
 * Decides whether the app may listen to call state. The READ_PHONE_STATE permission must be
 * declared in the manifest. A runtime grant is needed only when both the app's target SDK and the
 * running system are API 31 (S) or later.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.huawei.hwmlogger.HCLog;

/**
 * 判断是否有 READ_PHONE_STATE 权限
 *
 */
public class ReadPhoneStatePermissionUtils {
    public static final String TAG = "PhoneStatePermissionUtils";

    /**
     * 判断是否可以监听通话状态
     * manifest 中需声明 READ_PHONE_STATE 权限
     * targetSDK 与系统版本均不低于 31 时，需要已授予 READ_PHONE_STATE 权限
     *
     * @param context context
     * @return true-- 可以监听通话状态  false--- 无法监听通话状态
     */
    public static boolean canListenPhoneState(Context context) {
        // A null Context gives false rather than an exception.
        if (context == null) {
            HCLog.e(TAG, " canListenPhoneState context is null ");
            return false;
        }
        if (!SystemPermissionCheckUtil.hasPermissionInManifest(context, android.Manifest.permission.READ_PHONE_STATE)) {
            HCLog.i(TAG, " canListenPhoneState READ_PHONE_STATE is not in manifest ");
            return false;
        }
        // Example: targetSdk 30 on an API 33 device makes this false, so the result is true even
        // without a grant.
        boolean targetSdkIsAboveS = context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S;
        boolean versionIsAboveS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        boolean permissionIsGranted = ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        HCLog.i(TAG, " canListenPhoneState "
                + "targetSdkIsAboveS : " + targetSdkIsAboveS
                + " , "
                + "versionIsAboveS : " + versionIsAboveS
                + " , "
                + "permissionIsGranted : " + permissionIsGranted);
        // The granted state decides the result only here; below S on either side, the declared
        // permission is enough.
        if (targetSdkIsAboveS && versionIsAboveS) {
            return permissionIsGranted;
        } else {
            return true;
        }
    }
}
