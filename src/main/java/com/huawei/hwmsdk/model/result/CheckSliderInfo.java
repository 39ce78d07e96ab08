/*
 * Bundles the account identification (account, country code and login client type) with the slider
 * verification data (slider ID, X coordinate and slide time) and a check type. Together these form
 * one request object. Each setter returns this, so the whole request can be filled in one chain.
 * No field is validated or derived from another, so missing parts stay null or 0 until set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.SliderCheckType;

public class CheckSliderInfo {
    /*
     * 账号
     */
    public String account;
    /*
     * 国际码
     */
    public String countryCode;
    /*
     * 登录账号类型
     */
    public LoginClientType clientType;
    /*
     * 校验类型
     */
    public SliderCheckType checkType;
    /*
     * 滑动图形验证码ID
     */
    public String token;
    /*
     * 滑块验证X轴坐标
     */
    public int pointX;
    /*
     * 滑动时间
     */
    public int slideTime;

    /**
     * 设置账号
     * @param account
     */
    public CheckSliderInfo setAccount(String account) {
        // The account and country code are kept as separate strings; nothing here joins or
        // normalizes them.
        this.account = account;
        return this;
    }

    /**
     * 获取账号
     */
    public String getAccount() {
        return this.account;
    }
    /**
     * 设置国际码
     * @param countryCode
     */
    public CheckSliderInfo setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    /**
     * 获取国际码
     */
    public String getCountryCode() {
        return this.countryCode;
    }
    /**
     * 设置登录账号类型
     * @param clientType
     */
    public CheckSliderInfo setClientType(LoginClientType clientType) {
        // Both enum fields may be left null; no default client type or check type is substituted
        // here.
        this.clientType = clientType;
        return this;
    }

    /**
     * 获取登录账号类型
     */
    public LoginClientType getClientType() {
        return this.clientType;
    }
    /**
     * 设置校验类型
     * @param checkType
     */
    public CheckSliderInfo setCheckType(SliderCheckType checkType) {
        this.checkType = checkType;
        return this;
    }

    /**
     * 获取校验类型
     */
    public SliderCheckType getCheckType() {
        return this.checkType;
    }
    /**
     * 设置滑动图形验证码ID
     * @param token
     */
    public CheckSliderInfo setToken(String token) {
        // The field comment describes this value as the slider verification ID, the same role
        // verificationId plays in CheckControllerSliderInfo, although here it is named token.
        this.token = token;
        return this;
    }

    /**
     * 获取滑动图形验证码ID
     */
    public String getToken() {
        return this.token;
    }
    /**
     * 设置滑块验证X轴坐标
     * @param pointX
     */
    public CheckSliderInfo setPointX(int pointX) {
        // pointX and slideTime are stored as given; a value never set reads back as 0.
        this.pointX = pointX;
        return this;
    }

    /**
     * 获取滑块验证X轴坐标
     */
    public int getPointX() {
        return this.pointX;
    }
    /**
     * 设置滑动时间
     * @param slideTime
     */
    public CheckSliderInfo setSlideTime(int slideTime) {
        this.slideTime = slideTime;
        return this;
    }

    /**
     * 获取滑动时间
     */
    public int getSlideTime() {
        return this.slideTime;
    }
}
