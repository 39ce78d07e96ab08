/*
 * Wraps an Android Camera2 device as a capture source for a native engine, whose instance handle
 * goes back in every JNIBridge message. initCapture starts a private looper thread ("CapLooper")
 * that builds a shared EGL context and receives all camera callbacks, then opens the camera
 * asynchronously. startCapture and stopCapture post their work to that thread and block the caller
 * until it signals through a wait/notify flag or a timeout expires. Frames go either to an
 * external OES texture (SurfaceTexture into Camera2TextureImageReader), to a YUV ImageReader, or,
 * when the device supports it, to a local SurfaceView preview path. destroyCapture tears all of
 * this down in reverse order.
 */
package com.huawei.media.video.capture;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Range;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.media.video.Camera2VideoCapture;
import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.ViERenderer;
import com.huawei.media.mcuvideo.capture.StreamResolution;
import com.huawei.media.mcuvideo.capture.VideoCaptureDevInfoCamera2Impl;
import com.huawei.media.video.capture.encoded.HWMCamera2DevInfoImpl;
import com.huawei.media.mcuvideo.gles.EglCore;
import com.huawei.media.mcuvideo.gles.FullFrameRect;
import com.huawei.media.mcuvideo.gles.OffscreenSurface;
import com.huawei.media.mcuvideo.gles.Texture2dProgram;

import java.util.ArrayList;
import java.util.List;

public class Camera2VideoCaptureImpl implements Camera2VideoCapture {
    public static final String TAG = "hme_engine_java[cam2]";
    public static final int PRINT_FRAME_INTERVAL = 300;
    public static final int CAMERA_FATAL_ERROR_CODE = 4; // Camera Fatal Error in Android

    /**
     * Beauty support cache shared by all instances: -1 means not yet checked, 0 means unsupported
     * (or a check in progress), 1 means supported.
     */
    public static int isSupportBeautyFlag = -1;

    /**
     * Set in openCamera from the camera characteristics; startCapture clears it when the renderer
     * or data mode rules the preview path out, and onError reads it to decide on reopening.
     */
    public boolean isCameraSupportPreviewViaVo = false;

    /**
     * Opaque handle of the native peer; passed back on every JNIBridge call and to the frame
     * readers.
     */
    public long mNativeClassInstance;
    /**
     * Written by the state callback on the handler thread and polled from the caller thread in
     * startCapture.
     */
    public CameraDevice mCameraDevice;
    public CaptureRequest.Builder mPreviewBuilder;
    /**
     * Volatile because stopCapture and enableBeauty read it from other threads; writes happen
     * under mCaptureSessionLock.
     */
    public volatile CameraCaptureSession mCaptureSession = null;
    /**
     * Rebuilt by each startCapture; guarded by synchronizing on this instance, so stop and destroy
     * can clear it without racing the build.
     */
    public List<Surface> outputSurfaceList;

    /**
     * Target FPS ranges reported by the device; startCapture picks one of them by index into
     * mFpsIndex.
     */
    public Range<Integer>[] mFpsRanges;
    public int mFpsIndex;

    public int mCapWidth = 0;
    public int mCapHeight = 0;
    public int mCapFps = 0;
    public int mOrientation = 0;
    public EglCore mEglCore = null;
    public FullFrameRect mFullFrameBlitExt = null;
    public FullFrameRect mFullFrameBlit2D = null;
    public SurfaceTexture mTexture = null;
    public Surface mGlSurface = null;
    public Handler mHandler;
    /**
     * Lock and flag pair that lets startCapture's caller wait for onConfigured or
     * onConfigureFailed; the flag guards against missed and spurious notifications.
     */
    public final Object mHandlerStartWait = new Object();
    public boolean mHandlerStartWaitNotified = false;
    /**
     * Same handshake for stopCapture, signalled from the finally block of the posted stop task.
     */
    public final Object mHandlerStopWait = new Object();
    public boolean mHandlerStopWaitNotified = false;
    public boolean mStarted = false;
    public CameraManager mCameraManager = null;
    public OffscreenSurface mOffscreenSurface = null;
    public Camera2TextureImageReader textureImageReader;
    public int mTextureId;
    public String mCameraId;

    /**
     * Not read anywhere in this class.
     */
    public boolean mAddDefaultSurface;

