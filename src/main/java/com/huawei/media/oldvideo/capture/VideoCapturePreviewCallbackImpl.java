/*
 * Takes NV21 preview frames from the legacy camera and hands each one to the native engine, either
 * directly or, when pre-processing is on, through a beauty processor whose output callback
 * forwards the result. Start, stop, destroy, restart and rotation changes hold captureSysLock.
 * Frames arrive on the camera's callback thread without that lock and are dropped unless isRunning
 * is set. startCapture starts the processor before the preview; stopCapture and every failed start
 * stop it again.
 */
package com.huawei.media.oldvideo.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;

import com.huawei.media.mcuvideo.CaptureCapabilityAndroid;
import com.huawei.media.mcuvideo.VideoCapture;
import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo;
import com.huawei.media.oldvideo.JNIBridge;
import com.huawei.media.oldvideo.LogUtils;
import com.huawei.media.oldvideo.gip.GLBeautyProcessNv21ToNv21;

/**
 * Capture that takes NV21 preview frames from the legacy camera's preview callback and hands them
 * to the native engine, through the beauty processor when pre-processing is on.
 */
public class VideoCapturePreviewCallbackImpl extends VideoCaptureBase
        implements VideoCapture, Camera.PreviewCallback, GLBeautyProcessNv21ToNv21.OutputCallback {

    public static final String TAG = "hme_engine_java[CamPre]";

    public GLBeautyProcessNv21ToNv21 beautyProcess = null;

    public boolean enablePreProcess = false;

    public CaptureCapabilityAndroid currentCapability = new CaptureCapabilityAndroid();

    public PixelFormat pixelFormat = new PixelFormat();

    public int expectedFrameSize = 0;

    public VideoCapturePreviewCallbackImpl(int id, long context, Camera camera,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceInfo) {
        this.captureID = id;
        this.nativeContext = context;
        this.camera = camera;
        // Fills bitsPerPixel for NV21 (12), which startCapture uses to size a frame.
        PixelFormat.getPixelFormatInfo(ImageFormat.NV21, pixelFormat);
    }

    @Override
    public int initCapture(int id, Context context) {
        return 0;
    }

    @Override
    public int startCapture(int width, int height, int frameRate, int param) {
        captureSysLock.lock();
        try {
            // The requested format is recorded even when the call fails or the capture is already
            // running.
            currentCapability.width = width;
            currentCapability.height = height;
            currentCapability.maxFPS = frameRate;
            if (camera == null) {
                LogUtils.e(TAG, "Camera not initialized camera:" + captureID);
                return -1;
            }
            // When already running, the call returns success without applying the new size;
            // resetCaptureFormat stops first for that reason.
            if (isRunning) {
                return 0;
            }
            // The processor starts before setParam, so a failed setParam or startPreview has to
            // stop it again.
            if (enablePreProcess) {
                if (beautyProcess == null) {
                    beautyProcess = new GLBeautyProcessNv21ToNv21();
                }
                beautyProcess.setOutputCallback(this);
                beautyProcess.configureOutputSize(width, height);
                beautyProcess.enableBeauty(true);
                beautyProcess.start();
            }
            if (setParam(ImageFormat.NV21, width, height, frameRate) != 0) {
                stopBeautyProcess();
                return -1;
            }
            // NV21 uses 12 bits per pixel, so 640x480 gives 640 * 480 * 12 / 8 = 460800 bytes.
            expectedFrameSize = width * height * pixelFormat.bitsPerPixel / 8;
            try {
                camera.setPreviewCallback(this);
                camera.startPreview();
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "startPreview failed:" + e);
                stopBeautyProcess();
                return -1;
            }
            isRunning = true;
            return 0;
        } finally {
            captureSysLock.unlock();
        }
    }

    public final void stopBeautyProcess() {
        if (beautyProcess != null) {
            beautyProcess.stop();
            beautyProcess = null;
        }
    }

    @Override
    public int stopCapture() {
        captureSysLock.lock();
        try {
            // onPreviewFrame reads this field once per frame, so clearing it here sends later
            // frames down the direct path.
            if (beautyProcess != null) {
                beautyProcess.stop();
                beautyProcess = null;
            }
            if (camera != null) {
                // Clearing the callback before stopPreview stops further frames from reaching this
                // object.
                camera.setPreviewCallback(null);
                camera.stopPreview();
            }
            isRunning = false;
            return 0;
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "camera stop exception, " + e);
            return -1;
        } finally {
            captureSysLock.unlock();
        }
    }

    /**
     * Stops the capture if it runs and releases the camera; later frames carry context 0.
     */
    @Override
    public int destroyCapture() {
        captureSysLock.lock();
        try {
            // stopCapture takes captureSysLock again while it is held here, so the lock must allow
            // reentry.
            if (isRunning) {
                stopCapture();
            }
            if (camera != null) {
                camera.release();
                camera = null;
                nativeContext = 0L;
            }
            return 0;
        } finally {
            captureSysLock.unlock();
        }
    }

    @Override
    public int restartCapture() {
        captureSysLock.lock();
        try {
            if (camera == null) {
                return -1;
            }
            camera.stopPreview();
            camera.startPreview();
            return 0;
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "camera restart exception, " + e);
            return -1;
        } finally {
            captureSysLock.unlock();
        }
    }

    @Override
    public int resetCaptureFormat(int width, int height, int frameRate) {
        // Runs outside the lock, because stopCapture and startCapture each lock on their own.
        // Clearing isRunning first lets startCapture apply the new size, for example 1280x720 in
        // place of 640x480.
        if (isRunning) {
            stopCapture();
        }
        return startCapture(width, height, frameRate, 0);
    }

    @Override
    public int setPreviewRotation(int rotation) {
        captureSysLock.lock();
        try {
            if (camera != null) {
                // A RuntimeException from the camera is logged and gives -1.
                camera.setDisplayOrientation(rotation);
            }
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "SetPreviewRotation fail..");
            return -1;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int openFlashLight(boolean open) {
        return controlFlashLight(open);
    }

    @Override
    public int enableBeauty(boolean enable, Context context) {
        // Only the flag changes. A processor is created at the next startCapture, while turning
        // the flag off takes effect on the next frame, since onPreviewFrame checks it.
        enablePreProcess = enable;
        return 0;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!isRunning || data == null) {
            return;
        }
        // The field is read once, so a stopCapture that clears it between the check and the call
        // cannot cause a null dereference.
        GLBeautyProcessNv21ToNv21 process = beautyProcess;
        if (process != null && enablePreProcess) {
            process.processNV21(data, data.length);
        } else {
            JNIBridge.provideCameraFrame(data, data.length, 0, nativeContext);
        }
    }

    @Override
    public void onOutputBeautifiedFrame(byte[] data, int size, int colorFormat) {
        // Processed frames go through the same native call as direct ones, using the size the
        // processor reports.
        JNIBridge.provideCameraFrame(data, size, 0, nativeContext);
    }
}
