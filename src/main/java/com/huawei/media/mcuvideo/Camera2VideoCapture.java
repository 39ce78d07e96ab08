package com.huawei.media.mcuvideo;

import com.huawei.media.mcuvideo.capture.StreamResolution;

/**
 * A camera2 capture that can also hand out streams encoded by the camera itself; each stream is
 * named by its size.
 */
public interface Camera2VideoCapture extends VideoCapture {
    void setEncodeParams(StreamResolution[] streamResolutions, int format);

    void setResolution(int oldWidth, int oldHeight, int newWidth, int newHeight);

    void setFrameRate(int width, int height, int fps);

    void setBitrate(int width, int height, int bitRate);

    void requestIDR(int width, int height);

    void addStream(int width, int height, int fps);

    void removeStream(int width, int height);

    void setEncodeType(int width, int height, int encodeType);
}
