/*
 * Drives an Android camera2 device for a native video engine, identified by mNativeClassInstance.
 * It can deliver frames as an OpenGL texture, as YUV images, or as several hardware-encoded
 * streams configured through vendor capture-request keys. initCapture starts a dedicated looper
 * thread and posts EGL setup to it. Camera callbacks and GL work then run on that thread, while
 * the public methods post jobs there and block on wait objects with timeouts. The required call
 * order is initCapture, then optional setDeliverFrameType/setEncodeParams, then startCapture, the
 * runtime stream controls, stopCapture, and finally destroyCapture.
 */
package com.huawei.media.mcuvideo.capture;

import android.content.Context;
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
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.view.Surface;

import com.huawei.media.mcuvideo.Camera2VideoCapture;
import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.gles.EglCore;
import com.huawei.media.mcuvideo.gles.FullFrameRect;
import com.huawei.media.mcuvideo.gles.OffscreenSurface;
import com.huawei.media.mcuvideo.gles.Texture2dProgram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Camera2VideoCapture backed by camera2; all camera and EGL objects are owned by the "CapLooper"
 * thread that mHandler posts to.
 */
public class Camera2VideoCaptureImpl implements Camera2VideoCapture {

    public static final String TAG = "hme_engine_java[cam2][mcu]";

    public static final int SVC_MODE = 1;

    public static final int IMAGEREADER_MAX_IMAGES = 2;

    /**
     * One entry per encoded stream, rebuilt on each startCapture; each entry's stream id equals
     * its list index, which setResolution relies on when it writes back by id.
     */
    public List<StreamConfig> streamConfigs;

    /**
     * Indexed by stream id, parallel to imageReaders; holds the encoded-stream readers created in
     * startCapture.
     */
    public Camera2EncodedImageReader[] camera2EncodedImageReaders;

    public Camera2YUVImageReader camera2YUVImageReader;

    public Camera2TextureImageReader textureImageReader;

    /**
     * Surfaces of these readers are all handed to the capture session, but each becomes a request
     * target only for a single stream or through addStreamForData.
     */
    public ImageReader[] imageReaders;

    /**
     * Frame rate used for the AE target range and for every StreamConfig; stays 0 unless
     * setEncodeParams has run.
     */
    public int defaultFps;

    public int[] captureWidths;

    public int[] captureHeights;

    public int[] mBitrates;

    public int[] mIFrameIntervals;

    /**
     * Per-stream frame rates; they are only used to raise defaultFps.
     */
    public int[] mfps;

    public int format;

    public boolean isOutputEncodedStream;

    public CameraDevice mCameraDevice;

    public CameraCaptureSession mCaptureSession = null;

    public CaptureRequest.Builder mPreviewBuilder;

    /**
     * Camera id that onCameraAvailable compares against, as a decimal string.
     */
    public int mCameraIdToOpen;

    /**
     * True while an open is still pending; cleared only once CameraManager.openCamera accepted the
     * request, not when onOpened arrives.
     */
    public boolean mCameraNeedOpen;

    /**
     * Read in openCamera and scanned in startCapture to choose CONTROL_AE_TARGET_FPS_RANGE;
     * startCapture needs a successful openCamera first.
     */
    public Range<Integer>[] mFpsRanges;

    public int mCapWidth = 0;

    public int mCapHeight = 0;

    public int mMaxWidth;

    public int mMaxHeight;

    public int mOrientation = 0;

    public boolean mIsFaceFront = true;

    public EglCore mEglCore = null;

    public FullFrameRect mFullFrameBlitExt = null;

    public FullFrameRect mFullFrameBlit2D = null;

    /**
     * GL name of the external texture the camera writes into; 0 means none is allocated.
     */
    public int mTextureId;

    public SurfaceTexture mTexture = null;

    public Surface mGlSurface = null;

    /**
     * Start, stop and create each have a lock object plus a flag, so a notify sent before the
     * caller starts waiting is not lost.
     */
    public final Object mHandlerStartWait = new Object();

    public boolean mHandlerStartWaitNotified = false;

    public final Object mHandlerStopWait = new Object();

    public boolean mHandlerStopWaitNotified = false;

    public boolean mStarted = false;

    public CameraManager mCameraManager = null;

    public final Object mHandlerCreateWait = new Object();

    public boolean mHandlerCreateWaitNotified = false;

    public OffscreenSurface mOffscreenSurface = null;

    /**
     * Delivery flags are read when startCapture runs, so they must be set before it; initCapture
     * may force mDeliverTexture off for a virtual camera.
     */
    public boolean mDeliverYUV = false;

    public boolean mDeliverTexture = true;

    /**
     * Recomputed in startCapture from the capture area and passed to the texture reader.
     */
    public boolean mEnableMipmap = true;

    /**
     * Serialises frame handling in onFrameAvailable against the texture teardown in eglCapUninit.
     */
    public Object mFrameProcessLock = new Object();

    /**
     * Handler for the capture looper thread; set asynchronously by that thread and polled for in
     * initCapture.
     */
    public Handler mHandler;

