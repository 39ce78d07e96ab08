/*
 * Carries slider data: the names of the shadow image and the slider image, and the y coordinate of
 * the erased point. Setters return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class GetSliderResultInfo {
    /**
     * shadow图片名称
     */
    public String shadowImageName;

    /**
     * 滑块图片名称
     */
    public String sliderImageName;

    /**
     * 抹去点的y值
     */
    public int pointY;

    public String getShadowImageName() {
        return shadowImageName;
    }

    public GetSliderResultInfo setShadowImageName(String shadowImageName) {
        this.shadowImageName = shadowImageName;
        return this;
    }

    public String getSliderImageName() {
        return sliderImageName;
    }

    public GetSliderResultInfo setSliderImageName(String sliderImageName) {
        this.sliderImageName = sliderImageName;
        return this;
    }

    public int getPointY() {
        return pointY;
    }

    /**
     * Only a y value is kept, and the x position has no field here.
     */
    public GetSliderResultInfo setPointY(int pointY) {
        this.pointY = pointY;
        return this;
    }
}
