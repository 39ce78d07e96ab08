/*
 * Pairs an int return code with a token string. The two setters are independent, so the token may
 * be null whatever the code holds.
 */
package com.huawei.hwmsdk.model.result;

public class PreVerifyResult {
    public int returnCode;
    public String token;

    public PreVerifyResult setReturnCode(int returnCode) {
        this.returnCode = returnCode;
        return this;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public PreVerifyResult setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }
}
