/*
 * Holds an app ID, signature, corp ID, expiry, nonce, a ThirdClientType, a third-party user ID,
 * and user name, email, phone and department code. Every field is public, and each has a setter
 * returning this and a getter. Nothing here validates formats, checks expiry or links one field to
 * another, so consistency is up to the caller.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ThirdClientType;

/**
 * appId信息
 */
public class AppIdAuthInfo {

    /**
     * @brief 应用ID
     */
    public String appId;

    /**
     * @brief 用户签名
     */
    public String signature;

    /**
     * @brief 租户账号
     */
    public String corpId;

    /**
     * @brief 鉴权码结束时间
     */
    public long expireTime;

    /**
     * @brief 随机数
     */
    public String nonce;

    /**
     * @brief 接入方标识
     */
    public ThirdClientType thirdClientType;

    /**
     * @brief 接入方账号
     */
    public String thirdUserId;

    /**
     * @brief 用户名
     */
    public String userName;

    /**
     * @brief 用户邮箱
     */
    public String userEmail;

    /**
     * @brief 用户手机号
     */
    public String userPhone;

    /**
     * @brief 用户部门
     */
    public String deptCode;

    /**
     * Example: new AppIdAuthInfo().setAppId(id).setSignature(s).setExpireTime(t) returns the same
     * instance with three fields set and the others left null or 0.
     */
    public AppIdAuthInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    public AppIdAuthInfo setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getSignature() {
        return this.signature;
    }

    public AppIdAuthInfo setCorpId(String corpId) {
        this.corpId = corpId;
        return this;
    }

    public String getCorpId() {
        return this.corpId;
    }

    /**
     * thirdUserId is kept separate from thirdClientType; setting one does not change the other.
     */
    public AppIdAuthInfo setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
        return this;
    }

    public String getThirdUserId() {
        return this.thirdUserId;
    }

    /**
     * A long that defaults to 0 and is stored with no unit conversion.
     */
    public AppIdAuthInfo setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public AppIdAuthInfo setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public String getNonce() {
        return this.nonce;
    }

    /**
     * This is the only enum field; it reads null until set, unlike expireTime, which reads 0.
     */
    public AppIdAuthInfo setThirdClientType(ThirdClientType thirdClientType) {
        this.thirdClientType = thirdClientType;
        return this;
    }

    public ThirdClientType getThirdClientType() {
        return this.thirdClientType;
    }

    /**
     * userName, userEmail, userPhone and deptCode are stored as given; nothing in this class
     * requires any of them.
     */
    public AppIdAuthInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return this.userName;
    }

    public AppIdAuthInfo setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        return this;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public AppIdAuthInfo setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        return this;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public AppIdAuthInfo setDeptCode(String deptCode) {
        this.deptCode = deptCode;
        return this;
    }

    public String getDeptCode() {
        return this.deptCode;
    }
}
