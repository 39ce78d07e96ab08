/*
 * Parses dotted numeric version strings into int arrays and compares them part by part.
 * compareVersion runs each string through parseVersion, which splits it on dots with
 * genVersionStrArray and converts each piece with genVersionIntArray. Any failure along that path
 * yields null, which compareVersion reports as INCOMPARABLE. formatPlatformVersionCode separately
 * reduces a string to its digits and dots.
 */
package com.huawei.hwmbiz.util;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

public class VersionUtils {
    public static final String TAG = VersionUtils.class.getSimpleName();

    public enum Result{
        INCOMPARABLE, LESS, EQUAL, GREATER
    }

    public static int[] parseVersion(String version) {
        String[] strVersionArray = genVersionStrArray(version);
        if (strVersionArray == null) {
            return null;
        }

        return genVersionIntArray(strVersionArray);
    }

    /**
     * Returns null at the first piece that is not a decimal int, so "1..2" (empty middle piece) or
     * "1.2b" gives null rather than a partial array.
     */
    public static int[] genVersionIntArray(String[] strVersionArray) {
        int[] intArray = new int[strVersionArray.length];
        for (int i = 0; i < strVersionArray.length; i++) {
            try {
                intArray[i] = Integer.parseInt(strVersionArray[i]);
            }catch (NumberFormatException e) {
                HCLog.e(TAG , e.toString());
                return null;
            }
        }
        return intArray;
    }

    public static String[] genVersionStrArray(String version) {
        if(TextUtils.isEmpty(version)) {
            return null;
        }

        // split drops trailing empty strings, so "1.2." gives two pieces and "." gives an empty
        // array, which the next check turns into null.
        String[] strVersionArray = version.split("\\.");
        if(strVersionArray == null || strVersionArray.length == 0) {
            return null;
        }
        return strVersionArray;
    }

    public static Result compareVersion(String version1, String version2) {
        HCLog.i(TAG, " compareVersion versionStr1 : " + version1 +" , versionStr2 : " + version2);
        int[] version1Array = parseVersion(version1);
        int[] version2Array = parseVersion(version2);

        if (version1Array == null || version1Array.length == 0 || version2Array == null || version2Array.length == 0) {
            return Result.INCOMPARABLE;
        }

        // Walking to the longer length, with missing parts read as 0 by getVersionNum, makes "1.2"
        // EQUAL to "1.2.0". Parts compare as numbers, so "1.10" is GREATER than "1.9".
        return compareVersionNumber(version1Array, version2Array, Math.max(version1Array.length, version2Array.length));
    }

    public static Result compareVersionNumber(int[] version1 , int[] version2 , int length) {
        for (int i = 0; i < length; i++) {
            try {
                int v2 = getVersionNum(version2, i);
                int v1 = getVersionNum(version1, i);

                if (v1 < v2) {
                    return Result.LESS;
                } else if (v1 > v2) {
                    return Result.GREATER;
                }
            } catch (NumberFormatException e) {
                HCLog.e(TAG ," compareVersion error : " + e);
                return Result.INCOMPARABLE;
            }
        }
        return Result.EQUAL;
    }

    public static int getVersionNum(int[] array, int index) {
        return index < array.length ? array[index] : 0;
    }

    public static String formatPlatformVersionCode(String row) {
        if (TextUtils.isEmpty(row)){
            return "";
        }
        StringBuilder number = new StringBuilder();
        for(int i = 0; i < row.length(); i++) {
            char c = row.charAt(i);
            // Keeps digits and dots in their order and drops every other char, so "V1.2.3-beta"
            // becomes "1.2.3". Character.isDigit also accepts non-ASCII Unicode digits.
            if(Character.isDigit(c)) {
                number.append(c);
            }else if (c == '.') {
                number.append(c);
            }
        }
        return number.toString();
    }
}
