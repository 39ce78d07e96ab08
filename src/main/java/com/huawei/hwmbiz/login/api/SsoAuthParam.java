/*
 * Holds the inputs for SSO authentication: a code, a server domain and an auth server type. Each
 * setter returns this so calls chain, as in new SsoAuthParam().setCode(c).setDomain(d); nothing is
 * checked, so fields never set stay null.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.AuthServerType;

@OpenSdkClass(name = "SsoAuthParam")
public class SsoAuthParam {
    /**
     * sso认证码
     */
    public String code;

    /**
     * 新云服务器的域名
     */
    public String domain;

    /**
     * 认证类型
     */
    public AuthServerType authServerType;


    public SsoAuthParam setCode(String code) {
        this.code = code;
        return this;
    }

    public String getCode() {
        return code;
    }


    public SsoAuthParam setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String getDomain() {
        return domain;
    }


    public SsoAuthParam setAuthServerType(AuthServerType authServerType) {
        this.authServerType = authServerType;
        return this;
    }

    public AuthServerType getAuthServerType() {
        return authServerType;
    }
}
