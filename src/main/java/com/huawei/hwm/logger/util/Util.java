package com.huawei.hwm.logger.util;

/**
 * Small helpers shared by the codecs.
 */
public final class Util {
    public static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    public static int size(String s) {
        return s == null ? 0 : s.length();
    }

    public static int size(byte[] bytes) {
        return bytes == null ? 0 : bytes.length;
    }

    /**
     * Upper-case hexadecimal of n (as unsigned), left-padded with '0' to width digits. A longer
     * number is not cut.
     */
    public static String int2hexstr(long n, int width) {
        String hex = Long.toHexString(n < 0 && n >= Integer.MIN_VALUE ? n & 0xFFFFFFFFL : n)
            .toUpperCase(java.util.Locale.ROOT);
        StringBuilder sb = new StringBuilder(Math.max(width, hex.length()));
        for (int i = hex.length(); i < width; ++i) {
            sb.append('0');
        }
        return sb.append(hex).toString();
    }

    /**
     * Reads the hexadecimal digits of s in [beg, end). Any character that is no hex digit throws
     * NumberFormatException.
     */
    public static int hexstr2int(String s, int beg, int end) {
        int value = 0;
        for (int i = beg; i < end; ++i) {
            int digit = Character.digit(s.charAt(i), 16);
            if (digit < 0) {
                throw new NumberFormatException("not a hex digit: " + s.charAt(i));
            }
            value = (value << 4) | digit;
        }
        return value;
    }

    /**
     * True when head lies in buf from offset on. Fewer bytes left than head has gives false.
     */
    public static boolean equal(byte[] buf, int offset, byte[] head) {
        if (buf == null || head == null || offset < 0 || buf.length - offset < head.length) {
            return false;
        }
        for (int i = 0; i < head.length; ++i) {
            if (buf[offset + i] != head[i]) {
                return false;
            }
        }
        return true;
    }
}
