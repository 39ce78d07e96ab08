/*
 * Holds the inputs for requesting a slider challenge: account, country code, client type and check
 * type. Two fields are enums and two are strings. Setters return this so a request can be built in
 * one chain, and getters return whatever was stored, null included.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.SliderCheckType;

/**
 * 请求滑动验证码信息
 */
public class RequestSliderInfo {
    /**
     * 登录账号
     */
    public String account;

    /**
     * 国家编码
     */
    public String countryCode;

    /**
     * 带设备信息的客户端类型
     */
    public LoginClientType clientType;

    /**
     * 验证码校验类型
     */
    public SliderCheckType checkType;

    public RequestSliderInfo setAccount(String account) {
        this.account = account;

        return this;
    }

    public String getAccount() {
        return this.account;
    }

    public RequestSliderInfo setCountryCode(String countryCode) {
        this.countryCode = countryCode;

        return this;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public RequestSliderInfo setClientType(LoginClientType clientType) {
        this.clientType = clientType;

        return this;
    }

    public LoginClientType getClientType() {
        return this.clientType;
    }

    /**
     * If this is left unset, checkType stays null, as clientType does.
     */
    public RequestSliderInfo setCheckType(SliderCheckType checkType) {
        this.checkType = checkType;

        return this;
    }

    public SliderCheckType getCheckType() {
        return this.checkType;
    }
}
