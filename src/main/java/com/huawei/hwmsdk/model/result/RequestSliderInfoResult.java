/*
 * Carries the answer to a slider request: background and slider block images as strings with
 * separate length fields, a token, the block's Y coordinate, an expiry and a site domain. Each
 * public field has a chaining setter and a plain getter, and no value is derived from another.
 * Unlike RequestControllerSliderResult, it carries a token, expiry and domain in place of an id,
 * ttl and reacquire interval.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 滑动校验结果信息
 */
public class RequestSliderInfoResult {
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
     * 用于校验请求的token
     */
    public String token;

    /**
     * 滑动块坐标点Y
     */
    public int pointY;

    /**
     * 滑动校验后过期的时长
     */
    public int expire;

    /**
     * 验证码发送请求，URL的domain
     */
    public String siteDomain;

    /**
     * Set separately from setShadowImage, so the stored length matches the image only if the
     * caller keeps the two in step.
     */
    public RequestSliderInfoResult setShadowImageLen(int shadowImageLen) {
        this.shadowImageLen = shadowImageLen;

        return this;
    }

    public int getShadowImageLen() {
        return this.shadowImageLen;
    }

    public RequestSliderInfoResult setCutImageLen(int cutImageLen) {
        this.cutImageLen = cutImageLen;

        return this;
    }

    public int getCutImageLen() {
        return this.cutImageLen;
    }

    public RequestSliderInfoResult setShadowImage(String shadowImage) {
        this.shadowImage = shadowImage;

        return this;
    }

    public String getShadowImage() {
        return this.shadowImage;
    }

    public RequestSliderInfoResult setCutImage(String cutImage) {
        this.cutImage = cutImage;

        return this;
    }

    public String getCutImage() {
        return this.cutImage;
    }

    public RequestSliderInfoResult setToken(String token) {
        this.token = token;

        return this;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Stored as given, with no range check against the image size.
     */
    public RequestSliderInfoResult setPointY(int pointY) {
        this.pointY = pointY;

        return this;
    }

    public int getPointY() {
        return this.pointY;
    }

    public RequestSliderInfoResult setExpire(int expire) {
        this.expire = expire;

        return this;
    }

    public int getExpire() {
        return this.expire;
    }

    public RequestSliderInfoResult setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;

        return this;
    }

    public String getSiteDomain() {
        return this.siteDomain;
    }
}
