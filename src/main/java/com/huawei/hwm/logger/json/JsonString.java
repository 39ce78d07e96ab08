package com.huawei.hwm.logger.json;

import com.huawei.hwm.logger.util.Dumper;
import com.huawei.hwm.logger.util.Util;

public class JsonString extends JsonValue {

    public String value;

    public JsonString(Character value) {
        this.value = value == null ? null : String.valueOf(value.charValue());
    }

    public JsonString(String value) {
        this.value = value;
    }

    public static String escape(String s) {
        if (s == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder(s.length() + 2);
        // open string
        sb.append('"');

        // For a"b/c the result is "a\"b\/c"; other control characters and non-ASCII characters
        // pass through unchanged.
        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            if (c == '\\' || c == '"' || c == '/') {
                sb.append('\\').append(c);
            }
            else if (c == '\b') {
                sb.append('\\').append('b');
            }
            else if (c == '\f') {
                sb.append('\\').append('f');
            }
            else if (c == '\n') {
                sb.append('\\').append('n');
            }
            else if (c == '\r') {
                sb.append('\\').append('r');
            }
            else if (c == '\t') {
                sb.append('\\').append('t');
            }
            else {
                sb.append(c);
            }
        }

        // end string
        sb.append('"');

        return sb.toString();
    }

    public static String unescape(String s) {
        // Only the unquoted word null maps back to Java null, matching escape; a quoted "null"
        // stays text.
        if (s == null || s.equals("null")) {
            return null;
        }

        // Strings of zero or one character are returned without unescaping.
        if (s.length() < 2) {
            return s;
        }

        StringBuilder sb = new StringBuilder(s.length());

        int beg = 0;
        int end = s.length();

        // Quotes are stripped only when both ends have one; otherwise the whole string is
        // unescaped.
        if (s.charAt(0) == '"' && s.charAt(end - 1) == '"') {
            beg = 1;
            --end;
        }

        unescapeHelper(s, sb, beg, end);

        return sb.toString();
    }

    public static void unescapeHelper(String s, StringBuilder sb, int beg, int end) {
        // Each escape consumes the backslash and the following character; an unrecognised escape
        // letter is dropped together with its backslash.
        for (int i = beg; i < end; ++i) {
            char ch = s.charAt(i);

            if (ch != '\\') {
                sb.append(ch);
                continue;
            }

            char ch2 = s.charAt(++i);

            if (ch2 == '\\' || ch2 == '"' || ch2 == '/') {
                sb.append(ch2);
            }
            else if (ch2 == 'b') {
                sb.append('\b');
            }
            else if (ch2 == 'f') {
                sb.append('\f');
            }
            else if (ch2 == 'n') {
                sb.append('\n');
            }
            else if (ch2 == 'r') {
                sb.append('\r');
            }
            else if (ch2 == 't') {
                sb.append('\t');
            }
            else if (ch2 == 'u') {
                // Parses the four characters after 'u' with Util.hexstr2int, then skips them so
                // the loop resumes after the code.
                int code = Util.hexstr2int(s, i + 1, i + 5);
                sb.append((char)code);
                i += 4;
            }
        }
    }

    public static JsonString from(String s) {
        s = unescape(s);

        return new JsonString(s);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void fromString(String s) {
        this.value = unescape(s);
    }

    @Override
    public String toString() {
        // Returns the quoted, escaped form, so toString gives the JSON encoding rather than the
        // plain text.
        return escape(this.value);
    }

    @Override
    public void dump(Dumper dumper) {
        if (dumper == null)
            return;

        dumper.write(this.value);
    }
}
