/*
 * Holds the outcome of a private login as one flat record of identifiers, account credentials,
 * token strings, domains, user flags and a timestamp. Every field is public and has a setter that
 * returns this, so calls chain, e.g. new LoginPrivateResultInfo().setUuid(u).setUcStatus(s), and
 * readers may use either the getters or the fields directly. No method checks, converts or links
 * one field to another, so each value is exactly what was last assigned, and a field never set
 * keeps its Java default of 0, false or null.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AuthTypePrivate;

public class LoginPrivateResultInfo {
    /**
     * bindType is a plain int, not an enum, so any number passes through unchecked and this class
     * gives no meaning to particular values.
     */
    public int bindType;
    public String uuid;  // 对应uuid
    public int ucStatus;  // 对应ucstatus
    /**
     * Kept as an int rather than a boolean, unlike the other yes/no fields here, so
     * getIsBindMobile returns whatever number was stored and callers compare it as a number.
     */
    public int isBindMobile;  // 是否绑定手机
    public String freeAccount;  // 免费电子帐号
    public String freePassword;  // 免费电子帐号密码
    public boolean isFreeUser;
    public String paidAccount;  // 付费电子帐号
    public String paidPassword;  // 付费电子帐号密码
    public boolean isGrayUser;  // 是否灰度用户
    public String bindToken;
    public String usgToken;
    public String refreshToken;
    public String siteDomain;
    /**
     * authType stays null until setAuthType is called, so a switch on getAuthType() before it is
     * filled throws NullPointerException.
     */
    public AuthTypePrivate authType;
    /**
     * Stored apart from isBindMobile: setting one does not update the other, so each reflects only
     * its own setter.
     */
    public boolean isFirstLogin;  // 是否首次登录且未绑定手机号，true-未绑定
    public String thirdAccount;  // 获取从私有云IAM登入的第三方账号
    public boolean firstSuccessLogin;  // 登录成功以来首次登录沃旺
    /**
     * A raw long that setUtcTime stores and getUtcTime returns, with no time-zone or unit
     * conversion here.
     */
    public long utcTime;
    public String authDomain;
    public String thirdUserInfoKey; // 第三方登录，标识用户信息id

    /**
     * Every setter has this shape: assign the field, then return the same instance so further
     * setters can be chained; null and empty strings are stored as given.
     */
    public LoginPrivateResultInfo setUuid(String mUuid) {
        this.uuid = mUuid;
        return this;
    }

    public String getUuid() {
        return this.uuid;
    }

    public LoginPrivateResultInfo setUcStatus(int mUcStatus) {
        this.ucStatus = mUcStatus;
        return this;
    }

    public int getUcStatus() {
        return this.ucStatus;
    }

    /**
     * The parameter name differs from the field, but the value is stored in isBindMobile
     * unchanged.
     */
    public LoginPrivateResultInfo setIsBindMobile(int isBindTel) {
        this.isBindMobile = isBindTel;
        return this;
    }

    public int getIsBindMobile() {
        return this.isBindMobile;
    }

    public LoginPrivateResultInfo setBindType(int bindType) {
        this.bindType = bindType;
        return this;
    }

    public int getBindType() {
        return this.bindType;
    }

    public LoginPrivateResultInfo setFreeAccount(String freeAccount) {
        this.freeAccount = freeAccount;
        return this;
    }

    public String getFreeAccount() {
        return this.freeAccount;
    }

    public LoginPrivateResultInfo setFreePassword(String freePassword) {
        this.freePassword = freePassword;
        return this;
    }

    public String getFreePassword() {
        return this.freePassword;
    }

    public LoginPrivateResultInfo setIsFreeUser(boolean isFree) {
        this.isFreeUser = isFree;
        return this;
    }

    public boolean getIsFreeUser() {
        return this.isFreeUser;
    }

    public LoginPrivateResultInfo setPaidAccount(String paidAccount) {
        this.paidAccount = paidAccount;
        return this;
    }

    public String getPaidAccount() {
        return this.paidAccount;
    }

    public LoginPrivateResultInfo setPaidPassword(String paidPassword) {
        this.paidPassword = paidPassword;
        return this;
    }

    public String getPaidPassword() {
        return this.paidPassword;
    }

    public LoginPrivateResultInfo setIsGrayUser(boolean isGrayUser) {
        this.isGrayUser = isGrayUser;
        return this;
    }

    public boolean getIsGrayUser() {
        return this.isGrayUser;
    }

    public LoginPrivateResultInfo setBindToken(String bindToken) {
        this.bindToken = bindToken;
        return this;
    }

    public String getBindToken() {
        return this.bindToken;
    }

    public LoginPrivateResultInfo setUsgToken(String usgToken) {
        this.usgToken = usgToken;
        return this;
    }

    public String getUsgToken() {
        return this.usgToken;
    }

    public LoginPrivateResultInfo setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public LoginPrivateResultInfo setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
        return this;
    }

    public String getSiteDomain() {
        return this.siteDomain;
    }

    public LoginPrivateResultInfo setAuthType(AuthTypePrivate authType) {
        this.authType = authType;
        return this;
    }

    public AuthTypePrivate getAuthType() {
        return this.authType;
    }

    public LoginPrivateResultInfo setIsFirstLogin(boolean firstLogin) {
        this.isFirstLogin = firstLogin;
        return this;
    }

    public boolean getIsFirstLogin() {
        return this.isFirstLogin;
    }

    /**
     * Despite the parameter name, the value is stored in thirdAccount and is what getThirdAccount
     * later returns.
     */
    public LoginPrivateResultInfo setThirdAccount(String subPhone) {
        this.thirdAccount = subPhone;
        return this;
    }

    public String getThirdAccount() {
        return this.thirdAccount;
    }

    public LoginPrivateResultInfo setFirstSuccessLogin(boolean firstSuccessLogin) {
        this.firstSuccessLogin = firstSuccessLogin;
        return this;
    }

    public boolean getFirstSuccessLogin() {
        return this.firstSuccessLogin;
    }

    public LoginPrivateResultInfo setUtcTime(long utcTime) {
        this.utcTime = utcTime;
        return this;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public LoginPrivateResultInfo setAuthDomain(String authDomain) {
        this.authDomain = authDomain;
        return this;
    }

    public String getAuthDomain() {
        return authDomain;
    }

    public LoginPrivateResultInfo setThirdUserInfoKey(String thirdUserInfoKey) {
        this.thirdUserInfoKey = thirdUserInfoKey;
        return this;
    }

    public String getThirdUserInfoKey() {
        return thirdUserInfoKey;
    }
}
