/*
 * Wraps a JoinConfByIdParam together with a nonce string and a LoginClientType; setters assign one
 * field and return this for chaining, getters return the stored value.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.LoginClientType;

/**
 * Nonce入会参数
 *
 */
public class NonceJoinConfParam {
    /**
     * 基础入会参数
     */
    public JoinConfByIdParam baseJoinConfParam;

    /**
     * nonce
     */
    public String nonce;

    /**
     * 客户端类型
     */
    public LoginClientType clientType;

    /**
     * Stores the reference as given rather than a copy, so later changes to the passed
     * JoinConfByIdParam are visible through getBaseJoinConfParam.
     */
    public NonceJoinConfParam setBaseJoinConfParam(JoinConfByIdParam baseJoinConfParam) {
        this.baseJoinConfParam = baseJoinConfParam;
        return this;
    }

    public JoinConfByIdParam getBaseJoinConfParam() {
        return baseJoinConfParam;
    }

    public NonceJoinConfParam setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public String getNonce() {
        return nonce;
    }

    public NonceJoinConfParam setClientType(LoginClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public LoginClientType getClientType() {
        return clientType;
    }
}
