/*
 * Maps integer codes 0 to 3 onto slider check types, each carrying a fixed description, and enumOf
 * turns a raw code back into its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 滑动条验证类型
 *
 */

public enum SliderCheckType {
    LOGINLOGIC_E_LOGIN(0, "TODO"),
    LOGINLOGIC_E_FORGOT_PASSWORD(1, "TODO"),
    LOGINLOGIC_E_WELINK_PORTAL_LOGIN(2, "TODO"),
    LOGINLOGIC_E_USER_VERIFY_CODE(3, "TODO"),
    ;
    public int value;
    public String description;
    SliderCheckType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in declaration order for an equal code, so 2 gives
     * LOGINLOGIC_E_WELINK_PORTAL_LOGIN; a code outside 0 to 3, such as 4, returns null.
     */
    public static SliderCheckType enumOf(int value) {
        for (SliderCheckType temp : values()) {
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
