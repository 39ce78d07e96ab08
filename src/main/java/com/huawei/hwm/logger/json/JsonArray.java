/*
 * Holds a JSON array's elements in a public list and writes them as [a,b]. In formatted mode each
 * element goes on its own line one level deeper, and the closing bracket returns to the array's
 * own level.
 */
package com.huawei.hwm.logger.json;

import java.util.ArrayList;
import java.util.List;

/**
 * Elements in the order they were added.
 */
public class JsonArray extends JsonValue {
    public final List<JsonValue> elements = new ArrayList<JsonValue>();

    public void add(JsonValue value) {
        elements.add(value);
    }

    public JsonValue get(int index) {
        return elements.get(index);
    }

    public int size() {
        return elements.size();
    }

    @Override
    public void encode(StringBuilder sb, int format, int level) {
        sb.append('[');
        for (int i = 0; i < elements.size(); ++i) {
            if (i > 0) {
                sb.append(',');
            }
            newline(sb, format, level + 1);
            // A null element is written as null by the static encode.
            encode(elements.get(i), sb, format, level + 1);
        }
        // No newline for an empty array, so it stays [] even when formatted.
        if (!elements.isEmpty()) {
            newline(sb, format, level);
        }
        sb.append(']');
    }

    @Override
    public String toString() {
        return encode(0, 0);
    }
}
