/*
 * Reads one key from a properties file in the app's assets, loading it into a single shared static
 * Properties object on each call.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;

import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyUtil {
    public static final String TAG = "PropertyUtil";
    public static final Properties PROPERTIES = new Properties();

    /**
     * 从assets中的属性文件读取指定键的值。
     *
     * @param context 应用程序上下文
     * @param fileName assets中的属性文件名
     * @param key 属性键
     * @return 属性值，context为空时返回空字符串
     */
    public static String getValue(Context context, String fileName, String key) {
        if (context == null) {
            return "";
        }
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            PROPERTIES.load(inputStream);
        } catch (IOException e) {
            HCLog.e(TAG, " IOException happened ");
        }
        // Loads accumulate in PROPERTIES, so a key absent from fileName may still resolve from an
        // earlier file; a key found nowhere gives null.
        return PROPERTIES.getProperty(key);
    }

}
