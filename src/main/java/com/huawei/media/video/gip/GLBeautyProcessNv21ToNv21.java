/*
 * Runs an optional face-beauty pass over NV21 camera frames and hands the result back through
 * OutputCallback as a byte array of NV21 size. With beauty off, processNV21 passes the input
 * straight to the callback. With beauty on, the frame is queued, its Y plane and interleaved VU
 * plane are uploaded as two textures, and the chain built in onCreateFilters runs on them. The
 * chain then calls onFilterProcessEnd, which reads the last filter's output back into outBytes and
 * delivers it. pendingCount and pendingGeneration, guarded by pendingCountLock, limit how many
 * frames are queued at once and are reset whenever beauty is switched on or off.
 */
package com.huawei.media.video.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.gip.GLPixelBuffer;
import com.huawei.media.mcuvideo.gip.GLUtils;
import com.huawei.media.mcuvideo.gip.GLVideoProcess;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GLBeautyProcessNv21ToNv21 extends GLVideoProcessImpl implements GLVideoProcess.Callback{
    public static final String TAG = "hme_engine_java[BP]";

    //-------------------------------------------------------
    // 美颜处理类
    public boolean useBeauty = false;
    /**
     * Texture ids for the Y plane (index 0) and the VU plane (index 1); -1 means no texture yet,
     * and each upload passes the previous id back to loadTexture.
     */
    public int[] inputTex = {-1, -1};
    /**
     * Sized in onCreateFilters to width*height*3/2, which is 460800 bytes for 640x480;
     * onFilterProcessEnd drops any frame whose output length differs.
     */
    public byte[] outBytes;
    public ByteBuffer uvBuffer = null;
    public GLPixelBuffer pixelBuffer = null;
    public OutputCallback outputCallback = null;
    public GLFilterFaceBeauty faceBeautyFilter = null;
    public final Object pendingCountLock = new Object();
    public Integer pendingCount = 0;
    /**
     * Bumped on every beauty toggle so that tasks queued before the toggle skip their decrement
     * and do not push the freshly reset count below zero.
     */
    private int pendingGeneration = 0;

    public long getBufferErrCount = 0;

    public boolean supportOpengl3 = true;

    public interface OutputCallback {
        void onOutputBeautifiedFrame(byte[] data, int length, int flags);
    }

    public GLBeautyProcessNv21ToNv21() {
        setCallback(this);
    }

    public void enableBeauty(boolean useBeauty) {
        // Only a real on/off change resets the backlog; calling again with the same value leaves
        // queued frames counted.
        boolean changed = this.useBeauty != useBeauty;
        this.useBeauty = useBeauty;
        // Created here too, so beauty params can be set before onCreateFilters, which adds this
        // same instance to the chain; later setBeautyParams calls therefore reach the running
        // filter.
        if (faceBeautyFilter == null) {
            faceBeautyFilter = new GLFilterFaceBeauty();
        }
        if (changed) {
            synchronized(pendingCountLock) {
                pendingCount = 0;
                pendingGeneration += 1;
            }
        }
    }

    /**
     * @param smoothLevel    平滑度
     * @param whiteLevel     美白度
     */
    public void enableBeauty(boolean useBeauty, float smoothLevel, float whiteLevel) {
        boolean changed = this.useBeauty != useBeauty;
        this.useBeauty = useBeauty;
        if (faceBeautyFilter == null) {
            faceBeautyFilter = new GLFilterFaceBeauty();
        }
        // Params are applied on every call, even when the on/off state does not change.
        faceBeautyFilter.setBeautyParams(smoothLevel, whiteLevel);
        if (changed) {
            synchronized(pendingCountLock) {
                pendingCount = 0;
                pendingGeneration += 1;
            }
        }
    }

    public void setOutputCallback(OutputCallback callback) {
        this.outputCallback = callback;
    }

    @Override
    public void onCreateFilters() {
        if (faceBeautyFilter == null) {
            faceBeautyFilter = new GLFilterFaceBeauty();
        }
        LogUtils.i(TAG, "onCreateFilters w:" + outputWidth + ",h:" + outputHeight);
        filtersRunner = new GLFiltersRunner(outputWidth, outputHeight);
        filtersRunner.addFilter(faceBeautyFilter);
        filtersRunner.addFilter(new GLFilterI444ToCompactI420());
        filtersRunner.setProcessEndCallback(this);
        // Buffers are sized from the current output size, so onResettingFilters must rebuild them
        // after a size change.
        pixelBuffer = new GLPixelBuffer(outputWidth, outputHeight);
        this.outBytes = new byte[outputWidth * outputHeight * 3 / 2];
        // Holds only the VU plane: 153600 bytes for 640x480, uploaded as a 320x240 LUMINANCE_ALPHA
        // texture of two bytes per texel.
        this.uvBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight / 2);
        this.getBufferErrCount = 0;
        // 仅支持OpenGL ES 2时改为直接读取像素
        String versionInfo = GLES20.glGetString(GLES20.GL_VERSION);
        // On an ES 2 context onFilterProcessEnd uses readPixelsDirect instead of
        // readPixelsStart/readPixelsEnd.
        if (versionInfo.contains("OpenGL ES 2")) {
            LogUtils.i(TAG, "onCreateFilters not support opengl 3.");
            this.supportOpengl3 = false;
        }
    }

    @Override
    public void onDestroyFilters() {
        LogUtils.i(TAG, "onDestroyFilters" + this.getBufferErrCount);
        if (inputTex[0] >= 0) {
            GLES20.glDeleteTextures(1, inputTex, 0);
        }
        if (inputTex[1] >= 0) {
            GLES20.glDeleteTextures(1, inputTex, 1);
        }
        // Reset to -1 so the next upload is not handed a texture name that has just been deleted.
        inputTex[0] = inputTex[1] = -1;

        if (filtersRunner != null) {
            filtersRunner.destroy();
            filtersRunner = null;
        }
        pixelBuffer = null;
        outBytes = null;
        uvBuffer = null;
    }

    @Override
    public void onResettingFilters() {
        LogUtils.i(TAG, "onResettingFilters");
        // Destroy must come before create, because create allocates the buffers and chain for the
        // output size in effect now.
        onDestroyFilters();
        onCreateFilters();
    }

    @Override
    public void processNV21(final byte[] data, final int length) {
        if (!useBeauty) {
            if (outputCallback != null) {
                // Unprocessed frames go back with flag 12, processed ones with flag 0.
                outputCallback.onOutputBeautifiedFrame(data, length, 12);
            }
            return;
        }
        final int generation;
        synchronized(pendingCountLock) {
            // At most three frames are in flight: counts 0, 1 and 2 are admitted, and a fourth
            // arrival sees 3 and is dropped without being queued.
            if (pendingCount > 2) {
                return;
            }
            pendingCount += 1;
            generation = pendingGeneration;
        }
        runOnQueue(new Runnable() {
            @Override
            public void run() {
                // data must hold at least width*height*3/2 bytes, the Y plane followed by the VU
                // plane; a shorter array makes the VU put throw.
                ByteBuffer rgbBuffer = ByteBuffer.wrap(data);
                rgbBuffer.position(0);
                inputTex[0] = GLUtils.loadTexture(rgbBuffer, outputWidth, outputHeight, GLES20.GL_LUMINANCE, inputTex[0]);

                // 单独取出UV平面作为纹理传入shader
                uvBuffer.put(data, outputWidth * outputHeight, outputWidth * outputHeight / 2);
                // Rewinds after the put so the upload reads from the start and the next frame's
                // put starts at zero again.
                uvBuffer.position(0);
                inputTex[1] = GLUtils.loadTexture(uvBuffer, outputWidth / 2, outputHeight / 2, GLES20.GL_LUMINANCE_ALPHA, inputTex[1]);

                int[] inputTextures = {inputTex[0], inputTex[1]};
                filtersRunner.process(inputTextures);
                // 在队列线程中执行，需进行同步
                synchronized(pendingCountLock) {
                    // Decremented only after process returns, so the count covers upload and
                    // filtering. Frames queued before a reset are not counted again.
                    if (generation == pendingGeneration) {
                        pendingCount -= 1;
                    }
                }
            }
        });
    }

    @Override
    public void onFilterProcessEnd(int inputTexture, int outputTexture) {
        boolean needEndReading = false;
        GLFilter lastFilter = filtersRunner.getLastFilter();
        Buffer buffer = null;
        // Every exit after readPixelsStart calls readPixelsEnd first, so a started read is always
        // ended.
        if (supportOpengl3) {
            buffer = pixelBuffer.readPixelsStart(outputTexture, 0, 0, lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            needEndReading = true;
        } else {
            buffer = pixelBuffer.readPixelsDirect(outputTexture, 0, 0, lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
        }
        if (buffer != null && outBytes != null) {
            // Compact I420 size of the last filter's output; it must equal outBytes.length or the
            // frame is dropped.
            int outputLength = lastFilter.getOutputWidth() * lastFilter.getOutputHeight() * 3 / 2;
            if (outputLength != outBytes.length) {
                if (needEndReading) {
                    pixelBuffer.readPixelsEnd();
                }
                return;
            }

            try {
                ((ByteBuffer)buffer).get(outBytes, 0, outputLength);
            } catch(Exception e) {
                getBufferErrCount += 1;
                LogUtils.e(TAG, "get buffer err, errcount " + getBufferErrCount);
                // 读取失败时丢弃该帧
                if (needEndReading) {
                    pixelBuffer.readPixelsEnd();
                }
                return;
            }

            // Nothing is delivered while isFirstFrame() or isStopping() reports true;
            // setFirstFrame(false) runs after each successful copy.
            if (!isFirstFrame() && null != outputCallback && !isStopping())
                outputCallback.onOutputBeautifiedFrame(outBytes, outputLength, 0);
            setFirstFrame(false);
        }

        if (needEndReading) {
            pixelBuffer.readPixelsEnd();
        }
    }
}
