/*
 * Two-valued voice-control switch, closed at 0 and open at 1; enumOf maps a raw int back to its
 * constant.
 */
package com.huawei.hwmsdk.enums;

public enum VasType {
    VAS_CLOSE(0, "Indicates closed vas:0:未开启声控"),
    VAS_OPEN(1, "Indicates open vas:1:已开启声控");

    public int value;
    /**
     * Holds English text, the code and Chinese text, separated by colons.
     */
    public String description;

    VasType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VasType enumOf(int value) {
        // Returns VAS_OPEN for 1 and VAS_CLOSE for 0; any other int, such as 2, returns null.
        for (VasType item : VasType.values()) {
            if (item.value == value) {
                return item;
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
