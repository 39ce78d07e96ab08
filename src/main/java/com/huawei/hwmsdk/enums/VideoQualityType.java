/*
 * Marks the quality of a video source as low definition (0) or standard definition (1). enumOf
 * resolves an int to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频质量（视频源）
 */
public enum VideoQualityType {
    VIDEO_QUALITY_LD(0, " TODO "),                        /* 低清 */
    VIDEO_QUALITY_SD(1, " TODO ");                        /* 标清 */
    public int value;
    public String description;

    VideoQualityType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VideoQualityType enumOf(int value) {
        // Returns VIDEO_QUALITY_SD for 1 and VIDEO_QUALITY_LD for 0; every other int returns null.
        for (VideoQualityType item : VideoQualityType.values()) {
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
