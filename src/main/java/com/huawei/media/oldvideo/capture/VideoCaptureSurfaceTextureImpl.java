/*
 * Runs an old-style camera preview into the shared SurfaceTexture of a GLCameraProcess that reads
 * an OES texture and emits a texture. Each frame-available event posts work to the processor's
 * queue, and processCallback forwards every result through JNIBridge together with nativeContext.
 * startCapture starts the processor and then does the camera attachment and preview start as a
 * task on that queue, so it returns 0 before preview runs, and failures in that task never reach
 * the caller. destroyCapture stops capture if needed and releases the camera this object holds.
 */
package com.huawei.media.oldvideo.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGLContext;

import com.huawei.media.oldvideo.JNIBridge;
import com.huawei.media.oldvideo.LogUtils;
import com.huawei.media.mcuvideo.VideoCapture;
import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo;
import com.huawei.media.oldvideo.gip.GLCameraProcess;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public class VideoCaptureSurfaceTextureImpl extends VideoCaptureBase implements VideoCapture {

    public static final String TAG = "hme_engine_java[Suf]";

    public int config_PIXEL_FORMAT = ImageFormat.NV21;

    public GLCameraProcess cameraProcess;

    /**
     * Field initializers run before the constructor body, so this listener and processCallback
     * exist before the processor is built.
     */
    public SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener =
            new SurfaceTexture.OnFrameAvailableListener() {
                @Override public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
                    // The event is not handled on the thread that delivers it; the GL work runs on
                    // the processor's queue.
                    cameraProcess.runOnQueue(new Runnable() {
                        @Override public void run() {
                            // The texture is processed before updateTexImage latches the new
                            // frame, so each pass works on the image latched by the previous pass.
                            cameraProcess
                                    .processOESTexture(cameraProcess.getTextureID4surfaceTexture());
                            if (null != surfaceTexture) {
                                surfaceTexture.updateTexImage();
                            }
                        }
                    });
                }
            };

    public VideoCaptureSurfaceTextureImpl(int id, long context, Camera camera,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceInfo) {
        LogUtils.i(TAG, "CREATE capture");
        // The camera and context are assigned while holding the same lock that start, destroy and
        // rotation take.
        captureSysLock.lock();
        try {
            this.captureID = id;
            this.nativeContext = context;
            this.camera = camera;

            // Input is the OES texture the camera fills; output is a texture rather than a byte
            // buffer.
            cameraProcess = new GLCameraProcess(processCallback,
                    GLCameraProcess.InputFormat.INPUT_FORMAT_OES_TEXTURE);
            cameraProcess.setOutputFormat(GLCameraProcess.OutputFormat.TEXTURE);
        } finally {
            captureSysLock.unlock();
        }
    }

    @Override public int initCapture(int gpuMaxEngingNum, Context ctx) {
        return 0;
    }

    @Override public int startCapture(final int width, final int height, final int fps,
            int previewImageType) {
        LogUtils.i(TAG, "startCapture: " + width + "x" + height + "@" + fps);
        captureSysLock.lock();

        try {
            if (null == camera) {
                LogUtils.e(TAG, String.format(Locale.US, "Camera not initialized %d", captureID));
                return -1;
            }

            // The output size must be set before the processor starts and before the task below is
            // posted.
            cameraProcess.setOutputSize(width, height);
            cameraProcess.startProcess();

            // This task takes captureSysLock itself, so its camera steps cannot run while another
            // locked method holds the lock.
            cameraProcess.runOnQueue(new Runnable() {
                @Override public void run() {
                    LogUtils.i(TAG, "setPreviewTexture");
                    captureSysLock.lock();
                    try {
                        cameraProcess.getSharedSurfaceTexture()
                                .setOnFrameAvailableListener(onFrameAvailableListener);
                        // Skips the setup when a start has already succeeded or when the camera
                        // was released before the task ran.
                        if (null != camera && !isRunning) {
                            try {
                                camera.setPreviewTexture(cameraProcess.getSharedSurfaceTexture());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // On failure the processor is stopped and preview never starts,
                                // while startCapture has already reported 0.
                                cameraProcess.stopProcess();
                                return;
                            }

                            setupCameraParam(width, height, fps);

                            camera.startPreview();
                            LogUtils.i(TAG, "start preview");
                            // Set inside the queued task, so isRunning stays false until the task
                            // actually starts preview.
                            isRunning = true;
                        }
                    } finally {
                        captureSysLock.unlock();
                    }
                }
            });

            // Means the task was posted, not that preview has started.
            return 0;
        } finally {
            captureSysLock.unlock();
        }
    }

    /**
     * Format changes, beauty and restart are not supported here; each of these methods returns 0
     * without acting.
     */
    @Override public int resetCaptureFormat(int width, int height, int frameRate) {
        return 0;
    }

    @Override public int enableBeauty(boolean isEnable, Context context) {
        return 0;
    }

    @Override public int restartCapture() {
        return 0;
    }

    /**
     * Takes no lock; destroyCapture calls it while already holding captureSysLock. The processor
     * stops first, then the preview texture is detached and preview stops.
     */
    @Override public int stopCapture() {
        cameraProcess.stopProcess();

        if (null != camera) {
            try {
                camera.setPreviewTexture(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera.stopPreview();
            isRunning = false;
        }
        return 0;
    }

    /**
     * The camera is released here and the reference cleared, so a second call only logs;
     * nativeContext is reset to 0 with it.
     */
    @Override public int destroyCapture() {
        captureSysLock.lock();
        try {
            if (isRunning) {
                stopCapture();
            }

            try {
                if (camera != null) {
                    camera.release();
                    camera = null;
                    nativeContext = 0L;
                } else {
                    LogUtils.d(TAG, "camera already free!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override public int openFlashLight(boolean isOpen) {
        return controlFlashLight(isOpen);
    }

    @Override public int setPreviewRotation(int value) {
        LogUtils.i(TAG, "set rotation: " + value);
        captureSysLock.lock();
        try {
            // Rotation is applied by the GL processor to its output, not by the camera's display
            // orientation.
            cameraProcess.setRotation(value);
        } finally {
            captureSysLock.unlock();
        }

        return 0;
    }

    /**
     * Always requests NV21 through the base class setParam and returns its status.
     */
    public final int setupCameraParam(int width, int height, int fps) {
        return setParam(config_PIXEL_FORMAT, width, height, fps);
    }

    /**
     * Each of the three callbacks hands its result to the native side keyed by nativeContext,
     * which destroyCapture resets to 0.
     */
    public GLCameraProcess.Callback processCallback = new GLCameraProcess.Callback() {
        @Override public void onProcessEnd(byte[] data, int rotation) {
            JNIBridge.provideCameraFrame(data, rotation, 0, nativeContext);
        }

        @Override public void onProcessEnd(Buffer buffer, int rotation) {
            JNIBridge.provideCameraFrameBuffer((ByteBuffer) buffer, rotation, 0, nativeContext);
        }

        @Override public void onProcessEndWithTexture(EGLContext context, int textureId,
                boolean isOES, int textureWidth, int textureHeight, int textureRotation) {
            JNIBridge.provideCameraTexture(context, textureId, isOES, textureWidth, textureHeight,
                    textureRotation, nativeContext);
        }
    };
}
