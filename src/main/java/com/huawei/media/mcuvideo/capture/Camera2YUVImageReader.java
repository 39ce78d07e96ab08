/*
 * Takes frames from an ImageReader built at the capture size and format given to the constructor.
 * It passes the three planes of the newest image, with each plane's pixel stride and row stride,
 * to native code through JNIBridge. create() must run first: it starts a handler thread, builds
 * the reader and installs the listener so that callbacks run on that thread, then returns the
 * reader to the caller. close() stops the thread and waits for it to end.
 */
package com.huawei.media.mcuvideo.capture;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;

import java.nio.ByteBuffer;

public class Camera2YUVImageReader {

    public final String TAG = getClass().getSimpleName();
    // HandlerThread for ImageReader callback and looper for reader to read image async
    public HandlerThread mBackgroundThread;
    public Handler mBackgroundHandler;

    // ImageReader that receives the YUV frames
    public ImageReader imageReader;
    // JNI object
    public long mNativeClassInstance;
    // set resolution for image reader
    public int captureWidth;
    public int captureHeight;
    // config format for image reader
    public int format;
    public int maxImages;
    /**
     * Incremented on every callback, including those that get no image, so the log fires on the
     * 1st, 301st, 601st and later callbacks at the same spacing.
     */
    public int frameCount;
    public static final int PRINT_FRAME_INTERVAL = 300;

    // OnImageAvailableListener to get image data
    public ImageReader.OnImageAvailableListener mOnImageAvailableListener;

    /**
     * Only stores settings. frameFormat goes straight to ImageReader.newInstance, which rejects
     * formats the reader does not support, and nothing is allocated until create().
     */
    public Camera2YUVImageReader(int captureWidth, int captureHeight, int frameFormat, int frameMaxImage,
                                 long natInstance) {
        this.format = frameFormat;
        this.maxImages = frameMaxImage;
        this.mNativeClassInstance = natInstance;
        this.captureWidth = captureWidth;
        this.captureHeight = captureHeight;
    }

    /**
     * The client uses it to start imageReader.
     *
     * @return imageReader object
     */
    public ImageReader create() {
        // start onImageAvailable callback thread
        mBackgroundThread = new HandlerThread("YUV_CameraBackground");
        mBackgroundThread.start();
        LogUtils.i(TAG, "run: HandlerThread YUV_CameraBackground start.");
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        // create ImageReader for capture
        imageReader = ImageReader.newInstance(captureWidth, captureHeight, format, maxImages);
        mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(final ImageReader reader) {
                if(++frameCount % PRINT_FRAME_INTERVAL == 1) {
                    LogUtils.i(TAG, "onImageAvailable enter captureWidth: " + captureWidth
                                                                    + ", captureHeight: " + captureHeight
                                                                    + ", frame count: " + frameCount);
                }
                Image yuvImage = null;
                try{
                    // Usually the latest image is what we want
                    yuvImage = reader.acquireLatestImage();
                    // acquireLatestImage closes older queued images and returns null when none is
                    // waiting, in which case the callback only logs.
                    if (null == yuvImage) {
                        LogUtils.e(TAG, "THE image is null.");
                        return;
                    }
                    Image.Plane[] planes = yuvImage.getPlanes();
                    if (null == planes) {
                        LogUtils.e(TAG, "image plane is null");
                        return;
                    }
                    // get planes
                    ByteBuffer yPlaneBuffer = planes[0].getBuffer();
                    // Reading indexes 1 and 2 needs an image with at least three planes; with
                    // fewer, the array access throws and the catch below only logs.
                    ByteBuffer uPlaneBuffer = planes[1].getBuffer();
                    ByteBuffer vPlaneBuffer = planes[2].getBuffer();
                    // Width and height come from the image, not from captureWidth and
                    // captureHeight. The strides let native code step through rows that may be
                    // padded and chroma samples spaced by the pixel stride.
                    JNIBridge.provideCamera2Frame(yuvImage.getWidth(), yuvImage.getHeight(),
                            yPlaneBuffer, planes[0].getPixelStride(), planes[0].getRowStride(),
                            uPlaneBuffer, planes[1].getPixelStride(), planes[1].getRowStride(),
                            vPlaneBuffer, planes[2].getPixelStride(), planes[2].getRowStride(),
                            mNativeClassInstance);
                } catch (Exception e) {
                    LogUtils.e(TAG, "YUV image available error: " + e.toString());
                } finally {
                    // do close to avoid buffers not enough or no buffers for later coming frame
                    if (yuvImage != null) {
                        yuvImage.close();
                    }
                }
            }
        };
        imageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
        return imageReader;
    }

    /**
     * stop imageReader.
     */
    public void close() {
        // quitSafely lets queued callbacks finish before the looper stops, and join blocks until
        // the thread has ended. If join is interrupted, both fields stay set.
        if (null != mBackgroundThread) {
            mBackgroundThread.quitSafely();
            LogUtils.i(TAG,"stopBackgroundThread: YUV_CameraBackground quitSafely");
            try {
                mBackgroundThread.join();
                mBackgroundThread = null;
                LogUtils.i(TAG,"stopBackgroundThread: handlerThread stop");
                mBackgroundHandler = null;
                LogUtils.i(TAG,"stopBackgroundThread: handler stop");
            } catch (final InterruptedException e) {
                LogUtils.e(TAG, "close failed: " + e.toString());
            }
        }
    }
}
