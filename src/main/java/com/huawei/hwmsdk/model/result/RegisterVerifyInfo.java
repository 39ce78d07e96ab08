/*
 * Gathers the inputs of a registration verification request: account, country code, verification
 * type, slider token and language. Each public field has a setter that returns this, so a request
 * can be built in one chained expression, and a getter that returns the stored value.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VerifyType;

/**
 * 注册验证信息
 */
public class RegisterVerifyInfo {
    /**
     * 账号
     */
    public String account;

    /**
     * 国家编码
     */
    public String countryCode;

    /**
     * 请求的验证类型
     */
    public VerifyType verifyType;

    /**
     * 滑动后返回的token
     */
    public String sliderToken;

    /**
     * 使用的语言
     */
    public String language;

    public RegisterVerifyInfo setAccount(String account) {
        this.account = account;

        return this;
    }

    public String getAccount() {
        return this.account;
    }

    public RegisterVerifyInfo setCountryCode(String countryCode) {
        this.countryCode = countryCode;

        return this;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    /**
     * Stores the enum as passed. If it is never set, verifyType stays null, and any reader of the
     * field must be ready for that.
     */
    public RegisterVerifyInfo setVerifyType(VerifyType verifyType) {
        this.verifyType = verifyType;

        return this;
    }

    public VerifyType getVerifyType() {
        return this.verifyType;
    }

    public RegisterVerifyInfo setSliderToken(String sliderToken) {
        this.sliderToken = sliderToken;

        return this;
    }

    public String getSliderToken() {
        return this.sliderToken;
    }

    public RegisterVerifyInfo setLanguage(String language) {
        this.language = language;

        return this;
    }

    public String getLanguage() {
        return this.language;
    }
}
