/*
 * Holds a login account, the current and new passwords and a user number as strings; setters store
 * each value unmodified and return this for chaining, and getters return the stored value.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 创建密码参数
 *
 */
public class RegisterPwdParam {
    /**
     * 账号
     */
    public String loginAccount;

    /**
     * 初始密码
     */
    public String oldLoginPwd;

    /**
     * 注册密码
     */
    public String newLoginPwd;

    /**
     * 用户编号
     */
    public String userNumber;

    public RegisterPwdParam setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
        return this;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    /**
     * The old and new passwords are independent fields; nothing here compares them, so identical
     * values are stored as they are.
     */
    public RegisterPwdParam setOldLoginPwd(String oldLoginPwd) {
        this.oldLoginPwd = oldLoginPwd;
        return this;
    }

    public String getOldLoginPwd() {
        return oldLoginPwd;
    }

    public RegisterPwdParam setNewLoginPwd(String newLoginPwd) {
        this.newLoginPwd = newLoginPwd;
        return this;
    }

    public String getNewLoginPwd() {
        return newLoginPwd;
    }

    public RegisterPwdParam setUserNumber(String userNumber) {
        this.userNumber = userNumber;
        return this;
    }

    public String getUserNumber() {
        return userNumber;
    }
}
