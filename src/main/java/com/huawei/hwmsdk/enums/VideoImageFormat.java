/*
 * Tags the layout of a captured frame's data as YUV 420P, YUV 422I, RGB24, RGBA or BGRA, with
 * codes 0 to 4. enumOf converts a raw code into the matching constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频采集数据帧类型
 */
public enum VideoImageFormat {

    VIDEO_IMAGE_FORMAT_YUV420P(0, "Indicates yuv 420P.:yuv 420P格式"),        /**< yuv 420P. */
    VIDEO_IMAGE_FORMAT_YUV422I(1, "Indicates yuv 422I.:yuv 422I格式"),        /**< yuv 422I. */
    VIDEO_IMAGE_FORMAT_RGB24(2, "Indicates yuv RGB24.:yuv RGB24格式"),        /**< yuv RGB24. */
    VIDEO_IMAGE_FORMAT_RGBA(3, "Indicates yuv RGBA.:yuv RGBA格式"),        /**< yuv RGBA. */
    VIDEO_IMAGE_FORMAT_BGRA(4, "Indicates yuv BGRA.:yuv BGRA格式");        /**< yuv BGRA. */

    /**
     * The same int means different things across enums: 2 is RGB24 here, but
     * VideoFrameFormat.enumOf(2) finds nothing and returns null.
     */
    public int value;
    public String description;

    VideoImageFormat(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VideoImageFormat enumOf(int value) {
        // enumOf(4) returns VIDEO_IMAGE_FORMAT_BGRA, and 5 or above returns null.
        for (VideoImageFormat item : VideoImageFormat.values()) {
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
