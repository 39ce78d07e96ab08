/*
 * Distinguishes soft terminals, code 0, from hard terminals, code 1, and converts a numeric code
 * back into the terminal type.
 */
package com.huawei.hwmsdk.enums;

/**
* 终端类型
*
*/
public enum TerminalType {
    /**
     * Indicates soft terminal.:软终端类型
     */
    TERMINAL_TYPE_SOFT(0,"Indicates soft terminal.:软终端类型"),
    /**
     * Indicates hard terminal.:硬终端类型
     */
    TERMINAL_TYPE_HARD(1,"Indicates hard terminal.:硬终端类型"),;

    public int value;
    public String description;
    TerminalType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code other than 0 or 1 returns null, so it is treated as neither type.
     */
    public static TerminalType enumOf(int value) {
        for (TerminalType temp : values()) {
            if (temp.value == value) {
                return temp;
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
};
