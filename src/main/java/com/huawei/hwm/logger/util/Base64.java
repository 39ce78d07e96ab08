package com.huawei.hwm.logger.util;

/**
 * Standard Base64 (RFC 4648 alphabet, with padding) of byte data.
 */
public final class Base64 {
    public static String encode(byte[] data) {
        return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * Encodes only the first size bytes.
     */
    public static String encode(byte[] data, int size) {
        if (data == null) {
            return null;
        }
        return encode(Arrays.copyOf(data, Math.min(Math.max(size, 0), data.length)));
    }

    /**
     * Null gives an empty array; text that is no Base64 throws IllegalArgumentException.
     */
    public static byte[] decode(String text) {
        if (text == null) {
            return new byte[0];
        }
        return java.util.Base64.getMimeDecoder().decode(text.trim());
    }
}
