package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Pixel format of an external video frame; the index is the engine's video frame format value.
 */
@OpenSdkClass(name = "VideoFrameFormat")
public enum VideoFrameFormat {
    VIDEO_FRAME_FORMAT_I420(1, "I420"),
    VIDEO_FRAME_FORMAT_NV21(2, "NV21");

    public final int index;
    public final String description;

    VideoFrameFormat(int index, String description) {
        this.index = index;
        this.description = description;
    }

    /**
     * Null for an index no constant has.
     */
    public static VideoFrameFormat enumOf(int index) {
        for (VideoFrameFormat format : values()) {
            if (format.index == index) {
                return format;
            }
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    public String getDescription() {
        return description;
    }
}
