package com.huawei.hwm.logger.json;

/**
 * true or false; a null Boolean is written as null.
 */
public class JsonBoolean extends JsonValue {
    public Boolean value;

    public JsonBoolean(Boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
