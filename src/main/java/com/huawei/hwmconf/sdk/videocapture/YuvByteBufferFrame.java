/*
 * Describes one frame as three separate Y, U and V planes, each with a buffer, a pixel stride and
 * a row stride, plus the frame's width and height. Instances are made only through Builder, whose
 * setters chain and whose build copies every field into the frame. ProcessFrameWithQueue reads the
 * values back through the getters and passes all eleven of them, plane by plane in Y, U, V order,
 * to pushCastVideoFrame.
 */
package com.huawei.hwmconf.sdk.videocapture;

import java.nio.ByteBuffer;

public class YuvByteBufferFrame extends VideoFrame {
    public int width;

    public int height;

    public ByteBuffer yBuffer;

    public int yPixelStride;

    public int yRowStride;

    /**
     * The strides give byte steps within a plane: with pixel stride 2 and row stride 640, the
     * sample at column 3 of row 2 starts 2*640+3*2 = 1286 bytes in.
     */
    public ByteBuffer uBuffer;

    public int uPixelStride;

    public int uRowStride;

    public ByteBuffer vBuffer;

    public int vPixelStride;

    public int vRowStride;

    /**
     * The buffers are copied by reference, so the frame shares the same ByteBuffer objects as the
     * caller, and their contents are read only when the consumer thread pushes the frame.
     */
    private YuvByteBufferFrame(Builder builder) {
        width = builder.width;
        height = builder.height;
        yBuffer = builder.yBuffer;
        yPixelStride = builder.yPixelStride;
        yRowStride = builder.yRowStride;

        uBuffer = builder.uBuffer;
        uPixelStride = builder.uPixelStride;
        uRowStride = builder.uRowStride;

        vBuffer = builder.vBuffer;
        vPixelStride = builder.vPixelStride;
        vRowStride = builder.vRowStride;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ByteBuffer getyBuffer() {
        return yBuffer;
    }

    public int getyPixelStride() {
        return yPixelStride;
    }

    public int getyRowStride() {
        return yRowStride;
    }

    public ByteBuffer getuBuffer() {
        return uBuffer;
    }

    public int getuPixelStride() {
        return uPixelStride;
    }

    public int getuRowStride() {
        return uRowStride;
    }

    public ByteBuffer getvBuffer() {
        return vBuffer;
    }

    public int getvPixelStride() {
        return vPixelStride;
    }

    public int getvRowStride() {
        return vRowStride;
    }

    /**
     * Fields that are never set keep their defaults, 0 for sizes and strides and null for buffers,
     * and build does not check them.
     */
    public static class Builder {
        public int width;

        public int height;

        public ByteBuffer yBuffer;

        public int yPixelStride;

        public int yRowStride;

        public ByteBuffer uBuffer;

        public int uPixelStride;

        public int uRowStride;

        public ByteBuffer vBuffer;

        public int vPixelStride;

        public int vRowStride;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setyBuffer(ByteBuffer yBuffer) {
            this.yBuffer = yBuffer;
            return this;
        }

        public Builder setyPixelStride(int yPixelStride) {
            this.yPixelStride = yPixelStride;
            return this;
        }

        public Builder setyRowStride(int yRowStride) {
            this.yRowStride = yRowStride;
            return this;
        }

        public Builder setuBuffer(ByteBuffer uBuffer) {
            this.uBuffer = uBuffer;
            return this;
        }

        public Builder setuPixelStride(int uPixelStride) {
            this.uPixelStride = uPixelStride;
            return this;
        }

        public Builder setuRowStride(int uRowStride) {
            this.uRowStride = uRowStride;
            return this;
        }

        public Builder setvBuffer(ByteBuffer vBuffer) {
            this.vBuffer = vBuffer;
            return this;
        }

        public Builder setvPixelStride(int vPixelStride) {
            this.vPixelStride = vPixelStride;
            return this;
        }

        public Builder setvRowStride(int vRowStride) {
            this.vRowStride = vRowStride;
            return this;
        }

        /**
         * Each call makes a new frame from the builder's current values, so one builder can
         * produce several frames.
         */
        public YuvByteBufferFrame build() {
            return new YuvByteBufferFrame(this);
        }
    }

}
