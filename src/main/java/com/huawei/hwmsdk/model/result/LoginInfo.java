/*
 * Bundles the information for one login: an AuthType selector plus one holder for each auth
 * method, each with a getter and a setter returning this for chaining. The class does not enforce
 * the link between authType and the holders. Several holders can be set at once, and setting
 * authType does not create, clear or check the matching holder, so keeping the selected type
 * consistent with its filled holder is left to whoever builds the object.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AuthType;

/**
* 登录信息对象
*
*
*/
public class LoginInfo {

    public AuthType authType;    // 登录方式，不同的登录方式对应不同的登录信息对象,参见AuthType
    public AccountAuthInfo accountAuthInfo;    // 帐号密码登录方式关联对象。
    public AppIdAuthInfo appIdAuthInfo;    // App登录方式关联对象。
    public RegisterAuthInfo registerAuthInfo;    // 普通认证服务器登录方式关联对象。
    public UsgTokenAuthInfo usgTokenAuthInfo;    // USG认证方式登录方式关联对象。
    /**
     * Like the other holders, this is null until set.
     */
    public VerifyCodeAuthInfo verifyCodeAuthInfo;
    public WechatAuthInfo weChatAuthInfo;    // 微信登录方式关联对象。

    public AuthType getAuthType() {
        return authType;
    }

    /**
     * @param value 登录方式，不同的登录方式对应不同的登录信息对象,参见AuthType
     */
    public LoginInfo setAuthType(AuthType value) {
        // Assigns only the selector; any holders set earlier stay in place.
        authType = value;
        return this;
    }
    public AccountAuthInfo getAccountAuthInfo() {
        return accountAuthInfo;
    }

    /**
     * @param value 帐号密码登录方式关联对象。
     */
    public LoginInfo setAccountAuthInfo(AccountAuthInfo value) {
        accountAuthInfo = value;
        return this;
    }
    public AppIdAuthInfo getAppIdAuthInfo() {
        return appIdAuthInfo;
    }

    /**
     * @param value App登录方式关联对象。
     */
    public LoginInfo setAppIdAuthInfo(AppIdAuthInfo value) {
        appIdAuthInfo = value;
        return this;
    }
    public RegisterAuthInfo getRegisterAuthInfo() {
        return registerAuthInfo;
    }

    /**
     * @param value 普通认证服务器登录方式关联对象。
     */
    public LoginInfo setRegisterAuthInfo(RegisterAuthInfo value) {
        registerAuthInfo = value;
        return this;
    }
    public UsgTokenAuthInfo getUsgTokenAuthInfo() {
        return usgTokenAuthInfo;
    }

    /**
     * @param value USG认证方式登录方式关联对象。
     */
    public LoginInfo setUsgTokenAuthInfo(UsgTokenAuthInfo value) {
        usgTokenAuthInfo = value;
        return this;
    }
    public VerifyCodeAuthInfo getVerifyCodeAuthInfo() {
        return verifyCodeAuthInfo;
    }

    /**
     * 验证码登录
     * @param value 验证码登录信息对象。
     */
    public LoginInfo setVerifyCodeAuthInfo(VerifyCodeAuthInfo value) {
        verifyCodeAuthInfo = value;
        return this;
    }
    public WechatAuthInfo getWeChatAuthInfo() {
        return weChatAuthInfo;
    }

    /**
     * @param value 微信登录方式关联对象。
     */
    public LoginInfo setWeChatAuthInfo(WechatAuthInfo value) {
        // Passing null clears this holder; the other holders are unaffected.
        weChatAuthInfo = value;
        return this;
    }
}
