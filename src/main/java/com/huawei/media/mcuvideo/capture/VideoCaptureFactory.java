package com.huawei.media.mcuvideo.capture;

import android.hardware.Camera;
import android.os.Looper;

import com.huawei.media.mcuvideo.VideoCapture;
import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo;

/**
 * Maps a capture type to its capture: this engine's own surface-texture and camera2 captures, and
 * for the preview-callback kinds, which it has none of, those of the legacy engine.
 */
public class VideoCaptureFactory {

    public enum CaptureType {
        CAP_ORDINARY, CAP_DUMMY_TEXTURE, CAP_SURFACETEXTURE
    }

    /**
     * A null type gives null.
     */
    public static VideoCapture createCapture(CaptureType captureType, int captureId, long context, Camera cam,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceInfo) {
        if (captureType == CaptureType.CAP_SURFACETEXTURE) {
            return new VideoCaptureSurfaceTextureImpl(captureId, context, cam, deviceInfo);
        } else if (captureType == CaptureType.CAP_DUMMY_TEXTURE) {
            return com.huawei.media.oldvideo.capture.VideoCaptureFactory.createCapture(
                    com.huawei.media.oldvideo.capture.VideoCaptureFactory.CaptureType.CAP_DUMMY_TEXTURE, captureId,
                    context, cam, deviceInfo);
        } else if (captureType == CaptureType.CAP_ORDINARY) {
            return com.huawei.media.oldvideo.capture.VideoCaptureFactory.createCapture(
                    com.huawei.media.oldvideo.capture.VideoCaptureFactory.CaptureType.CAP_ORDINARY, captureId,
                    context, cam, deviceInfo);
        }
        return null;
    }

    /**
     * Only CAP_DUMMY_TEXTURE takes the looper of the camera's thread; any other type gives null.
     */
    public static VideoCapture createCapture(CaptureType captureType, int captureId, long context, Camera cam,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceInfo, Looper looper) {
        if (captureType == CaptureType.CAP_DUMMY_TEXTURE) {
            return com.huawei.media.oldvideo.capture.VideoCaptureFactory.createCapture(
                    com.huawei.media.oldvideo.capture.VideoCaptureFactory.CaptureType.CAP_DUMMY_TEXTURE, captureId,
                    context, cam, deviceInfo, looper);
        }
        return null;
    }

    public static VideoCapture createCapture2(long context) {
        return new Camera2VideoCaptureImpl(context);
    }
}
