/*
 * Carries a pair code and a signature together with a conference ID and password, all strings;
 * setters store values as given and return this for chaining.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 扫码入会参数
 *
 */
public class ScanJoinConfParam {
    /**
     * 匹配的参数
     */
    public String pairCode;

    /**
     * 签名信息
     */
    public String signature;

    /**
     * ScanJoinConfResultParam holds the same conference ID and password as strings, so values can
     * be copied across one field at a time.
     */
    public String confId;
    public String confPassword;

    public ScanJoinConfParam setPairCode(String pairCode) {
        this.pairCode = pairCode;
        return this;
    }

    public String getPairCode() {
        return pairCode;
    }

    public ScanJoinConfParam setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public ScanJoinConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public ScanJoinConfParam setConfPassword(String confPassword) {
        this.confPassword = confPassword;
        return this;
    }

    public String getConfPassword() {
        return confPassword;
    }
}
