/*
 * Reads a string value from the application's manifest meta-data by key.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.huawei.hwmlogger.HCLog;

/**
 * 元数据工具
 */
public class MetaData {
    public static final String TAG = "MetaData";

    /**
     * Returns null for a null context and "" when the package is not found, there is no meta-data,
     * or the key is missing. Bundle.getString also gives "" for a value that is not a String, such
     * as a number entered in the manifest.
     */
    public static String getMetaDataValue(Context context, String channel) {
        if (context == null)
            return null;
        String value = "";

        try {
            // 获取包管理器
            PackageManager pm = context.getPackageManager();
            // 获取应用信息，并获取meta-data
            ApplicationInfo applicationInfo;
            applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != applicationInfo.metaData) {
                value = applicationInfo.metaData.getString(channel, "");
            }

        } catch (PackageManager.NameNotFoundException e) {
            HCLog.e(TAG, "[getMetaDataValue]: " + e.toString());
            return "";
        }
        return value;
    }
}
