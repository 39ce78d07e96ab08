/*
 * Carries one raw video frame: the pixel bytes, the frame width and height, the pixel format and
 * the display rotation. The setters return void, so unlike the chained entity setters, each field
 * is set in its own statement.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "VideoFrameParam")
public class VideoFrameParam {
    public byte[] frameDate;
    public int frameWidth;
    public int frameHeight;
    public VideoFrameFormat videoFrameFormat;
    public DisplayRotation displayRotation;

    public byte[] getFrameDate() {
        return frameDate;
    }

    /**
     * Stores the caller's array reference as is, so later changes to that array show through this
     * object.
     */
    public void setFrameDate(byte[] frameDate) {
        this.frameDate = frameDate;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public VideoFrameFormat getVideoFrameFormat() {
        return videoFrameFormat;
    }

    public void setVideoFrameFormat(VideoFrameFormat videoFrameFormat) {
        this.videoFrameFormat = videoFrameFormat;
    }

    public DisplayRotation getDisplayRotation() {
        return displayRotation;
    }

    public void setDisplayRotation(DisplayRotation displayRotation) {
        this.displayRotation = displayRotation;
    }
}
