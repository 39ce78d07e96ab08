/*
 * Extends the login methods with middle-platform token, auth code, SSO and nonce logins, numbered
 * 0 to 9 with a sentinel at 10, for lookup through enumOf and getValue.
 */
package com.huawei.hwmsdk.enums;

public enum AuthTypePrivate {
    /**
     * Codes differ from AuthType for the same method: app ID is 2 here but 1 in AuthType. A value
     * therefore must not be passed between the two enums without mapping by name.
     */
    AUTH_ACCOUNT_PRIVATE(0, "Indicates account+password authentication.:帐号鉴权"),
    AUTH_MIDDLE_TOKEN_PRIVATE(1, "Indicates the ticket authentication.:中台toke登录usg"),
    AUTH_APPID_PRIVATE(2, "Indicates the app ID authentication.:应用ID鉴权"),
    AUTH_AUTHCODE_PRIVATE(3, "Indicates the android smart auth type.:安卓智慧屏"),
    AUTH_REGISTER_TOKEN_PRIVATE(4, "Indicates the register token auth type.:注册时鉴权"),
    AUTH_VERIFYCODE_PRIVATE(5, "Indicates the verifycode auth type.:验证码登录"),
    AUTH_WECHAT_PRIVATE(6, "Indicates the wechat auth type.:微信登录验证"),
    AUTH_USG_TOKEN_PRIVATE(7, "Indicates the refresh token auth type.:usg长token登录usg"),
    AUTH_SSO_PRIVATE(8, "Indicates the sso auth type.:sso登录验证"),
    AUTH_NONCE_PRIVATE(9, "Indicates the nonce auth type.:nonce登录验证"),
    AUTH_TYPE_BUTT_PRIVATE(10, "TODO");

    public int value;
    public String description;

    AuthTypePrivate(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for codes outside 0 to 10.
     */
    public static AuthTypePrivate enumOf(int i) {
        for (AuthTypePrivate type : values()) {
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
