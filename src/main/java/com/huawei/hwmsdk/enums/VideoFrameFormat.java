/*
 * Enumerates pixel and image formats for video frames, with codes grouped by range. YUV variants
 * sit in the 100s, RGB-family packed formats in the 200s, JPEG at 300 and textures in the 400s,
 * with 999 for unknown and 16 for VIDEO_IMAGE_BUTT. enumOf turns a raw code back into its
 * constant, and the getters expose the code and its text.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频帧格式
 */
public enum VideoFrameFormat {
    /**
     * Because codes are grouped by hundreds, ordinal() and value differ: VIDEO_IMAGE_I420 has
     * ordinal 0 but value 100. Conversions must go through value or enumOf.
     */
    VIDEO_IMAGE_I420(100, "Indicates the I420.:I420"),																/**< I420. */
    VIDEO_IMAGE_YV12(101, "Indicates the YV12.:YV12"),																/**< YV12. */
    VIDEO_IMAGE_YUY2(102, "Indicates the YUY2.:YUY2"),																/**< YUY2. */
    VIDEO_IMAGE_UYVY(103, "Indicates the UYVY.:UYVY"),																/**< UYVY. */
    VIDEO_IMAGE_NV12(104, "Indicates the NV12.:NV12"),																/**< NV12. */
    VIDEO_IMAGE_NV21(105, "Indicates the NV21.:NV21"),																/**< NV21. */

    VIDEO_IMAGE_ARGB(200, "Indicates the ARGB.:ARGB"),																/**< ARGB. */
    VIDEO_IMAGE_RGB24(201, "Indicates the RGB24.:RGB24"),															/**< RGB24. */
    VIDEO_IMAGE_RGB565(202, "Indicates the RGB565.:RGB565"),														/**< RGB565. */
    VIDEO_IMAGE_BGRA_MAC(203, "Indicates the BGRA_MAC.:BGRA_MAC"),													/**< BGRA_MAC. */
    VIDEO_IMAGE_ARGB4444(204, "Indicates the ARGB4444.:ARGB4444"),													/**< ARGB4444. */
    VIDEO_IMAGE_ARGB1555(205, "Indicates the ARGB1555.:ARGB1555"),													/**< ARGB1555. */
    VIDEO_IMAGE_RGBA(206, "Indicates the RGBA.:RGBA"),																/**< RGBA. */
    VIDEO_IMAGE_BGRA(207, "Indicates the BGRA.:BGRA"),																/**< BGRA. */

    VIDEO_IMAGE_JPEG(300, "Indicates the JPEG.:JPEG"),																/**< JPEG. */

    VIDEO_IMAGE_TEXTURE_OES(400, "Indicates the TEXTURE_OES.:TEXTURE_OES"),											/**< TEXTURE_OES. */
    VIDEO_IMAGE_TEXTURE_2D(401, "Indicates the TEXTURE_2D.:TEXTURE_2D"),											/**< TEXTURE_2D. */

    VIDEO_IMAGE_UNKNOWN(999, "Indicates the UNKNOWN.:UNKNOWN"),														/**< UNKNOWN. */
    /**
     * Declared last but coded 16, below every other code. enumOf still finds it, because the scan
     * compares value, not position.
     */
    VIDEO_IMAGE_BUTT(16, "Indicates the BUTT.:BUTT");                                                        /**< BUTT. */

    public int value;
    public String description;

    VideoFrameFormat(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VideoFrameFormat enumOf(int value) {
        // Scans all 19 constants in declaration order. enumOf(205) returns VIDEO_IMAGE_ARGB1555
        // and enumOf(16) returns VIDEO_IMAGE_BUTT, while an unlisted code such as 106 or 0 returns
        // null rather than VIDEO_IMAGE_UNKNOWN.
        for (VideoFrameFormat item : VideoFrameFormat.values()) {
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
