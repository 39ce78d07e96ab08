/*
 * Extends the login description with client details and more auth methods: an AuthTypePrivate
 * selector, a client type, a boolean flag and one holder per auth method, including middle-token,
 * auth-code and SSO holders. Each field has a getter and a setter that returns this, so calls
 * chain. As in LoginInfo, nothing ties authType to a holder: each holder defaults to null, several
 * may be set together, and changing the selector leaves the holders unchanged.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AuthTypePrivate;
import com.huawei.hwmsdk.enums.ClientType;

/**
* 登录信息对象
*
*
*/
public class LoginInfoPrivate {

    public AuthTypePrivate authType;    // 登录方式，不同的登录方式对应不同的登录信息对象,参见AuthTypePrivate
    /**
     * Null until set; no default client type is filled in here.
     */
    public ClientType clientType;  // 客户端类型
    /**
     * Defaults to false and is independent of clientType; setting one leaves the other as it was.
     */
    public boolean isWelink;
    public AccountAuthInfo accountAuthInfo;    // 帐号密码登录方式关联对象。
    public AppIdAuthInfo appIdAuthInfo;    // App登录方式关联对象。
    public MiddleTokenAuthInfo middleTokenAuthInfo;    // 终端智在云实现
    public AuthCodeAuthInfo authCodeAuthInfo;    // 广域网适配
    public RegisterAuthInfo registerAuthInfo;    // 普通认证服务器登录方式关联对象。
    public UsgTokenAuthInfo usgTokenAuthInfo;    // USG认证方式登录方式关联对象。
    public VerifyCodeAuthInfo verifyCodeAuthInfo;
    public WechatAuthInfo weChatAuthInfo;    // 微信登录方式关联对象。
    /**
     * Null until setSsoAuthInfo is called; nothing here derives it from authType.
     */
    public SSOAuthInfo ssoAuthInfo;    // SSO登录信息对象

    public AuthTypePrivate getAuthType() {
        return authType;
    }

    /**
     * @param value 登录方式，不同的登录方式对应不同的登录信息对象
     */
    public LoginInfoPrivate setAuthType(AuthTypePrivate value) {
        // Only the selector changes; holders set before or after keep their values, so the order
        // of setAuthType and the holder setters does not matter.
        authType = value;
        return this;
    }

    public ClientType getClientType() {
        return clientType;
    }

    /**
     * @param value 客户端类型
     */
    public LoginInfoPrivate setClientType(ClientType value) {
        clientType = value;
        return this;
    }

    public boolean getIsWelink() {
        return isWelink;
    }

    /**
     * Returns this, so the flag can be set inside a chain like
     * setClientType(type).setIsWelink(true).setAuthType(t).
     */
    public LoginInfoPrivate setIsWelink(boolean value) {
        isWelink = value;
        return this;
    }

    public AccountAuthInfo getAccountAuthInfo() {
        return accountAuthInfo;
    }

    /**
     * @param value 帐号密码登录方式关联对象。
     */
    public LoginInfoPrivate setAccountAuthInfo(AccountAuthInfo value) {
        accountAuthInfo = value;
        return this;
    }

    public AppIdAuthInfo getAppIdAuthInfo() {
        return appIdAuthInfo;
    }

    /**
     * @param value App登录方式关联对象。
     */
    public LoginInfoPrivate setAppIdAuthInfo(AppIdAuthInfo value) {
        appIdAuthInfo = value;
        return this;
    }

    public MiddleTokenAuthInfo getMiddleTokenAuthInfo() {
        return middleTokenAuthInfo;
    }

    /**
     * @param value 终端智在云实现
     */
    public LoginInfoPrivate setMiddleTokenAuthInfo(MiddleTokenAuthInfo value) {
        // Stores the reference given; passing null clears only the middle-token holder.
        middleTokenAuthInfo = value;
        return this;
    }

    public AuthCodeAuthInfo getAuthCodeAuthInfo() {
        return authCodeAuthInfo;
    }

    /**
     * @param value 广域网适配
     */
    public LoginInfoPrivate setAuthCodeAuthInfo(AuthCodeAuthInfo value) {
        authCodeAuthInfo = value;
        return this;
    }

    public RegisterAuthInfo getRegisterAuthInfo() {
        return registerAuthInfo;
    }

    /**
     * @param value 普通认证服务器登录方式关联对象。
     */
    public LoginInfoPrivate setRegisterAuthInfo(RegisterAuthInfo value) {
        registerAuthInfo = value;
        return this;
    }

    public UsgTokenAuthInfo getUsgTokenAuthInfo() {
        return usgTokenAuthInfo;
    }

    /**
     * @param value USG认证方式登录方式关联对象。
     */
    public LoginInfoPrivate setUsgTokenAuthInfo(UsgTokenAuthInfo value) {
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
    public LoginInfoPrivate setVerifyCodeAuthInfo(VerifyCodeAuthInfo value) {
        verifyCodeAuthInfo = value;
        return this;
    }

    public WechatAuthInfo getWeChatAuthInfo() {
        return weChatAuthInfo;
    }

    /**
     * @param value 微信登录方式关联对象。
     */
    public LoginInfoPrivate setWeChatAuthInfo(WechatAuthInfo value) {
        weChatAuthInfo = value;
        return this;
    }

    /**
     * SSO 登录
     * @param value SSO登录方式关联对象。
     */
    public LoginInfoPrivate setSsoAuthInfo(SSOAuthInfo value) {
        // Returns this like the other setters, so it can end a chain such as new
        // LoginInfoPrivate().setAuthType(t).setSsoAuthInfo(info).
        ssoAuthInfo = value;
        return this;
    }

    public SSOAuthInfo getSsoAuthInfo() {
        return ssoAuthInfo;
    }
}
