/*
 * String key constants for call and conference parameters. Code that writes a value and code that
 * reads it must use the same constant so the key strings match.
 */
package com.huawei.hwmconf.presentation.constant;

public class ConstantParasKey {
    public static final String IS_PUSH = "isPush";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String IS_VIDEO = "isVideo";
    public static final String IS_ANONY_VIDEO = "isAnonyVideo";
    public static final String IS_WATCH = "isWatch";
    /**
     * The conference ID and the conference handle are separate keys.
     */
    public static final String CONFID = "confId";
    public static final String CONF_HANDLE = "confHandle";
    /**
     * Key strings mix camelCase and snake_case, so readers must use these exact constants rather
     * than retyping the names.
     */
    public static final String CALLEE_ACCOUNT_ID = "callee_account_id";
    public static final String CALLEE_NUMBER = "callee_number";
    public static final String CALLEE_NAME = "callee_name";
    public static final String IS_P2P = "is_p2p";
    public static final String IS_AUTO_ANSWER = "is_auto_answer";
    public static final String FROM_NEW_INTENT = "from_new_intent";
    public static final String SUBJECT = "subject";
    public static final String COUNTRY_CODE = "countryCode";
    public static final String IS_OPEN_MIC = "isOpenMic";
    public static final String IS_OPEN_CAMERA = "isOpenCamera";
}
