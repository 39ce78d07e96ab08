package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

/**
 * @sdkApi
 */
public class CallInComingInfo {
    /**
     * Null until set; the getter substitutes no default.
     */
    public CallType callType;
    public String displayName;
    public String telephoneNum;
    /**
     * Defaults to false, so an object built without setIsCtd reads as false.
     */
    public boolean isCtd;

    /**
     * set call type
     *
     * @param callType call type
     * @return this
     * @sdkApi
     */
    public CallInComingInfo setCallType(CallType callType) {
        // Setters return this for chaining and do not check their arguments.
        this.callType = callType;
        return this;
    }

    /**
     * get call type
     * @return callType
     * @sdkApi
     */
    public CallType getCallType() {
        return callType;
    }

    /**
     * set display name
     *
     * @param displayName display name
     * @return this
     * @sdkApi
     */
    public CallInComingInfo setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    /**
     * get display name
     *
     * @return displayName
     * @sdkApi
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * set telephone num
     *
     * @param telephoneNum telephone number
     * @return this
     * @sdkApi
     */
    public CallInComingInfo setTelephoneNum(String telephoneNum) {
        this.telephoneNum = telephoneNum;
        return this;
    }

    /**
     * get telephone num
     *
     * @return telephoneNum
     * @sdkApi
     */
    public String getTelephoneNum() {
        return telephoneNum;
    }

    /**
     * set if ctd
     *
     * @param isCtd if ctd
     * @return this
     * @sdkApi
     */
    public CallInComingInfo setIsCtd(boolean isCtd) {
        this.isCtd = isCtd;
        return this;
    }

    /**
     * get if ctd
     * @return isCtd
     * @sdkApi
     */
    public boolean getIsCtd() {
        return isCtd;
    }
}
