/*
 * Marks a VMR as commercial (0) or trial (1). enumOf maps the code back, and the getters return
 * the code and its text.
 */
package com.huawei.hwmsdk.enums;

/**
 * VMR类型
 */
public enum VmrType {
    COMMERCIAL(0, "Indicates VMR type.:VMR模式，0商用"), // 0-商用
    FREE(1, "Indicates VMR type.:VMR模式。1试用");    // 1-试用
    public int value;
    public String description;

    VmrType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VmrType enumOf(int value) {
        // Any code other than 0 or 1 returns null, so FREE is produced only for exactly 1.
        for (VmrType item : VmrType.values()) {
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
