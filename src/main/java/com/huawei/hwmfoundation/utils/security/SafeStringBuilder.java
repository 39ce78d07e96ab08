package com.huawei.hwmfoundation.utils.security;

/**
 * substring of a StringBuilder that gives "" instead of throwing on a null builder or bad indexes.
 */
public final class SafeStringBuilder {
    private SafeStringBuilder() {
    }

    public static String substring(StringBuilder sb, int startIndex) {
        return sb == null ? "" : substring(sb, startIndex, sb.length());
    }

    public static String substring(StringBuilder sb, int startIndex, int endIndex) {
        if (sb == null || startIndex < 0 || endIndex > sb.length() || startIndex > endIndex) {
            return "";
        }
        return sb.substring(startIndex, endIndex);
    }
}
