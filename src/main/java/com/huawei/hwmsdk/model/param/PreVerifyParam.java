/*
 * Holds an account, a country code, a client type and a verification code; setters assign and
 * return this so a request can be built in one chained expression, and getters return the stored
 * values.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.LoginClientType;

/**
 * 预验证参数
 *
 */
public class PreVerifyParam {

    /**
     * Public and null until set, like the other three fields, so it can also be written directly
     * without the setter.
     */
    public String account;

    public String countryCode;

    public LoginClientType clientType;

    public String verifyCode;

    public PreVerifyParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public PreVerifyParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public PreVerifyParam setClientType(LoginClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public LoginClientType getClientType() {
        return clientType;
    }

    public PreVerifyParam setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
