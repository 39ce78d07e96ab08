/*
 * Holds process-wide login state in static fields: the login status stored as a
 * LoginInfoModel.LoginStatus ordinal, several boolean flags, the one-key account object and the
 * last token-invalid error message. Every accessor reads or writes a field directly with no
 * synchronization, so all callers in the process share the same values. resetLoginStatus clears
 * only the status and the token error; the other fields keep their values until set again.
 */
package com.huawei.hwmbiz.login.cache;

import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmlogger.HCLog;

public class LoginStatusCache {
    public static final String TAG = "LoginStatusCache";

    /**
     * 缓存登录状态
     **/
    public static int loginStatus;

    /**
     * 一键接入登录信息
     **/
    public static Object sLoginAccountInfo = null;

    /**
     * 注销状态
     */
    public static boolean isInLogout = false;

    /**
     * 注册团队登录标识
     */
    public static boolean isRegisterCorp = false;

    /**
     * 是否支持匿名会议，默认支持匿名会议
     */
    public static boolean isAnonymousConfLogin = true;

    /**
     * 登录成功后，是否需要绑定手机号
     */
    public static boolean needBindPhone = false;

    /**
     * 是否修改密码后重新登录
     */
    public static boolean isChangePwdReLogin = false;

    /**
     * token失效错误信息
     */
    public static String tokenInValidError = null;

    /**
     * 是否企业微信登录
     */
    public static boolean isWeworkLogin = false;

    /**
     * 判断是否登录
     */
    public static boolean isLogin() {
        // Because status is stored as an ordinal, this is true only when loginStatus equals
        // LOGIN_SUCCESS's position in the enum; values set through the int overload are compared
        // the same way.
        return loginStatus == LoginInfoModel.LoginStatus.LOGIN_SUCCESS.ordinal();
    }

    /**
     * 查询登录状态
     */
    public static int getLoginStatus() {
        return loginStatus;
    }

    /**
     * 设置登录状态
     */
    public static void setLoginStatus(LoginInfoModel.LoginStatus status) {
        HCLog.i(TAG, "setLoginStatus " + status);
        // A null status is logged but leaves loginStatus unchanged.
        if (status != null) {
            loginStatus = status.ordinal();
        }
    }

    /**
     * Stores the raw int without checking it against LoginStatus; an out-of-range value such as -1
     * is kept, and isLogin returns false for it.
     */
    public static void setLoginStatus(int status) {
        HCLog.i(TAG, "setLoginStatus int " + status);
        loginStatus = status;
    }

    /**
     * Returns to UN_LOGIN and drops the token error; isInLogout, sLoginAccountInfo and the other
     * flags are left as they are.
     */
    public static void resetLoginStatus() {
        loginStatus = LoginInfoModel.LoginStatus.UN_LOGIN.ordinal();
        tokenInValidError = null;
    }

    /**
     * 判断一键登录信息是否存在
     */
    public static boolean hasAccountInfo() {
        // True once any non-null object has been set; setLoginAccountInfo(null) makes it false
        // again.
        return sLoginAccountInfo != null;
    }

    /**
     * 设置一键登录信息
     */
    public static void setLoginAccountInfo(Object loginAccountInfo) {
        LoginStatusCache.sLoginAccountInfo = loginAccountInfo;
    }

    /**
     * 获取一键接入登录信息
     */
    public static Object getsLoginAccountInfo() {
        return sLoginAccountInfo;
    }

    /**
     * 注销状态
     */
    public static boolean isIsInLogout() {
        return isInLogout;
    }

    /**
     * 注销状态
     */
    public static void setIsInLogout(boolean state) {
        isInLogout = state;
    }

    /**
     * 注册团队注册标识
     */
    public static boolean isRegisterCorp() {
        return isRegisterCorp;
    }

    /**
     * 注册团队注册标识
     */
    public static void setRegisterCorp(boolean state) {
        isRegisterCorp = state;
    }

    /**
     * 是否支持匿名会议
     */
    public static boolean isIsAnonymousConfLogin() {
        return isAnonymousConfLogin;
    }

    /**
     * 设置是否支持匿名会议
     */
    public static void setIsAnonymousConfLogin(boolean isAnonymousConfLogin) {
        LoginStatusCache.isAnonymousConfLogin = isAnonymousConfLogin;
    }

    /**
     * 登录成功后，是否需要绑定手机号
     */
    public static boolean isNeedBindPhone() {
        return needBindPhone;
    }

    /**
     * 登录成功后，是否需要绑定手机号，设置相应标识
     */
    public static void setNeedBindPhone(boolean needBindPhone) {
        LoginStatusCache.needBindPhone = needBindPhone;
    }

    /**
     * 是否修改密码后重新登录
     */
    public static boolean isChangePwdReLogin() {
        return isChangePwdReLogin;
    }

    /**
     * 设置是否修改密码后重新登录
     */
    public static void setChangePwdReLogin(boolean changePwdReLogin) {
        isChangePwdReLogin = changePwdReLogin;
    }

    /**
     * 设置token失效错误信息
     */
    public static void setTokenInValidError(String errorInfo) {
        // Accepts any string, including null, and keeps it until resetLoginStatus clears it.
        tokenInValidError = errorInfo;
    }

    /**
     * 获取token失效错误信息
     */
    public static String getTokenInValidError() {
        return tokenInValidError;
    }

    /**
     * 是否企业微信登录
     */
    public static boolean isWeworkLogin() {
        return isWeworkLogin;
    }

    /**
     * 设置是否企业微信登录
     */
    public static void setWeworkLogin(boolean state) {
        // Besides the setLoginStatus overloads, this is the only setter that logs the new value;
        // the other flag setters write silently.
        HCLog.i(TAG, "setWeworkLogin: " + state);
        isWeworkLogin = state;
    }
}
