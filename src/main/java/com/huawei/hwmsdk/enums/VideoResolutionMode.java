/*
 * Picks the highest resolution selectable for the large view: 1080P, 720P, an automatic mode that
 * matches device performance, 360P or 180P. enumOf turns a stored int back into its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频清晰度
 */
public enum VideoResolutionMode {
    /**
     * Codes follow declaration order, not resolution size. AUTO sits at 2, between 720P at 1 and
     * 360P at 3, so comparing codes numerically does not rank resolutions.
     */
    VIDEO_RESOLUTION_MODE_1080(0, "Indicates video resolution use 1080P.:大画面最大选看分辨率1080P(所在企业要开通1080P权限)"),    /* 大画面最大选看分辨率1080P(所在企业要开通1080P权限) */
    VIDEO_RESOLUTION_MODE_720(1, "Indicates video resolution use 720P.:大画面最大选看分辨率720P(不考虑设备性能)"),    /* 大画面最大选看分辨率720P(不考虑设备性能) */
    VIDEO_RESOLUTION_MODE_AUTO(2, "Indicates video use auto resolution.:视频自动流畅优先(考虑设备性能匹配合适分辨率)"),    /* 自动(视频自动流畅优先:考虑设备性能匹配合适分辨率) */
    VIDEO_RESOLUTION_MODE_360(3, "Indicates video resolution use 360P.:大画面最大选看分辨率360P(考虑设备性能匹配合适分辨率)"),    /* 大画面最大选看分辨率360P(考虑设备性能匹配合适分辨率) */
    VIDEO_RESOLUTION_MODE_180(4, "Indicates video resolution use 180P.:大画面最大选看分辨率180P");    /* 大画面最大选看分辨率180P */
    public int value;
    public String description;

    VideoResolutionMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VideoResolutionMode enumOf(int value) {
        // enumOf(2) returns VIDEO_RESOLUTION_MODE_AUTO, and values outside 0 to 4 return null.
        for (VideoResolutionMode item : VideoResolutionMode.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
