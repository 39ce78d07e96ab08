/*
 * Holds login credentials with chainable setters; no field is checked here.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Account login. The auth type defaults to account and password.
 */
@OpenSdkClass(name = "LoginParam")
public class LoginParam {
    public String account;

    public String password;

    /**
     * This default applies only to objects that never call setLoginAuthType.
     */
    public LoginAuthType loginAuthType = LoginAuthType.Account_And_Password;

    public String getAccount() {
        return account;
    }

    public LoginParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public LoginParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginAuthType getLoginAuthType() {
        return loginAuthType;
    }

    /**
     * Stores the argument as given, so passing null replaces the default with null rather than
     * restoring it.
     */
    public LoginParam setLoginAuthType(LoginAuthType loginAuthType) {
        this.loginAuthType = loginAuthType;
        return this;
    }
}
