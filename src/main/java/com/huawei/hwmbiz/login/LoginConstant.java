/*
 * Declares login-related string keys; as interface fields they are implicitly public static final
 * and are read as LoginConstant.NAME.
 */
package com.huawei.hwmbiz.login;

/**
 * The string values are case-sensitive literals in mixed styles, so changing one changes the key
 * that every reader must match.
 */
public interface LoginConstant {

    String LOGIN_CONSTANT_IS_SUPPORT_CA_CERT_CHECK = "isSupportCACertCheck";
    String LOGIN_CONSTANT_PROXY_TYPE = "proxyType";
    String LOGIN_CONSTANT_HEAD_PATH = "huaweiHeadportraitPath";
    String LOGIN_CONSTANT_USER_UUID = "userUuid";
    String LOGIN_CONSTANT_CORP_ID = "corpId";
    String LOGIN_CONSTANT_TOKERN = "token";
    String LOGIN_CONSTANT_SERVER_ADDRESS = "serverAddress";
    String LOGIN_CONSTANT_SERVER_PORT = "serverPort";
    String LOGIN_CONSTANT_IS_FREE_USER = "isFreeUser";
    String LOGIN_CONSTANT_IS_CALL_ENABLE = "isCallEnable";
    String LOGIN_CONSTANT_IS_BIND_MOBILE = "isBindPhone";
    String LOGIN_CONSTANT_LOGIN_STATUS = "loginStatus";
    String LOGIN_CONSTANT_CONF_SERVER_TYPE = "conf_server_type";

    String IS_AUTO_LOGIN = "is_auto_login";

    String LOGIN_CONSTANT_SERVER_URI = "serverUri";

    String IS_NEED_UNREGISTER_PUSH = "is_need_unregister_push";
}
