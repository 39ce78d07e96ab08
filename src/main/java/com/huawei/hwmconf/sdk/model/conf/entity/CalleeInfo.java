/*
 * Holds the callee's fields. The nickname comes in through the constructor and has no setter,
 * though the field is public. The number and the third-party id stay null until their setters run.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * The called side of a one-to-one conference: display name, number and third-party user id.
 */
@OpenSdkClass(name = "CalleeInfo")
public class CalleeInfo {
    public String nickName;

    public String number;

    public String thirdUserId;

    public CalleeInfo(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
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
