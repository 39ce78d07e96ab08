/*
 * Selects between holding a pairing binding (0) and releasing it (1); enumOf maps a code to the
 * mode and getValue returns it.
 */
package com.huawei.hwmsdk.enums;

public enum BindMode {
    BIND_MODE_HOLD(0, "Indicates bind mode.:绑定配对关系"),
    BIND_MODE_RELEASE(1, "Indicates release bind mode.:解绑");

    public int value;
    public String description;

    BindMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any code but 0 or 1.
     */
    public static BindMode enumOf(int i) {
        for (BindMode type : values()) {
            if (type.getValue() == i) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
