/*
 * Names how captured video is handed over: raw YUV frames, a texture id, an already encoded
 * stream, or image rendering, coded 0 to 3. enumOf maps an int back to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频采集类型
 */
public enum VideoCaptureType {
    CAPTURE_TYPE_YUV(0, "indicates yuv capture type.:yuv 采集"),               /**< yuv capture type. */
    CAPTURE_TYPE_TEXTURE(1, "indicates textureId capture type.:textureId方式"),            /**< textureId capture type. */
    CAPTURE_TYPE_ENCODED_STREAM(2, "indicates encoded stream.:编码后的数据"), /**< encoded stream. */
    CAPTURE_TYPE_IMAGE_RENDER(3, "indicates image render.:图像渲染方式"); /**< image render. */
    /**
     * enumOf matches on this code, not on ordinal(). The two happen to coincide here, but only the
     * value defines the mapping.
     */
    public int value;
    public String description;

    VideoCaptureType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VideoCaptureType enumOf(int value) {
        // Any int outside 0 to 3 returns null.
        for (VideoCaptureType item : VideoCaptureType.values()) {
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
