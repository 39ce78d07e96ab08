/*
 * Builds a VideoCapture for a requested CaptureType, mapping each type to one concrete
 * implementation, with a separate entry point for the camera2-based capture.
 */
package com.huawei.media.oldvideo.capture;

import android.hardware.Camera;
import android.os.Looper;

import com.huawei.media.mcuvideo.VideoCapture;
import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo;

public class VideoCaptureFactory {

    public enum CaptureType {
        CAP_ORDINARY, CAP_DUMMY_TEXTURE, CAP_SURFACETEXTURE;
    }

    /**
     * Surface-texture, dummy-texture and ordinary preview-callback types each get their own class;
     * a null type matches no branch and yields null.
     */
    public static VideoCapture createCapture(CaptureType captureType, int captureId, long context,
            Camera cam, VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceInfo) {
        VideoCapture capture = null;
        if (captureType == CaptureType.CAP_SURFACETEXTURE) {
            capture = new VideoCaptureSurfaceTextureImpl(captureId, context, cam, deviceInfo);
        } else if (captureType == CaptureType.CAP_DUMMY_TEXTURE) {
            capture = new VideoCaptureDummyTextureImpl(captureId, context, cam, deviceInfo);
        } else if (captureType == CaptureType.CAP_ORDINARY) {
            capture = new VideoCapturePreviewCallbackImpl(captureId, context, cam, deviceInfo);
        }

        return capture;
    }

    /**
     * Only the dummy-texture type accepts a looper; any other type returns null.
     */
    public static VideoCapture createCapture(CaptureType captureType, int captureId, long context,
            Camera cam, VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceInfo, Looper looper) {
        VideoCapture capture = null;
        if (captureType == CaptureType.CAP_DUMMY_TEXTURE) {
            capture = new VideoCaptureDummyTextureImpl(captureId, context, cam, deviceInfo, looper);
        }

        return capture;
    }

    /**
     * The camera2 capture is built from the native context alone, with no camera or device info.
     */
    public static VideoCapture createCapture2(long context) {
        return new VideoCaptureCamera2Impl(context);
    }
}
