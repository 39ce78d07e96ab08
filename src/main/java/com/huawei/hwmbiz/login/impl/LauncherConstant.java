/*
 * String constants for the launcher, privacy policy, service agreement, user improvement plan and
 * login info settings; the class only declares public static final String fields and has no
 * behaviour.
 */
package com.huawei.hwmbiz.login.impl;

public class LauncherConstant {
    /**
     * The value is the same text as the constant's name, but others such as PRIVACY_IS_SIGN use
     * lower-case values, so a value cannot be worked out from the constant name and each string
     * must be kept exactly as written.
     */
    public static final String FIRST_WELCOME = "FIRST_WELCOME";

    // 当前隐私政策是否同意
    public static final String PRIVACY_IS_SIGN = "privacy_is_sign";

    // 当前隐私政策签署版本号
    public static final String PRIVACY_VERSION = "privacy_version";

    // 随心协作用户改善计划最新版本
    public static final String USER_IMPROVE_PLAN_LATEST_VERSION =
            "USER_IMPROVEMENT_PLAN_LATEST_VERSION";

    // 随心协作用户改善计划已经签署的版本
    public static final String USER_IMPROVE_PLAN_SIGNED_VERSION =
            "USER_IMPROVEMENT_PLAN_SIGNED_VERSION";

    /**
     * USER_IMPROVE_PLAN_URL and the _EN constant below form a default/English pair, in the same
     * way as the CH/EN pairs for the service and privacy URLs further down.
     */
    public static final String USER_IMPROVE_PLAN_URL = "USER_IMPROVEMENT_PLAN_URL";

    public static final String USER_IMPROVE_PLAN_URL_EN = "USER_IMPROVEMENT_PLAN_URL_EN";

    // 未签署的隐私政策版本号
    public static final String PRIVACY_NOT_SIGN_VERSION = "privacy_not_sign_version";

    // 服务协议
    public static final String SERVICE_URL_CH = "service_url_ch";

    public static final String SERVICE_URL_EN = "service_url_en";

    // 隐私政策
    public static final String PRIVACY_URL_CH = "privacy_url_ch";

    public static final String PRIVACY_URL_EN = "privacy_url_en";

    public static final String PRIVACY_CHANGE_URL = "PRIVACY_CHANGE_URL";

    public static final String PRIVACY_CHANGE_URL_EN = "PRIVACY_CHANGE_URL_EN";

    public static final String PRIVACY_VERSION_BEFORE_CHANGE = "20191015";

    public static final String PRIVACY_IS_UPLOAD = "PRIVACY_IS_UPLOAD";

    public static final String LOGININFO_SHOWNOTWIFIREMIND = "showNotWifiRemind";

    public static final String LOGININFO_FIRSTLOGINACCOUNT = "firstLoginAccount";

    public static final String IS_CONTROLLER_MODE = "is_controller_mode";

    public static final String LOGININFO_LASTLOGINHASIM = "lastLoginHasIm";

    /**
     * Whether the anonymous link join conference guide has been shown for the first time
     */
    public static final String FIRST_ANONYMOUS_LINK_JOIN_CONF = "FIRST_ANONYMOUS_LINK_JOIN_CONF";
}
