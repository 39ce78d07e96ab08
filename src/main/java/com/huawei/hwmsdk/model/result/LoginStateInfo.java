/*
 * Records the state of a login: its LoginState value, the auth server address and port, the access
 * token, identity fields, capability flags, the conference server type and the auth domain. Fields
 * are public, and each setter assigns a field and returns this typed as LoginStateInfo, which is
 * why subclasses chaining these setters get the base type back. Nothing is checked or derived, so
 * each getter returns the last assigned value or the Java default.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.enums.LoginState;

public class LoginStateInfo {
    /**
     * loginState is null until setLoginState is called; a switch on getLoginState() before that
     * throws NullPointerException.
     */
    public LoginState loginState;
    public boolean isCallEnable;
    public String authServerAddr;
    /**
     * The port is held as an int beside authServerAddr, reads 0 when never set, and is not
     * combined with the address by this class.
     */
    public int authServerPort;
    /**
     * Only the access token lives here; the refresh token is declared in LoginPrivateStateInfo.
     */
    public String accessToken;
    public String corpId;
    public String uuid;
    public String sipNumber;
    public String userName;
    public String thirdAccount;
    public String appId;
    public String account;
    /**
     * isAnonymousConfLogin and isNonceConfLogin are independent flags: neither setter clears the
     * other, so both can be true at once.
     */
    public boolean isAnonymousConfLogin;
    public boolean isNonceConfLogin;
    public boolean isCanCreateWebinar;
    public LoginConfServerType confServerType;
    public String authDomain;

    public LoginStateInfo setLoginState(LoginState loginState) {
        this.loginState = loginState;
        return this;
    }

    public LoginState getLoginState() {
        return this.loginState;
    }

    public LoginStateInfo setIsCallEnable(boolean isCallEnable) {
        this.isCallEnable = isCallEnable;
        return this;
    }

    public boolean getIsCallEnable() {
        return this.isCallEnable;
    }

    public LoginStateInfo setAuthServerAddr(String authServerAddr) {
        this.authServerAddr = authServerAddr;
        return this;
    }

    public String getAuthServerAddr() {
        return this.authServerAddr;
    }

    public LoginStateInfo setAuthServerPort(int authServerPort) {
        this.authServerPort = authServerPort;
        return this;
    }

    public int getAuthServerPort() {
        return this.authServerPort;
    }

    public LoginStateInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public LoginStateInfo setCorpId(String corpId) {
        this.corpId = corpId;
        return this;
    }

    public String getCorpId() {
        return this.corpId;
    }

    public LoginStateInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getUuid() {
        return this.uuid;
    }

    public LoginStateInfo setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
        return this;
    }

    public String getSipNumber() {
        return this.sipNumber;
    }

    public LoginStateInfo setConfServerType(LoginConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public LoginConfServerType getConfServerType() {
        return this.confServerType;
    }

    public LoginStateInfo setIsCanCreateWebinar(boolean canCreateWebinar) {
        this.isCanCreateWebinar = canCreateWebinar;
        return this;
    }

    public boolean getIsCanCreateWebinar() {
        return this.isCanCreateWebinar;
    }

    public LoginStateInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * Despite its parameter name, the value is stored in thirdAccount and returned by
     * getThirdAccount.
     */
    public LoginStateInfo setThirdAccount(String subPhone) {
        this.thirdAccount = subPhone;
        return this;
    }

    public String getThirdAccount() {
        return this.thirdAccount;
    }

    public LoginStateInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    public LoginStateInfo setIsAnonymousConfLogin(boolean anonymousConfLogin) {
        this.isAnonymousConfLogin = anonymousConfLogin;
        return this;
    }

    public boolean getIsAnonymousConfLogin() {
        return this.isAnonymousConfLogin;
    }

    public LoginStateInfo setIsNonceConfLogin(boolean nonceConfLogin) {
        this.isNonceConfLogin = nonceConfLogin;
        return this;
    }

    public boolean getIsNonceConfLogin() {
        return this.isNonceConfLogin;
    }

    public LoginStateInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    public LoginStateInfo setAuthDomain(String authDomain) {
        this.authDomain = authDomain;
        return this;
    }

    public String getAuthDomain() {
        return this.authDomain;
    }
}
