/*
 * Carries the input for a slider-captcha check: the verification ID, the X coordinate the slider
 * reached, and the slide time. Setters return this for chaining, and nothing is validated, so
 * unset fields read back as null or 0.
 */
package com.huawei.hwmsdk.model.result;

public class CheckControllerSliderInfo {
    /*
     * 滑动图形验证码ID
     */
    public String verificationId;
    /*
     * 滑块验证X轴坐标
     */
    public int pointX;
    /*
     * 滑动时间
     */
    public int slideTime;

    /**
     * 设置滑动图形验证码ID
     * @param verificationId
     */
    public CheckControllerSliderInfo setVerificationId(String verificationId) {
        // A null ID is stored as null; no check happens before the object is passed on.
        this.verificationId = verificationId;
        return this;
    }

    /**
     * 获取滑动图形验证码ID
     */
    public String getVerificationId() {
        return this.verificationId;
    }
    /**
     * 设置滑块验证X轴坐标
     * @param pointX
     */
    public CheckControllerSliderInfo setPointX(int pointX) {
        this.pointX = pointX;
        return this;
    }

    /**
     * 获取滑块验证X轴坐标
     */
    public int getPointX() {
        return this.pointX;
    }
    /**
     * 设置滑动时间
     * @param slideTime
     */
    public CheckControllerSliderInfo setSlideTime(int slideTime) {
        this.slideTime = slideTime;
        return this;
    }

    /**
     * 获取滑动时间
     */
    public int getSlideTime() {
        return this.slideTime;
    }
}
