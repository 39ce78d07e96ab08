/*
 * Converts strings to and from Base64 of their UTF-8 bytes, using NO_WRAP so the encoded text has
 * no line breaks. Null input gives an empty string in both directions.
 */
package com.huawei.hwmfoundation.utils;

import android.util.Base64;

import com.huawei.hwmlogger.HCLog;

import java.nio.charset.Charset;

public class Base64Utils {
    public static final String TAG = "Base64Utils";

    /**
     * encode
     */
    public static String encodeString(String src) {
        if (null == src) {
            return "";
        }
        return Base64.encodeToString(src.getBytes(Charset.forName("utf-8")), Base64.NO_WRAP);
    }

    /**
     * decode
     */
    public static String decodeString(String src) {
        if (null == src) {
            return "";
        }
        byte[] value = decodeStringSafe(src, Base64.NO_WRAP);
        return new String(value, Charset.forName("utf-8"));
    }

    /**
     * Returns an empty array instead of throwing on malformed input, so decodeString returns an
     * empty string for bad Base64 rather than failing.
     */
    public static byte[] decodeStringSafe(String str, int flag) {
        try {
            return Base64.decode(str, flag);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, "decodeStringSafe failed:" + e);
            return new byte[0];
        }
    }
}
