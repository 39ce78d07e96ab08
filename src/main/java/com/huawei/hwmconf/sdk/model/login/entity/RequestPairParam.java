package com.huawei.hwmconf.sdk.model.login.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Plain holder with public fields and chainable setters. String fields default to null and
 * forcePair defaults to false, so pairing is not forced unless setForcePair(true) is called.
 */
@OpenSdkClass(name = "RequestPairParam")

public class RequestPairParam {

    /**
     * pairCode
     */
    public String pairCode;

    /**
     * verifyCode
     */
    public String verifyCode;

    /**
     * token
     */
    public String token;

    /**
     * deviceId
     */
    public String deviceId;

    /**
     * forcePair
     */
    public boolean forcePair;

    /**
     * @param pairCode String pairCode
     * @return RequestPairParam
     */
    public RequestPairParam setPairCode(String pairCode) {
        // Every setter here returns this. The order of chained calls does not matter because each
        // one writes only its own field.
        this.pairCode = pairCode;
        return this;
    }

    /**
     * getPairCode
     *
     * @return String
     */
    public String getPairCode() {
        return pairCode;
    }

    /**
     * @param verifyCode String verifyCode
     * @return RequestPairParam
     */
    public RequestPairParam setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    /**
     * getVerifyCode
     *
     * @return String
     */
    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * @param token String token
     * @return RequestPairParam
     */
    public RequestPairParam setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * getToken
     *
     * @return String
     */
    public String getToken() {
        return token;
    }

    /**
     * @param deviceId String deviceId
     * @return RequestPairParam
     */
    public RequestPairParam setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * getDeviceId
     *
     * @return String
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * isForcePair
     *
     * @return boolean
     */
    public boolean isForcePair() {
        // Boolean getter uses the is-prefix, unlike the get-prefixed getters of the other fields.
        return forcePair;
    }

    /**
     * @param forcePair boolean forcePair
     * @return RequestPairParam
     */
    public RequestPairParam setForcePair(boolean forcePair) {
        // Stored as given; no other field is changed or checked.
        this.forcePair = forcePair;
        return this;
    }

}
