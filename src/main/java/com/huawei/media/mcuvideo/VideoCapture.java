package com.huawei.media.mcuvideo;

import android.content.Context;

/**
 * One camera capture, as the native engine drives it through JNIBridge: every call answers 0 on
 * success and -1 on failure. Captures that cannot beautify or choose how frames are delivered
 * keep the defaults.
 */
public interface VideoCapture {
    int initCapture(int id, Context context);

    int startCapture(int width, int height, int frameRate, int param);

    int stopCapture();

    int destroyCapture();

    int restartCapture();

    int resetCaptureFormat(int width, int height, int frameRate);

    int setPreviewRotation(int rotation);

    int openFlashLight(boolean open);

    default int enableBeauty(boolean enable, Context context) {
        return -1;
    }

    default void setDeliverFrameType(boolean deliverBuffer, boolean deliverTexture) {
    }
}
