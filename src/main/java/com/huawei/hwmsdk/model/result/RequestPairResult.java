/*
 * Returns the nonce and code from a pairing request as two strings, stored as given by chaining
 * setters.
 */
package com.huawei.hwmsdk.model.result;

public class RequestPairResult {
    /**
     * 加密的字符串
     */
    public String nonce;

    /**
     * 查询token的code
     */
    public String code;

    public RequestPairResult setNonce(String nonce) {
        this.nonce = nonce;

        return this;
    }

    public String getNonce() {
        return this.nonce;
    }

    /**
     * The parameter is named tempCode, but it is stored straight into code.
     */
    public RequestPairResult setCode(String tempCode) {
        this.code = tempCode;

        return this;
    }

    public String getCode() {
        return this.code;
    }
}