    public boolean mDeliverYUV = false;
    /**
     * Texture delivery is on by default, turned off for virtual cameras in initCapture, and
     * changeable through setDeliverFrameType before a start.
     */
    public boolean mDeliverTexture = true;
    /**
     * Recomputed by every startCapture from the requested size and passed to the texture reader
     * when eglCapInit creates it.
     */
    public boolean mEnableMipmap = true;
    public int frameCount;
    /**
     * Serialises onFrameAvailable against eglCapUninit, so the texture and reader are never
     * released while a frame is being drawn.
     */
    public final Object mFrameProcessLock = new Object();

    // VO Thread
    public HandlerThread mPreviewThread = null;
    /**
     * Handler on the "VOThread" created only on the preview path; kept across restarts and
     * released in destroyCapture.
     */
    public Handler mPreviewHandler = null;
    public SurfaceView mLocalSurfaceView = null;

    public Camera2YUVImageReader camera2YUVImageReader;
    public final Object mCaptureSessionLock = new Object();

    /**
     * True for a data-only source: it disables the preview path and skips
     * removePreviewSurfaceCallback on destroy.
     */
    public boolean mIsData = false;

    public Camera2VideoCaptureImpl(long captureInstance) {
        LogUtils.i(TAG, "enter VideoCapture2Android!");
        mNativeClassInstance = captureInstance;
    }

    @Override
    public int initCapture(int camera, Context context) {
        LogUtils.i(TAG, "Enter. init");
        // The anonymous thread publishes its Handler once Looper.prepare has run, so every task
        // posted to mHandler runs on this thread and can use the EGL context made current there.
        Thread cbLooperTh = new Thread() {
            public void run() {
                Looper.prepare();
                mHandler = new Handler();
                Looper.loop();
            }
        };

        cbLooperTh.setName("CapLooper");
        cbLooperTh.start();

        int count = 0;

        // Polls for the Handler for up to about one second (100 tries of 10 ms) and gives up with
        // -1 if the looper thread has not published it by then.
        while (count < 100 && mHandler == null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "sleep message =" + e.getMessage());
            }

