/*
 * Defines the tag characters and fixed strings of a text format, plus helpers that classify
 * characters and quote strings. escape returns its input unchanged unless the input starts or ends
 * with a blank or contains a special character. In that case it wraps the string in STRING_TAG and
 * puts ESCAPE_TAG before each STRING_TAG or ESCAPE_TAG inside it. unescape returns its argument as
 * is.
 */
package com.huawei.hwm.logger.pml;

import java.util.Arrays;
import java.util.Collection;

public class PML {
    /**
     * The tags are compile-time constants, so naming them here, before their declarations below,
     * is legal and gives their values; the chars are autoboxed, and contains compares by equals.
     */
    public static final Collection<Character> SPECIAL_CHAR_LIST = Arrays.asList(PML.TYPE_TAG, PML.CHAR_TAG,
        PML.COMMENT_TAG, PML.VALUE_LEFT_TAG, PML.VALUE_RIGHT_TAG, PML.STRING_TAG, PML.ESCAPE_TAG);

    public static boolean isSpecialChar(char ch) {
        return SPECIAL_CHAR_LIST.contains(ch);
    }

    public static String escape(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }

        // The lexer trims trailing blanks from tokens and skips leading ones, so a value with an
        // outer blank has to be quoted to keep that blank.
        boolean b = isBlankChar(str.charAt(0)) || isBlankChar(str.charAt(str.length() - 1));
        if (!b) {
            for (int i = 0; i < str.length(); ++i) {
                b = isSpecialChar(str.charAt(i));
                if (b) {
                    break;
                }
            }
        }

        if (!b) {
            return str;
        }

        // The extra 5 covers the two enclosing quotes and a few escapes, and the builder grows if
        // more are needed. For example, say"hi becomes "say^"hi" and a(b becomes "a(b".
        StringBuilder sb = new StringBuilder(str.length() + 5);
        sb.append(STRING_TAG);
        for (int i = 0; i < str.length(); ++i) {
            char ch = str.charAt(i);
            if (isEscapeChar(ch)) {
                sb.append(ESCAPE_TAG);
            }
            sb.append(ch);
        }
        sb.append(STRING_TAG);

        return sb.toString();
    }

    public static String unescape(String str) {
        return str;
    }

    public static boolean isBlankChar(char ch) {
        return ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n';
    }

    public static boolean isEscapeChar(char ch) {
        return ch == STRING_TAG || ch == ESCAPE_TAG;
    }

    public static boolean isNormalChar(char ch) {
        // Only printable ASCII from 33 to 126 passes, so space, control characters and anything
        // above 126 do not.
        return ch > ' ' && ch < 127;
    }

    public static final char STRING_TAG = '"';
    public static final char CHAR_TAG = '\'';
    public static final char TYPE_TAG = ':';
    public static final char COMMENT_TAG = '*';
    public static final char VALUE_LEFT_TAG = '(';
    public static final char VALUE_RIGHT_TAG = ')';
    public static final char ESCAPE_TAG = '^';

    public static final String NULL_TAG = "null";
    public static final String TRUE_TAG = "true";
    public static final String FALSE_TAG = "false";
    public static final String EMPTY_STRING = "";
    public static final String INDENT_STRING = "    ";
    public static final String NEWLINE_STRING = "\n";
    public static final String DEFAULT_CHARSET = "UTF-8";
}
