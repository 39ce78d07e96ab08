package com.huawei.media.video;

import android.content.Context;

import com.huawei.media.mcuvideo.VideoCapture;
import com.huawei.media.mcuvideo.capture.StreamResolution;

/**
 * A camera2 capture of the RTC engine: it can preview into a native window, beautify with given
 * levels, and hand out streams encoded by the camera itself.
 */
public interface Camera2VideoCapture extends VideoCapture {
    int openAutoWhiteBalance(boolean enable);

    void setPreviewSurface(Object surface);

    int enableBeauty(boolean enable, float smoothLevel, float whiteLevel, Context context);

    void setEncodeParams(StreamResolution[] streamResolutions, int format, int capabilityType, boolean isData);

    void setResolution(int width, int height, int captureWidth, int captureHeight);

    void setFrameRate(int width, int height, int fps);

    void setBitrate(int width, int height, int bitRate);

    void requestIDR(int width, int height);

    void addStream(int width, int height, int format);

    void removeStream(int width, int height);

    void setEncodeType(int width, int height, int encodeType);
}
