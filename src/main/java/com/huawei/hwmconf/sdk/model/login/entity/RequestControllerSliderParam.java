package com.huawei.hwmconf.sdk.model.login.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Plain holder with public fields and chainable setters. No setter checks its value, so a negative
 * or zero width or height is stored as given.
 */
@OpenSdkClass(name = "RequestControllerSliderParam")

public class RequestControllerSliderParam {

    /**
     * deviceId
     */
    public String deviceId;

    /**
     * width
     */
    public int width;

    /**
     * height
     */
    public int height;

    /**
     * @param deviceId String deviceId
     * @return RequestControllerSliderParam
     */
    public RequestControllerSliderParam setDeviceId(String deviceId) {
        // Returns this so deviceId, width and height can be set in one chain.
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
     * @param width int width
     * @return RequestControllerSliderParam
     */
    public RequestControllerSliderParam setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * getWidth
     *
     * @return int
     */
    public int getWidth() {
        return width;
    }

    /**
     * @param height int height
     * @return RequestControllerSliderParam
     */
    public RequestControllerSliderParam setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * getHeight
     *
     * @return int
     */
    public int getHeight() {
        return height;
    }
}
