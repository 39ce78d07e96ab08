/*
 * Gives the reasons sharing stopped, the token being taken or a network error, as codes 0 and 1;
 * enumOf maps a code back to its reason.
 */
package com.huawei.hwmsdk.enums;

/**
 * SharingStopReason
 *
 */
public enum SharingStopReason {
    TOKEN_SNATCHED(0, "Indicates the token is snatched.:token被抢"),
    NETWORK_ERROR(1, "Indicates network error.:网络异常");

    public int value;
    public String description;

    SharingStopReason(int value, String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any code other than 0 or 1.
     */
    public static SharingStopReason enumOf(int value) {
        for (SharingStopReason condItem : SharingStopReason.values()) {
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
