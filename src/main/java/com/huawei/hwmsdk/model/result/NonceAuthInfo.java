package com.huawei.hwmsdk.model.result;

public class NonceAuthInfo {
    public String nonce;

    /**
     * 设置用于生成二次认证密码的随机数
     *
     * @param nonce 用于生成二次认证密码的随机数
     * @return NonceAuthInfo
     */
    public NonceAuthInfo setNonce(String nonce) {
        // The nonce is kept exactly as passed, with no length or null check.
        this.nonce = nonce;
        return this;
    }

    /**
     * 获取用于生成二次认证密码的随机数
     *
     * @return 用于生成二次认证密码的随机数
     */
    public String getNonce() {
        return nonce;
    }
}
