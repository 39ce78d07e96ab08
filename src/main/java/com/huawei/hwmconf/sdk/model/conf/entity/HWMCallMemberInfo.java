/*
 * Mutable holder of one call side's nickname, number and third-party user id, each public and null
 * until set. HWMP2PConfRecordInfo keeps two of these, one for the caller and one for the callee.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * One side of a one-to-one call record.
 */
@OpenSdkClass(name = "HWMCallMemberInfo")
public class HWMCallMemberInfo {
    public String nickName;

    public String number;

    public String thirdUserId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }
}
