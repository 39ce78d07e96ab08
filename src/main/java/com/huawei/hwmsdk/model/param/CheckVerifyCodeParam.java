/*
 * Pairs an account with a verification code. Both are strings held as given and start null.
 * Setters return this, so new CheckVerifyCodeParam().setAccount(a).setVerifyCode(c) fills both.
 */
package com.huawei.hwmsdk.model.param;

/**
 * @brief 验证码校验参数
 */
public class CheckVerifyCodeParam {
    /**
     * 账号
     **/
    public String account;

    /**
     * 验证码
     **/
    public String verifyCode;

    public CheckVerifyCodeParam setAccount(String account_) {
        this.account = account_;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    public CheckVerifyCodeParam setVerifyCode(String verify_code_) {
        this.verifyCode = verify_code_;
        return this;
    }

    public String getVerifyCode() {
        return this.verifyCode;
    }
}
