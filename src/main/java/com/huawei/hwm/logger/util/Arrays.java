package com.huawei.hwm.logger.util;

/**
 * Byte array copies that take a null source as an empty one.
 */
public final class Arrays {
    /**
     * A new array of newLength bytes; the bytes the source has are copied, the rest stay 0.
     */
    public static byte[] copyOf(byte[] src, int newLength) {
        byte[] out = new byte[newLength];
        if (src != null) {
            System.arraycopy(src, 0, out, 0, Math.min(src.length, newLength));
        }
        return out;
    }

    /**
     * The bytes [from, to) of the source; positions past its end stay 0.
     */
    public static byte[] copyOfRange(byte[] src, int from, int to) {
        if (from > to) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        byte[] out = new byte[to - from];
        if (src != null && from < src.length) {
            System.arraycopy(src, from, out, 0, Math.min(src.length, to) - from);
        }
        return out;
    }
}
