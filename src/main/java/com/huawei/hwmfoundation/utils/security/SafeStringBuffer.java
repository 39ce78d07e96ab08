package com.huawei.hwmfoundation.utils.security;

/**
 * substring of a StringBuffer that gives "" instead of throwing on a null buffer or bad indexes.
 */
public final class SafeStringBuffer {
    private SafeStringBuffer() {
    }

    public static String substring(StringBuffer sb, int startIndex) {
        return sb == null ? "" : substring(sb, startIndex, sb.length());
    }

    public static String substring(StringBuffer sb, int startIndex, int endIndex) {
        if (sb == null || startIndex < 0 || endIndex > sb.length() || startIndex > endIndex) {
            return "";
        }
        return sb.substring(startIndex, endIndex);
    }
}
