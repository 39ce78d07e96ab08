/*
 * Drives an Android Camera preview into a SurfaceTexture owned by GLCameraProcess and hands each
 * processed frame to native code through JNIBridge, tagged with nativeContext. The constructor
 * builds the GL processor and a looper thread whose Handler receives frame-available callbacks.
 * startCapture queues the camera hookup on the processor's queue, and from then on each frame is
 * latched with updateTexImage, processed as an OES texture and delivered through processCallback.
 * captureSysLock guards camera and isRunning both in caller methods and in queued tasks. Once
 * destroyCapture has nulled camera, startCapture and restartCapture return -1.
 */
package com.huawei.media.mcuvideo.capture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.graphics.SurfaceTexture.OnFrameAvailableListener;
import android.hardware.Camera;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.VideoCapture;
import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo;
import com.huawei.media.mcuvideo.gip.GLCameraProcess;
import com.huawei.media.mcuvideo.gip.GLCameraProcess.Callback;
import com.huawei.media.mcuvideo.gip.GLCameraProcess.InputFormat;
import com.huawei.media.mcuvideo.gip.GLCameraProcess.OutputFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class VideoCaptureSurfaceTextureImpl extends VideoCaptureBase implements VideoCapture {
    public static final String TAG = "hme_engine_java" + "[Suf]";

    /**
     * Static, so one frame signal is shared by every instance of this class;
     * notifyFinishSwapBuffer sets it and awaitUpdateTextImage waits on it.
     */
    public static final Object frameLock = new Object();
    public static volatile boolean mFrameWaitNotified = false;
    public static final int PRINT_FRAME_INTERVAL = 300;
    /**
     * Passed to the base setParam by setupCameraParam, so the preview is configured as NV21 even
     * though frames arrive as textures.
     */
    public int config_PIXEL_FORMAT = ImageFormat.NV21;

    /**
     * Counts frames reported by the SurfaceTexture, used only for throttled logging; mProcessCount
     * below counts frames that reached processCallback.
     */
    public int mCapCount = 0;
    public int mProcessCount = 0;

    public GLCameraProcess cameraProcess;

    /**
     * Instance field initializers run before this body, so processCallback and
     * onFrameAvailableListener already exist when the processor is built here.
     */
    @SuppressLint("NewApi")
    public VideoCaptureSurfaceTextureImpl(int nId, long lNativeContext, Camera camera,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice dev) {
        super();

        LogUtils.i(TAG, "CREATE capture");
        captureSysLock.lock();
        try {
            this.captureID = nId;
            this.nativeContext = lNativeContext;
            this.camera = camera;

            cameraProcess = new GLCameraProcess(this.processCallback, InputFormat.INPUT_FORMAT_OES_TEXTURE);
            cameraProcess.setOutputFormat(OutputFormat.TEXTURE);
        } finally {
            LogUtils.i(TAG, "CREATE capture captureSysLock.unlock()");
            captureSysLock.unlock();
        }

        // Looper thread whose Handler is later passed to setOnFrameAvailableListener, so frame
        // callbacks run on this thread rather than the caller's.
        Thread cameraframeHandler = new Thread() {
            public void run() {
                Looper.prepare();
                mCaptureHandler = new Handler();
                Looper.loop();
            }
        };
        cameraframeHandler.setName("captureHandler");
        cameraframeHandler.setPriority(Thread.MAX_PRIORITY);
        cameraframeHandler.start();
        // Wait up to about one second for the handler thread to create its Handler.
        int maxMsTimeout = 10;
        for (int i = 0; i < 100; i++) {
            if (mCaptureHandler != null) {
                break;
            }
            try {
                Thread.sleep(maxMsTimeout);
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "sleep message =" + e.getMessage());
            }
        }
    }

    /**
     * Assigned from the looper thread created in the constructor and set back to null by
     * destroyCapture after its looper quits.
     */
    public Handler mCaptureHandler = null;

    @Override
    public void setDeliverFrameType(boolean deliverWithTexture, boolean forceSupport) {
    }

    /**
     * Does no setup and returns 0; the camera is supplied to the constructor.
     */
    @Override
    public int initCapture(int cameraId, Context context) {
        return 0;
    }

    @Override
    public int startCapture(final int width, final int height, final int fps, int audioSamplerate) {
        LogUtils.i(TAG, "startCapture: " + width + "x" + height + "@" + fps);
        try {
            captureSysLock.lock();

            // The only path that returns -1; the finally block still releases captureSysLock.
            if (null == camera) {
                LogUtils.e(TAG, String.format(Locale.US, "Camera not initialized %d", this.captureID));
                return -1;
            }
            // The output size is set before startProcess so the processor starts at the requested
            // dimensions.
            this.cameraProcess.setOutputSize(width, height);
            cameraProcess.startProcess();
            this.cameraProcess.runOnQueue(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(TAG, "setPreviewTexture");
                    captureSysLock.lock();
                    try {
                        // The listener is attached to the processor's shared SurfaceTexture before
                        // the camera is pointed at it, so the first preview frame has a handler.
                        cameraProcess.getSharedSurfaceTexture().setOnFrameAvailableListener(
                                onFrameAvailableListener, mCaptureHandler);
                        // The lock is taken again here because this task runs from the processor's
                        // queue, not inside startCapture; if capture is already running the camera
                        // is left untouched.
                        if (null == camera || isRunning) {
                            return;
                        }
                        try {
                            LogUtils.i(TAG, "camera.setPreviewTexture ");
                            camera.setPreviewTexture(cameraProcess.getSharedSurfaceTexture());
                        } catch (Exception ex) {
                            LogUtils.i(TAG, "camera.setPreviewTexture error ");
                            // On failure processing is stopped and isRunning stays false, so a
                            // later startCapture can try again.
                            cameraProcess.stopProcess();
                            return;
                        }
                        setupCameraParam(width, height, fps);
                        camera.startPreview();
                        camera.setErrorCallback(new Camera.ErrorCallback() {
                            @Override
                            public void onError(int error, Camera cam) {
                                LogUtils.e(TAG, "camera onError:" + error);
                                // nativeContext is zeroed by destroyCapture, so an error arriving
                                // after destroy does not call into native code.
                                long context = nativeContext;
                                if (context != 0) {
                                    JNIBridge.notifyCapFail(3, context);
                                }
                            }
                        });
                        LogUtils.i(TAG, "start preview");
                        isRunning = true;
                    } catch (Exception ex) {
                        LogUtils.e(TAG, "start preview failed, error");
                        if (nativeContext != 0) {
                            JNIBridge.notifyCapFail(3, nativeContext);
                        }
                    } finally {
                        captureSysLock.unlock();
                    }
                }
            });
        } catch (Exception ex) {
            LogUtils.e(TAG, "startCapture Exception");
            // Exceptions also return 0, so callers see failures inside the queued task only
            // through notifyCapFail with code 3.
            return 0;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int resetCaptureFormat(int nWidth, int nHeight, int nFrameRate) {
        return 0;
    }

    @Override
    public int stopCapture() {
        LogUtils.i(TAG, "camera stopCapture");

        try {
            captureSysLock.lock();
            if (cameraProcess != null) {
                // Processing stops before the preview texture is detached; with a null
                // cameraProcess the method returns 0 without touching the camera.
                cameraProcess.stopProcess();
            } else {
                LogUtils.e(TAG, "cameraProcess is null");
                return 0;
            }
            if (null == camera) {
                return 0;
            }

            try {
                LogUtils.i(TAG, "stopCapture begin");
                // A failure to detach is logged and ignored so stopPreview and clearing the error
                // callback still run.
                camera.setPreviewTexture(null);
            } catch (Exception ex) {
                LogUtils.i(TAG, "stopCapture err");
            }
            camera.stopPreview();
            camera.setErrorCallback(null);
            LogUtils.i(TAG, "stopCapture end");
            isRunning = false;
        } catch (Exception ex) {
            LogUtils.e(TAG, "stopCapture Exception");
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int destroyCapture() {
        LogUtils.i(TAG, "camera destroyCapture");

        captureSysLock.lock();
        try {
            LogUtils.i(TAG, "camera destroyCapture enter stopCapture!");
            // stopCapture runs only while running; when not running, the processor is not stopped
            // from here.
            if (isRunning) {
                stopCapture();
            }
            LogUtils.i(TAG, "camera destroyCapture exit stopCapture!");

            if (mCaptureHandler != null) {
                mCaptureHandler.removeMessages(0, null);
                mCaptureHandler.removeCallbacks(null);
                // Quitting the looper ends the captureHandler thread, so frame-available callbacks
                // stop being delivered.
                mCaptureHandler.getLooper().quit();
                mCaptureHandler = null;
            }

            LogUtils.i(TAG, "camera destroyCapture enter release!");
            try {
                if (null != camera) {
                    camera.release();
                    camera = null;
                    // Zeroing nativeContext makes the error callback skip notifyCapFail from now
                    // on.
                    this.nativeContext = 0;
                    LogUtils.i(TAG, "camera destroyCapture exit release!");
                } else {
                    LogUtils.d(TAG, "camera already free!");
                }
            } catch (Exception ex) {
                LogUtils.i(TAG, "destroyCapture exception");
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, "destroyCapture Exception");
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    /**
     * Hands each finished frame to native code in whichever form the processor produces: byte
     * array, direct buffer cast to ByteBuffer, or texture with its EGL context; the last argument
     * is always nativeContext.
     */
    public Callback processCallback = new Callback() {

        @Override
        public void onProcessEnd(byte[] data, int length) {
            JNIBridge.provideCameraFrame(data, length, 0, nativeContext);
        }

        @Override
        public void onProcessEnd(Buffer data, int length) {
            JNIBridge.provideCameraFrameBuffer((ByteBuffer) data, length, 0, nativeContext);
        }

        @SuppressLint("NewApi")
        @Override
        public void onProcessEndWithTexture(EGLContext sharedEglContext, int inputTexId, boolean isOES, int width,
                int height, int rotation) {
            mProcessCount++;
            // Logs on frames 1, 301, 601 and so on, because 1 % 300, 301 % 300 and 601 % 300 all
            // equal 1.
            if (mProcessCount % PRINT_FRAME_INTERVAL == 1) {
                LogUtils.i(TAG, "VideoCaptureSurfaceTextureImpl:,onProcessEndWithTexture,processed frame Count:"
                    + mProcessCount);
            }
            JNIBridge.provideCameraTexture(sharedEglContext, inputTexId, isOES, width, height, rotation, nativeContext);
        }
    };

    @SuppressLint("NewApi")
    public OnFrameAvailableListener onFrameAvailableListener = new OnFrameAvailableListener() {

        @Override
        public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
            mCapCount++;
            if (mCapCount % PRINT_FRAME_INTERVAL == 1) {
                LogUtils.i(TAG, "VideoCaptureSurfaceTextureImpl:,onFrameAvailable,capture frame Count:" + mCapCount);
            }
            cameraProcess.runOnQueue(new Runnable() {
                @Override
                public void run() {
                    if (null != surfaceTexture) {
                        // updateTexImage must run with the texture's GL context current and
                        // latches the newest camera image into the OES texture that
                        // processOESTexture then reads.
                        surfaceTexture.updateTexImage();
                    }
                    cameraProcess.processOESTexture(cameraProcess.getTextureID4surfaceTexture());
                    // Wakes any thread blocked in awaitUpdateTextImage once this frame has been
                    // processed.
                    notifyFinishSwapBuffer();
                }
            });
        }
    };

    @Override
    public int restartCapture() {
        try {
            captureSysLock.lock();
            // Returns -1 when there is no camera or no running preview, and 0 otherwise, even if
            // the queued restart later fails.
            if (null == camera || !isRunning) {
                LogUtils.e(TAG, String.format(Locale.US, "Camera not initialized %d, or not running", this.captureID));
                return -1;
            }

            if (null != cameraProcess) {
                cameraProcess.runOnQueue(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i(TAG, "restart Capture");
                        captureSysLock.lock();
                        try {
                            // Checked again under the lock because stopCapture or destroyCapture
                            // may run between queuing and execution.
                            if (null == camera || !isRunning) {
                                LogUtils.e(TAG, String.format(Locale.US,
                                        "restartCapture failed,Camera not initialized %d, or not running", captureID));
                                return;
                            }
                            camera.stopPreview();
                            try {
                                camera.setPreviewTexture(cameraProcess.getSharedSurfaceTexture());
                            } catch (Exception ex) {
                                LogUtils.i(TAG, "setPreviewTexture exception");
                            }
                            camera.startPreview();
                            LogUtils.i(TAG, "restart preview");
                            isRunning = true;
                        } catch (Exception ex) {
                            LogUtils.i(TAG, "restart preview failed, error");
                        } finally {
                            captureSysLock.unlock();
                        }
                    }
                });
            } else {
                LogUtils.e(TAG, "cameraProcess is null");
                return -1;
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, "restartCapture Exception");
            return 0;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int setPreviewRotation(int rotation) {
        LogUtils.i(TAG, "set rotation: " + rotation);
        captureSysLock.lock();
        try {
            // Returns 0 even when the processor throws, so callers cannot detect a failed
            // rotation.
            cameraProcess.setRotation(rotation);
        } catch (Exception ex) {
            LogUtils.e(TAG, "setPreviewRotation Exception");
            return 0;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int enableBeauty(boolean enable, Context context) {
        return 0;
    }

    @Override
    public int openFlashLight(boolean enable) {
        return controlFlashLight(enable);
    }

    /**
     * Sets the flag under frameLock before notifyAll, so a waiter that checks the flag after this
     * call does not block.
     */
    public static void notifyFinishSwapBuffer() {
        synchronized (frameLock) {
            mFrameWaitNotified = true;
            frameLock.notifyAll();
        }
    }

    // Waits at most one 100 ms interval for the next texture update.
    public static void awaitUpdateTextImage() {
        synchronized (frameLock) {
            // The flag is cleared in its own synchronized block; a notify arriving before the next
            // block sets it again and the wait is skipped.
            mFrameWaitNotified = false;
        }
        try {
            synchronized (frameLock) {
                while (mFrameWaitNotified == false) {
                    frameLock.wait(100);
                    // Setting the flag after one wait ends the loop on the first wakeup, whether
                    // from notifyAll, the 100 ms timeout or a spurious wakeup.
                    mFrameWaitNotified = true;
                }
            }
        } catch (InterruptedException e) {
            LogUtils.i(TAG, "awaitUpdateTextImage wait exception");
            return;
        }
    }

    /**
     * Width, height and fps come straight from startCapture; the result of setParam is returned
     * but startCapture does not check it.
     */
    public final int setupCameraParam(int width, int height, int fps) {
        return setParam(config_PIXEL_FORMAT, width, height, fps);
    }
}
