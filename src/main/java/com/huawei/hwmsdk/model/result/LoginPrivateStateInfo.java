/*
 * Extends the general login state with the extra fields this login reports: server addresses and a
 * port, a refresh token, feature switches, tenant type and user status. Its own setters return
 * LoginPrivateStateInfo, so they chain with each other. Inherited setters return LoginStateInfo,
 * so a chain that starts with one of them can only continue with base-class setters unless the
 * result is cast back. Fields are public, setters store values without checks, and unset fields
 * stay 0, false or null.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.UserStatus;

/**
 * Inherits every field of LoginStateInfo, including uuid, thirdAccount and authDomain, so one
 * instance carries both the shared login state and the fields declared here.
 */
public class LoginPrivateStateInfo extends LoginStateInfo {
    public boolean isUsgEnable;  // 是否支持用户空间
    /**
     * isFreeUser and isGrayUser repeat field names from LoginPrivateResultInfo, but the two
     * classes share no code, so values move between them only if a caller copies them.
     */
    public boolean isFreeUser;
    public boolean isConfImEnable;  // 会议IM开关是否开启
    /**
     * The refresh token is declared only in this subclass; a plain LoginStateInfo reference
     * exposes the access token but not this one.
     */
    public String refreshToken;
    public String confServerAddr;
    public String pushServerUrl;
    public String ctdServerUrl;
    /**
     * ctdPort is kept apart from ctdServerUrl and nothing here joins them; it reads 0 when never
     * set.
     */
    public int ctdPort;
    public int loginIntent;
    /**
     * Boolean here, whereas LoginPrivateResultInfo keeps the bind state as the int isBindMobile,
     * so code translating between them must convert explicitly.
     */
    public boolean isBindPhone;  // 是否绑定手机 true：绑定
    public String privacyVersion;  // 隐私版本号
    public String maaUri;  // 全网转移地址
    public boolean isGrayUser;  // 是否灰度用户
    /**
     * corpType and userStatus are enum references that stay null until set, so a switch on
     * getCorpType() or getUserStatus() before then throws NullPointerException.
     */
    public LoginCorpType corpType;  // 租户类型
    public String weChatName;
    public UserStatus userStatus;
    public boolean firstSuccessLogin;
    public boolean useSignalProxy;
    public boolean basicCallAbility;
    public boolean imDisable;

    /**
     * Because each setter returns this, new
     * LoginPrivateStateInfo().setIsUsgEnable(true).setCtdPort(p).setLoginIntent(i) keeps the
     * subclass type all the way through.
     */
    public LoginPrivateStateInfo setIsUsgEnable(boolean isEnable) {
        this.isUsgEnable = isEnable;
        return this;
    }

    public boolean getIsUsgEnable() {
        return this.isUsgEnable;
    }

    public LoginPrivateStateInfo setIsConfImEnable(boolean isConfImEnable) {
        this.isConfImEnable = isConfImEnable;
        return this;
    }

    public boolean getIsConfImEnable() {
        return isConfImEnable;
    }

    public LoginPrivateStateInfo setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public LoginPrivateStateInfo setIsFreeUser(boolean isFree) {
        this.isFreeUser = isFree;
        return this;
    }

    public boolean getIsFreeUser() {
        return this.isFreeUser;
    }

    public LoginPrivateStateInfo setConfServerAddr(String confServerAddr) {
        this.confServerAddr = confServerAddr;
        return this;
    }

    public String getConfServerAddr() {
        return this.confServerAddr;
    }

    public LoginPrivateStateInfo setPushServerUrl(String pushServerUrl) {
        this.pushServerUrl = pushServerUrl;
        return this;
    }

    public String getPushServerUrl() {
        return this.pushServerUrl;
    }

    public LoginPrivateStateInfo setCtdServerUrl(String ctdServerUrl) {
        this.ctdServerUrl = ctdServerUrl;
        return this;
    }

    public String getCtdServerUrl() {
        return this.ctdServerUrl;
    }

    public LoginPrivateStateInfo setCtdPort(int ctdPort) {
        this.ctdPort = ctdPort;
        return this;
    }

    public int getCtdPort() {
        return this.ctdPort;
    }

    public LoginPrivateStateInfo setLoginIntent(int loginIntent) {
        this.loginIntent = loginIntent;
        return this;
    }

    public int getLoginIntent() {
        return this.loginIntent;
    }

    public LoginPrivateStateInfo setIsBindPhone(boolean isBindPhone) {
        this.isBindPhone = isBindPhone;
        return this;
    }

    public boolean getIsBindPhone() {
        return this.isBindPhone;
    }

    public LoginPrivateStateInfo setPrivacyVersion(String privacyVersion) {
        this.privacyVersion = privacyVersion;
        return this;
    }

    public String getPrivacyVersion() {
        return this.privacyVersion;
    }

    public LoginPrivateStateInfo setMaaUri(String maaUri) {
        this.maaUri = maaUri;
        return this;
    }

    public String getMaaUri() {
        return this.maaUri;
    }

    public LoginPrivateStateInfo setIsGrayUser(boolean isGrayUser) {
        this.isGrayUser = isGrayUser;
        return this;
    }

    public boolean getIsGrayUser() {
        return this.isGrayUser;
    }

    public LoginPrivateStateInfo setCorpType(LoginCorpType corpType) {
        this.corpType = corpType;
        return this;
    }

    public LoginCorpType getCorpType() {
        return this.corpType;
    }

    public LoginPrivateStateInfo setWeChatName(String weChatName) {
        this.weChatName = weChatName;
        return this;
    }

    public String getWeChatName() {
        return this.weChatName;
    }

    public LoginPrivateStateInfo setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
        return this;
    }

    public UserStatus getUserStatus() {
        return this.userStatus;
    }

    public LoginPrivateStateInfo setFirstSuccessLogin(boolean firstSuccessLogin) {
        this.firstSuccessLogin = firstSuccessLogin;
        return this;
    }

    public boolean getFirstSuccessLogin() {
        return this.firstSuccessLogin;
    }

    public LoginPrivateStateInfo setUseSignalProxy(boolean useSignalProxy) {
        this.useSignalProxy = useSignalProxy;
        return this;
    }

    public boolean getUseSignalProxy() {
        return this.useSignalProxy;
    }

    public LoginPrivateStateInfo setBasicCallAbility(boolean basicCallAbility) {
        this.basicCallAbility = basicCallAbility;
        return this;
    }

    public boolean getBasicCallAbility() {
        return this.basicCallAbility;
    }

    public LoginPrivateStateInfo setImDisable(boolean imDisable) {
        this.imDisable = imDisable;
        return this;
    }

    public boolean getImDisable() {
        return this.imDisable;
    }
}
