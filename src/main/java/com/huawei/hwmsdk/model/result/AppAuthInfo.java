/*
 * Gathers an app ID, a user ID, a corp ID, a nonce, a signature and a long expiry time. Setters
 * return this for chaining. Nothing here computes or verifies the signature; it is stored as
 * given.
 */
package com.huawei.hwmsdk.model.result;

/**
 * @brief 应用鉴权信息
 */
public class AppAuthInfo {

    /**
     * @brief 应用ID
     */
    public String appId;

    /**
     * @brief 鉴权码结束时间
     */
    public long expireTime;

    /**
     * @brief 随机数
     */
    public String nonce;

    /**
     * @brief 用户ID
     */
    public String userId;

    /**
     * @brief 用户签名
     */
    public String signature;

    /**
     * @brief 账号所属租户
     */
    public String corpId;

    public AppAuthInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    public AppAuthInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return this.userId;
    }

    public AppAuthInfo setCorpId(String corpId) {
        this.corpId = corpId;
        return this;
    }

    public String getCorpId() {
        return this.corpId;
    }

    /**
     * expireTime is a long that defaults to 0; the class applies no unit or clock comparison to
     * it.
     */
    public AppAuthInfo setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public AppAuthInfo setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public String getNonce() {
        return this.nonce;
    }

    /**
     * Example: new AppAuthInfo().setAppId(id).setNonce(n).setSignature(s) builds one instance with
     * those three fields set and the rest null or 0.
     */
    public AppAuthInfo setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getSignature() {
        return this.signature;
    }
}
