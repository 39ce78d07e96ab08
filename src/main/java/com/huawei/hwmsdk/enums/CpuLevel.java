/*
 * Lists CPU level codes, with enumOf converting an int code back to its constant.
 */
package com.huawei.hwmsdk.enums;

public enum CpuLevel {
    /**
     * Codes are not contiguous: 0 stands apart from the run 9 to 12, so enumOf returns null for 1
     * to 8 and for anything above 12.
     */
    CALL_CPU_LEVEL_BUTT(0, " TODO "),
    CALL_CPU_LEVEL_SUPER_LOW(9, " TODO "),
    CALL_CPU_LEVEL_LOW(10, " TODO "),
    CALL_CPU_LEVEL_MIDDLE(11, " TODO "),
    CALL_CPU_LEVEL_HIGH(12, " TODO ");
    public int value;

    public String description;

    CpuLevel(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public static CpuLevel enumOf(int value) {
        for (CpuLevel type : values()) {
            if (type.getValue() == value) {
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
