/*
 * Carries identifying details of the other party in a call: name, number, account, UUID and
 * third-party account. Each is a public String that defaults to null and has a plain getter and
 * setter.
 */
package com.huawei.hwmconf.sdk.model.call.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 通话对端信息
 *
 */
@OpenSdkClass(name = "PeerInfo")
public class PeerInfo {
    // 会议室名称
    public String peerName;

    // 会议室号码或手机号
    public String peerNumber;

    // 会议账号
    public String peerAccount;

    public String peerUuid;

    // 第三方账号
    public String peerThirdAccount;

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public String getPeerNumber() {
        return peerNumber;
    }

    public void setPeerNumber(String peerNumber) {
        this.peerNumber = peerNumber;
    }

    public String getPeerAccount() {
        return peerAccount;
    }

    public void setPeerAccount(String peerAccount) {
        this.peerAccount = peerAccount;
    }

    public String getPeerUuid() {
        return peerUuid;
    }

    public void setPeerUuid(String peerUuid) {
        this.peerUuid = peerUuid;
    }

    /**
     * The accessor names say ThirdAccountId while the backing field is peerThirdAccount, so
     * bean-style lookups see a property named peerThirdAccountId.
     */
    public String getPeerThirdAccountId() {
        return peerThirdAccount;
    }

    public void setPeerThirdAccountId(String peerThirdAccount) {
        this.peerThirdAccount = peerThirdAccount;
    }
}
