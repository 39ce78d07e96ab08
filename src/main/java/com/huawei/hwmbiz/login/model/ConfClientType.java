/*
 * Maps integer client-type codes to named constants, each with a numeric code and a text label.
 * valueOf(int) turns a raw code back into a constant.
 */
package com.huawei.hwmbiz.login.model;

public enum ConfClientType {
    CONF_CLIENT_TYPE_DESKTOP(0, "DESKTOP"),
    CONF_CLIENT_TYPE_MOBILE(1, "MOBILE"),
    CONF_CLIENT_TYPE_PAD(2, "PAD"),
    CONF_CLIENT_TYPE_OTHERS(3, "OTHERS"),
    CONF_CLIENT_TYPE_UNKNOWN(99, "UNKNOWN");

    public int type;
    public String description;

    ConfClientType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches. An
     * unlisted code such as 5 falls back to CONF_CLIENT_TYPE_UNKNOWN (code 99) rather than
     * throwing.
     */
    public static ConfClientType valueOf(int type) {
        ConfClientType clientType = CONF_CLIENT_TYPE_UNKNOWN;
        for (ConfClientType tempType : ConfClientType.values()) {
            if (tempType.getType() == type) {
                clientType = tempType;
                break;
            }
        }

        return clientType;
    }
}
