/*
 * Enumerates login authentication methods as codes 0 to 5: account and password, app ID, register
 * token, verification code, chat login and long-lived token. A sentinel has code 6, and enumOf and
 * getValue convert between code and constant.
 */
package com.huawei.hwmsdk.enums;

public enum AuthType {
    AUTH_ACCOUNT(0, "Indicates account+password authentication.:帐号鉴权"),
    AUTH_APPID(1, "Indicates the app ID authentication.:应用ID鉴权"),
    AUTH_REGISTER_TOKEN(2, "Indicates the register token auth type.:注册时鉴权"),
    AUTH_VERIFYCODE(3, "Indicates the verifycode auth type.:验证码登录"),
    AUTH_WECHAT(4, "Indicates the wechat auth type.:微信登录验证"),
    AUTH_USG_TOKEN(5, "Indicates the refresh token auth type.:usg长token登录usg"),
    /**
     * Marks the end of the range with code 6; enumOf(6) returns this constant rather than null.
     */
    AUTH_TYPE_BUTT(6, "xxxxx:无效值");

    public int value;
    public String description;

    AuthType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public static AuthType enumOf(int i) {
        for (AuthType type : values()) {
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
