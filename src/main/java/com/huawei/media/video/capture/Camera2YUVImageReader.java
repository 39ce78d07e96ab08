/*
 * Converts YUV camera images from an ImageReader into one NV21 byte array and hands each frame to
 * native code, either directly or after an optional beauty pass. create starts a background
 * HandlerThread and registers a listener on it. For each image, the listener reallocates
 * mImageData if the size changed and copies the Y plane and the chroma into it with row padding
 * removed. It then either calls JNIBridge or passes the array to GLBeautyProcessNv21ToNv21, whose
 * result comes back through onOutputBeautifiedFrame. enablePreProcess and beautyProcess are
 * volatile because the listener thread reads them while enableBeauty changes them.
 */
package com.huawei.media.video.capture;

import android.content.Context;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.video.gip.GLBeautyProcessNv21ToNv21;

import java.nio.ByteBuffer;

public class Camera2YUVImageReader implements GLBeautyProcessNv21ToNv21.OutputCallback
{
    public final String TAG = getClass().getSimpleName();

    public int captureWidth;
    public int captureHeight;
    public int format;
    public int maxImages;
    // SDK Backpoint
    public long mNativeClassInstance;

    /**
     * Counts listener calls, including calls where no image is acquired, and is used only to
     * throttle logging.
     */
    public int frameCount;

    /**
     * NV21 output of width*height*3/2 bytes: the full-size Y plane followed by interleaved V/U
     * chroma. Every frame overwrites this same array, which is reallocated only when the image
     * size changes.
     */
    public byte[] mImageData;
    public ImageReader imageReader;

    public HandlerThread mBackgroundThread;
    public Handler mBackgroundHandler;
    public ImageReader.OnImageAvailableListener mOnImageAvailableListener;

    public volatile boolean enablePreProcess = false;
    public volatile GLBeautyProcessNv21ToNv21 beautyProcess = null;

    /**
     * Zero or negative sizes are rejected with IllegalArgumentException. Example: 640x480 gives
     * 640*480*3/2 = 460800 bytes, of which 307200 are Y and 153600 are chroma.
     */
    public Camera2YUVImageReader(int width, int height, int format, int maxImages, long nativeClassInstance) {
        this.format = format;
        this.maxImages = maxImages;
        this.mNativeClassInstance = nativeClassInstance;
        this.captureWidth = width;
        this.captureHeight = height;
        // first check data.
        if (width <= 0 || height <= 0)
        {
            LogUtils.e(TAG, "width or height is empty.");
            throw new IllegalArgumentException("width or height is empty");
        }
        mImageData = new byte[width * height * 3 / 2];
    }

    /**
     * The listener is bound to mBackgroundHandler, so all image handling, buffer writes and native
     * delivery happen on the YUV_CameraBackground thread, not on the caller's thread.
     */
    public ImageReader create()
    {
        mBackgroundThread = new HandlerThread("YUV_CameraBackground");
        mBackgroundThread.start();
        LogUtils.i(TAG,"run: HandlerThread " + mBackgroundThread.getName() + " start.");
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());

