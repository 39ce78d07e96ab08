/*
 * Recursive-descent parser that turns the text in data between beg and end into JsonObject,
 * JsonArray, JsonString, JsonNumber and JsonBoolean values. beg is a cursor shared by every
 * method: each helper advances it past what it consumed and leaves it on the next unread
 * character, so calls must follow the order the grammar dictates. The top level must be an object
 * or an array, and nested values are read by getValue, which recurses back into the container
 * parsers. Errors throw JsonCodecException carrying the unparsed remainder.
 */
package com.huawei.hwm.logger.json;

import android.text.TextUtils;

public class JsonParser {
    public String data;
    public int beg;
    public int end;

    public JsonParser(String data, int beg, int end) {
        this.data = data;
        this.beg = beg;
        this.end = end;
    }

    public static JsonValue from(String data) throws JsonCodecException {
        // Null or empty input returns null instead of throwing.
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        return from(data, 0, data.length());
    }

    public static JsonValue from(String data, int beg, int end) throws JsonCodecException {

        JsonParser p = new JsonParser(data, beg, end);

        return p.parse();
    }

    /*
     * 空格(包括换行符)
     */
    public static boolean isBlankChar(char ch) {
        return Character.isWhitespace(ch);
    }

    /*
     * 分隔符
     */
    public static boolean isTokenChar(char ch) {
        return Json.SPECIAL_CHAR_LIST.contains(ch);
    }

    /*
     *
     * x_obj := { name1 : value1, name2: value2, ... }
     * v_value := x_obj | x_tokens | x_string
     * x_string := "string"
     * x_array := [v_value, v_value, ...]
     * value := string
     * name := string
     */
    public final JsonValue parse() throws JsonCodecException {

        // skipBlank returns '\0' at the end of input, which also reaches the exception below.
        char ch = skipBlank();

        if (ch == '{') {
            JsonObject obj = new JsonObject();
            parse(obj);
            return obj;
        }
        else if (ch == '[') {
            JsonArray arr = new JsonArray();
            parse(arr);
            return arr;
        }

        throwException("not object or array");

        // Reached only if throwException returned; it always throws, so this satisfies the
        // compiler.
        return null;
    }

    public final void throwException(String name) throws JsonCodecException {

        throw new JsonCodecException(name + " : " + remaining());
    }

    public final String remaining() {
        return substr(beg, end);
    }

    public final void parse(JsonObject obj) throws JsonCodecException {

        // Does nothing unless the cursor is on '{'. For {"a":1,"b":2} each pass reads a name and a
        // value, then consumes ',' and loops, or consumes '}' and stops.
        if (current() != '{') return;
        ++beg;

        // empty object
        if (skipBlank() == '}') {
            ++beg;
            return;
        }

        while (!eof()) {
            obj.put(getName(), getValue());
            char c = skipBlank();
            if (c == '}') {
                ++beg;
                break;
            }
            else if (c != ',') {
                throwException("pair value no end");
            }
            else {
                ++beg;
            }
        }
    }

    public final void parse(JsonArray arr) throws JsonCodecException {

        if (current() != '[') return;

        ++beg;

        // empty array
        if (skipBlank() == ']') {
            ++beg;
            return;
        }

        while (!eof()) {
            arr.add(getValue());
            char c = skipBlank();
            if (c == ']') {
                ++beg;
                break;
            }
            else if (c != ',') {
                throwException("array value no end");
            }
            else {
                ++beg;
            }
        }
    }

    public final JsonValue getValue() throws JsonCodecException {
        // Dispatches on the first non-blank character: brackets recurse, a quote reads the raw
        // quoted text and unescapes it, and anything else is read as a bare token.
        char ch = skipBlank();

        if (ch == '{') {
            JsonObject obj = new JsonObject();
            parse(obj);

            return obj;
        }
        else if (ch == '[') {
            JsonArray arr = new JsonArray();
            parse(arr);

            return arr;
        }
        else if (ch == '"') {
            return JsonString.from(getString());
        }
        else {
            // A bare token must be followed by ',', '}' or ']', which is left for the caller; for
            // "[ 12 ]" the token is "12". The word null yields a Java null, and any other word
            // goes to JsonNumber as text.
            String str = getToken();
            char c = skipBlank();
            if (!(c == ',' || c == '}' || c == ']')) {
                throwException("no value end");
            }

            if (str == null || str.length() == 0) {
                throwException("empty value");
            }

            switch (str) {
                case "null":
                    return null;
                case "true":
                    return new JsonBoolean(Boolean.TRUE);
                case "false":
                    return new JsonBoolean(Boolean.FALSE);
            }

            return new JsonNumber(str);
        }
    }

    public final String getName() throws JsonCodecException {
        char ch = skipBlank();

        String name = null;
        if (ch == '"') {
            // Names may be quoted, and are then unescaped, or bare tokens.
            name = JsonString.unescape(getString());
            ch = skipBlank();
        }
        else {
            name = getToken();
            ch = skipBlank();
        }

        if (ch != ':') {
            throwException("no name");
        }

        // Consumes the ':' so getValue starts on the value.
        ++beg;

        return name;
    }

    /*
     * 以双引号开始和结束, 每个字符串只有单个双引号, 转义使用双斜杠
     */
    public String getString() {
        // not a quoted string
        if (current() != '"') {
            return "";
        }

        // Returns the raw text including both quotes with escapes intact; a backslash also skips
        // the next character, so an escaped quote does not end the string. An unterminated string
        // runs to the end of input.
        int start = beg;
        ++beg;

        while (!eof() && current() != '"') {
            // 转义
            if (current() == '\\') {
                ++beg;
            }

            ++beg;
        }

        // 只做基本检测，不作严格包错
        if (!eof()) {
            ++beg;
        }

        return substr(start, beg);
    }

    public String getToken() {
        // Reads up to the next token character and then trims trailing blanks, so " 12 ," gives
        // "12" and leaves the cursor on ','. The locals beg and end shadow the fields.
        while (!eof() && isBlankChar(current())) {
            ++beg;
        }

        int beg = this.beg;

        while (!eof() && !isTokenChar(current())) {
            ++this.beg;
        }

        int end = this.beg;
        while (end > beg && isBlankChar(get(end - 1))) {
            --end;
        }

        return substr(beg, end);
    }

    public final char skipBlank() {
        while (!eof() && isBlankChar(current())) {
            ++beg;
        }

        return eof() ? '\0' : current();
    }

    public final boolean eof() {
        return beg >= end;
    }

    public final char current() {
        return get(beg);
    }

    public final char get(int index) {
        // Indexes the whole data string, not an offset from beg.
        return data.charAt(index);
    }

    public final String substr(int beg, int end) {
        return data.substring(beg, end);
    }
}
