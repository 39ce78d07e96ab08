/*
 * Holds a nonce, a url and a QueryNonceType in public fields, with setters that return this for
 * chaining and getters that return the fields unchanged.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.QueryNonceType;

public class QueryNonceInfoResult {

    public String nonce;
    public String url;
    // nonce类型
    public QueryNonceType nonceType;

    public QueryNonceInfoResult setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public String getNonce() {
        return nonce;
    }

    /**
     * The url is stored as a plain string and is not parsed or checked.
     */
    public QueryNonceInfoResult setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public QueryNonceInfoResult setNonceType(QueryNonceType nonceType) {
        this.nonceType = nonceType;
        return this;
    }

    public QueryNonceType getNonceType() {
        return nonceType;
    }
}
