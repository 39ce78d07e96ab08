/*
 * Distinguishes OAuth2 single sign-on (code 0) from the enterprise messaging login (code 1), with
 * enumOf and getValue converting between code and constant.
 */
package com.huawei.hwmsdk.enums;

public enum AuthServerType {
    AUTH_SERVER_TYPE_OAUTH2(0, "Indicates user has not binded.:单点登录"),
    AUTH_SERVER_TYPE_ENTERPRISE_WECHAT(1, "Indicates enterprise wechat login.:企业微信登录");

    public int value;
    public String description;

    AuthServerType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code other than 0 or 1 returns null.
     */
    public static AuthServerType enumOf(int i) {
        for (AuthServerType type : values()) {
            if (type.getValue() == i) {
                return type;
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
