/*
 * Distinguishes the default conference resource type (0) from a shared VMR (3); the codes skip 1
 * and 2.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfResType
 */
public enum ConfResType {
    /**
     * default:默认
     */
    CONF_RESTYPE_DEFAULT(0, "default:默认"),

    /**
     * share vmr:共享vmr
     */
    CONF_RESTYPE_SHARE_VMR(3, "share vmr:共享vmr");

    public int value;
    public String description;

    private ConfResType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Because the codes are sparse, lookup compares values: enumOf(3) returns
     * CONF_RESTYPE_SHARE_VMR, while enumOf(1) or enumOf(2) returns null.
     */
    public static ConfResType enumOf(int value) {
        for (ConfResType val : values()) {
            if (val.value == value) {
                return val;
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
