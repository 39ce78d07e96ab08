package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Pixel format of an external video frame; the index is the engine's video frame format value.
 */
@OpenSdkClass(name = "VideoFrameFormat")
public enum VideoFrameFormat {
    VIDEO_FRAME_FORMAT_I420(100),
    VIDEO_FRAME_FORMAT_NV21(105);

    public final int index;

    VideoFrameFormat(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
