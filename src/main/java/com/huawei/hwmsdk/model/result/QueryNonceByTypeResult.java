/*
 * Holds a nonce string, a return code, a description and a NonceType in public fields. Each is set
 * by a chainable setter and read back unchanged.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.NonceType;

public class QueryNonceByTypeResult {
    public String nonce;

    public String returnDesc;

    public int returnCode;

    public NonceType nonceType;

    public QueryNonceByTypeResult setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public String getNonce() {
        return nonce;
    }

    public QueryNonceByTypeResult setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
        return this;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    /**
     * returnCode is stored on its own, and nothing here ties it to the nonce or the description,
     * so the caller must read and check each one.
     */
    public QueryNonceByTypeResult setReturnCode(int returnCode) {
        this.returnCode = returnCode;
        return this;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public QueryNonceByTypeResult setNonceType(NonceType nonceType) {
        this.nonceType = nonceType;
        return this;
    }

    public NonceType getNonceType() {
        return nonceType;
    }
}
