/*
 * Holds the callee and media choice for a call. Each setter returns the same object so values can
 * be chained, and nothing here checks which callee fields are filled or whether they agree.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * A point-to-point call, to a number or to a third-party account.
 */
@OpenSdkClass(name = "CallParam")
public class CallParam {
    /**
     * The callee identifiers are independent fields; setting one never clears another.
     */
    public String number;

    public String account;

    public String calleeUuid;

    public String thirdAccountId;

    public String nickName;

    /**
     * False unless set, so a default CallParam does not ask for video.
     */
    public boolean isVideo;

    public String getNumber() {
        return number;
    }

    public CallParam setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public CallParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getCalleeUuid() {
        return calleeUuid;
    }

    public CallParam setCalleeUuid(String calleeUuid) {
        this.calleeUuid = calleeUuid;
        return this;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public CallParam setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public CallParam setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * The field keeps the name isVideo while the setter drops the prefix.
     */
    public CallParam setVideo(boolean video) {
        isVideo = video;
        return this;
    }
}
