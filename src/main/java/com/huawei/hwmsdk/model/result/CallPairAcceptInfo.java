package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallPairReasonType;
import com.huawei.hwmsdk.model.param.CallPairParam;

/**
 * @sdkApi
 */
public class CallPairAcceptInfo {
    /**
     * Defaults to 0 until set.
     */
    public long pairId;
    /**
     * isPermit and reasonCode are set separately. reasonCode stays null unless set, whatever
     * isPermit holds.
     */
    public boolean isPermit;
    /**
     * Holds the CallPairParam reference as given, not a copy, so later changes to that object are
     * visible here.
     */
    public CallPairParam pairParam;
    public CallPairReasonType reasonCode;

    /**
     * set pair id
     *
     * @param pairId pair id
     * @return this
     * @sdkApi
     */
    public CallPairAcceptInfo setPairId(long pairId) {
        // Returns this for chaining.
        this.pairId = pairId;
        return this;
    }

    /**
     * get pair id.
     *
     * @return id
     * @sdkApi
     */
    public long getPairId() {
        return pairId;
    }

    /**
     * set whether is permit
     *
     * @param isPermit whether is permit
     * @return this
     * @sdkApi
     */
    public CallPairAcceptInfo setIsPermit(boolean isPermit) {
        this.isPermit = isPermit;
        return this;
    }

    /**
     * get whether is permit.
     *
     * @return isPermit
     * @sdkApi
     */
    public boolean getIsPermit() {
        return isPermit;
    }

    /**
     * set call pair reason code
     *
     * @param reasonCode call pair reason code
     * @return this
     * @sdkApi
     */
    public CallPairAcceptInfo setReasonCode(CallPairReasonType reasonCode) {
        this.reasonCode = reasonCode;
        return this;
    }

    /**
     * get call pair reason code.
     *
     * @return reasonCode
     * @sdkApi
     */
    public CallPairReasonType getReasonCode() {
        return reasonCode;
    }

    /**
     * set call pair param
     *
     * @param pairParam call pair param
     * @return this
     * @sdkApi
     */
    public CallPairAcceptInfo setPairParam(CallPairParam pairParam) {
        this.pairParam = pairParam;
        return this;
    }

    /**
     * get call pair param.
     *
     * @return pairParam
     * @sdkApi
     */
    public CallPairParam getPairParam() {
        return pairParam;
    }
}
