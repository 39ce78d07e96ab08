/*
 * Holds the signature, conference ID and password reported back after a scan join; setters return
 * this for chaining and getters return the stored strings.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 扫码入会回调通知的会议信息
 *
 */
public class ScanJoinConfResultParam {
    /**
     * 签名信息
     */
    public String signature;

    /**
     *  会议号
     */
    public String confId;

    /**
     *  会议密码
     */
    public String password;


    public ScanJoinConfResultParam setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public ScanJoinConfResultParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    /**
     * Named password here but confPassword in ScanJoinConfParam, so copying between the two needs
     * an explicit mapping.
     */
    public ScanJoinConfResultParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return password;
    }
}
