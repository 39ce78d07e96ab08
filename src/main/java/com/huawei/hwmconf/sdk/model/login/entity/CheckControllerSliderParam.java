package com.huawei.hwmconf.sdk.model.login.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Plain holder with public fields and chainable setters. Nothing is validated, so an unset
 * verificationId stays null and unset pointX and slideTime stay 0.
 */
@OpenSdkClass(name = "CheckControllerSliderParam")

public class CheckControllerSliderParam {

    /**
     * verificationId
     */
    public String verificationId;

    /**
     * pointX
     */
    public int pointX;

    /**
     * slideTime
     */
    public int slideTime;

    /**
     * @param verificationId String verificationId
     * @return CheckControllerSliderParam
     */
    public CheckControllerSliderParam setVerificationId(String verificationId) {
        // Returning this lets a caller build the whole parameter in one chained expression.
        this.verificationId = verificationId;
        return this;
    }

    /**
     * getVerificationId
     *
     * @return String
     */
    public String getVerificationId() {
        return verificationId;
    }

    /**
     * @param pointX int pointX
     * @return CheckControllerSliderParam
     */
    public CheckControllerSliderParam setPointX(int pointX) {
        this.pointX = pointX;
        return this;
    }

    /**
     * getPointX
     *
     * @return int
     */
    public int getPointX() {
        // Gives back whatever was last stored, or 0 if never set.
        return pointX;
    }

    /**
     * @param slideTime int slideTime
     * @return CheckControllerSliderParam
     */
    public CheckControllerSliderParam setSlideTime(int slideTime) {
        this.slideTime = slideTime;
        return this;
    }

    /**
     * getSlideTime
     *
     * @return int
     */
    public int getSlideTime() {
        return slideTime;
    }
}
