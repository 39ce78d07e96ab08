/*
 * Holds a credential string and a LoginClientType, each set by a chaining setter and read back
 * unchanged.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginClientType;

/**
 * get wechat auth info
 */
public class WechatAuthInfo {

    /**
     * Stored and returned as given, with no check for null or emptiness.
     */
    public String credential;
    public LoginClientType clientType;

    public WechatAuthInfo setCredential(String credential) {
        this.credential = credential;
        return this;
    }

    public String getCredential() {
        return credential;
    }

    public WechatAuthInfo setClientType(LoginClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public LoginClientType getClientType() {
        return clientType;
    }

}
