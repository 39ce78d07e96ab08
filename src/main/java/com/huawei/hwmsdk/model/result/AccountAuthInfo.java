/*
 * Carries a login account and password as plain Strings; setters return this for chaining and
 * getters return the same references, so nothing here copies, checks or masks them.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 账号鉴权信息
 */
public class AccountAuthInfo {

    /**
     * 登录账号
     */
    public String account;

    /**
     * 登录密码
     */
    public String password;

    public AccountAuthInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    public AccountAuthInfo setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return this.password;
    }
}