        imageReader = ImageReader.newInstance(captureWidth, captureHeight, format, maxImages);
        // 设置监听
        mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {

            @Override
            public void onImageAvailable(ImageReader reader) {
                frameCount++;
                // With an interval of 300, this logs on frames 1, 301, 601 and so on.
                if ((frameCount % PRINT_FRAME_INTERVAL) == 1) {
                    LogUtils.i(TAG, "onImageAvailable enter captureWidth: " + captureWidth
                            + ", captureHeight: " + captureHeight + ", frame count: " + frameCount);
                }
                Image image = null;
                try{
                    // acquireLatestImage returns the newest image and discards older ones, so
                    // frames are dropped rather than queued when processing falls behind; null
                    // means no image is ready.
                    image = reader.acquireLatestImage();
                    if (image == null) {
                        LogUtils.e(TAG, "THE image is null.");
                        return;
                    }
                    CheckImageSizeChange(image);
                    changeImagetoNv21(image);
                    // The volatile field is read once into a local, so a concurrent enableBeauty
                    // that sets it to null cannot strike between the check and the call.
                    GLBeautyProcessNv21ToNv21 processor = beautyProcess;
                    if (enablePreProcess && processor != null) {
                        processor.processNV21(mImageData, mImageData.length);
                    } else {
                        JNIBridge.provideCamera2YuvFrame(captureWidth, captureHeight, 12, mImageData, mNativeClassInstance);
                    }
                }catch (Exception e){
                    // Any exception drops the frame. The finally block still closes the image,
                    // because an ImageReader hands out at most maxImages open images at a time.
                    LogUtils.e(TAG, "YUV image available error: " + e.toString());
                } finally {
                    if (image != null) {
                        image.close();
                    }
                }
            }
        };
        imageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
        return imageReader;
    }

    /**
     * quitSafely lets pending messages finish before the looper stops, and join then waits for the
     * thread to end. The fields are cleared only after a normal join, so an interrupted join
     * leaves them set.
     */
    public void close() {
        if(mBackgroundThread != null) {
            mBackgroundThread.quitSafely();
            LogUtils.i(TAG, "stopBackgroundThread: YUV_CameraBackground quitSafely");
            try {
                mBackgroundThread.join();
                mBackgroundThread = null;
                LogUtils.i(TAG, "stopBackgroundThread: handlerThread stop");
                mBackgroundHandler = null;
                LogUtils.i(TAG, "stopBackgroundThread: handler stop");
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "close failed: " + e.toString());
            }
        }
    }

    public static final int PRINT_FRAME_INTERVAL = 300;

    /**
     * Disabling stops and drops the processor. Enabling creates the processor once, sized to the
     * current capture size, and then applies the levels and calls start on every enabling call,
     * repeats included. The method always returns 0.
     */
    public int enableBeauty(boolean enable, float beautyLevel, float brightnessLevel, Context context) {
        enablePreProcess = enable;
        if (beautyProcess != null && !enablePreProcess) {
            beautyProcess.stop();
            beautyProcess = null;
        }

        if (enablePreProcess) {
            if (beautyProcess == null) {
                beautyProcess = new GLBeautyProcessNv21ToNv21();
                beautyProcess.setOutputCallback(this);
                beautyProcess.configureOutputSize(captureWidth, captureHeight);
                LogUtils.i(TAG, "beautyProcess configureOutputSize captureWidth: " + captureWidth
                        + ", captureHeight: " + captureHeight);
            }
            beautyProcess.enableBeauty(true, beautyLevel, brightnessLevel);
            beautyProcess.start();
        }
        return 0;
    }

    /**
     * Frames that arrive after preprocessing has been turned off are dropped. The current
     * captureWidth and captureHeight are sent, not the width argument.
     */
    @Override
    public void onOutputBeautifiedFrame(byte[] data, int width, int format) {
        try {
            if (enablePreProcess) {
                JNIBridge.provideCamera2YuvFrame(captureWidth, captureHeight, format, data, mNativeClassInstance);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onOutputBeautifiedFrame error: " + e.toString());
        }
    }

    /**
     * Keeps mImageData and the reported size in step with the actual image. Example: a 1280x720
     * image after a 640x480 setup updates the size and reallocates the buffer to 1382400 bytes.
     */
    public final void CheckImageSizeChange(Image image)
    {
        if ((captureWidth != image.getWidth()) || (captureHeight != image.getHeight()))
        {
            captureWidth = image.getWidth();
            captureHeight = image.getHeight();
            mImageData = new byte[captureWidth * captureHeight * 3 / 2];
        }
    }

    /**
     * Returns a ByteBuffer containing the chroma data of plane 2 and plane 1, interleaved as
     * V then U for every sample.
     *
     * @param plane1      ByteBuffer containing the U plane
     * @param plane2      ByteBuffer containing the V plane
     * @param width       width of the image
     * @param height      height of the image
     * @param rowStride   row stride of the U and V planes
     * @param pixelStride pixel stride of the U and V planes
     * @return A ByteBuffer containing the collected planes interleaved
     */
    public final ByteBuffer getuvBufferWithoutPaddingP(ByteBuffer plane1, ByteBuffer plane2,
                                          int width, int height, int rowStride, int pixelStride) {
        // For even sizes this is exactly (height/2)*(width/2) V/U pairs; for example, 640x480
        // gives 153600 bytes.
        byte[] data = new byte[height*width/2];
        int offset = 0;
        int pos2;
        // Walks the chroma grid at half width and half height, reading both planes at the same
        // position computed from plane 1's strides. Example: rowStride 320, pixelStride 1, row 1,
        // col 2 gives position 322.
        for (int i = 0; i < height/2; i++) {
            for (int col = 0; col < width/2; col++) {
                pos2 = i * rowStride + col * pixelStride;
                data[offset++] = plane2.get(pos2); // V
                data[offset++] = plane1.get(pos2); // U
            }
        }

        ByteBuffer byteBufferUV = ByteBuffer.allocate(height*width/2);
        byteBufferUV.put(data);
        byteBufferUV.flip();

        return byteBufferUV;
    }

    /**
     * Copies count rows of width bytes each from the buffer's current position, skipping
     * rowStride-width padding bytes after each row. When width equals rowStride, the same buffer
     * is returned untouched, and the caller then reads all of its remaining bytes.
     */
    public final ByteBuffer getBufferWithoutPadding(ByteBuffer buffer, int width, int rowStride,
                                               int count,boolean needRemoveLastOne) {
        if (width == rowStride) {
            // When the row stride of the buffer is same as the width, no need to copy.
            return buffer;
        }
        int bufferPos = buffer.position();
        int offset = 0;
        byte[] data = new byte[count * width];
        for (int i = 0; i < count; i++) {
            // Repositioning for each row is how the padding is skipped; the buffer is left
            // positioned after the last row read.
            buffer.position(bufferPos);
            // the last row of the plane may be one byte shorter than the width
            if (needRemoveLastOne && i == count - 1) {
                // width is a local parameter, so shrinking it affects only the last row and the
                // offset. The final byte of data therefore stays zero, and changeImagetoNv21
                // overwrites it later.
                width--;
            }
            buffer.get(data, offset, width);

            bufferPos += rowStride;
            offset += width;
        }

        ByteBuffer byteBufferY = ByteBuffer.allocate(data.length);
        byteBufferY.put(data);
        byteBufferY.flip();
        return byteBufferY;
    }

    /**
     * Fills mImageData in place and relies on it already fitting this image, so
     * CheckImageSizeChange must run first, as the listener does.
     */
    public final void changeImagetoNv21(Image image){
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        ByteBuffer byteBufferY = getBufferWithoutPadding(image.getPlanes()[0].getBuffer(),
                image.getWidth(),
                image.getPlanes()[0].getRowStride(),
                image.getHeight(),
                false);

        ByteBuffer byteBufferUV;
        // A plane 2 pixel stride of 1 means the U and V samples sit in separate planes and must be
        // interleaved. Otherwise, plane 2's rows are copied width bytes at a time without their
        // padding, with the last row one byte short.
        if (image.getPlanes()[2].getPixelStride() == 1) {
            byteBufferUV = getuvBufferWithoutPaddingP(
                    image.getPlanes()[1].getBuffer(),
                    image.getPlanes()[2].getBuffer(),
                    imageWidth,
                    imageHeight,
                    image.getPlanes()[1].getRowStride(),
                    image.getPlanes()[1].getPixelStride());
        } else {
            byteBufferUV = getBufferWithoutPadding(image.getPlanes()[2].getBuffer(),
                    image.getWidth(),
                    image.getPlanes()[2].getRowStride(),
                    image.getHeight() / 2,
                    true);
        }

        // Y goes first at offset 0 and the chroma follows directly, so the chroma starts at
        // imageWidth*imageHeight.
        int readOnlyBufferYSize = byteBufferY.remaining();
        int readOnlyBufferUVSize = byteBufferUV.remaining();
        int totalSize = imageWidth*imageHeight*3/2;

        // fill the nv21 data
        byteBufferY.get(mImageData, 0, readOnlyBufferYSize);
        byteBufferUV.get(mImageData, readOnlyBufferYSize, readOnlyBufferUVSize);

        // the last output byte is taken from the end of plane 1
        ByteBuffer byteBufferV = image.getPlanes()[1].getBuffer();
        int bufferCapacity = byteBufferV.capacity();
        byte lastByteV = byteBufferV.get(bufferCapacity - 1);

        // In the stride-2 path this fills the byte left zero by the short last row. In the
        // interleave path it replaces the last U byte that getuvBufferWithoutPaddingP wrote.
        mImageData[totalSize - 1] = lastByteV;
    }
}
