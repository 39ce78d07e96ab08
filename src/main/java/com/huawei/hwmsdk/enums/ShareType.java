/*
 * Distinguishes screen, program and whiteboard sharing with codes 0 to 2 and descriptions, and
 * enumOf maps a code back to its kind.
 */
package com.huawei.hwmsdk.enums;

/**
 * ShareType
 *
 */
public enum ShareType {
    SHARE_TYPE_SCREEN(0, "Indicates screen sharing.:屏幕共享"),
    SHARE_TYPE_PROGRAM(1, "Indicates program sharing.:程序共享"),
    SHARE_TYPE_WHITEBOARD(2, "Indicates whiteboard sharing.:白板共享");

    public int value;
    public String description;

    ShareType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(1) returns SHARE_TYPE_PROGRAM; a code of 3 or more, or a negative code, returns null.
     */
    public static ShareType enumOf(int value) {
        for (ShareType condItem : ShareType.values()) {
            if (condItem.value == value) {
                return condItem;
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
