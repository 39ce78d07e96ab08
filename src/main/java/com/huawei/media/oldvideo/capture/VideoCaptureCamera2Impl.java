/*
 * Captures video through the Camera2 API and hands each YUV_420_888 frame to native code,
 * identified by the handle given to the constructor. initCapture must run first: it starts the
 * background handler thread, opens the camera and waits up to two seconds for it. startCapture
 * then posts the size and a setup message to that thread, which builds a matching ImageReader, a
 * session targeting it and a repeating preview request. stopCapture closes the session, and
 * destroyCapture tears down thread, session, device and reader.
 */
package com.huawei.media.oldvideo.capture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.media.oldvideo.JNIBridge;
import com.huawei.media.oldvideo.LogUtils;
import com.huawei.media.oldvideo.ViERenderer;
import com.huawei.media.mcuvideo.VideoCapture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class VideoCaptureCamera2Impl implements VideoCapture {
    public final static String TAG = "hme_engine_java[cam2]";
    public final static String PREFIXSTEP = "#step#";

    // Camera2 api.
    public CameraManager manager;
    public String mCameraId;
    public CameraDevice mCameraDevice;
    // trace capture image size
    public static final int MSG_CAPTURE_SIZE = 1;
    /**
     * Runs on the background thread, along with the camera-open, session and image callbacks and
     * the size and setup messages, so mCapW, mCapH and session setup are handled on that single
     * thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mBackgroundHandler;
    public static final int MSG_INIT_IMAGEREADER = 4;
    public HandlerThread mBackgroundThread;

    public TotalCaptureResult result;

    public ImageReader mImageReader = null;
    public SurfaceHolder mlocalPreview = null;

    public CaptureRequest.Builder mPreviewBuilder;
    /**
     * Started when a session is configured and quit in stopCapture and destroyCapture; the
     * repeating request itself reports on mBackgroundHandler.
     */
    public HandlerThread mCapturePreviewThread;

    public CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
            TotalCaptureResult result) {
        }
    };

    /**
     * Starts with one permit. initCapture drains it before openCamera, then waits for onOpened to
     * give it back; that is how the caller learns the device is open.
     */
    public Semaphore semCameraOpened = new Semaphore(1);
    public CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(CameraDevice cameraDevice) {
            LogUtils.i(TAG, PREFIXSTEP + "CameraDevice onOpen");
            mCameraDevice = cameraDevice;

            // Tells native code through MSG_CAPTURE_SIZE that the device is open, before
            // initCapture's wait is released.
            JNIBridge.msgSendCamera2(MSG_CAPTURE_SIZE, mNativeClassInstance);

            semCameraOpened.release();

        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            LogUtils.i(TAG, PREFIXSTEP + " CameraDevice onDisconnected");
            // Clearing mCameraDevice makes createCaptureSession refuse later. No permit is
            // released here or in onError, so an open that ends this way leaves initCapture
            // waiting out its full 2000 ms.
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int i) {
            LogUtils.e(TAG, PREFIXSTEP + "cameraDevice onError:" + i);
            cameraDevice.close();
            mCameraDevice = null;
        }
    };

    public CameraCaptureSession mCaptureSession = null;

    /**
     * Volatile because startCapture and stopCapture write it on the caller's thread while
     * onConfigured reads it on the background thread.
     */
    private volatile boolean mCaptureStopped = false;

    /**
     * Handle passed back on every JNIBridge call so native code can find its own capture object.
     */
    public long mNativeClassInstance;

    private final static int MSG_CAPTURE_NEG_SIZE = 2;

    @SuppressLint("HandlerLeak")
    public VideoCaptureCamera2Impl(long nativeClassInstance) {
        LogUtils.i(TAG, "enter VideoCapture2Android!");
        init();
        this.mNativeClassInstance = nativeClassInstance;
    }

    public final void init() {
    }

    /**
     * Requested capture size, written only by MSG_CAPTURE_SIZE on the background thread and read
     * there by backInitCaptureSession.
     */
    public int mCapW = 0;

    public int mCapH = 0;

    public final void startBackgroundThread() {
        LogUtils.i(TAG, PREFIXSTEP + "startBackgroundThread");
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        Looper looper = mBackgroundThread.getLooper();
        // getLooper returns null if the thread has already ended. The thread is then torn down
        // and, on a first init, mBackgroundHandler stays null, so startCapture returns -1.
        if (looper == null) {
            stopBackgroundThread();
            LogUtils.e(TAG, "startBackgroundThread getLooper err!");
            return;
        }
        mBackgroundHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages run in posting order on one looper, so the size from startCapture is
                // stored before the setup that reads it.
                switch (msg.what) {
                    case MSG_CAPTURE_SIZE:
                        mCapW = msg.arg1;
                        mCapH = msg.arg2;
                        break;

                    case MSG_INIT_IMAGEREADER:
                        backInitCaptureSession();
                        break;
                }
            }
        };
    }

    public final void stopBackgroundThread() {
        LogUtils.i(TAG, PREFIXSTEP + "stopBackgroundThread");
        if (mBackgroundThread == null) {
            return;
        }
        // quitSafely lets messages already due finish before the looper stops, and join waits for
        // the thread to end. The fields are cleared only after join completes, so an interrupted
        // join leaves them set.
        mBackgroundThread.quitSafely();
        try {
            mBackgroundThread.join();
            mBackgroundThread = null;
            mBackgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the background thread from backInitCaptureSession. An existing session is kept and
     * native code is only re-notified, so a new size applies only after stopCapture has cleared
     * the session. Needs an open device; otherwise it logs and returns without a session.
     */
    public final void createCaptureSession() {
        if (mCaptureSession != null) {
            JNIBridge.msgSendCamera2(MSG_CAPTURE_NEG_SIZE, mNativeClassInstance);
            LogUtils.i(TAG, "capture session exist, no need create ");
            return;
        }

        LogUtils.i(TAG, PREFIXSTEP + "capture session create");
        if (null == mCameraDevice) {
            LogUtils.e(TAG, "cameraDevice is null, can not create capture session");
            return;
        }

        try {
            mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

            List<Surface> sessionSurfaces = new ArrayList<Surface>();

            Surface surf1 = mImageReader.getSurface();
            sessionSurfaces.add(surf1);
            mPreviewBuilder.addTarget(surf1);

            mCameraDevice.createCaptureSession(sessionSurfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    LogUtils.i(TAG, PREFIXSTEP + "capture session onConfigured");
                    // A stop that arrived while configuration was pending wins: the new session is
                    // closed instead of started.
                    if (mCaptureStopped) {
                        cameraCaptureSession.close();
                        return;
                    }
                    mCaptureSession = cameraCaptureSession;
                    JNIBridge.msgSendCamera2(MSG_CAPTURE_NEG_SIZE, mNativeClassInstance);

                    try {
                        setUpCaptureRequestBuilder(mPreviewBuilder);
                        mCapturePreviewThread = new HandlerThread("CameraPreview");
                        mCapturePreviewThread.start();
                        // Frames keep flowing until stopRepeating; the reader's surface is the
                        // only target, so every frame reaches mImageAvailable.
                        mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(),
                            mCaptureCallback,
                            mBackgroundHandler);
                    } catch (CameraAccessException | IllegalArgumentException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "camera access exception!");
                    }
                    LogUtils.i(TAG, "setRepeatingRequest success!");
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                    LogUtils.e(TAG, PREFIXSTEP + "capture session onConfigureFailed");
                }

                @Override
                public void onReady(CameraCaptureSession session) {
                    super.onReady(session);
                }

            }, mBackgroundHandler);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }

    public final void setUpCaptureRequestBuilder(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
    }

    @SuppressLint("NewApi")
    @Override
    public int initCapture(int id, Context cx) {
        LogUtils.i(TAG, PREFIXSTEP + " allocateCamera");

        // get manager
        manager = (CameraManager) cx.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            LogUtils.e(TAG, "get camera manager failed");
            return -1;
        }

        startBackgroundThread();

        // open camera
        try {
            // An id inside the device list selects that entry. Any other value is passed on as a
            // decimal string; for example, 5 on a two-camera device becomes "5".
            if ((id < manager.getCameraIdList().length) && (id >= 0)) {
                mCameraId = manager.getCameraIdList()[id];
            } else {
                mCameraId = Integer.toString(id);
            }

            LogUtils.i(TAG, "use camera: " + mCameraId);

            try {
                // The zero-wait acquire drains the initial permit, so the timed acquire below
                // blocks until onOpened releases one. That callback runs on the background thread,
                // so this wait does not hold it up.
                semCameraOpened.tryAcquire(0, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "interrupted!");
            }
            manager.openCamera(mCameraId, mStateCallback, mBackgroundHandler);
            try {
                // On success the permit is put back so the next initCapture can drain it again.
                // After a 2000 ms timeout the method still returns 0.
                if (semCameraOpened.tryAcquire(2000, TimeUnit.MILLISECONDS) == true) {
                    semCameraOpened.release();
                }
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "interrupted!");
            }
        } catch (CameraAccessException e) {
            LogUtils.e(TAG, "CameraAccessException, maybe cameraDevice has been disconnected");
            e.printStackTrace();
            return -1;
        } catch (NullPointerException e) {
            LogUtils.e(TAG, "NULL PointerEx");
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            LogUtils.e(TAG, "Illegal argument exception");
            e.printStackTrace();
            return -1;
        } catch (Exception e) {
            LogUtils.e(TAG, "initCapture Error!");
            e.printStackTrace();
        }
        // Returns -1 when opening throws an access or argument exception. Other failures show up
        // only as mCameraDevice staying null.
        return 0;
    }

    /**
     * Closes any previous reader and makes one of the given size holding up to 30 images,
     * delivering to mImageAvailable on the background thread. The local renderer lookup is only
     * checked for null.
     */
    public final void prepareImageReader(int width, int height) throws Exception {
        if (mImageReader != null) {
            Log.e(TAG, "mImageReader already created");
            mImageReader.close();
        }

        mImageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 30);
        if (mImageReader != null) {
            mImageReader.setOnImageAvailableListener(mImageAvailable, mBackgroundHandler);
        } else {
            LogUtils.e(TAG, "ImageReader create failed");
        }

        mlocalPreview = ViERenderer.getLocalRenderer();
        if (mlocalPreview == null) {
            LogUtils.e(TAG, "LocalRenderer preview NULL");
        }

        LogUtils.i(TAG, "prepareImageReader w " + width + "h " + height);
    }

    /**
     * acquireLatestImage drops older queued frames, so under load native code gets the newest
     * frame. Y, U and V planes are passed with their pixel and row strides, since Camera2 may pad
     * rows or interleave chroma. Closing the image returns its buffer to the reader.
     */
    public ImageReader.OnImageAvailableListener mImageAvailable = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader imageReader) {
            try {
                Image image = imageReader.acquireLatestImage();
                if (image == null) {
                    return;
                }

                Image.Plane[] planes = image.getPlanes();
                JNIBridge
                    .provideCamera2Frame(image.getWidth(), image.getHeight(), planes[0].getBuffer(),
                        planes[0].getPixelStride(),
                        planes[0].getRowStride(), planes[1].getBuffer(), planes[1].getPixelStride(),
                        planes[1].getRowStride(),
                        planes[2].getBuffer(), planes[2].getPixelStride(), planes[2].getRowStride(),
                        mNativeClassInstance);

                image.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Makes a reader only when no session exists, so a repeated start keeps the old reader and
     * size. A reader failure is logged and session creation is still tried.
     */
    public final int backInitCaptureSession() {
        try {
            if (mCaptureSession == null) {
                prepareImageReader(mCapW, mCapH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        createCaptureSession();
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public int startCapture(int width, int height, int frameRate, int w) {
        LogUtils.i(TAG, PREFIXSTEP + "startCapture " + width + "x" + height);

        if (mBackgroundHandler == null) {
            LogUtils.e(TAG, "backThreadHandler is null");
            return -1;
        }

        mCaptureStopped = false;

        // set capture w h
        mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(MSG_CAPTURE_SIZE, width, height));

        // prepare ImageReader.
        mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(MSG_INIT_IMAGEREADER));
        return 0;
    }

    @Override
    public int stopCapture() {
        LogUtils.i(TAG, PREFIXSTEP + " stop capture");
        // Set first so a session still being configured is discarded in onConfigured. With no
        // session yet, the method returns 0 at once. Exceptions from stopRepeating or close are
        // logged and still yield 0.
        mCaptureStopped = true;
        if (null == mCaptureSession) {
            LogUtils.i(TAG, "capture session is null");
            return 0;
        }

        try {
            mCaptureSession.stopRepeating();
            mCaptureSession.close();
            mCaptureSession = null;
            LogUtils.i(TAG, PREFIXSTEP + "after stopRepeating");
            mCapturePreviewThread.quit();
            LogUtils.i(TAG, PREFIXSTEP + "after previewThread quit");

        } catch (CameraAccessException e) {
            e.printStackTrace();
            LogUtils.i(TAG, PREFIXSTEP + "stopcapture exception");
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            LogUtils.i(TAG, PREFIXSTEP + "stopcapture exception 2");
        }

        LogUtils.i(TAG, PREFIXSTEP + "after stop capture");
        return 0;
    }

    @Override
    public int destroyCapture() {
        LogUtils.i(TAG, PREFIXSTEP + "destroy");

        // Stopping and joining the looper first keeps its callbacks from running while the
        // session, device and reader are closed below. Each close has its own try, so one failure
        // does not skip the rest.
        stopBackgroundThread();
        if (mCapturePreviewThread != null) {
            mCapturePreviewThread.quit();
        }
        try {
            if (mCaptureSession != null) {
                mCaptureSession.close();
                mCaptureSession = null;
            }
        } catch (IllegalStateException ex) {
            LogUtils.i(TAG, PREFIXSTEP + "captureSession close failed");
        }

        try {
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
        } catch (IllegalStateException ex) {
            LogUtils.i(TAG, PREFIXSTEP + "mCameraDevice close failed");
        }

        try {
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
        } catch (IllegalStateException ex) {
            LogUtils.i(TAG, PREFIXSTEP + "release mImageReader");
        }

        return 0;
    }

    @Override
    public int restartCapture() {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public int openFlashLight(boolean enable) {
        return 0;
    }

    @Override
    public int resetCaptureFormat(int width, int height, int gclidesired_fps) {
        return 0;
    }

    @Override
    public int setPreviewRotation(int rotation) {
        LogUtils.i(TAG, PREFIXSTEP + " rotate preview: r" + rotation);
        return 0;
    }

    @Override
    public int enableBeauty(boolean beauty, Context applicationContext) {
        return 0;
    }
}
