/*
 * Holds the values for a password change: a user name, the new password, a PasswordType and an
 * auth token. Each setter stores one value and returns this so the object can be filled in one
 * chained call; getters return the stored values.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.PasswordType;

/**
 * 修改密码参数
 *
 */
public class ResetPasswordParam {
    /**
     * 用户姓名
     */
    public String userName;

    /**
     * 密码
     */
    public String newPassword;

    /**
     * 密码类型
     */
    public PasswordType passWordType;

    /**
     * 验证码token
     */
    public String authToken;

    public ResetPasswordParam setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public ResetPasswordParam setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public String getNewPassword() {
        return newPassword;
    }

    /**
     * The field and its accessors are spelled passWordType, setPassWordType and getPassWordType,
     * so code that sets it must use that capitalization.
     */
    public ResetPasswordParam setPassWordType(PasswordType passWordType) {
        this.passWordType = passWordType;
        return this;
    }

    public PasswordType getPassWordType() {
        return passWordType;
    }

    public ResetPasswordParam setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public String getAuthToken() {
        return authToken;
    }
}