            count++;
        }

        if (mHandler == null) {
            LogUtils.e(TAG, "mHandler init failed.");

            return -1;
        }
        // EGL setup must run on the looper thread, because the offscreen surface becomes current
        // on the thread that calls makeCurrent and later GL work on that thread depends on it.
        mHandler.post(new Runnable() {
            public void run() {
                eglContextInit();
            }
        });
        // Virtual cameras never get a SurfaceTexture output; eglCapInit and eglCapUninit then
        // return at once.
        if (VideoCaptureDevInfoCamera2Impl.isVirtual(String.valueOf(camera))) {
            mDeliverTexture = false;
        }
        return allocateCamera(camera, context);
    }

    /**
     * Returns 0 when the open request was issued, -2 when there is no camera service and -3 when
     * openCamera failed. A 0 does not mean the device is open; that happens later in onOpened.
     */
    public final int allocateCamera(int camera, Context context) {
        LogUtils.i(TAG, "Enter allocateCamera. id " + camera);
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        if (mCameraManager == null) {
            LogUtils.e(TAG, "get camera manager failed");

            return -2;
        }
        // The availability callback is delivered on the looper thread; destroyCapture unregisters
        // it.
        mCameraManager.registerAvailabilityCallback(mAvailabilityCallback, this.mHandler);
        mCameraId = Integer.toString(camera);

        boolean success = openCamera(Integer.toString(camera));
        if (!success) {
            return -3;
        }

        return 0;
    }

    /**
     * Reads the FPS ranges first, because startCapture indexes mFpsRanges without a null check.
     * Then it issues the asynchronous open. Any exception from characteristics or open returns
     * false, while a failure of the preview capability query only sets the flag to false.
     */
    public final boolean openCamera(String csx) {
        try {
            LogUtils.i(TAG, "Start process " + csx);

            CameraCharacteristics ch = mCameraManager.getCameraCharacteristics(csx);

            mFpsRanges = ch.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            mCameraManager.openCamera(csx, mStateCallback, this.mHandler);
            LogUtils.i(TAG, "openCamera end.");
            try {
                isCameraSupportPreviewViaVo = HWMCamera2DevInfoImpl.getCameraPreviewVoCapability(ch);
            } catch (Exception e) {
                LogUtils.e(TAG, "Quest private key failed. Exception: " + e.toString());
                isCameraSupportPreviewViaVo = false;
            }
            LogUtils.i(TAG, "isCameraSupportPreviewViaVo: " + isCameraSupportPreviewViaVo);

            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "CameraAccessException, maybe cameraDevice has been disconnected " + e.toString());

            return false;
        }
    }

    @Override
    public int startCapture(int width, int height, int rate, int orientation) {
        LogUtils.i(TAG, "Enter startCapture " + width + "x" + height + " fps:" + rate);
        mCapWidth = width;
        mCapHeight = height;
        mCapFps = rate;
        // Mipmapping is enabled only above VGA area (307200 pixels): 1280x720 gives 921600, so
        // true; 640x480 gives exactly 307200, so false.
        mEnableMipmap = (width * height > 640 * 480) ? true : false;

        // onOpened is delivered on the mHandler thread, so the device is awaited here before
        // posting, for up to 1 s (100 x 10 ms).
        for (int i = 0; i < 100 && mCameraDevice == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "wait camera2 ready, but =" + e.getMessage());
            }
        }

        // Cleared before posting so that a notify from this run, not a leftover true from an
        // earlier start, ends the wait below.
        synchronized (this.mHandlerStartWait) {
            mHandlerStartWaitNotified = false;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int count = 0;
                    // A second short wait of at most 50 ms (5 x 10 ms) on the handler thread.
                    // Because onOpened is also delivered on this thread, it cannot arrive while
                    // this task runs.
                    while (count < 5 && mCameraDevice == null) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            LogUtils.e(TAG, "wait camera2 ready, but =" + e.getMessage());
                        }
                        count++;
                    }

                    // Returning here never signals mHandlerStartWait, so the caller waits the full
                    // 2 s timeout and then reports -1 because mStarted stays false.
                    if (mCameraDevice == null) {
                        LogUtils.e(TAG, "CameraDevice is null");
                        return;
                    }

                    // The preview path needs both renderer permission and a non-data source;
                    // otherwise the cached device capability is cleared for this and later starts.
                    boolean isEnablePreviewViaVo =
                            ViERenderer.isEnablePreviewViaVo() && !mIsData;
                    LogUtils.i(TAG, "ViERenderer.isEnablePreviewViaVo: "
                            + isEnablePreviewViaVo);
                    if (!isEnablePreviewViaVo) {
                        isCameraSupportPreviewViaVo = false;
                    }
                    // Only the texture path creates the SurfaceTexture here; eglCapInit returns
                    // early when texture delivery is off.
                    if (!isCameraSupportPreviewViaVo) {
                        eglCapInit();
                        mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW); // 0x1
                    } else {
                        // vendor-specific capture template
                        mPreviewBuilder = mCameraDevice.createCaptureRequest(0x40000001);
                    }

                    mPreviewBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                                        CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                    // Hook applied after the default 3A settings, so an override can replace any
                    // of them before the FPS range is set.
                    buildCaptureRequest(mPreviewBuilder);
                    // Chooses the range whose upper bound is at or above the requested rate and
                    // closest to it (within 30), preferring the higher lower bound on a tie. For
                    // 25 fps with [15,30] and [30,30], both differ by 5, so [30,30] wins. If no
                    // upper bound reaches the rate, index 0 is used.
                    int bestDiff = 30;
                    mFpsIndex = 0;
                    for (int i = 0; i < mFpsRanges.length; i++) {
                        Range<Integer> range = mFpsRanges[i];

                        if (mCapFps <= range.getUpper()) {
                            int diff = range.getUpper() - mCapFps;

                            if (diff < bestDiff) {
                                bestDiff = diff;
                                mFpsIndex = i;
                            } else if (diff == bestDiff) {
                                if (range.getLower() > mFpsRanges[mFpsIndex].getLower()) {
                                    mFpsIndex = i;
                                }
                            }
                        }
                    }
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mFpsRanges[mFpsIndex]);
                    // Synchronized on this instance so stopCapture and destroyCapture cannot clear
                    // the list while it is being filled.
                    synchronized (Camera2VideoCaptureImpl.this) {
                        outputSurfaceList = new ArrayList<Surface>();
                        buildOutputSurfaces(outputSurfaceList);
                        if (isCameraSupportPreviewViaVo && !mIsData) {
                            // Reuses the renderer's existing local SurfaceView or creates one from
                            // the application context; without a context mLocalSurfaceView keeps
                            // its old value.
                            if (ViERenderer.getLocalPreviewSurfaceView() == null) {
                                LogUtils.i(TAG, "create local Render.");
                                if (ViERenderer.getApplicationContext() != null) {
                                    mLocalSurfaceView = ViERenderer.createLocalRenderer(ViERenderer
                                            .getApplicationContext(), false);
                                } else {
                                    LogUtils.i(TAG, "create local Render failed, no context");
                                }
                            } else {
                                mLocalSurfaceView = ViERenderer.getLocalPreviewSurfaceView();
                            }

                            addPreviewSurfaceCallback();

                            // The VO thread is created once and survives stop/start cycles;
                            // destroyCapture quits and joins it.
                            if (mPreviewThread == null) {
                                mPreviewThread = new HandlerThread("VOThread");
                                mPreviewThread.start();
                                LogUtils.i(TAG, "run: VO Thread");
                                mPreviewHandler = new Handler(mPreviewThread.getLooper());
                            }
                        } else {
                            // to texture
                            if (mDeliverTexture) {
                                outputSurfaceList.add(mGlSurface);
                                mPreviewBuilder.addTarget(mGlSurface);
                            }

                            // to yuv
                            if (mDeliverYUV) {
                                // A null reader (construction failed) just drops the YUV output;
                                // the session is still created with whatever other surfaces are in
                                // the list.
                                ImageReader imageReader = createYUVImageReader(width, height);

                                if (imageReader != null) {
                                    outputSurfaceList.add(imageReader.getSurface());
                                    mPreviewBuilder.addTarget(imageReader.getSurface());
                                }
                            }
                        }
                    }

                    LogUtils.i(TAG, "createCaptureSession before");
                    // Session callbacks go to mHandler, which is busy running this task, so
                    // onConfigured runs only after this task returns and mStarted is set below.
                    mCameraDevice.createCaptureSession(outputSurfaceList,
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                            LogUtils.i(TAG, "capture session onConfigured");

                            synchronized (mCaptureSessionLock) {
                                // Published under the lock so stopCapture and enableBeauty see
                                // either no session or a complete one.
                                mCaptureSession = cameraCaptureSession;
                            }

                            JNIBridge.msgSendCamera2(0x02, mNativeClassInstance);

                            try {
                                // The repeating request reuses the builder filled in above;
                                // per-frame results go to mCaptureCallback on the looper thread.
                                mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(),
                                                                    mCaptureCallback, mHandler);
                            } catch (CameraAccessException e) {
                                LogUtils.e(TAG, "setRepeatingRequest CameraAccessException " + e.toString());
                            } catch (Exception e) {
                                LogUtils.e(TAG, "setRepeatingRequest exception " + e.toString());
                            } finally {
                                // Signalled in finally so the waiting caller is released even if
                                // the repeating request throws.
                                synchronized (mHandlerStartWait) {
                                    mHandlerStartWaitNotified = true;
                                    mHandlerStartWait.notifyAll();
                                }
                            }
                        }

                        @Override
                        public void onReady(CameraCaptureSession session) {
                            super.onReady(session);
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                            LogUtils.e(TAG, "capture session onConfigureFailed");

                            // Releases the caller without touching mStarted; the caller's return
                            // value is whatever mStarted holds at that moment.
                            synchronized (mHandlerStartWait) {
                                mHandlerStartWaitNotified = true;
                                mHandlerStartWait.notifyAll();
                            }
                        }
                    },
                    mHandler);
                    LogUtils.i(TAG, "createCaptureSession after");
                    mStarted = true;
                } catch (CameraAccessException e) {
                    LogUtils.e(TAG, "Camera access exception " + e.toString());
                } catch (Exception e) {
                    LogUtils.e(TAG, "Camera exception " + e.toString());
                }
            }
        });

        try {
            synchronized (mHandlerStartWait) {
                // Sets the flag after one wait, so the loop runs at most once: the caller returns
                // after a notify or after 2 s, whichever comes first.
                while (!mHandlerStartWaitNotified) {
                    mHandlerStartWait.wait(2000);
                    mHandlerStartWaitNotified = true;
                }
            }
        } catch (InterruptedException e) {
            LogUtils.e(TAG, "lock InterruptedException.");
        }

        // The result depends only on mStarted, so a task that ran into an exception before setting
        // it yields -1 here.
        if (!mStarted) {
            LogUtils.e(TAG, "startProjection timeout or failed");
            return -1;
        } else {
            LogUtils.i(TAG, "startCapture succeed");
            return 0;
        }
    }

    @Override
    public int stopCapture() {
        LogUtils.i(TAG, "Enter. stopcapture");

        // Reset before posting so only this stop's completion ends the wait below.
        synchronized (mHandlerStopWait) {
            mHandlerStopWaitNotified = false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A stop without a running capture still signals in finally, so the caller returns
                // at once with 0.
                if (!mStarted) {
                    LogUtils.i(TAG, "not need stopcapture,current is stoped");

                    return;
                }

                try {
                    // Stops and closes under the same lock that guards publication in onConfigured
                    // and the beauty calls in enableBeauty.
                    synchronized (mCaptureSessionLock) {
                        if (mCaptureSession != null) {
                            mCaptureSession.stopRepeating();
                            mCaptureSession.close();
                            mCaptureSession = null;
                        }
                    }

                    // GL objects are released after the session closes, so the camera no longer
                    // writes into the SurfaceTexture being destroyed.
                    eglCapUninit();
                    mStarted = false;
                    synchronized (Camera2VideoCaptureImpl.this) {
                        LogUtils.i(TAG, "clear all surface");
                        if (outputSurfaceList != null) {
                            outputSurfaceList.clear();
                        }
                    }
                    // The YUV reader is closed last, after its surface has left the closed
                    // session.
                    retrieveImageReadersThread();
                } catch (CameraAccessException e) {
                    LogUtils.e(TAG, "stopCapture CameraAccessException " + e.toString());
                } catch (IllegalStateException e) {
                    LogUtils.e(TAG, "stopCapture IllegalStateException " + e.toString());
                } finally {
                    synchronized (mHandlerStopWait) {
                        mHandlerStopWaitNotified = true;
                        mHandlerStopWait.notifyAll();
                    }
                }
            }
        });

        try {
            synchronized (mHandlerStopWait) {
                // One wait of up to 1 s, as in startCapture; the result then comes from mStarted,
                // which stays true if the stop task threw before clearing it.
                while (!mHandlerStopWaitNotified) {
                    mHandlerStopWait.wait(1000);
                    mHandlerStopWaitNotified = true;
                }
            }
        } catch (InterruptedException e) {
            LogUtils.e(TAG, "lock InterruptedException.");
        }

        if (mStarted) {
            LogUtils.e(TAG, "startProjection timeout or failed");

            return -1;
        } else {
            LogUtils.i(TAG, "stopCapture succeed");

            return 0;
        }
    }

    @Override
    public int restartCapture() {
        return 0;
    }

    @Override
    public int destroyCapture() {
        LogUtils.i(TAG, "Enter. destroyCapture");
        // Session teardown must finish before the device is closed; stopCapture blocks until its
        // task runs or 1 s passes.
        stopCapture();
        this.mCameraManager.unregisterAvailabilityCallback(mAvailabilityCallback);
        try {
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
        } catch (IllegalStateException e) {
            LogUtils.i(TAG, "mCameraDevice close failed");
        }
        if (!mIsData) {
            removePreviewSurfaceCallback();
        }
        // quitSafely lets the VO thread drain queued work, and join waits for it to exit before
        // the handler reference is dropped.
        if (mPreviewThread != null) {
            mPreviewThread.quitSafely();
            LogUtils.i(TAG, "stopPreviewThread: handlerThread quitSafely");
            try {
                mPreviewThread.join();
                mPreviewThread = null;
                LogUtils.i(TAG, "stopPreviewThread: handlerThread stop");
                mPreviewHandler = null;
                LogUtils.i(TAG, "stopPreviewThread: handler stop");
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "close failed: " + e.toString());
            }
        }
        if (mHandler != null) {
            // The EGL release is posted before quitSafely, so the looper still runs it, as a
            // message already due, before it exits, on the thread that owns the context.
            mHandler.post(new Runnable() {
                public void run() {
                    eglContextUninit();
                }
            });
            mHandler.getLooper().quitSafely();
            mHandler = null;
        }
        // Clears the list once more in case no stop task ran.
        synchronized (Camera2VideoCaptureImpl.this) {
            if (outputSurfaceList != null) {
                outputSurfaceList.clear();
            }
        }

        LogUtils.i(TAG, "destroy succeed");

        return 0;
    }

    @Override
    public int openFlashLight(boolean flashOpen) {
        return 0;
    }

    @Override
    public int setPreviewRotation(int orientation) {
        LogUtils.i(TAG, "Enter setPreviewRotation: " + orientation);
        mOrientation = orientation;
        return 0;
    }

    @Override
    public int openAutoWhiteBalance(boolean autoWhiteEnable) {
        return 0;
    }

    @Override
    public void setPreviewSurface(Object nativeWindow) {

    }

    @Override
    public int resetCaptureFormat(int width, int height, int frameRate) {
        return 0;
    }

    @Override
    public void setEncodeParams(StreamResolution[] streamResolutionArray, int useHwEncoder, int useH264Encoder, boolean useAnnexb) {

    }

    @Override
    public void addStream(int useHwEncoder, int resIndex, int streamNum) {

    }

    @Override
    public void removeStream(int useHwEncoder, int customizeH264Bitrate) {

    }

    @Override
    public void setBitrate(int useHwEncoder, int customizeH264Bitrate, int streamIndex) {

    }

    @Override
    public void requestIDR(int streamIndex, int frameType) {

    }

    @Override
    public void setFrameRate(int useHwEncoder, int customizeH264Bitrate, int exp) {

    }

    @Override
    public void setResolution(int useHwEncoder, int width, int height, int exp) {

    }

    @Override
    public void setEncodeType(int useHwEncoder, int encodeType, int videoBitRate) {

    }

    /**
     * Tracks consecutive failed frames: any started or completed frame resets the count.
     */
    public CameraCaptureSession.CaptureCallback mCaptureCallback =
    new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request,
                                     long timestamp, long frameNumber) {
            captureFailureCount = 0;
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request,
                                        CaptureResult partialResult) {
            LogUtils.i(TAG, "Enter onCaptureProgressed");
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                       TotalCaptureResult result) {
            captureFailureCount = 0;
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request,
                                    CaptureFailure failure) {
            LogUtils.i(TAG, "Enter onCaptureFailed: " + failure.getReason());
            captureFailureCount++;
            // Only the first failure of a run is reported to native code; later failures stay
            // silent until a frame starts or completes and resets the count.
            if (captureFailureCount == 1) {
                JNIBridge.notifyCapFail(0x06, mNativeClassInstance);
            }
        }

        @Override
        public void onCaptureSequenceCompleted(CameraCaptureSession session,
                                               int sequenceId, long frameNumber) {
            LogUtils.i(TAG, "Enter onCaptureSequenceCompleted");
        }

        @Override
        public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
            LogUtils.i(TAG, "Enter onCaptureSequenceAborted");
        }

        @Override
        public void onCaptureBufferLost(CameraCaptureSession session,
                                        CaptureRequest request, Surface target, long frameNumber) {
            LogUtils.i(TAG, "Enter onCaptureBufferLost");
        }
    };

    /**
     * Runs on the looper thread. The 180x180 offscreen surface exists only so the EGL context can
     * be current without a window, which the GL programs created next require.
     */
    public final void eglContextInit() {
        LogUtils.i(TAG, "Enter eglContextInit");

        // flag 1: recordable EGL config
        mEglCore = new EglCore(null, 1);
        mOffscreenSurface = new OffscreenSurface(mEglCore, 180, 180);
        mOffscreenSurface.makeCurrent();

        // Two blitters: the external-texture one samples the camera's OES texture and also
        // allocates and deletes that texture; the 2D one serves regular textures.
        mFullFrameBlitExt = new FullFrameRect(
        new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        mFullFrameBlit2D = new FullFrameRect(
        new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
    }

    public final void eglContextUninit() {
        LogUtils.i(TAG, "Enter eglContextUninit");

        // Programs are released while the context is still current, before makeNothingCurrent
        // detaches it and the surface and core are destroyed.
        if (mFullFrameBlitExt != null) {
            mFullFrameBlitExt.release(true);
            mFullFrameBlitExt = null;
        }
        if (mFullFrameBlit2D != null) {
            mFullFrameBlit2D.release(true);
            mFullFrameBlit2D = null;
        }
        if (mEglCore != null) {
            mEglCore.makeNothingCurrent();
        }
        if (mOffscreenSurface != null) {
            mOffscreenSurface.release();
            mOffscreenSurface = null;
        }
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
    }

    /**
     * Called from the start task on the looper thread, after eglContextInit has run there. Fails
     * with a null pointer if the blitter was never created, which startCapture's catch logs.
     */
    public final void eglCapInit() {
        if (!mDeliverTexture) {
            return;
        }

        // The reader gets the external-texture blitter and current size and mipmap setting, so it
        // must be rebuilt on every start, which eglCapUninit makes possible.
        textureImageReader = new Camera2TextureImageReader(mCapWidth, mCapHeight, mEnableMipmap,
        mNativeClassInstance, mFullFrameBlitExt);
        mTextureId = mFullFrameBlitExt.createTextureObject();
        mTexture = new SurfaceTexture(mTextureId);
        mTexture.setDefaultBufferSize(mCapWidth, mCapHeight);
        mTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // Holding the lock keeps eglCapUninit from releasing the texture or reader
                // mid-frame; the null checks below skip frames that arrive after teardown.
                synchronized (mFrameProcessLock) {
                    frameCount += 1;
                    // Logs frames 1, 301, 601 and so on, one line every 300 frames.
                    if (frameCount % PRINT_FRAME_INTERVAL == 1) {
                        LogUtils.i(TAG, "texture onImageAvailable frame count: " + frameCount);
                    }

                    if (textureImageReader == null) {
                        return;
                    }

                    if (mEglCore == null) {
                        return;
                    }

                    try {
                        long timestamp = System.currentTimeMillis();
                        // updateTexImage latches the newest camera buffer into mTextureId and
                        // needs the owning EGL context current on the calling thread.
                        surfaceTexture.updateTexImage();
                        // The timestamp is wall-clock milliseconds times 90: 1000 ms becomes 90000
                        // ticks.
                        textureImageReader.onFrameAvailable(mEglCore.getEglContext(), mTextureId,
                        false, mCapWidth, mCapHeight, mOrientation, 90 * timestamp);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onFrameAvailable : failed: " + e.toString());
                    }
                }
            }
        });

        mGlSurface = new Surface(mTexture);
    }

    /**
     * Undoes eglCapInit in the same looper thread. makeCurrent comes first so the GL delete of the
     * texture has a context. The listener is cleared before the lock, so no new frames are queued
     * while resources are freed.
     */
    public final void eglCapUninit() {
        if (!mDeliverTexture) {
            return;
        }

        LogUtils.i(TAG, "Enter eglCapUninit");
        mOffscreenSurface.makeCurrent();
        if (mTexture != null) {
            mTexture.setOnFrameAvailableListener(null);
        }
        synchronized (mFrameProcessLock) {
            if (mGlSurface != null) {
                mGlSurface.release();
                mGlSurface = null;
            }
            if (mTexture != null) {
                mTexture.release();
                mTexture = null;
            }
            if (textureImageReader != null) {
                textureImageReader.destroy();
                textureImageReader = null;
            }
            // A texture id of 0 means none was created or it was already deleted, so a second
            // uninit does nothing.
            if (mTextureId > 0) {
                mFullFrameBlitExt.deleteTextureObject(mTextureId);
                mTextureId = 0;
            }
        }
    }

    @Override
    public void setDeliverFrameType(boolean deliverYUV, boolean deliverTexture) {
        LogUtils.i(TAG, "enter setDeliverFrameType YUV:" + deliverYUV + " TEXTURE:"
                   + deliverTexture);
        mDeliverYUV = deliverYUV;
        mDeliverTexture = deliverTexture;
    }

    /**
     * Supported on any API level above M. On M exactly it needs OpenGL ES 3.0 or newer, read from
     * reqGlEsVersion where the major version sits in the upper 16 bits (0x30000 is 3.0). A
     * non-numeric SDK string leaves 0 and returns false.
     */
    public final boolean isSupportBeauty(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            LogUtils.e(TAG, "[Err] Get ACManager failed");
            return false;
        }
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        if (info == null) {
            LogUtils.e(TAG, "[Err] Get Info failed!");
            return false;
        }

        int sdkVersion = 0;
        try {
            sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception e) {
            LogUtils.e(TAG, "" + e);
        }

        if (sdkVersion > Build.VERSION_CODES.M) {
            return true;
        } else if (sdkVersion == Build.VERSION_CODES.M) {
            if (info.reqGlEsVersion >= 0x30000) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int enableBeauty(boolean enable, float whiteness, float lightness, Context context) {
        // The flag is set to 0 before the check, so an unsupported result stays cached. The first
        // unsupported call returns -1, and later calls return 0 with only a log line.
        if (isSupportBeautyFlag == 0) {
            LogUtils.i(TAG, "System Not Support Beauty!");
            return 0;
        } else if (isSupportBeautyFlag == -1) {
            isSupportBeautyFlag = 0;
            if (!isSupportBeauty(context)) {
                LogUtils.i(TAG, "System Not Support Beauty!");
                return -1;
            } else {
                isSupportBeautyFlag = 1;
            }
        }

        synchronized (mCaptureSessionLock) {
            try {
                // Beauty only applies to the YUV path of a running capture; in every other case
                // the call is ignored and still returns 0.
                if (mDeliverYUV && mStarted) {
                    LogUtils.i(TAG, "enableBeauty:" + (enable ? 1 : 0));
                    camera2YUVImageReader.enableBeauty(enable, whiteness, lightness, context);
                    return 0;
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "enableBeauty error: " + e.toString());
            }
        }

        return 0;
    }

    /**
     * Returns the reader's surface source, or null if construction throws. The wrapper is also
     * stored so enableBeauty and retrieveImageReadersThread can reach it.
     */
    public final ImageReader createYUVImageReader(int width, int height) {
        try {
            camera2YUVImageReader = new Camera2YUVImageReader(width, height,
            ImageFormat.YUV_420_888, 30, mNativeClassInstance);
        } catch (Exception e) {
            camera2YUVImageReader = null;
            return null;
        }
        return camera2YUVImageReader.create();

    }

    /**
     * Closes the YUV reader but keeps the reference, so enableBeauty can still reach the closed
     * object until the next start replaces it.
     */
    public void retrieveImageReadersThread() {
        if (camera2YUVImageReader != null) {
            camera2YUVImageReader.close();
        }
    }

    /**
     * Hook with an empty body in this class; it receives the builder after the default 3A settings
     * and before the FPS range is set.
     */
    public void buildCaptureRequest(CaptureRequest.Builder previewBuilder) {
    }

    /**
     * Hook with an empty body in this class; it is called with the fresh output list before the
     * preview, texture or YUV surfaces are added.
     */
    public void buildOutputSurfaces(List<Surface> outputSurfaces) {
    }

    /**
     * Hook with an empty body in this class; called on the preview path after the local
     * SurfaceView is chosen.
     */
    public void addPreviewSurfaceCallback() {
    }

    /**
     * Hook with an empty body in this class; destroyCapture calls it unless the source is
     * data-only.
     */
    public void removePreviewSurfaceCallback() {
    }

    /**
     * Hook with an empty body in this class; onError calls it after a fatal error when the preview
     * path is supported.
     */
    public void reopenCamera() {
    }

    /**
     * All three callbacks run on the looper thread given to openCamera. mCameraDevice is set here
     * and polled by startCapture.
     */
    public CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            LogUtils.i(TAG, "Enter. StateCallback onOpened");

            mCameraDevice = cameraDevice;

            JNIBridge.msgSendCamera2(0x01, mNativeClassInstance);
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            LogUtils.i(TAG, "Enter. StateCallback onDisconnected");

            // The native side is told about the unplug before the device is closed and cleared, so
            // a later start finds no device and fails.
            VideoCaptureDevInfoCamera2Impl.notifyCameraUnplugged(camera.getId(), mNativeClassInstance);

            camera.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            LogUtils.i(TAG, "Enter. StateCallback  onError: " + error);

            // The device is always closed and cleared, so any further start fails until a reopen
            // sets a new device through onOpened.
            camera.close();
            mCameraDevice = null;

            // Reopening happens only on the preview path and only when the error equals
            // CAMERA_FATAL_ERROR_CODE; other errors leave the camera closed.
            if (error == CAMERA_FATAL_ERROR_CODE && isCameraSupportPreviewViaVo) {
                LogUtils.i(TAG, "do reopenCamera");
                reopenCamera();
            }
        }
    };

    public int captureFailureCount = 0;
    /**
     * Registered in allocateCamera and unregistered in destroyCapture; both callbacks only log.
     */
    public final CameraManager.AvailabilityCallback mAvailabilityCallback = new CameraManager
    .AvailabilityCallback() {
        @Override
        public void onCameraAvailable(String cameraId) {
            LogUtils.i(TAG, "Enter onCameraAvailable " + cameraId);

            return;
        }

        @Override
        public void onCameraUnavailable(String cameraId) {
            LogUtils.i(TAG, "Enter onCameraUnavailable " + cameraId);

            return;
        }
    };
}
