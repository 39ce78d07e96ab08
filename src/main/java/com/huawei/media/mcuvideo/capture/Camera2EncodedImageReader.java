/*
 * Takes frames from an ImageReader on its own handler thread and hands the first plane buffer of
 * each usable frame to native code through JNIBridge, along with the origin and capture sizes, the
 * format flag and the native instance handle. run() must be called first: it starts the thread,
 * builds the reader at half the origin size and installs the listener. close() clears mStarted so
 * that late callbacks return early, then stops the thread and closes the reader.
 * setCaptureResolution changes the capture size sent with later frames, while the origin size
 * stays fixed from construction. A frame whose first four bytes are all 0xFF is skipped.
 */
package com.huawei.media.mcuvideo.capture;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;

import java.nio.ByteBuffer;

public class Camera2EncodedImageReader {

    public final String TAG = getClass().getSimpleName();
    /**
     * isAvaliableFrame inspects this many leading bytes of a frame, and treats the frame as
     * unavailable only if each of them equals FRAME_UNAVALIABLE_VALUE.
     */
    public static final int FRAME_SIGNAL_LEN         = 4;
    public static final byte FRAME_UNAVALIABLE_VALUE = (byte)0xFF;

    // set resolution for image reader
    public int originWidth;
    public int originHeight;
    public int captureWidth;
    public int captureHeight;
    // config format for image reader
    public int format;
    public int maxImages;
    /**
     * Counts only frames that pass the availability check and reach native code, and drives the
     * periodic log in the listener.
     */
    public int frameCount;
    public static final int PRINT_FRAME_INTERVAL = 300;

    /**
     * run() uses H264_FORMAT as the ImageReader format when format equals H264_FLAG, and
     * H265_FORMAT for any other value.
     */
    public static final int H264_FORMAT       = 0xA001;
    public static final int H265_FORMAT       = 0xA002;
    public static final int H264_FLAG         = 0;
    public static final int H265_FLAG         = 1;

    // ImageReader that receives the encoded frames
    public ImageReader imageReader;
    // OnImageAvailableListener to get image data
    public ImageReader.OnImageAvailableListener mOnImageAvailableListener;
    // image reader index
    public int index;
    // HandlerThread for ImageReader callback and looper for reader to read image async
    public HandlerThread mBackgroundThread;
    public Handler mBackgroundHandler;
    // JNI object
    public long mNativeClassInstance;
    // is imageReader started
    public volatile boolean mStarted = false;

    /**
     * Origin and capture sizes both start at width x height, and the reserved argument is stored
     * as format, the flag later compared with H264_FLAG and passed to native code. Nothing is
     * allocated until run().
     */
    public Camera2EncodedImageReader(int width, int height, int reserved, int index, int maxImages,
                                     long natInstance ) {
        this.originWidth = width;
        this.originHeight = height;
        this.format = reserved;
        this.index =index;
        this.maxImages = maxImages;
        this.mNativeClassInstance = natInstance;
        this.captureWidth = width;
        this.captureHeight = height;
        this.mStarted = false;
    }

