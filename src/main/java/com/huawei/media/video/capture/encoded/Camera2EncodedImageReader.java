/*
 * Receives already-encoded camera frames through an ImageReader, copies each usable frame into a
 * bounded queue on a background HandlerThread, and passes the frames to native code from a
 * separate high-priority consumer thread. run() must be called first. It starts the handler thread
 * and the consumer, creates the reader, installs the listener and returns the reader to the
 * caller. The listener and the consumer share bufferQueue, mStarted and mNativeClassInstance.
 * removeStream() pauses production and drops queued frames, and addStream() resumes it. close()
 * clears mStarted and the native handle before it tears down both threads and the reader.
 */
package com.huawei.media.video.capture.encoded;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.video.utils.HookImageBufferHandler;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

public class Camera2EncodedImageReader {
    /**
     * Built from the runtime class's simple name, so a subclass logs under its own name.
     */
    public final String TAG = getClass().getSimpleName();

    // a frame whose first FRAME_SIGNAL_LEN bytes are all FRAME_UNAVALIABLE_VALUE is not available
    public static final byte FRAME_UNAVALIABLE_VALUE = (byte) 0xFF;
    /**
     * isAvaliableFrame reads up to this many bytes from the plane buffer's current position.
     */
    public static final int FRAME_SIGNAL_LEN = 4;

    // capture process print log interval
    public static final int PRINT_FRAME_INTERVAL = 300;

    // max number of buffered frames
    public static final int QUEUE_SIZE = 10;

    // use in jni
    public int format;
    /**
     * The origin and capture dimensions go unchanged into every native frame call; capture starts
     * equal to origin and changes only through setCaptureResolution.
     */
    public int originWidth;
    public int originHeight;
    public int captureWidth;
    public int captureHeight;
    /**
     * Passed to ImageReader as its image limit; the listener closes every acquired image in its
     * finally block, which returns the slot to the reader.
     */
    public int maxImages;
    /**
     * Appended to thread names and log lines to tell instances apart.
     */
    public int index;
    /**
     * Counts only frames that pass every listener check; it drives the periodic log every
     * PRINT_FRAME_INTERVAL frames.
     */
    public int frameCount;

    /**
     * Volatile because close() writes it from the caller's thread while the listener and the
     * consumer loop read it.
     */
    public volatile boolean mStarted = false;
    /**
     * When true, run() creates the reader at a reduced size chosen from the origin size instead of
     * the origin size itself.
     */
    public boolean enableMemeryOptimize = false;
    /**
     * When true, the MAX_BUFFER_SIZE cap is skipped and the native call receives 1 as its last
     * argument instead of 0.
     */
    public boolean mIsData = false;
    /**
     * While set, the listener still acquires and closes each image but drops its data.
     */
    public volatile boolean isPausedFlag = false;

    // HandlerThread and handler
    public HandlerThread mBackgroundThread;
    public Handler mBackgroundHandler;

    /**
     * The consumer that drains bufferQueue into native code.
     */
    public Thread bufferThread;
    /**
     * Native handle; zero means frames are taken from the queue but not delivered. The consumer
     * copies it into a local before testing it, so the value it checks is the value it passes.
     */
    public volatile long mNativeClassInstance;

    public ImageReader imageReader;
    public ImageReader.OnImageAvailableListener mOnImageAvailableListener;
    /**
     * Holds at most QUEUE_SIZE direct-buffer copies; when full, the producer discards the oldest
     * frame.
     */
    public ArrayBlockingQueue<ByteBuffer> bufferQueue = new ArrayBlockingQueue<ByteBuffer>(QUEUE_SIZE);

    /**
     * Frames with more bytes than this are discarded unless mIsData is set.
     */
    public static final int MAX_BUFFER_SIZE = 230400;

    /**
     * Values of format; run() maps H264_FLAG to H264_FORMAT and any other value to H265_FORMAT.
     */
    public static final int H264_FLAG = 0;
    public static final int H265_FLAG = 1;

    public static final int H264_FORMAT = 0xA001;
    public static final int H265_FORMAT = 0xA002;

    public HookImageBufferHandler hookImageBufferHandler;

    /**
     * Stores configuration only; no thread or reader exists until run().
     */
    public Camera2EncodedImageReader(int originWidth, int originHeight, int format, int index, int maxImages,
            boolean isMemoryOpt, boolean isData, long mNativeClassInstance) {
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        this.format = format;
        this.index = index;
        this.maxImages = maxImages;
        this.enableMemeryOptimize = isMemoryOpt;
        this.mNativeClassInstance = mNativeClassInstance;
        this.captureWidth = originWidth;
        this.captureHeight = originHeight;
        this.mStarted = false;
        this.mIsData = isData;
    }