    public long mNativeClassInstance;

    public static final int PRINT_FRAME_INTERVAL = 300;

    /**
     * Frames seen since construction; only used to throttle logging.
     */
    public int frameCount;

    /**
     * Capture callback passed with every repeating request; it only logs and does not affect
     * control flow.
     */
    public CameraCaptureSession.CaptureCallback mCaptureCallback =
            new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp,
                                             long frameNumber) {
                }

                @Override
                public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request,
                                                CaptureResult result) {
                    LogUtils.i(TAG, "Enter onCaptureProgressed");
                }

                @Override
                public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                               TotalCaptureResult result) {
                }

                @Override
                public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
                    LogUtils.i(TAG, "Enter onCaptureFailed: " + failure.getReason());
                }

                @Override
                public void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface target,
                                                long frameNumber) {
                    LogUtils.i(TAG, "Enter onCaptureBufferLost");
                }

                @Override
                public void onCaptureSequenceCompleted(CameraCaptureSession session, int seqId, long frameNumber) {
                    LogUtils.i(TAG, "Enter onCaptureSequenceCompleted");
                }

                @Override
                public void onCaptureSequenceAborted(CameraCaptureSession session, int seqId) {
                    LogUtils.i(TAG, "Enter onCaptureSequenceAborted");
                }
            };

    /**
     * Device callbacks run on mHandler's thread; startCapture polls mCameraDevice to learn that
     * the open has completed.
     */
    public CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            LogUtils.i(TAG, "Enter. StateCallback onOpened");
            mCameraDevice = camera;
            // Tells the native side, with message code 1, that the device is open.
            JNIBridge.msgSendCamera2(1, mNativeClassInstance);
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            LogUtils.i(TAG, "Enter. StateCallback onDisconnected");
            // Closing and clearing the device makes a later startCapture fail its null check
            // instead of using a dead device.
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            LogUtils.i(TAG, "Enter. StateCallback  onError: " + error);
            cameraDevice.close();
            mCameraDevice = null;
        }
    };

    /**
     * Registered after the first open attempt, so a failed open is retried when the requested
     * camera becomes available.
     */
    public CameraManager.AvailabilityCallback mAvailabilityCallback = new CameraManager.AvailabilityCallback() {
        @Override
        public void onCameraAvailable(String cameraId) {
            LogUtils.i(TAG, "Enter onCameraAvailable " + cameraId);

            // Ignores availability events once the open request has been accepted.
            if (!mCameraNeedOpen) {
                return;
            }
            if (!cameraId.equals(Integer.toString(mCameraIdToOpen))) {
                LogUtils.i(TAG, "mCameraIdToOpen: " + mCameraIdToOpen + ", cameraId: " + cameraId);
                return;
            }

            // Runs on mHandler's thread; openCamera clears mCameraNeedOpen on success, so later
            // availability events are ignored.
            openCamera(cameraId);
        }

        @Override
        public void onCameraUnavailable(String cameraId) {
            LogUtils.i(TAG, "Enter onCameraUnavailable " + cameraId);
        }
    };

    /**
     * Only stores the native handle and resets stream state; nothing is opened until initCapture.
     */
    public Camera2VideoCaptureImpl(long nativeClassInstance) {
        LogUtils.i(TAG, "enter VideoCapture2Android!");
        mNativeClassInstance = nativeClassInstance;
        streamConfigs = new ArrayList<>();
        isOutputEncodedStream = false;
    }

    /**
     * Returns -1 if the looper thread gives no handler within about 1 s; otherwise it returns
     * allocateCamera's code (0, -2 or -3).
     */
    @Override
    public int initCapture(int cameraId, Context context) {
        LogUtils.i(TAG, "Enter. init");
        // Looper thread that owns mHandler; it runs until destroyCapture calls quitSafely.
        Thread thread = new Thread() {
            public void run() {
                Looper.prepare();  //初始化Looper
                mHandler = new Handler();    //创建handler
                Looper.loop();
            }
        };
        thread.setName("CapLooper");
        thread.start();

        // Polls up to 100 times at 10 ms, so the handler must appear within roughly 1 s.
        for (int i = 0; i < 100 && mHandler == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "sleep message =" + e.getMessage());
            }
        }
        if (mHandler == null) {
            return -1;
        }
        // EGL setup is posted so the context becomes current on the looper thread, where every
        // later GL call is also posted.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                eglContextInit();
            }
        });
        // A virtual camera is not given a texture output; a later setDeliverFrameType call can
        // still change this.
        if (VideoCaptureDevInfoCamera2Impl.isVirtual(String.valueOf(cameraId))) {
            mDeliverTexture = false;
        }
        return allocateCamera(cameraId, context);
    }

    /**
     * Returns -2 without a CameraManager, -3 if the open request could not be submitted (a later
     * availability callback may still open it), and 0 once openCamera was accepted.
     */
    public final int allocateCamera(int id, Context context) {
        LogUtils.i(TAG, "Enter allocateCamera. id " + id);

        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (mCameraManager == null) {
            LogUtils.e(TAG, "get camera manager failed");
            return -2;
        }

        // Clears the flag before waiting so that only a notify sent from now on ends the wait.
        synchronized (mHandlerCreateWait) {
            mHandlerCreateWaitNotified = false;
        }
        mCameraNeedOpen = true;
        mCameraIdToOpen = id;
        try {
            // The flag is forced true after the first wait, so the loop runs at most once: at most
            // 200 ms, or less if openCamera's finally block notifies sooner.
            synchronized (mHandlerCreateWait) {
                while (!mHandlerCreateWaitNotified) {
                    mHandlerCreateWait.wait(200);
                    mHandlerCreateWaitNotified = true;
                }
            }
        } catch (InterruptedException e) {
            LogUtils.e(TAG, "lock InterruptedException.");
        }

        // Runs on the calling thread; the device itself arrives later through mStateCallback on
        // mHandler's thread.
        openCamera(Integer.toString(id));
        mCameraManager.registerAvailabilityCallback(mAvailabilityCallback, mHandler);

        // mCameraNeedOpen is still true only when openCamera threw before reaching its clear.
        if (mCameraNeedOpen) {
            return -3;
        }

        return 0;
    }

    /**
     * Caches the fps ranges, the sensor active-array right and bottom edges, and the facing, then
     * asks the manager to open the device with callbacks on mHandler.
     */
    public final void openCamera(String cameraId) {
        try {
            LogUtils.i(TAG, "Start process " + cameraId);
            CameraCharacteristics characteristic = mCameraManager.getCameraCharacteristics(cameraId);

            mFpsRanges = characteristic.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            mMaxWidth = characteristic.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE).right;
            mMaxHeight = characteristic.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE).bottom;
            mIsFaceFront = VideoCaptureDevInfoCamera2Impl.isFaceFront(mCameraManager, cameraId);
            mCameraManager.openCamera(cameraId, mStateCallback, mHandler);

            // Reached only if every call above returned without throwing; any exception leaves the
            // open pending for the availability callback.
            mCameraNeedOpen = false;
        } catch (Exception ex) {
            LogUtils.e(TAG, "CameraAccessException, maybe cameraDevice has been disconnected " + ex.toString());
        } finally {
            // The finally block notifies whether the open succeeded or failed, so a waiter in
            // allocateCamera is always released.
            synchronized (mHandlerCreateWait) {
                mHandlerCreateWaitNotified = true;
                mHandlerCreateWait.notifyAll();
            }
        }
    }

    /**
     * Sets the capture size, posts session creation to the looper, and waits up to 2 s; returns 0
     * only if onConfigured set mStarted, otherwise -1.
     */
    @Override
    public int startCapture(int width, int height, int frameRate, int surfaceId) {
        LogUtils.i(TAG, "Enter startCapture " + width + "x" + height + " fps:" + defaultFps);
        final int capWidth = width;
        final int capHeight = height;
        mCapWidth = capWidth;
        mCapHeight = capHeight;
        // Mipmapping is on only above VGA: 1280x720 = 921600 > 307200 gives true, while 640x480
        // equals 307200 and gives false.
        mEnableMipmap = capHeight * capWidth > 640 * 480;

        // onOpened is delivered on the looper thread, so the device is awaited here before posting,
        // for up to 1 s (100 x 10 ms).
        for (int i = 0; i < 100 && mCameraDevice == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "wait camera2 ready, but =" + e.getMessage());
            }
        }

        // Reset before posting so a notify from the posted job cannot be missed by the wait below.
        synchronized (mHandlerStartWait) {
            mHandlerStartWaitNotified = false;
        }
        mHandler.post(new Runnable() {
            public void run() {
                try {
                    // Creates the camera's texture target while the EGL context from
                    // eglContextInit is current on this thread.
                    eglCapInit();

                    for (int i = 0; i < 5 && mCameraDevice == null; i++) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            LogUtils.e(TAG, "wait camera2 ready, but =" + e.getMessage());
                        }
                    }
                    if (mCameraDevice == null) {
                        LogUtils.e(TAG, "CameraDevice is null");
                        return;
                    }
                    // The request builder is kept in mPreviewBuilder, and later setResolution,
                    // setBitrate, requestIDR and add/remove stream calls modify it and resubmit
                    // it.
                    mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);

                    // 设置hwapi专有的参数,使能svc编码
                    if (isOutputEncodedStream) {
                        // Stream configs and their readers are rebuilt from the arrays that
                        // setEncodeParams stored, so encoding parameters take effect only at
                        // start.
                        createMultiEncodedStreamConfig(captureWidths, captureHeights, mBitrates, defaultFps, mIFrameIntervals, format, SVC_MODE);
                        createMultiImageReadersByStreamConfig(streamConfigs);
                        // Each vendor key receives an int array built from the named StreamConfig
                        // getter, one value per stream, in stream-id order.
                        mPreviewBuilder.set(CaptureRequestExKeyUtils.H264_SVC, CaptureRequestExKeyUtils.createIntTagsByMethod("getSvcMode", streamConfigs));
                        mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_IFRAMEINTERVAL, CaptureRequestExKeyUtils.createIntTagsByMethod("getIFrameInterval", streamConfigs));
                        mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_ENCODEBITRATE, CaptureRequestExKeyUtils.createIntTagsByMethod("getBitrate", streamConfigs));
                        int[] mode = CaptureRequestExKeyUtils.createIntTagsByMethod("getBitrateMode", streamConfigs);
                        LogUtils.i(TAG, "bitrateMode :" + Arrays.toString(mode));
                        mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_BITRATEMODE, mode);
                        mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_MAXSTREAMLEN, CaptureRequestExKeyUtils.createIntTagsByMethod("getMaxStreamLen", streamConfigs));
                        // With one stream its reader is targeted immediately; with several,
                        // targets are added later through addStream.
                        if (streamConfigs.size() == 1) {
                            StreamConfig streamConfig = streamConfigs.get(0);
                            mPreviewBuilder.addTarget(imageReaders[streamConfig.getStreamId()].getSurface());
                        }
                    }

                    // pick the range whose upper bound is closest above defaultFps, preferring a higher lower bound
                    int bestRange = 0;
                    int bestDeviat = 30;
                    // Example with defaultFps 30 and ranges [15,15],[15,30],[30,30],[7,60]:
                    // [15,15] is skipped, [15,30] wins with deviation 0, [30,30] ties and replaces
                    // it because 30 > 15, and [7,60] deviates by 30, so [30,30] is chosen. If no
                    // range reaches defaultFps, index 0 is used.
                    for (int i = 0; i < mFpsRanges.length; i++) {
                        Range<Integer> range = mFpsRanges[i];
                        if (defaultFps > range.getUpper()) {
                            continue;
                        }
                        if ((range.getUpper() - defaultFps) < bestDeviat) {
                            bestRange = i;
                            bestDeviat = (range.getUpper() - defaultFps);
                        } else if ((range.getUpper() - defaultFps) == bestDeviat
                                && range.getLower() > mFpsRanges[bestRange].getLower()) {
                            bestRange = i;
                        }
                    }
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mFpsRanges[bestRange]);

                    // Every surface the request may target must be declared when the session is
                    // created, so all encoded reader surfaces are listed even if not yet targets.
                    List<Surface> surfaces = new ArrayList<>();
                    if (isOutputEncodedStream) {
                        for (ImageReader imageReader : imageReaders) {
                            surfaces.add(imageReader.getSurface());
                        }
                    }

                    if (mDeliverTexture) {
                        surfaces.add(mGlSurface);
                        mPreviewBuilder.addTarget(mGlSurface);
                    }
                    if (mDeliverYUV) {
                        // The YUV reader is created at the capture size and both declared and
                        // targeted.
                        ImageReader yuvReader = createYUVImageReader(capWidth, capHeight);
                        surfaces.add(yuvReader.getSurface());
                        mPreviewBuilder.addTarget(yuvReader.getSurface());
                    }

                    LogUtils.i(TAG, "createCaptureSession before");
                    // Session setup completes asynchronously on mHandler's thread; this job
                    // returns, and the caller waits for one of the callbacks below.
                    mCameraDevice.createCaptureSession(surfaces,  // 数组里面存放session工作输出的Surface
                            new CameraCaptureSession.StateCallback() {
                                @Override
                                public void onConfigured(CameraCaptureSession session) {
                                    LogUtils.i(TAG, "capture session onConfigured");

                                    mCaptureSession = session;
                                    // mStarted is set before the repeating request is submitted,
                                    // so startCapture reports success even if setRepeatingRequest
                                    // then throws.
                                    mStarted = true;
                                    // Tells the native side, with message code 2, that the session
                                    // is configured.
                                    JNIBridge.msgSendCamera2(2, mNativeClassInstance);

                                    try {
                                        mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(),
                                                mCaptureCallback, mHandler);
                                    } catch (CameraAccessException e) {
                                        LogUtils.e(TAG, "setRepeatingRequest exception");
                                    } catch (Exception e) {
                                        LogUtils.e(TAG, "setRepeatingRequest exception:" + e.toString());
                                    }
                                    // Releases the caller blocked in startCapture.
                                    synchronized (mHandlerStartWait) {
                                        mHandlerStartWaitNotified = true;
                                        mHandlerStartWait.notifyAll();
                                    }
                                }

                                @Override
                                public void onReady(CameraCaptureSession session) {
                                    super.onReady(session);
                                }

                                @Override
                                public void onConfigureFailed(CameraCaptureSession session) {
                                    // mStarted stays false, so the waiting startCapture returns
                                    // -1.
                                    LogUtils.e(TAG, "capture session onConfigureFailed");
                                    synchronized (mHandlerStartWait) {
                                        mHandlerStartWaitNotified = true;
                                        mHandlerStartWait.notifyAll();
                                    }
                                }
                            }, mHandler);
                    LogUtils.i(TAG, "createCaptureSession after");
                } catch (CameraAccessException e) {
                    LogUtils.e(TAG, "Camera access exception");
                    synchronized (mHandlerStartWait) {
                        mHandlerStartWaitNotified = true;
                        mHandlerStartWait.notifyAll();
                    }
                } catch (IllegalArgumentException e) {
                    LogUtils.e(TAG, "Camera IllegalArgumentException");
                    synchronized (mHandlerStartWait) {
                        mHandlerStartWaitNotified = true;
                        mHandlerStartWait.notifyAll();
                    }
                } catch (IllegalStateException e) {
                    LogUtils.e(TAG, "Camera IllegalStateException");
                    synchronized (mHandlerStartWait) {
                        mHandlerStartWaitNotified = true;
                        mHandlerStartWait.notifyAll();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "Camera exception");
                    synchronized (mHandlerStartWait) {
                        mHandlerStartWaitNotified = true;
                        mHandlerStartWait.notifyAll();
                    }
                }
            }
        });

        try {
            synchronized (mHandlerStartWait) {
                // Waits at most once for 2 s because the flag is forced true afterwards; the
                // result is then decided only by mStarted.
                while (!mHandlerStartWaitNotified) {
                    mHandlerStartWait.wait(2000);
                    mHandlerStartWaitNotified = true;
                }
            }
        } catch (InterruptedException e) {
            LogUtils.e(TAG, "lock InterruptedException.");
        }
        if (!mStarted) {
            LogUtils.e(TAG, "startProjection timeout or failed");
            return -1;
        }
        LogUtils.i(TAG, "startCapture succeed");
        return 0;
    }


    /**
     * Posts teardown of the session, the texture path and the readers to the looper, waits up to 1
     * s, and returns -1 if mStarted is still set, meaning the job timed out or threw before
     * clearing it.
     */
    @Override
    public int stopCapture() {
        LogUtils.i(TAG, "Enter. stopcapture");
        synchronized (mHandlerStopWait) {
            mHandlerStopWaitNotified = false;
        }

        mHandler.post(new Runnable() {
            public void run() {
                try {
                    if (mCaptureSession != null) {
                        // Repeating is stopped before close, and the session reference is cleared
                        // so resetCaptureRequest becomes a no-op.
                        mCaptureSession.stopRepeating();
                        mCaptureSession.close();
                        mCaptureSession = null;
                    }
                    // Texture resources are released on the looper thread where the EGL context is
                    // current.
                    eglCapUninit();
                    mStarted = false;

                    retrieveImageReadersThread();
                } catch (CameraAccessException e) {
                    LogUtils.e(TAG, "stopCapture CameraAccessException " + e.toString());
                } catch (IllegalStateException e) {
                    LogUtils.e(TAG, "stopCapture IllegalStateException " + e.toString());
                } catch (Exception e) {
                    LogUtils.e(TAG, "stopCapture Exception " + e.toString());
                } finally {
                    // Always notifies, even after an exception, so stopCapture never waits longer
                    // than its timeout.
                    synchronized (mHandlerStopWait) {
                        mHandlerStopWaitNotified = true;
                        mHandlerStopWait.notifyAll();
                    }
                }
            }
        });

        try {
            synchronized (mHandlerStopWait) {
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
        }
        LogUtils.i(TAG, "stopCapture succeed");
        return 0;
    }

    /**
     * Stops capture, prevents reopening, closes the device, then tears down EGL and ends the
     * looper thread; always returns 0.
     */
    @Override
    public int destroyCapture() {
        LogUtils.i(TAG, "Enter. destroyCapture");
        stopCapture();
        // Unregistering first stops onCameraAvailable from reopening the camera after the device
        // is closed.
        mCameraManager.unregisterAvailabilityCallback(mAvailabilityCallback);

        try {
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
        } catch (IllegalStateException e) {
            LogUtils.i(TAG, "mCameraDevice close failed");
        } catch (Exception e) {
            LogUtils.i(TAG, "mCameraDevice close failed:" + e.toString());
        }

        // Posted rather than called directly because the EGL context is current on the looper
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                eglContextUninit();
            }
        });

        // quitSafely lets already-queued messages, including the eglContextUninit job just posted,
        // run before the looper exits.
        mHandler.getLooper().quitSafely();
        LogUtils.i(TAG, "destroy succeed");
        return 0;
    }

    @Override
    public int enableBeauty(boolean enable, Context context) {
        return 0;
    }

    @Override
    public int setPreviewRotation(int degrees) {
        LogUtils.i(TAG, "Enter setPreviewRotation: " + degrees);
        // Stored only; it is passed with each texture frame in onFrameAvailable.
        mOrientation = degrees;
        return 0;
    }

    @Override
    public int openFlashLight(boolean isOpen) {
        return 0;
    }

    /**
     * Runs on the looper thread and leaves a small offscreen surface current so GL calls there
     * have a context, then builds the blit programs for external OES textures and for 2D textures.
     */
    public final void eglContextInit() {
        LogUtils.i(TAG, "Enter eglContextInit");
        mEglCore = new EglCore(null, 1);
        mOffscreenSurface = new OffscreenSurface(mEglCore, 180, 180);
        mOffscreenSurface.makeCurrent();
        mFullFrameBlitExt = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        mFullFrameBlit2D = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
    }

    /**
     * Releases programs while the context is still current, then detaches it before destroying the
     * surface and finally the EGL core.
     */
    public final void eglContextUninit() {
        LogUtils.i(TAG, "Enter eglContextUninit");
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
     * Builds the camera's texture target: a texture reader that forwards frames to the native
     * side, an external texture, a SurfaceTexture sized to the capture size, and the Surface that
     * startCapture adds as a session output.
     */
    public final void eglCapInit() {
        if (!mDeliverTexture) {
            return;
        }
        textureImageReader = new Camera2TextureImageReader(mCapWidth, mCapHeight, mEnableMipmap, mNativeClassInstance, mFullFrameBlitExt);
        // The texture must exist before the SurfaceTexture that wraps it.
        mTextureId = mFullFrameBlitExt.createTextureObject();
        mTexture = new SurfaceTexture(mTextureId);
        mTexture.setDefaultBufferSize(mCapWidth, mCapHeight);
        mTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // Holding the lock keeps eglCapUninit from releasing the texture or reader while a
                // frame is being handled.
                synchronized (mFrameProcessLock) {
                    frameCount++;
                    // Logs on frames 1, 301, 601 and so on.
                    if (frameCount % PRINT_FRAME_INTERVAL == 1) {
                        LogUtils.i(TAG, "texture onImageAvailable frame count: " + frameCount);
                    }
                    // The reader is nulled during teardown, so late frames are dropped here.
                    if (textureImageReader == null) {
                        return;
                    }
                    try {
                        // The timestamp is wall-clock time taken before updateTexImage, not the
                        // SurfaceTexture frame time.
                        long curTime = System.currentTimeMillis();
                        surfaceTexture.updateTexImage();
                        // milliseconds to 90 kHz clock ticks
                        long ts = curTime * 90;
                        textureImageReader.onFrameAvailable(mEglCore.getEglContext(), mTextureId, false, mCapWidth, mCapHeight, mOrientation, ts);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onFrameAvailable : failed: " + e.toString());
                    }
                }
            }
        });
        mGlSurface = new Surface(mTexture);
    }

    /**
     * Restores the offscreen surface as current so the texture delete and releases have a GL
     * context.
     */
    public final void eglCapUninit() {
        if (!mDeliverTexture) {
            return;
        }
        LogUtils.i(TAG, "Enter eglCapUninit");
        mOffscreenSurface.makeCurrent();
        if (mTexture != null) {
            // Detaching the listener before taking the lock stops new frame callbacks while the
            // resources are released.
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
            // Texture name 0 is never a real GL texture, so 0 marks "none allocated".
            if (mTextureId > 0) {
                mFullFrameBlitExt.deleteTextureObject(mTextureId);
                mTextureId = 0;
            }
        }
    }

    /**
     * Must be called before startCapture; it overrides the virtual-camera decision made in
     * initCapture.
     */
    @Override
    public void setDeliverFrameType(boolean camera2YUV, boolean camera2Texture) {
        LogUtils.i(TAG, "enter setDeliverFrameType YUV:" + camera2YUV + " TEXTURE:" + camera2Texture);
        mDeliverYUV = camera2YUV;
        mDeliverTexture = camera2Texture;
        return;
    }

    /**
     * Stores per-stream encoding parameters for the next startCapture and switches on encoded
     * output; a null array leaves everything unchanged.
     */
    @Override
    public void setEncodeParams(StreamResolution[] streamResolutions, int format) {
        int streamNum;
        if (streamResolutions == null) {
            LogUtils.i(TAG, "[setEncodeParams] streamResolutions is null.");
            return;
        }

        isOutputEncodedStream = true;
        LogUtils.i(TAG, "[setEncodeParams] streamResolutions size: " + streamResolutions.length + ", format: " + format);
        streamNum = streamResolutions.length;
        captureWidths = new int[streamNum];
        captureHeights = new int[streamNum];
        mBitrates = new int[streamNum];
        mIFrameIntervals = new int[streamNum];
        mfps = new int[streamNum];
        for (int i = 0; i < streamNum; i++) {
            captureWidths[i] = streamResolutions[i].getWidth();
            captureHeights[i] = streamResolutions[i].getHeight();
            mBitrates[i] = streamResolutions[i].getBitRate();
            mIFrameIntervals[i] = streamResolutions[i].getIFrameInterval();
            mfps[i] = streamResolutions[i].getFrameRate();
            // The running maximum starts from the current defaultFps, so this call can raise it
            // but not lower it; rates 15 and 30 give 30.
            defaultFps = Math.max(mfps[i], defaultFps);
        }
        this.format = format;

        // If every rate was 0 and no earlier value existed, 30 fps is used.
        if (defaultFps == 0) {
            defaultFps = 30;
        }
    }

    /**
     * Applies a new size to a running encoded stream found by its original size; it needs
     * startCapture to have built mPreviewBuilder and the readers.
     */
    @Override
    public void setResolution(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        LogUtils.i(TAG, "[setResolution] Old: " + oldWidth + ", " + oldHeight + ".");
        StreamConfig streamConfig = getStreamConfigByResolution(oldWidth, oldHeight, streamConfigs);
        if (streamConfig == null) {
            return;
        }

        // The reader is resized first so it expects the new size before the camera starts
        // producing it.
        camera2EncodedImageReaders[streamConfig.getStreamId()].setCaptureResolution(newWidth, newHeight);

        streamConfig.setCaptureWidth(newWidth);
        streamConfig.setCaptureHeight(newHeight);
        // Writes back by stream id, which is the list index because createMultiEncodedStreamConfig
        // assigns ids 0..n-1 in order.
        streamConfigs.set(streamConfig.getStreamId(), streamConfig);

        // The vendor key takes {1, stream id, width, height}; the change is applied only by the
        // resubmit below.
        final int[] resolution = new int[]{1, streamConfig.getStreamId(), newWidth, newHeight};
        mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_STREAMRESOLUTION, resolution);

        resetCaptureRequest();
        LogUtils.i(TAG, "[setResolution] New: " + newWidth + ", " + newHeight + ".");
    }

    @Override
    public void setFrameRate(int width, int height, int fps) {
        LogUtils.i(TAG, "setFrameRate is not supported.");
    }

    @Override
    public void setBitrate(int width, int height, int bitRate) {
        LogUtils.i(TAG, "[setBitrate] resolution: " + width + ", " + height + ".");
        StreamConfig streamConfig = getStreamConfigByResolution(width, height, streamConfigs);
        if (streamConfig == null) {
            return;
        }
        // bitRate is multiplied by 1000 before sending, so 512 is sent as 512000.
        final int[] setBitRateValue = new int[]{1, streamConfig.getStreamId(), bitRate * 1000};
        mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_ENCODEBITRATE, setBitRateValue);
        resetCaptureRequest();
        LogUtils.i(TAG, "[setBitrate] setBitRateValue: " + Arrays.toString(setBitRateValue));
    }

    @Override
    public void requestIDR(int width, int height) {
        LogUtils.i(TAG, "[requestIDR] resolution: " + width + ", " + height + ".");
        StreamConfig streamConfig = getStreamConfigByResolution(width, height, streamConfigs);
        if (streamConfig == null) {
            return;
        }
        // Byte payload {1, stream id, 1}; the stream id is cast to byte.
        final byte[] requestIFrameValue = new byte[]{1, (byte) streamConfig.getStreamId(), 1};
        mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_REQUESTIFRAME, requestIFrameValue);
        // The key is cleared on the builder after resubmitting, so later rebuilds of the request
        // no longer carry the I-frame request.
        resetCaptureRequest();
        mPreviewBuilder.set(CaptureRequestExKeyUtils.VIDEO_AUTO_REQUESTIFRAME, null);
        LogUtils.i(TAG, "[requestIDR] requestIFrameValue: " + Arrays.toString(requestIFrameValue));
    }

    /**
     * Adds a request target only when several encoded streams exist, since a single stream was
     * already targeted in startCapture.
     */
    @Override
    public void addStream(int width, int height, int fps) {
        if (streamConfigs.size() > 1) {
            LogUtils.i(TAG, "[addStream] resolution: " + width + ", " + height + ".");
            addStreamForData(width, height, fps);
        } else {
            LogUtils.i(TAG, "not need [addStream] resolution: " + width + ", " + height + ".");
        }
        // While running, the stream is resized to its own dimensions oriented like the capture:
        // with a 1280x720 capture, adding 360x640 calls setResolution(360, 640, 640, 360).
        if (mStarted) {
            LogUtils.i(TAG, "reset resolution");
            setResolution(width, height, mCapWidth > mCapHeight ? Math.max(width, height) : Math.min(width, height),
                    mCapWidth > mCapHeight ? Math.min(width, height) : Math.max(width, height));
        }
    }

    /**
     * With one stream or none, nothing is removed.
     */
    @Override
    public void removeStream(int width, int height) {
        if (streamConfigs.size() > 1) {
            LogUtils.i(TAG, "[removeStream] resolution: " + width + ", " + height + ".");
            removeStreamForData(width, height);
        } else {
            LogUtils.i(TAG, "not need [removeStream] resolution: " + width + ", " + height + ".");
        }
    }

    /**
     * The surface is already a session output from startCapture, so it can become a request target
     * without reconfiguring the session.
     */
    public void addStreamForData(int width, int height, int fps) {
        StreamConfig streamConfig = getStreamConfigByResolution(width, height, streamConfigs);
        if (streamConfig == null) {
            return;
        }
        mPreviewBuilder.addTarget(imageReaders[streamConfig.getStreamId()].getSurface());

        // The vendor ODM_META tag tells the camera about the added target; both changes go live on
        // the resubmit.
        final Byte[] addTargetTags = CaptureRequestExKeyUtils.constructTargetTags("add", streamConfig.getStreamId());
        mPreviewBuilder.set(CaptureRequestExKeyUtils.ODM_META, addTargetTags);
        resetCaptureRequest();
    }

    /**
     * Mirrors addStreamForData: removes the request target and sends the matching "remove" tag.
     */
    public void removeStreamForData(int width, int height) {
        StreamConfig streamConfig = getStreamConfigByResolution(width, height, streamConfigs);
        if (streamConfig == null) {
            return;
        }
        mPreviewBuilder.removeTarget(imageReaders[streamConfig.getStreamId()].getSurface());

        final Byte[] removeTargetTags = CaptureRequestExKeyUtils.constructTargetTags("remove", streamConfig.getStreamId());
        mPreviewBuilder.set(CaptureRequestExKeyUtils.ODM_META, removeTargetTags);
        resetCaptureRequest();
    }

    @Override
    public void setEncodeType(int width, int height, int encodeType) {
        LogUtils.e(TAG, "setEncodeType is not supported.");
    }

    @Override
    public int restartCapture() {
        return 0;
    }

    @Override
    public int resetCaptureFormat(int width, int height, int fps) {
        return 0;
    }

    /**
     * Returns the first non-null config whose original size matches, or null, which every caller
     * treats as "ignore the call".
     */
    public final StreamConfig getStreamConfigByResolution(int width, int height, List<StreamConfig> streamConfigs) {
        for (StreamConfig streamConfig : streamConfigs) {
            if (streamConfig != null && streamConfig.equalsOriginSize(width, height)) {
                return streamConfig;
            }
        }
        LogUtils.e(TAG, "Can not find corresponding streamConfig by input resolution.");
        return null;
    }

    /**
     * Replaces the session's repeating request with the builder's current contents; without a
     * session it only logs, and failures are logged rather than thrown.
     */
    public final void resetCaptureRequest() {
        if (mCaptureSession == null) {
            LogUtils.e(TAG, "mCaptureSession is null.");
            return;
        }
        try {
            mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(),
                    mCaptureCallback, mHandler);
        } catch (CameraAccessException e) {
            LogUtils.e(TAG, "setRepeatingRequest CameraAccessException: " + e.toString());
        } catch (Exception e) {
            LogUtils.e(TAG, "setRepeatingRequest exception" + ". Error: " + e.toString());
        }
    }

    /**
     * The wrapper is kept in camera2YUVImageReader so retrieveImageReadersThread can close it on
     * stop.
     */
    public final ImageReader createYUVImageReader(int width, int height) {
        camera2YUVImageReader = new Camera2YUVImageReader(width, height, ImageFormat.YUV_420_888, 30, mNativeClassInstance);
        return camera2YUVImageReader.create();
    }

    /**
     * Creates one encoded reader per config, so array index i equals stream id i, each holding up
     * to IMAGEREADER_MAX_IMAGES images.
     */
    public void createMultiImageReadersByStreamConfig(List<StreamConfig> streamConfigs) {
        LogUtils.i(TAG, "createMultiImageReadersByStreamConfig.");
        int len = streamConfigs.size();
        camera2EncodedImageReaders = new Camera2EncodedImageReader[len];
        imageReaders = new ImageReader[len];
        for (int i = 0; i < len; i++) {
            camera2EncodedImageReaders[i] = new Camera2EncodedImageReader(streamConfigs.get(i).getCaptureWidth(), streamConfigs.get(i).getCaptureHeight(),
                    streamConfigs.get(i).getFormat(), i, IMAGEREADER_MAX_IMAGES, mNativeClassInstance);
            imageReaders[i] = camera2EncodedImageReaders[i].run();
        }
    }

    /**
     * Counts the positive widths and builds that many configs from the leading indices, so zero
     * widths are expected at the end: widths {1280, 640, 0} give streams 0 and 1, all at
     * defaultFps.
     */
    public void createMultiEncodedStreamConfig(int[] captureWidths, int[] captureHeights, int[] mBitrates, int defaultFps,
                                               int[] mIFrameIntervals, int format, int mode) {
        LogUtils.i(TAG, "createMultiEncodedStreamConfig 2 steamNum:" + captureWidths.length);

        int streamNum = 0;
        for (int cw : captureWidths) {
            if (cw > 0) {
                streamNum++;
            }
        }

        // streamConfigs is refilled from scratch.
        streamConfigs.clear();
        for (int i = 0; i < streamNum; i++) {
            streamConfigs.add(new StreamConfig(i, mBitrates[i], captureWidths[i], captureHeights[i], format,
                    defaultFps, mIFrameIntervals[i], mode));
        }
    }

    /**
     * Runs on the looper during stopCapture and closes every encoded reader and the YUV reader;
     * the arrays are left as they are and are replaced on the next start.
     */
    public final void retrieveImageReadersThread() {
        if (camera2EncodedImageReaders != null) {
            for (Camera2EncodedImageReader encodedImageReader : camera2EncodedImageReaders) {
                if (encodedImageReader != null) {
                    encodedImageReader.close();
                }
            }
        }

        if (camera2YUVImageReader != null) {
            camera2YUVImageReader.close();
        }
    }
}
