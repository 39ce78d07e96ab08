/*
 * Pairs an account with a token and a language string; setters return this for chaining and
 * getters return the stored values.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 申请验证参数
 *
 */
public class ReqVerifyCodeParam {
    /**
     * 手机号或邮箱账号
     */
    public String account;

    /**
     * 验证码
     */
    public String token;

    /**
     * 语言
     */
    public String language;

    public ReqVerifyCodeParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public ReqVerifyCodeParam setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    /**
     * Language is a free string here, unlike the PromptLanguageType enum used by
     * ReqVerificationCodeParam, so any text is accepted.
     */
    public ReqVerifyCodeParam setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLanguage() {
        return language;
    }
}
