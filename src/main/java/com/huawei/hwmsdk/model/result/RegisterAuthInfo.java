/*
 * Carries a single registration token string, stored and returned as given, with a setter that
 * returns this.
 */
package com.huawei.hwmsdk.model.result;

public class RegisterAuthInfo {

	public String registerToken;

	public RegisterAuthInfo setRegisterToken(String registerToken) {
		this.registerToken = registerToken;

		return this;
	}

	public String getRegisterToken() {
		return this.registerToken;
	}
}
