package com.huawei.hwm.logger.json;

import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

/**
 * A node of a JSON tree. encode writes it as text: with the FORMATTED bits each member and element
 * goes on its own line, indented four spaces a level below the given level.
 */
public abstract class JsonValue implements Dumpable {
    public static final int FORMATTED = 0x03;

    public static final int SAMPLE = 0x08;

    public static final String INDENT = "    ";

    /**
     * Appends this value at the given nesting level.
     */
    public void encode(StringBuilder sb, int format, int level) {
        sb.append(toString());
    }

    public String encode(int format, int level) {
        StringBuilder sb = new StringBuilder();
        encode(sb, format, level);
        return sb.toString();
    }

    public String toFormatted() {
        return encode(FORMATTED, 0);
    }

    public String toFormattedSample() {
        return encode(FORMATTED | SAMPLE, 0);
    }

    public static boolean formatted(int format) {
        return (format & FORMATTED) != 0;
    }

    public static void newline(StringBuilder sb, int format, int level) {
        if (formatted(format)) {
            sb.append('\n');
            for (int i = 0; i < level; ++i) {
                sb.append(INDENT);
            }
        }
    }

    /**
     * A null member or element (a JSON null) is written as null.
     */
    public static void encode(JsonValue value, StringBuilder sb, int format, int level) {
        if (value == null) {
            sb.append("null");
        } else {
            value.encode(sb, format, level);
        }
    }

    @Override
    public void dump(Dumper dumper) {
        if (dumper != null) {
            dumper.raw(toString());
        }
    }
}
