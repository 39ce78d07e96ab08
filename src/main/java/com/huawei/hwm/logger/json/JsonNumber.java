package com.huawei.hwm.logger.json;

/**
 * A number kept as its JSON text, so parsed numbers are written back unchanged.
 */
public class JsonNumber extends JsonValue {
    public String value;

    public JsonNumber(Number value) {
        this.value = value == null ? null : value.toString();
    }

    public JsonNumber(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The text as a long; text that is no integer throws NumberFormatException.
     */
    public long longValue() {
        return Long.parseLong(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
