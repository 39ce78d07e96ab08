/*
 * Chooses between two video quality modes, whose minimum resolutions are 90P (code 0) and 180P
 * (code 1). enumOf maps the int code back to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频质量模式
 */
public enum VideoQualityMode {
    VIDEO_QUALITY_MODE_LD(0, "Indicates video quality use 90P.:最小分辨率90P"),                        /* 最小分辨率90P */
    VIDEO_QUALITY_MODE_SD(1, "Indicates video quality use 180P.:最小分辨率180P");                        /* 最小分辨率180P */
    public int value;
    public String description;

    VideoQualityMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VideoQualityMode enumOf(int value) {
        // Only 0 and 1 match. Every other int, including the codes 2 to 4 that VideoResolutionMode
        // uses, returns null.
        for (VideoQualityMode item : VideoQualityMode.values()) {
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