    /**
     * The client uses it to start imageReader.
     *
     * @return imageReader object
     */
    public ImageReader run() {
        mBackgroundThread = new HandlerThread("CameraBackground" + index);
        mBackgroundThread.start();
        LogUtils.i(TAG, "run: HandlerThread" + index + " start");
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        // create ImageReader for capture
        LogUtils.i(TAG, "create imageReader index: " + index + " res: " + originWidth + ", " + originHeight);
        // The reader is half the origin size in each dimension, so 1920x1080 gives 960x540, yet
        // native code still receives the full origin and capture sizes.
        int width = originWidth / 2;
        int height = originHeight / 2;
        // Set before the listener is installed so that the first callback is not rejected.
        mStarted = true;
        imageReader = ImageReader.newInstance(width, height, (this.format == H264_FLAG) ? H264_FORMAT : H265_FORMAT, maxImages);
        mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(final ImageReader reader) {
                if (!mStarted) {
                    LogUtils.i(TAG, "ImageReader close, return");
                    return;
                }
                // acquireNextImage takes the oldest queued image, so frames are handed on in
                // arrival order rather than only the newest one.
                Image image = reader.acquireNextImage();
                if (image == null) {
                    LogUtils.i(TAG, "acquireLatestImage failed.");
                    return;
                }
                Image.Plane[] planes;
                ByteBuffer frameBuffer;
                // Each return inside this try still runs the finally block, so the image is closed
                // on every path once it has been acquired.
                try {
                    planes = image.getPlanes();
                    frameBuffer = planes[0].getBuffer();
                    if(frameBuffer == null) {
                        LogUtils.i(TAG, "image plane buffer is null");
                        return;
                    }
                    // Reading the signal bytes moves the buffer position forward by one to four
                    // bytes, and the frame is dropped only if all four are 0xFF.
                    if(!isAvaliableFrame(frameBuffer)) {
                        return;
                    }
                    // Rewinds the position moved by isAvaliableFrame so that remaining() and the
                    // native read cover the whole plane from byte 0.
                    frameBuffer.position(0);
                    // Logs on the 1st, 301st, 601st and later passing frames at the same spacing.
                    if(++frameCount % PRINT_FRAME_INTERVAL == 1) {
                        LogUtils.i(TAG, "onImageAvailable enter captureWidth: " + captureWidth
                                                                        + ", captureHeight: " + captureHeight
                                                                        + ", originWidth: " + originWidth
                                                                        + ", originHeight: " + originHeight
                                                                        + ", frame count: " + frameCount);
                    }
                    // frame data callback
                     JNIBridge.provideCamera2EncodedFrame(originWidth, originHeight, captureWidth, captureHeight,
                                                         frameBuffer, frameBuffer.remaining(),
                                                         format, mNativeClassInstance);
                } catch (Exception e) {
                    LogUtils.e(TAG, "Camera2EncodedImageReader onImageAvailable exception");
                } finally {
                    image.close();
                }
            }
        };
        imageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
        return imageReader;
    }

    /**
     * Uses relative get(), so it reads from the current position and leaves that position moved.
     * It returns true at the first byte that is not 0xFF, so bytes FF FF 00 return true after
     * three reads, and it returns false only when four bytes in a row are 0xFF. With fewer than
     * four bytes remaining, get() throws BufferUnderflowException, which the listener catches.
     */
    public final boolean isAvaliableFrame(ByteBuffer byteBuffer) {
        for(int i=0; i<FRAME_SIGNAL_LEN; i++){
            if(byteBuffer.get() != FRAME_UNAVALIABLE_VALUE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clearing mStarted first makes any callback still queued return without acquiring an image.
     * quitSafely lets messages already queued finish, and join waits for the thread to end; if
     * join is interrupted, the thread and handler fields are kept. The reader is closed and
     * cleared either way, and the null checks let close() run before run() or a second time.
     */
    public void close() {
        mStarted = false;
        if (null != mBackgroundThread) {
            mBackgroundThread.quitSafely();
            LogUtils.i(TAG,"stopBackgroundThread: handlerThread" + index + " quitSafely");
            try {
                mBackgroundThread.join();
                mBackgroundThread = null;
                LogUtils.i(TAG,"stopBackgroundThread: handlerThread" + index + " stop");
                mBackgroundHandler = null;
                LogUtils.i(TAG,"stopBackgroundThread: handler" + index + " stop");
            } catch (final InterruptedException e) {
                LogUtils.e(TAG, "close failed: " + e.toString());
            }
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * set capture width and height
     *
     * @param width The width of capture resolution.
     * @param height The height of capture resolution.
     */
    public void setCaptureResolution(int width, int height) {
        // Affects only the sizes passed with later frames; the size of the reader itself stays as
        // set in run().
        this.captureWidth = width;
        this.captureHeight = height;
    }

}
