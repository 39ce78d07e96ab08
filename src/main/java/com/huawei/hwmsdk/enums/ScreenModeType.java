/*
 * Gives two screen modes the codes 0 and 1, and resolves a code back to its constant with enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum ScreenModeType {
    SCREEN_MODE_SIGNAL(0," TODO "),
    SCREEN_MODE_DOUBLE(1," TODO ");

    public int value;
    public String description;

    ScreenModeType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes other than 0 and 1 yield null.
     */
    public static ScreenModeType enumOf(int value) {
        for (ScreenModeType condItem : ScreenModeType.values()) {
            if (condItem.value == value) {
                return condItem;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription(){
        return description;
    }
}