    public ImageReader run() {
        mBackgroundThread = new HandlerThread("CameraBackground" + index);
        mBackgroundThread.start();
        LogUtils.i(TAG, "run: HandlerThread" + index + " start");
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        LogUtils.i(TAG, "create imageReader index: " + index + " res: " + originWidth + ", " + originHeight);
        int encodedWidth = originWidth;
        int encodedHeight = originHeight;
        // Worked sizes: 640x480 gives 320x180; 1920x1080 and 1280x720 give 640x360, because a
        // dimension of 1280 is not below 1280; 3840x2160 gives 1280x720.
        if (enableMemeryOptimize) {
            LogUtils.i(TAG, "enableMemeryOptimize to set memcpy half");
            if (originWidth < 3840 && originHeight < 3840) {
                if (originWidth < 1280 && originHeight < 1280) {
                    encodedWidth = 320;
                    encodedHeight = 180;
                } else {
                    encodedWidth = 640;
                    encodedHeight = 360;
                }
            } else {
                encodedWidth = 1280;
                encodedHeight = 720;
            }
        }
        // Set before the consumer starts, because its loop checks mStarted on entry and would exit
        // at once.
        mStarted = true;
        runBufferRecvThread();
        imageReader = ImageReader.newInstance(encodedWidth, encodedHeight,
                (format == H264_FLAG ? H264_FORMAT : H265_FORMAT), maxImages);
        mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                long timeBegin = System.currentTimeMillis();
                // On null there is no image to close, so the method returns before the try block.
                Image mImage = reader.acquireNextImage();
                if (mImage == null) {
                    LogUtils.i(TAG, "acquireNextImage failed.");
                    return;
                }
                // The finally block closes the image on every early return below, so the reader
                // never runs out of slots.
                try {
                    if (!mStarted) {
                        LogUtils.i(TAG, "ImageReader close, return");
                        return;
                    }
                    if (isPausedFlag) {
                        return;
                    }
                    ByteBuffer buffer = mImage.getPlanes()[0].getBuffer();

                    if (buffer == null) {
                        LogUtils.i(TAG, "image plane buffer is null");
                        return;
                    }

                    // isAvaliableFrame advances the position by up to four bytes, so the next line
                    // rewinds it to 0 and the copy includes those bytes.
                    if (!isAvaliableFrame(buffer)) {
                        return;
                    }
                    buffer.position(0);
                    if ((buffer.remaining()) > MAX_BUFFER_SIZE && !mIsData) {
                        LogUtils.i(TAG, "buffer is too large, maybe error ,return");
                        return;
                    }

                    frameCount++;
                    // The remainder of 1 logs the 1st, 301st, 601st frame, and so on.
                    if (frameCount % PRINT_FRAME_INTERVAL == 1) {
                        LogUtils.i(TAG, "onImageAvailable enter captureWidth: " + captureWidth + ", captureHeight: "
                                        + captureHeight + ", originWidth: " + originWidth + ", originHeight: "
                                        + originHeight + ", frame count: " + frameCount);
                    }

                    // Only this listener adds to the queue, so after one poll there is room; add
                    // would throw IllegalStateException on a full queue.
                    if (bufferQueue.size() >= QUEUE_SIZE) {
                        LogUtils.e(TAG, "queue size is over");
                        bufferQueue.poll();// drop early frame
                    }
                    // A copy is needed because the plane buffer belongs to the Image and becomes
                    // invalid once the image is closed in finally.
                    ByteBuffer frameCopy = ByteBuffer.allocateDirect(buffer.remaining());
                    frameCopy.put(buffer);
                    // flip sets the limit to the copied length and the position to 0, so the
                    // consumer's remaining() equals the frame size.
                    frameCopy.flip();
                    bufferQueue.add(frameCopy);
                } catch (Exception e) {
                    LogUtils.e(TAG, "onImageAvailable exception " + e.toString());
                } finally {
                    mImage.close();
                    long timeEnd = System.currentTimeMillis();
                    long spendTime = timeEnd - timeBegin;
                    // Logs only when handling one image took more than 20 ms.
                    if (spendTime > 20) {
                        LogUtils.i(TAG, "onImageAvailable cast time:" + spendTime);
                    }
                }
            }
        };
        // Callbacks run on the background handler thread started above.
        imageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
        return imageReader;
    }

    /**
     * Returns true at the first byte that differs from FRAME_UNAVALIABLE_VALUE. For example, the
     * bytes FF FF 00 give true after three reads, and four FF bytes give false. Fewer than four
     * readable bytes throw BufferUnderflowException, which the listener's catch logs.
     */
    public final boolean isAvaliableFrame(ByteBuffer buffer) {
        for (int i = 0; i < FRAME_SIGNAL_LEN; i++) {
            byte curFlag = buffer.get();
            if (curFlag != FRAME_UNAVALIABLE_VALUE) {
                return true;
            }
        }
        return false;
    }

    public final void runBufferRecvThread() {
        bufferThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // take() blocks while the queue is empty; the interrupt from close() wakes it with
                // an exception that is logged, leaving buffer null.
                while (mStarted) {
                    ByteBuffer buffer = null;
                    try {
                        buffer = bufferQueue.take();
                    } catch (Exception e) {
                        LogUtils.i(TAG, "bufferQueue take error.");
                    }

                    // Checked again after take() because close() may have run while the thread was
                    // blocked.
                    if (!mStarted) {
                        LogUtils.i(TAG, "imageReader closed");
                        break;
                    }
                    // send current frame to JNI
                    long timeBegin = System.currentTimeMillis();
                    long nativeInstance = mNativeClassInstance;
                    if (buffer != null && nativeInstance != 0) {
                        // The hook sees each frame before native code does, and only when the
                        // public field has been set.
                        if (hookImageBufferHandler != null) {
                            hookImageBufferHandler.hookBuffer(buffer);
                        }
                        JNIBridge.provideCamera2EncodedFrame(originWidth, originHeight, captureWidth, captureHeight,
                                buffer, buffer.remaining(), format, nativeInstance, mIsData ? 1 : 0);
                    }
                    long timeEnd = System.currentTimeMillis();
                    long spendTime = timeEnd - timeBegin;
                    if (spendTime > 20) {
                        LogUtils.i(TAG, "runBufferRecvThread " + originWidth + "x" + originHeight + "cast time:" + spendTime
                                        + ",Remaining:" + bufferQueue.size());
                    }
                }
                LogUtils.i(TAG, "runBufferRecvThread exit " + originWidth + "x" + originHeight + ",Remaining:"
                                + bufferQueue.size());
            }
        });
        bufferThread.setName("BufQueThread" + index);
        // Runs at the highest thread priority.
        bufferThread.setPriority(Thread.MAX_PRIORITY);
        bufferThread.start();
    }

    public void addStream() {
        synchronized (this) {
            this.isPausedFlag = false;
        }
        LogUtils.i(TAG, "encodedImageReader  addStream " + originWidth + "x" + originHeight);
    }

    /**
     * Clearing the queue keeps frames captured before the pause from being delivered after
     * addStream().
     */
    public void removeStream() {
        synchronized (this) {
            this.isPausedFlag = true;
        }
        bufferQueue.clear();
        LogUtils.i(TAG, "encodedImageReader  removeStream " + originWidth + "x" + originHeight);
    }

    /**
     * Stops delivery first by clearing mStarted and the native handle. It then lets the handler
     * thread finish queued callbacks and joins it, closes the reader, interrupts the consumer out
     * of a blocking take(), and clears the queue. If the join is interrupted, the thread and
     * handler references are kept.
     */
    public void close() {
        LogUtils.i(TAG, "encodedImageReader close start " + originWidth + "x" + originHeight);
        mStarted = false;
        mNativeClassInstance = 0;
        // stop backgroundThread and background handler
        if (mBackgroundThread != null) {
            mBackgroundThread.quitSafely();
            LogUtils.i(TAG, "stopBackgroundThread: handlerThread" + index + " quitSafely");
            try {
                mBackgroundThread.join();
                mBackgroundThread = null;
                LogUtils.i(TAG, "stopBackgroundThread: handlerThread" + index + " stop");
                mBackgroundHandler = null;
                LogUtils.i(TAG, "stopBackgroundThread: handler" + index + " stop");
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "close failed: " + e.toString());
            }
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        if (bufferThread != null) {
            bufferThread.interrupt();
        }

        removeStream();
        LogUtils.i(TAG, "encodedImageReader close finish,thread exit " + originWidth + "x" + originHeight);
    }

    /**
     * Changes only the values passed to native code on later frames; the reader keeps its size.
     */
    public void setCaptureResolution(int width, int height) {
        this.captureWidth = width;
        this.captureHeight = height;
    }

    /**
     * Changes the native arguments and log values only; it does not recreate the reader.
     */
    public void setOriginResolution(int width, int height) {
        this.originWidth = width;
        this.originHeight = height;
    }

    /**
     * The reader's format is fixed in run(), so this only changes the format passed to native
     * code.
     */
    public void setFormat(int format) {
        this.format = format;
    }

}
