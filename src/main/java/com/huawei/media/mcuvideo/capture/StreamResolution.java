package com.huawei.media.mcuvideo.capture;

/**
 * One stream that the camera encodes itself: size, frame rate, bit rate and key-frame interval,
 * as the native engine asks for them.
 */
public class StreamResolution {
    public int width;
    public int height;
    public int frameRate;
    public int bitRate;
    public int iFrameInterval;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getIFrameInterval() {
        return iFrameInterval;
    }
}
