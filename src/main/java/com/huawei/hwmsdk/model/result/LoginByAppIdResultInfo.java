/*
 * Holds the result of an app-id login: a uuid, access and refresh tokens, and two first-login
 * flags, each with a getter and a chaining setter. The three strings are stored as given, so they
 * stay null until a setter or direct assignment fills them.
 */
package com.huawei.hwmsdk.model.result;

/**
 * appID认证方式登录回参
 *
 */
public class LoginByAppIdResultInfo {
    public String uuid;            // 仅登录成功时有值
    public String accessToken;     // 仅登录成功时有值
    public String refreshToken;    // 仅登录成功时有值
    /**
     * isFirstLogin and firstSuccessLogin are separate booleans, both false by default; setting one
     * leaves the other unchanged.
     */
    public boolean isFirstLogin;    // UI业务使用
    public boolean firstSuccessLogin;        // UI业务使用  首次成功登录

    public String getUuid() {
        return uuid;
    }

    /**
     * 设置用户ID
     *
     * @param uuid 用户id
     */
    public LoginByAppIdResultInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * accressToken
     * 设置AccessToken
     *
     * @param accessToken AccessToken
     */
    public LoginByAppIdResultInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * 设置RefreshToken
     *
     * @param refreshToken RefreshToken
     */
    public LoginByAppIdResultInfo setRefreshToken(String refreshToken) {
        // Refresh and access tokens are set independently; replacing one does not clear the other.
        this.refreshToken = refreshToken;
        return this;
    }

    public boolean getIsFirstLogin() {
        return isFirstLogin;
    }

    /**
     * @param isFirstLogin UI业务使用
     */
    public LoginByAppIdResultInfo setIsFirstLogin(boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
        return this;
    }

    public boolean getFirstSuccessLogin() {
        return firstSuccessLogin;
    }

    /**
     * @param firstSuccessLogin UI业务使用 首次成功登录
     */
    public LoginByAppIdResultInfo setFirstSuccessLogin(boolean firstSuccessLogin) {
        this.firstSuccessLogin = firstSuccessLogin;
        return this;
    }


}
