/*
 * Runs an old-style camera preview into a SurfaceTexture that nothing reads, so that preview can
 * start at all; frames reach this object through the preview callback it registers on the camera.
 * An optional GLBeautyProcessNv21ToNv21 is configured on every start, with this object as its
 * output callback. startCapture records the requested capability, attaches the texture and
 * callback, applies parameters, computes the expected frame size and starts preview. stopCapture
 * undoes this. destroyCapture quits the processing looper, delegates to the superclass and then
 * releases the texture. Start, stop, rotation and restart each run under captureSysLock.
 */
package com.huawei.media.oldvideo.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;

import com.huawei.media.oldvideo.LogUtils;
import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo;
import com.huawei.media.oldvideo.gip.GLBeautyProcessNv21ToNv21;

public class VideoCaptureDummyTextureImpl extends VideoCapturePreviewCallbackImpl {

    public static final String TAG = "hme_engine_java[CamTex]";

    public int config_PIXEL_FORMAT = ImageFormat.NV21;

    // Texture name backing the preview SurfaceTexture; frames are consumed through the preview callback
    public int dummyTextureId = 0x1234ABCD;

    public Camera cameraInfo;
    public SurfaceTexture mSurfaceTexture = null;

    public Looper cameraProcessLooper = null;

    public VideoCaptureDummyTextureImpl(int id, long context, Camera camera,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceInfo) {
        super(id, context, camera, deviceInfo);
        cameraInfo = camera;
    }

    public VideoCaptureDummyTextureImpl(int id, long context, Camera camera,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceInfo, Looper looper) {
        super(id, context, camera, deviceInfo);
        cameraInfo = camera;
        cameraProcessLooper = looper;
    }

    @Override public int startCapture(int width, int height, int maxFPS, int previewImageType) {
        LogUtils.i(TAG, "StartCapture width:" + width + " height:" + height +
                " fps:" + maxFPS + " previewImageType:" + previewImageType);
        // Every exit below, including the early returns of -1, releases the lock in the finally
        // block.
        captureSysLock.lock();
        try {
            // The processor is kept across starts; stopCapture sets it to null, so the next start
            // builds a new one.
            if (beautyProcess == null) {
                beautyProcess = new GLBeautyProcessNv21ToNv21();
            }

            beautyProcess.setOutputCallback(this);
            beautyProcess.configureOutputSize(width, height);

            // Without pre-processing the processor is still given its output callback and size,
            // but beauty is not enabled and it is not started.
            if (enablePreProcess) {
                beautyProcess.enableBeauty(true);
                beautyProcess.start();
            }

            // The requested capability is stored before the camera check, so it is updated even
            // when this call then fails.
            currentCapability.width = width;
            currentCapability.height = height;
            currentCapability.maxFPS = maxFPS;

            if (null == camera) {
                LogUtils.e(TAG, "Camera not initialized camera:" + captureID);
                return -1;
            }

            // Created once and reused by later starts; only destroyCapture releases it.
            if (mSurfaceTexture == null) {
                mSurfaceTexture = new SurfaceTexture(dummyTextureId);

                // No frame listener is set; image data comes from the preview callback, not from
                // this texture.
                mSurfaceTexture.setOnFrameAvailableListener(null);
            }

            // When preview is already running, the camera is left untouched and 0 is returned,
            // though the processor and capability above are still updated.
            if (!isRunning) {

                try {
                    camera.setPreviewTexture(mSurfaceTexture);
                    camera.setPreviewCallback(this);
                } catch (Exception ex) {
                    LogUtils.e(TAG, "startCapture exception:" + ex);
                    return -1;
                }

                // Any non-zero result from setParam ends the start with -1 after the beauty
                // processor is stopped.
                if (setParam(config_PIXEL_FORMAT, width, height, maxFPS) != 0) {
                    LogUtils.e(TAG, "setParam err");
                    stopBeautyProcess();
                    return -1;
                }

                // Bytes per frame from bits per pixel: with 12 bits per pixel, as NV21 uses,
                // 640x480 gives 640*480*12/8 = 460800.
                expectedFrameSize = width * height * pixelFormat.bitsPerPixel / 8;

                try {
                    camera.startPreview();
                } catch (Exception e) {
                    LogUtils.e(TAG, "startPreview failed:" + e);
                    stopBeautyProcess();
                    return -1;
                }

                // Set only after startPreview succeeds, so a failed start leaves a later start
                // free to retry the whole setup.
                isRunning = true;
            }
            return 0;
        } finally {
            captureSysLock.unlock();
        }
    }

    @Override public int stopCapture() {
        captureSysLock.lock();
        try {
            LogUtils.i(TAG, "Enter java StopCapture! isRunning:" + isRunning);

            // The processor is stopped and dropped even when no camera is present.
            if (beautyProcess != null) {
                beautyProcess.stop();
                beautyProcess = null;
            }

            if (null != camera) {
                // The callback is cleared before preview stops, so no further frames are delivered
                // to this object.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                isRunning = false;
            }

            return 0;
        } catch (Exception ex) {
            LogUtils.e(TAG, "camera stop exception, " + ex);
            return -1;
        } finally {
            captureSysLock.unlock();
        }
    }

    /**
     * Changing format here does nothing and always reports success.
     */
    @Override public int resetCaptureFormat(int width, int height, int frameRate) {
        return 0;
    }

    /**
     * Unlike the other lifecycle methods, this one takes no lock itself. The looper is quit first,
     * then the superclass tears down, and the texture is released last; the superclass result is
     * returned.
     */
    @Override public int destroyCapture() {
        if (null != cameraProcessLooper) {
            LogUtils.i(TAG, "Quit cameraProcessThread start");
            cameraProcessLooper.quitSafely();
            LogUtils.i(TAG, "Quit cameraProcessThread end");
        }
        int ret = super.destroyCapture();
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        return ret;
    }

    @Override public int openFlashLight(boolean isOpen) {
        return controlFlashLight(isOpen);
    }

    @Override public int setPreviewRotation(int value) {
        LogUtils.i(TAG, "SetPreviewRotation start, rotation=" + value);
        captureSysLock.lock();
        // A failure here, including a missing camera, is only logged; the method returns 0 either
        // way.
        try {
            camera.setDisplayOrientation(value);
        } catch (Exception e) {
            LogUtils.e(TAG, "SetPreviewRotation fail..");
        } finally {
            captureSysLock.unlock();
        }

        return 0;
    }

    @Override public int restartCapture() {
        captureSysLock.lock();
        try {
            // Uses the camera reference stored at construction, not the camera field used by start
            // and stop.
            if (null != cameraInfo) {
                cameraInfo.stopPreview();
                cameraInfo.startPreview();
            } else {
                LogUtils.i(TAG, "camera is unavailable!");
                return -1;
            }
            return 0;
        } catch (Exception ex) {
            LogUtils.e(TAG, "camera restart exception, " + ex);
            return -1;
        } finally {
            captureSysLock.unlock();
        }
    }

    /**
     * No setup is needed here; it always returns 0.
     */
    @Override public int initCapture(int gipType, Context context) {
        return 0;
    }
}
