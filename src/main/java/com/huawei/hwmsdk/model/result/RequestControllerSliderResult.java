/*
 * Carries a slider verification challenge: an id, a background image and a slider block image as
 * strings with their lengths, the block's Y coordinate, and two time values. Each field is public,
 * with a setter that returns this and a getter that returns the stored value. Each image string
 * and its length are set by separate calls, so nothing ties shadowImageLen to the length of
 * shadowImage. A caller that sets one must set the other as well.
 */
package com.huawei.hwmsdk.model.result;

public class RequestControllerSliderResult {
    /**
     * 验证码ID
     */
    public String verificationId;

    /**
     * 背景图片长度
     */
    public int shadowImageLen;

    /**
     * 滑动块长度
     */
    public int cutImageLen;

    /**
     * 背景图片内容
     */
    public String shadowImage;

    /**
     * 滑动块区域内容
     */
    public String cutImage;

    /**
     * 滑动块坐标点Y
     */
    public int pointY;

    /**
     * ttl时长
     */
    public int ttlSecond;

    /**
     * 重新获取滑动验证码时长
     */
    public int reacquireIntervalSecond;

    public RequestControllerSliderResult setVerificationId(String verificationId) {
        this.verificationId = verificationId;

        return this;
    }

    public String getVerificationId() {
        return this.verificationId;
    }

    /**
     * Set alongside setShadowImage. The length is stored as given and is not computed from the
     * string.
     */
    public RequestControllerSliderResult setShadowImageLen(int shadowImageLen) {
        this.shadowImageLen = shadowImageLen;

        return this;
    }

    public int getShadowImageLen() {
        return this.shadowImageLen;
    }

    public RequestControllerSliderResult setCutImageLen(int cutImageLen) {
        this.cutImageLen = cutImageLen;

        return this;
    }

    public int getCutImageLen() {
        return this.cutImageLen;
    }

    public RequestControllerSliderResult setShadowImage(String shadowImage) {
        this.shadowImage = shadowImage;

        return this;
    }

    public String getShadowImage() {
        return this.shadowImage;
    }

    public RequestControllerSliderResult setCutImage(String cutImage) {
        this.cutImage = cutImage;

        return this;
    }

    public String getCutImage() {
        return this.cutImage;
    }

    public RequestControllerSliderResult setPointY(int pointY) {
        this.pointY = pointY;

        return this;
    }

    public int getPointY() {
        return this.pointY;
    }

    /**
     * Stored without conversion, so a value of 120 is returned as 120 by getTtlSecond.
     */
    public RequestControllerSliderResult setTtlSecond(int ttlSecond) {
        this.ttlSecond = ttlSecond;

        return this;
    }

    public int getTtlSecond() {
        return this.ttlSecond;
    }

    /**
     * Like the ttl, this is kept as a raw int with no range check.
     */
    public RequestControllerSliderResult setReacquireIntervalSecond(int reacquireIntervalSecond) {
        this.reacquireIntervalSecond = reacquireIntervalSecond;

        return this;
    }

    public int getReacquireIntervalSecond() {
        return this.reacquireIntervalSecond;
    }
}
