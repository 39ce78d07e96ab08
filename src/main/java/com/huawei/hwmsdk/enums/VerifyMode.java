/*
 * Selects whether the server is authenticated: code 0 skips authentication, 1 authenticates the
 * server, and 2 is VERIFY_MODE_BUTT. enumOf recovers the constant from its int.
 */
package com.huawei.hwmsdk.enums;

public enum VerifyMode {
    VERIFY_MODE_NONE(0, "Indicates no authentication.:不认证"),
    VERIFY_MODE_SERVER(1, "Indicates authentication server.:认证服务端"),
    VERIFY_MODE_BUTT(2, "TODO");

    public int value;
    public String description;

    VerifyMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VerifyMode enumOf(int value) {
        // Stops at the first match, so enumOf(2) yields VERIFY_MODE_BUTT rather than null. A
        // caller that wants to reject 2 has to test for that constant itself.
        for (VerifyMode item : VerifyMode.values()) {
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
