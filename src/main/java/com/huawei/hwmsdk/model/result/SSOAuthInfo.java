/*
 * Holds the inputs of a single sign-on authentication: client type, code, domain, auth server type
 * and two privacy signing flags. Setters return this so one chain can fill the object, and getters
 * return the stored values.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AuthServerType;
import com.huawei.hwmsdk.enums.LoginClientType;

public class SSOAuthInfo {

	public LoginClientType clientType;

	public String code;

	public String domain;

	public AuthServerType authServerType;

	/**
	 * The two flags are set independently. Nothing stops isAgreedSignPrivacy from being true while
	 * isSupportSignPrivacy is false, so a reader that needs both must test both.
	 */
	public boolean isSupportSignPrivacy;

	public boolean isAgreedSignPrivacy;

	public SSOAuthInfo setClientType(LoginClientType clientType) {
		this.clientType = clientType;

		return this;
	}

	public LoginClientType getClientType() {
		return this.clientType;
	}

	/**
	 * Stored as given, so a null code stays null.
	 */
	public SSOAuthInfo setCode(String code) {
		this.code = code;

		return this;
	}

	public String getCode() {
		return this.code;
	}

	public SSOAuthInfo setDomain(String domain) {
		this.domain = domain;

		return this;
	}

	public String getDomain() {
		return this.domain;
	}

	public SSOAuthInfo setAuthServerType(AuthServerType authServerType) {
		this.authServerType = authServerType;

		return this;
	}

	public AuthServerType getAuthServerType() {
		return this.authServerType;
	}

	public SSOAuthInfo setIsSupportSignPrivacy(boolean isSupportSignPrivacy) {
		this.isSupportSignPrivacy = isSupportSignPrivacy;

		return this;
	}

	public boolean getIsSupportSignPrivacy() {
		return this.isSupportSignPrivacy;
	}

	public SSOAuthInfo setIsAgreedSignPrivacy(boolean isAgreedSignPrivacy) {
		this.isAgreedSignPrivacy = isAgreedSignPrivacy;

		return this;
	}

	public boolean getIsAgreedSignPrivacy() {
		return this.isAgreedSignPrivacy;
	}
}
