/*
 * Describes a video frame by a format enum, width, height and rotation. Setters store the values
 * without checks and return this for chaining, and getters read them back.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.VideoFrameFormat;

public class VideoFrameParam {
    public VideoFrameParam() {
    }

    public VideoFrameParam setFormat(VideoFrameFormat format) {
        this.format = format;
        return this;
    }

    public VideoFrameFormat getFormat() {
        return format;
    }

    public VideoFrameParam setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public VideoFrameParam setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Any int is accepted as the rotation, and width and height accept zero or negative values;
     * unset ints read 0 and the format reads null.
     */
    public VideoFrameParam setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public int getRotation() {
        return rotation;
    }

    public VideoFrameFormat format;
    public int width;
    public int height;
    public int rotation;
}
