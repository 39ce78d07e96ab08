/*
 * Detects whether the installed app version differs from the one last recorded in the SP_VERSION
 * preferences. isNewVersion stages the current name and code in static fields, and updateVersion
 * must be called afterwards to persist them. The new version is therefore recorded only after a
 * detection, and can be recorded at whatever point the caller chooses.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

/**
 * 有关包的工具类
 */

public class PackageUtil {
    public static final String TAG = "PackageUtil";

    public static final String LAST_VERSION_NAME = "LAST_VERSION_NAME";
    public static final String LAST_VERSION_CODE = "LAST_VERSION_CODE";
    public final static String SP_VERSION = "SP_VERSION";

    // 记录获得的新版本号
    public static String newVersionName;
    public static int newVersionCode;

    public static boolean isNewVersion(Context context) {
        if (context == null) {
            return false;
        }

        // 获取安装包信息
        PackageInfo packageInfo = getPackageInfo(context);
        if (null != packageInfo) {
            String appVersionName;
            // A non-empty version from Foundation overrides the package's versionName.
            if (TextUtils.isEmpty(Foundation.getVersion())) {
                appVersionName = packageInfo.versionName;
            } else {
                appVersionName = Foundation.getVersion();
            }
            int appVersionCode = packageInfo.versionCode;

            // 判断版本号是否与上次记录的不同
            SharedPreferences sharedPreferences = context.getSharedPreferences(SP_VERSION, Context.MODE_PRIVATE);
            // && binds tighter than ||, so the result is true when the name is non-null and
            // differs from the stored one, or when the code differs. With nothing recorded, the
            // stored code is -1, so a first launch counts as new.
            if (appVersionName != null && !appVersionName.equals(sharedPreferences.getString(LAST_VERSION_NAME, null))
                    || appVersionCode != sharedPreferences.getInt(LAST_VERSION_CODE, -1)) {
                // Only this branch stages values. When package info is missing, true is returned
                // without staging, and updateVersion then writes nothing.
                newVersionName = appVersionName;
                newVersionCode = appVersionCode;
                return true;
            }
        } else {
            // 获取不到当前安装版本时视为新版本
            return true;
        }
        return false;
    }

    public static void updateVersion(Context context) {
        // Does nothing until isNewVersion has staged a version. A code of 0 is treated as not
        // staged.
        if (context == null || TextUtils.isEmpty(newVersionName) || newVersionCode == 0) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_VERSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LAST_VERSION_NAME, newVersionName).putInt(LAST_VERSION_CODE, newVersionCode)
                .apply();
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            // Any exception, including one from a null context, is logged and turns into a null
            // result.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            HCLog.e(TAG, "Get package info error.");
        }
        return packageInfo;
    }
}
