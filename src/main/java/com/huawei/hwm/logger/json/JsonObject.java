/*
 * Holds a JSON object's members in a map that keeps insertion order and writes them as {"k":v}
 * with each name escaped. Formatted output puts each member on its own line one level deeper and
 * adds a blank after the colon.
 */
package com.huawei.hwm.logger.json;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named members in the order they were first put; putting a name again replaces its value.
 */
public class JsonObject extends JsonValue {
    public final Map<String, JsonValue> members = new LinkedHashMap<String, JsonValue>();

    public void put(String name, JsonValue value) {
        members.put(name, value);
    }

    public JsonValue get(String name) {
        return members.get(name);
    }

    @Override
    public void encode(StringBuilder sb, int format, int level) {
        sb.append('{');
        boolean first = true;
        for (Map.Entry<String, JsonValue> member : members.entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            newline(sb, format, level + 1);
            sb.append(JsonString.escape(member.getKey())).append(formatted(format) ? ": " : ":");
            // A null member value is written as null by the static encode.
            encode(member.getValue(), sb, format, level + 1);
        }
        // No newline for an empty object, so it stays {} in either mode.
        if (!members.isEmpty()) {
            newline(sb, format, level);
        }
        sb.append('}');
    }

    @Override
    public String toString() {
        return encode(0, 0);
    }
}
