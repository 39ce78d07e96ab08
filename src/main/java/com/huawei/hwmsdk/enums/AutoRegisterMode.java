/*
 * Chooses the automatic account registration mode: disabled (0, described as the default),
 * auto-register (1), or reuse of an existing account matched by phone number (2). enumOf and
 * getValue convert the codes.
 */
package com.huawei.hwmsdk.enums;

public enum AutoRegisterMode {
    STATE_DISABLED(0, "Indicates disabled.:不注册（默认）"),
    STATE_AUTO(1, "Indicates auto.:自动注册"),
    STATE_REUSED(
        2, "Indicates reused.:不注册但支持使用已有帐号（手机号匹配到的帐号）"
    );

    public int value;
    public String description;

    AutoRegisterMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any other code.
     */
    public static AutoRegisterMode enumOf(int i) {
        for (AutoRegisterMode type : values()) {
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
