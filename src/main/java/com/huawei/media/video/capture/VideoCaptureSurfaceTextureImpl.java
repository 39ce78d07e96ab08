/*
 * Connects an Android camera preview to a GL processing pipeline and hands the processed frames to
 * native code. The constructor builds a GLCameraProcess that takes an OES texture and outputs a
 * texture, then starts a looper thread for frame-available callbacks. startCapture posts a task to
 * the process queue that binds the camera to the pipeline's shared SurfaceTexture and starts
 * preview. Each camera frame triggers updateTexImage and processing on that queue, and
 * processCallback forwards the result through JNIBridge using nativeContext. Public operations
 * serialize on captureSysLock, and destroyCapture stops capture, quits the looper and releases the
 * camera.
 */
package com.huawei.media.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.VideoCapture;
import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo;
import com.huawei.media.video.gip.GLCameraProcess;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

public class VideoCaptureSurfaceTextureImpl extends VideoCaptureBase
        implements VideoCapture {
    public static final String TAG = "hme_engine_java[Suf]";

    /**
     * Static, so every instance and every caller of awaitUpdateTextImage share one monitor and one
     * notified flag.
     */
    public static final Object FRAME_LOCK = new Object();

    public static volatile boolean mFrameWaitNotified = false;

    /**
     * Frame counters are logged when count % 300 == 1, which is frames 1, 301, 601 and so on.
     */
    public static final int PRINT_FRAME_INTERVAL = 300;

    /**
     * Pixel format that setupCameraParam passes to setParam.
     */
    public int config_Pixel_Format = ImageFormat.NV21;

    public GLCameraProcess cameraProcess;

    /**
     * Incremented on the thread that receives frame-available callbacks, not under captureSysLock.
     */
    public int mCapCount = 0;

    public int mProcessCount = 0;

    /**
     * Set by the captureHandler thread once its Looper is prepared; startCapture uses it as the
     * handler for frame-available callbacks.
     */
    public Handler mCaptureHandler = null;

    public VideoCaptureSurfaceTextureImpl(int id,
                                          long native_capture,
                                          android.hardware.Camera camera,
                                          VideoCaptureDeviceInfo.AndroidVideoCaptureDevice device) {
        LogUtils.i(TAG, "CREATE capture");

        // processCallback is already non-null here, because instance field initializers run before
        // the constructor body.
        this.captureSysLock.lock();
        try {
            this.captureId = id;
            this.nativeContext = native_capture;
            this.camera = camera;
            this.cameraProcess =
                    new GLCameraProcess(processCallback, GLCameraProcess.InputFormat.INPUT_FORMAT_OES_TEXTURE);
            cameraProcess.setOutputFormat(GLCameraProcess.OutputFormat.TEXTURE);
        } finally {
            LogUtils.i(TAG, "CREATE capture captureSysLock.unlock()");
            this.captureSysLock.unlock();
        }

        // The thread only hosts a Looper so SurfaceTexture callbacks have a dedicated thread;
        // destroyCapture ends it by quitting that Looper.
        Thread th = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                mCaptureHandler = new Handler();
                Looper.loop();
            }
        };
        th.setName("captureHandler");
        th.setPriority(Thread.MAX_PRIORITY);
        th.start();

        // Polls every 10 ms, at most 100 times, so the constructor waits about one second for the
        // handler at most and then returns even if it is still null.
        int count = 0;
        while (count < 100 && mCaptureHandler == null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                LogUtils.e(TAG, "sleep message =" + ex.getMessage());
            }
            count++;
        }
    }

    /**
     * Sets the flag under FRAME_LOCK before notifyAll, so a waiter that has not started waiting
     * yet still sees the frame as done.
     */
    public static void notifyFinishSwapBuffer() {
        synchronized (FRAME_LOCK) {
            mFrameWaitNotified = true;
            FRAME_LOCK.notifyAll();
        }
    }

    /**
     * Clears the flag first, so only a notification that arrives after this point can end the wait
     * early.
     */
    public static void awaitUpdateTextImage() {
        synchronized (FRAME_LOCK) {
            mFrameWaitNotified = false;
        }
        try {
            synchronized (FRAME_LOCK) {
                while (!mFrameWaitNotified) {
                    // Wait at most 100 ms for the update.
                    FRAME_LOCK.wait(100);
                    // The flag is set after the wait whether or not a notification came, so the
                    // loop ends after one wait; the method returns on notification or after about
                    // 100 ms.
                    mFrameWaitNotified = true;
                }
            }
        } catch (InterruptedException e) {
            LogUtils.e(TAG, "awaitUpdateTextImage InterruptedException");
        }
    }

    /**
     * Runs on mCaptureHandler's thread because startCapture registers it with that handler.
     */
    public SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener =
            new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
                    // Keep this callback short; the texture work runs on the process queue.
                    mCapCount++;
                    if ((mCapCount % PRINT_FRAME_INTERVAL) == 1) {
                        LogUtils.i(TAG,
                                "VideoCaptureSurfaceTextureImpl:,onFrameAvailable," +
                                        "capture frame Count:" + mCapCount);
                    }

                    // The GL work goes to the process queue, so updateTexImage and processing run
                    // where cameraProcess runs its work rather than on the callback thread.
                    cameraProcess.runOnQueue(new Runnable() {
                        @Override
                        public void run() {
                            // updateTexImage latches the newest camera image into the OES texture
                            // that processOESTexture then reads.
                            if (surfaceTexture != null) {
                                surfaceTexture.updateTexImage();
                            }

                            // Process the updated OES texture.
                            cameraProcess.processOESTexture(
                                    cameraProcess.getTextureID4surfaceTexture());

                            //Notify finish frame swaping buffer for another thread waiting.
                            notifyFinishSwapBuffer();
                        }
                    });
                }
            };

    /**
     * Buffer and byte[] results go straight to native code with 0 as the third argument; texture
     * results also pass the EGL context so native code can use the texture.
     */
    public GLCameraProcess.Callback processCallback = new GLCameraProcess.Callback() {
        public void onProcessEnd(Buffer data, int format) {
            JNIBridge.provideCameraFrameBuffer((ByteBuffer) data, format, 0, nativeContext);
        }

        public void onProcessEnd(byte[] data, int format) {
            JNIBridge.provideCameraFrame(data, format, 0, nativeContext);
        }

        @Override
        public void onProcessEndWithTexture(EGLContext eGLContext, int texture, boolean inverted,
                                            int height, int width, int rotation) {
            mProcessCount++;
            if ((mProcessCount % PRINT_FRAME_INTERVAL) == 1) {
                LogUtils.i(TAG,
                        "VideoCaptureSurfaceTextureImpl:,onProcessEndWithTexture," +
                                "processed frame Count:" + mProcessCount);
            }
            // Height is passed before width, in the same order this callback receives them.
            JNIBridge.provideCameraTexture(eGLContext, texture, inverted,
                    height, width, rotation, nativeContext);
        }
    };


    /**
     * Applies the requested size and rate with the NV21 format held in config_Pixel_Format.
     */
    public final int setupCameraParam(int width, int height, int fps) {
        return setParam(config_Pixel_Format, width, height, fps);
    }

    @Override
    public int setPreviewRotation(int rotation) {
        LogUtils.i(TAG, "set rotation: " + rotation);

        // Errors from setRotation are logged and swallowed, so callers always get 0.
        captureSysLock.lock();
        try {
            cameraProcess.setRotation(rotation);
        } catch (Exception e) {
            LogUtils.e(TAG, "setPreviewRotation Exception");
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int initCapture(int cameraID, Context appContext) {
        return 0;
    }

    /**
     * Returns -1 only when camera is null; preview start runs later in a queued task, so failures
     * there are reported through notifyCapFail, not through the return value.
     */
    @Override
    public int startCapture(final int w, final int h, final int fps, final int degrees) {
        LogUtils.i(TAG, "startCapture: " + w + "x" + h + "@" + fps);

        try {
            captureSysLock.lock();
            cameraProcess.setOutputSize(w, h);
            // The process is started even when camera turns out to be null just below.
            cameraProcess.startProcess();

            if (camera == null) {
                LogUtils.e(TAG, String.format(Locale.US, "Camera not initialized %d", captureId));
                return -1;
            }

            // The task takes captureSysLock itself instead of relying on this method's hold of it.
            cameraProcess.runOnQueue(new Runnable() {
                public void run() {
                    LogUtils.i(TAG, "setPreviewTexture");
                    captureSysLock.lock();
                    try {
                        // Registered on each start, so frame callbacks reach
                        // onFrameAvailableListener on the captureHandler thread.
                        cameraProcess.getSharedSurfaceTexture().setOnFrameAvailableListener(
                                onFrameAvailableListener, mCaptureHandler);
                        // isRunning keeps a second startCapture from binding and starting preview
                        // again while preview is active.
                        if (camera != null && !isRunning) {
                            try {
                                LogUtils.i(TAG, "camera.setPreviewTexture ");
                                camera.setPreviewTexture(cameraProcess.getSharedSurfaceTexture());
                            } catch (Exception ioe) {
                                LogUtils.e(TAG, "camera.setPreviewTexture error");
                                // Rethrown so the outer catch reports the failure to native code
                                // with notifyCapFail(3).
                                throw ioe;
                            }
                            // Applies the flag last set by openAutoWhiteBalance before preview
                            // starts.
                            controlAutoWihteBalance(enableWhiteBalance);
                            setupCameraParam(w, h, fps);

                            camera.startPreview();
                            camera.setErrorCallback(new Camera.ErrorCallback() {
                                @Override
                                public void onError(int error, Camera camera) {
                                    LogUtils.e(TAG, "camera onError:" + error);
                                    // Skipped after destroyCapture has set nativeContext to 0.
                                    if (nativeContext != 0) {
                                        JNIBridge.notifyCapFail(3, nativeContext);
                                    }
                                }
                            });

                            LogUtils.i(TAG, "start preview");
                            isRunning = true;
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "start preview failed, error");
                        if (nativeContext != 0) {
                            JNIBridge.notifyCapFail(3, nativeContext);
                        }
                    } finally {
                        captureSysLock.unlock();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "startCapture Exception");
            return 0;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int stopCapture() {
        LogUtils.i(TAG, "camera stopCapture");

        try {
            captureSysLock.lock();
            if (cameraProcess != null) {
                cameraProcess.stopProcess();
            } else {
                LogUtils.e(TAG, "cameraProcess is null");
                return 0;
            }
            if (camera != null) {
                try {
                    LogUtils.i(TAG, "stopCapture begin");
                    // A failed detach is logged and ignored so stopPreview still runs.
                    camera.setPreviewTexture(null);
                } catch (Exception e) {
                    LogUtils.e(TAG, "stopCapture err");
                }
                camera.stopPreview();
                // Clearing the error callback keeps later camera errors from reaching
                // notifyCapFail after stop.
                camera.setErrorCallback(null);
                LogUtils.i(TAG, "stopCapture end");
                isRunning = false;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "stopCapture Exception");
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int destroyCapture() {
        LogUtils.i(TAG, "camera destroyCapture");

        try {
            captureSysLock.lock();
            LogUtils.i(TAG, "camera destroyCapture enter stopCapture!");
            // Stops when either preview is running or the process was started, which covers a
            // startCapture whose preview task failed.
            if (isRunning || (cameraProcess != null && cameraProcess.isStarted())) {
                // stopCapture locks captureSysLock again on this thread while it is held here, so
                // the lock must allow the same thread to re-enter.
                stopCapture();
            }
            LogUtils.i(TAG, "camera destroyCapture exit stopCapture!");
            LogUtils.i(TAG, "camera mCaptureHandler release.");
            if (mCaptureHandler != null) {
                mCaptureHandler.removeMessages(0, null);
                mCaptureHandler.removeCallbacks(null);
                // Quitting the Looper ends the captureHandler thread; mCaptureHandler is cleared
                // so it is not used again.
                mCaptureHandler.getLooper().quit();
                mCaptureHandler = null;
            }
            LogUtils.i(TAG, "camera destroyCapture enter release!");
            if (camera != null) {
                try {
                    LogUtils.i(TAG, "camera release enter");
                    camera.release();
                    LogUtils.i(TAG, "camera release leave");
                    camera = null;
                    // Zeroing nativeContext makes the error-callback and start-failure paths skip
                    // native notification.
                    nativeContext = 0;
                    LogUtils.i(TAG, "camera destroyCapture exit release!");
                } catch (Exception e) {
                    LogUtils.e(TAG, "stopCapture Exception!");
                }
            } else {
                LogUtils.d(TAG, "camera already free!");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "destroyCapture Exception");
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int openFlashLight(boolean isTorch) {
        return 0;
    }

    /**
     * Only stores the flag; startCapture applies it the next time preview starts.
     */
    public int openAutoWhiteBalance(boolean enable) {
        enableWhiteBalance = enable;
        return 0;
    }

    @Override
    public void setDeliverFrameType(boolean mEnableBuffer, boolean mEnableTexture) {
    }

    /**
     * Returns -1 unless the camera exists and preview is running; the actual restart happens later
     * in a queued task.
     */
    @Override
    public int restartCapture() {
        try {
            captureSysLock.lock();
            if (camera == null || !isRunning) {
                LogUtils.e(TAG, String.format(Locale.US,
                        "Camera not initialized %d, or not running", captureId));
                return -1;
            }

            if (cameraProcess == null) {
                LogUtils.e(TAG, "cameraProcess is null");
                return -1;
            }

            cameraProcess.runOnQueue(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(TAG, "restart Capture");
                    captureSysLock.lock();
                    // State is checked again inside the task because stopCapture or destroyCapture
                    // may have run between posting and running.
                    if (camera != null && isRunning) {
                        try {
                            camera.stopPreview();
                            try {
                                // The preview texture is rebound after stopPreview; a failure here
                                // is only logged and preview is restarted anyway.
                                camera.setPreviewTexture(cameraProcess.getSharedSurfaceTexture());
                            } catch (Exception e) {
                                LogUtils.e(TAG, "setPreviewTexture Exception!");
                            }

                            camera.startPreview();
                            LogUtils.i(TAG, "restart preview");
                            // Size, rate and white balance are not re-applied here; only the
                            // preview texture is rebound before preview restarts.
                            isRunning = true;
                        } catch (Exception e) {
                            LogUtils.e(TAG, "restart preview failed, error");
                        } finally {
                            // Both branches unlock, so the task always releases the lock it took.
                            captureSysLock.unlock();
                        }
                    } else {
                        LogUtils.e(TAG, String.format(Locale.US,
                                "restartCapture failed,Camera not initialized %d, or not running",
                                captureId));
                        captureSysLock.unlock();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "restartCapture Exception");
            return 0;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
     }

    /**
     * Returns 0 without changing the format; a new size takes effect only through startCapture.
     */
    @Override
    public int resetCaptureFormat(int width, int height, int fps) {
        return 0;
    }

    /**
     * Returns 0 and applies no beauty processing; its arguments are ignored.
     */
    public int enableBeauty(boolean enableBeautyFlag, final float smoothLevel,
                            final float brightLevel, final Context context) {
        return 0;
    }
}
