/*
 * Represents whether commercial status is inactive (0) or activated (1), letting integer codes
 * convert to constants and back through value, getValue and enumOf.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: CommercialStatusType
 */
public enum CommercialStatusType {
    /**
     * Indicates commercial inactive.:未激活
     */
    COMMERCIAL_STATUS_INACTIVE(0, "Indicates commercial inactive.:未激活"),

    /**
     * Indicates commercial activate.:已激活
     */
    COMMERCIAL_STATUS_ACTIVATE(1, "Indicates commercial activate.:已激活");

    public int value;
    public String description;

    private CommercialStatusType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public static CommercialStatusType enumOf(int value) {
        for (CommercialStatusType val : values()) {
            if (val.value == value) {
                return val;
            }
        }
        // Any code other than 0 or 1 returns null, so an unexpected value is not reported as
        // inactive.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
