package com.huawei.hwm.logger.util;

/**
 * Hex and character picture of raw data, for error messages.
 */
public final class DataDumper {
    public static final int BYTES_PER_LINE = 16;

    /**
     * At most max bytes are shown, sixteen a line: offset, hex pairs, then the printable ASCII
     * characters ('.' for the others). Longer data ends with a "..." line telling the full size.
     */
    public static String print(byte[] data, int max) {
        if (data == null) {
            return "null";
        }
        int n = Math.min(data.length, Math.max(max, 0));
        StringBuilder sb = new StringBuilder();
        for (int line = 0; line < n; line += BYTES_PER_LINE) {
            sb.append('\n').append(Util.int2hexstr(line, 4)).append(": ");
            StringBuilder text = new StringBuilder(BYTES_PER_LINE);
            for (int i = line; i < line + BYTES_PER_LINE; ++i) {
                if (i < n) {
                    int b = data[i] & 0xFF;
                    sb.append(Util.int2hexstr(b, 2)).append(' ');
                    text.append(b >= 0x20 && b < 0x7F ? (char) b : '.');
                } else {
                    sb.append("   ");
                }
            }
            sb.append(' ').append(text);
        }
        if (n < data.length) {
            sb.append("\n... (").append(data.length).append(" bytes)");
        }
        return sb.toString();
    }
}
