/*
 * Holds the parameters of a slider request: a business string, a user key and the client
 * container's width and height. Setters return this for chaining. Width and height are stored as
 * plain ints with no check for zero or negative values, so a 360 by 640 container is passed on
 * exactly as 360 and 640.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 获取Slider信息
 */
public class RequestControllerSliderInfo {
    /**
     * 防刷全局配置
     */
    public String business;

    /**
     * 用户唯一标识
     */
    public String userKey;

    /**
     * 客户端容器宽度
     */
    public int width;

    /**
     * 客户端容器高度
     */
    public int height;

    public RequestControllerSliderInfo setBusiness(String business) {
        this.business = business;

        return this;
    }

    public String getBusiness() {
        return this.business;
    }

    public RequestControllerSliderInfo setUserKey(String userKey) {
        this.userKey = userKey;

        return this;
    }

    public String getUserKey() {
        return this.userKey;
    }

    public RequestControllerSliderInfo setWidth(int width) {
        this.width = width;

        return this;
    }

    public int getWidth() {
        return this.width;
    }

    public RequestControllerSliderInfo setHeight(int height) {
        this.height = height;

        return this;
    }

    public int getHeight() {
        return this.height;
    }
}
