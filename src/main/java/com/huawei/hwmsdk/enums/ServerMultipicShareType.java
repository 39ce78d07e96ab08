/*
 * Flags whether a server multi-picture includes an auxiliary share stream, with 0 for none and 1
 * for included; enumOf resolves the code.
 */
package com.huawei.hwmsdk.enums;

/**
 * ServerMultipicShareType
 *
 */
public enum ServerMultipicShareType {
    MULTIPIC_SHARE_NONE(0, "Indicates not has share:0:没有辅流"),
    MULTIPIC_SHARE_INCLUDE(1, "Indicates has share:1:有辅流");

    public int value;
    public String description;

    ServerMultipicShareType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear scan of the two constants; code 2 or any negative code returns null.
     */
    public static ServerMultipicShareType enumOf(int value) {
        for (ServerMultipicShareType condItem : ServerMultipicShareType.values()) {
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
