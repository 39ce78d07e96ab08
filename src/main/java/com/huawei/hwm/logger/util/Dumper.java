/*
 * Builds the dump in one shared StringBuilder while deep_ tracks the nesting: enter opens a brace
 * and raises the depth, each write starts a new line indented four blanks per level, and leave
 * lowers the depth before closing, so enter and leave calls must pair up. p picks the output by
 * the value's type: Dumpable objects call back into this same dumper, and collections and maps get
 * their own brace blocks.
 */
package com.huawei.hwm.logger.util;

import java.util.Collection;
import java.util.Map;

/**
 * Collects a readable, indented text picture of an object tree. Dumpable objects describe
 * themselves through enter/write/leave; other values are printed as text.
 */
public class Dumper {
    public final StringBuilder sb_ = new StringBuilder();

    public int deep_ = 0;

    public int deep() {
        return deep_;
    }

    public Dumper raw(String text) {
        sb_.append(text);
        return this;
    }

    public Dumper enter(String name) {
        if (name != null) {
            sb_.append(name).append(' ');
        }
        sb_.append('{');
        ++deep_;
        return this;
    }

    public Dumper leave() {
        // The depth drops before the newline so that the closing brace lines up with the line that
        // opened the block.
        --deep_;
        newline();
        sb_.append('}');
        return this;
    }

    public Dumper write(String name, Object value) {
        newline();
        sb_.append(name).append(" = ");
        return p(value);
    }

    public Dumper write(Object key, Object value, String separator) {
        newline();
        p(key);
        sb_.append(separator);
        return p(value);
    }

    public Dumper write(Object value) {
        newline();
        return p(value);
    }

    public Dumper p(Object value) {
        if (value == null) {
            sb_.append("null");
        } else if (value instanceof Dumpable) {
            ((Dumpable) value).dump(this);
        } else if (value instanceof byte[]) {
            // The whole array is printed. For example, the three bytes 0x0A 0xFF 0x01 give "[3]
            // 0AFF01".
            p((byte[]) value, ((byte[]) value).length);
        } else if (value instanceof Collection) {
            enter(null);
            for (Object item : (Collection<?>) value) {
                write(item);
            }
            leave();
        } else if (value instanceof Map) {
            enter(null);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                write(entry.getKey(), entry.getValue(), " = ");
            }
            leave();
        } else {
            sb_.append(value);
        }
        return this;
    }

    /**
     * The first size bytes as hexadecimal pairs.
     */
    public Dumper p(byte[] bytes, int size) {
        if (bytes == null) {
            sb_.append("null");
            return this;
        }
        int n = Math.min(size, bytes.length);
        sb_.append('[').append(n).append("] ");
        for (int i = 0; i < n; ++i) {
            sb_.append(Util.int2hexstr(bytes[i] & 0xFF, 2));
        }
        return this;
    }

    public void newline() {
        // No break is written before the very first text, so a dump never starts with an empty
        // line.
        if (sb_.length() > 0) {
            sb_.append('\n');
        }
        for (int i = 0; i < deep_; ++i) {
            sb_.append("    ");
        }
    }

    @Override
    public String toString() {
        return sb_.toString();
    }
}
