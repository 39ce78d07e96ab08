/*
 * Records whether a VmrId is of the fixed type (0) or the random type (1). enumOf resolves an int
 * to its constant, and getValue and getDescription return the public fields.
 */
package com.huawei.hwmsdk.enums;

/**
 * VmrId类型
 */
public enum VmrIdType {
    FIXED_ID(0, "Indicates xxxxx:VmrId是固定类型"), // 0，VmrId是固定类型
    RANDOM_ID(1, "Indicates xxxxx:VmrId是随机类型");    // 1，VmrId是随机类型
    public int value;
    public String description;

    VmrIdType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VmrIdType enumOf(int value) {
        // enumOf(1) returns RANDOM_ID, while enumOf(2) returns null.
        for (VmrIdType item : VmrIdType.values()) {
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
