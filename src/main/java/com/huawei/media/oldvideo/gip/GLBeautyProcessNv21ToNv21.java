/*
 * Passes NV21 camera frames either straight through or through a GPU beauty pass, and delivers the
 * result as bytes to an OutputCallback. With beauty off, processNV21 hands the input array
 * straight back with colour-format value 12. With beauty on, it queues a task that uploads the Y
 * plane and the interleaved VU plane as two textures and runs them through the face-beauty and
 * I444-to-compact-I420 filters. onFilterProcessEnd then reads the result back into outBytes and
 * delivers it with value 0. onCreateFilters sizes every buffer from the current output size, and a
 * lock-guarded pending count with a generation number limits how many frames wait on the queue.
 */
package com.huawei.media.oldvideo.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gip.GLFilter;
import com.huawei.media.mcuvideo.gip.GLFilterFaceBeauty;
import com.huawei.media.mcuvideo.gip.GLFilterI444ToCompactI420;
import com.huawei.media.mcuvideo.gip.GLFiltersRunner;
import com.huawei.media.mcuvideo.gip.GLPixelBuffer;
import com.huawei.media.mcuvideo.gip.GLUtils;
import com.huawei.media.mcuvideo.gip.GLVideoProcess;
import com.huawei.media.mcuvideo.gip.GLVideoProcessImpl;
import com.huawei.media.oldvideo.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Serves as its own GLVideoProcess callback, set in the constructor, and as the filter chain's
 * process-end callback, set in onCreateFilters.
 */
public class GLBeautyProcessNv21ToNv21 extends GLVideoProcessImpl implements GLVideoProcess.Callback {

    public static final String TAG = "hme_engine_java[BP]";

    // use beauty or not
    public boolean useBeauty = false;

    /**
     * Texture names for the Y plane (index 0) and the VU plane (index 1), where -1 means none
     * exists yet; each loadTexture call receives the stored name and stores the one it returns.
     */
    public int[] inputTex = { -1, -1 };

    /**
     * Holds one frame of outputWidth*outputHeight*3/2 bytes, e.g. 460800 for 640x480; the same
     * array is handed to the callback for every beautified frame.
     */
    public byte[] outBytes;
    /**
     * Direct staging buffer for the VU plane, outputWidth*outputHeight/2 bytes, e.g. 153600 for
     * 640x480.
     */
    public ByteBuffer uvBuffer = null;
    public GLPixelBuffer pixelBuffer = null;
    // output
    public OutputCallback outputCallback = null;

    // pending process count
    public final Object pendingCountLock = new Object();
    /**
     * Frames admitted but not yet finished; only read or changed while holding pendingCountLock.
     */
    public Integer pendingCount = 0;
    /**
     * Bumped on every beauty toggle, so tasks queued before the toggle skip their decrement
     * instead of lowering the freshly reset count.
     */
    private int pendingGeneration = 0;

    /**
     * Counts readbacks whose copy into outBytes threw; reset by onCreateFilters and logged by
     * onDestroyFilters.
     */
    public long getBufferErrCount = 0;

    /**
     * Chooses readPixels when true and readPixelsDirect when false in onFilterProcessEnd.
     */
    public boolean supportOpengl3 = true;

    public GLBeautyProcessNv21ToNv21() {
        setCallback(this);
    }

    public void enableBeauty(boolean enable) {
        // Passing the current value changes nothing, so the count and generation are left alone.
        if (this.useBeauty != enable) {
            this.useBeauty = enable;
            // reset pending count
            synchronized (pendingCountLock) {
                // Zeroing lets the new mode start without waiting on frames queued under the old
                // one.
                pendingCount = 0;
                pendingGeneration += 1;
            }
        }
    }

    public void setOutputCallback(OutputCallback cb) {
        this.outputCallback = cb;
    }

    @Override
    public void onCreateFilters() {
        LogUtils.i(TAG, "onCreateFilters:" + outputWidth + "x" + outputHeight);
        // add filters
        filtersRunner = new GLFiltersRunner(outputWidth, outputHeight);
        filtersRunner.addFilter(new GLFilterFaceBeauty());
        filtersRunner.addFilter(new GLFilterI444ToCompactI420());
        // Each finished pass of this chain is reported to onFilterProcessEnd on this object.
        filtersRunner.setProcessEndCallback(this);
        // create PBO
        pixelBuffer = new GLPixelBuffer(outputWidth, outputHeight);
        // create output data buffer
        outBytes = new byte[outputWidth * outputHeight * 3 / 2];
        // create uv buffer
        uvBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight / 2);
        // reset get buffer err count
        getBufferErrCount = 0;

        // check opengl version
        String version = GLES20.glGetString(GLES20.GL_VERSION);
        if (version.contains("OpenGL ES 2")) {
            LogUtils.i(TAG, "onCreateFilters not support opengl 3.");
            supportOpengl3 = false;
        }
    }

    @Override
    public void onDestroyFilters() {
        LogUtils.i(TAG, "onDestroyFilters" + getBufferErrCount);
        // destroy textures
        if (inputTex[0] >= 0) {
            GLES20.glDeleteTextures(1, inputTex, 0);
        }
        if (inputTex[1] >= 0) {
            GLES20.glDeleteTextures(1, inputTex, 1);
        }
        // Resetting to -1 keeps deleted names from being deleted again or passed back to
        // loadTexture.
        inputTex[0] = -1;
        inputTex[1] = -1;

        // destroy filters
        if (null != filtersRunner) {
            filtersRunner.destroy();
            filtersRunner = null;
        }
        // destroy pbo
        pixelBuffer = null;
        // destroy out bytes
        outBytes = null;
        // destroy uv buffer
        uvBuffer = null;
    }

    @Override
    public void onResettingFilters() {
        LogUtils.i(TAG, "onResettingFilters");
        // Rebuilds the runner, pixel buffer and byte buffers at the current output size;
        // destroying first releases the old textures and runner.
        onDestroyFilters();
        onCreateFilters();
    }

    @Override
    public void processNV21(final byte[] data, final int len) {
        if (!useBeauty) {
            if (null != outputCallback) {
                // Pass-through: the caller's own array and length go out unmodified on the calling
                // thread.
                outputCallback.onOutputBeautifiedFrame(data, len, 12);
            }
        }
        else {
            // check pending count
            final int generation;
            synchronized (pendingCountLock) {
                // Admits a frame while fewer than three are pending: counts 0, 1 and 2 pass and
                // become 1, 2 and 3, while a count of 3 drops the frame.
                if (pendingCount > 2) {
                    // pending too much process
                    return;
                }
                pendingCount += 1;
                // Captured so the task can tell whether beauty was toggled before it finishes.
                generation = pendingGeneration;
            }

            runOnQueue(new Runnable() {
                @Override
                public void run() {
                    // update texture
                    ByteBuffer buffer = ByteBuffer.wrap(data);
                    ((Buffer) buffer).position(0);

                    // The first outputWidth*outputHeight bytes form the full-size Y plane, one
                    // byte per texel.
                    inputTex[0] = GLUtils
                            .loadTexture(buffer, outputWidth, outputHeight, GLES20.GL_LUMINANCE, inputTex[0]);

                    // VU starts right after Y, and at half width and half height each
                    // luminance-alpha texel carries two bytes, e.g. 320x240 texels hold the 153600
                    // bytes of a 640x480 frame; put leaves the position at the end, so it is reset
                    // before the upload and before the next put.
                    uvBuffer.put(data, outputWidth * outputHeight, outputWidth * outputHeight / 2);
                    ((Buffer) uvBuffer).position(0);

                    inputTex[1] = GLUtils.loadTexture(
                            uvBuffer, outputWidth / 2, outputHeight / 2, GLES20.GL_LUMINANCE_ALPHA, inputTex[1]);

                    int[] inputTexIds = { inputTex[0], inputTex[1] };

                    // process gip
                    filtersRunner.process(inputTexIds);

                    synchronized (pendingCountLock) {
                        // reduce pending count
                        if (generation == pendingGeneration) {
                            pendingCount -= 1;
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the last filter's output texture back, copies width*height*3/2 bytes into outBytes and
     * delivers them; a null buffer, a size mismatch or a failed copy drops the frame.
     */
    @Override
    public void onFilterProcessEnd(int inputTextureId, int outputTextureId) {
        ByteBuffer buffer = null;
        // get last filter
        GLFilter lastFilter = filtersRunner.getLastFilter();
        // get buffer from pbo, or read directly without opengl 3
        if (supportOpengl3) {
            buffer = pixelBuffer.readPixels(outputTextureId, 0, 0,
                    lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
        } else {
            buffer = pixelBuffer.readPixelsDirect(outputTextureId, 0, 0,
                    lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
        }
        if (null == buffer || null == outBytes) {
            return;
        }
        // check output bytes size same or not
        int outputBytesLen = lastFilter.getOutputWidth() * lastFilter.getOutputHeight() * 3 / 2;
        // A mismatch means outBytes was sized for another output size than the last filter now
        // reports.
        if (outputBytesLen != outBytes.length) {
            return;
        }
        // convert to byte []
        try {
            // Throws when fewer than outputBytesLen bytes remain in the read-back buffer; the
            // frame is then counted and skipped.
            buffer.get(outBytes, 0, outputBytesLen);
        } catch (Exception exp) {
            getBufferErrCount += 1;
            LogUtils.e(TAG, "get buffer err, errcount " + getBufferErrCount);
            return;
        }
        // output beauty data
        if (!isFirstFrame()) {
            if (null != outputCallback && !isStopping()) {
                outputCallback.onOutputBeautifiedFrame(outBytes, outputBytesLen, 0);
            }
        }
        setFirstFrame(false);
    }

    /**
     * In this class colorFormat is 12 for untouched pass-through input and 0 for beautified
     * output.
     */
    public interface OutputCallback {
        void onOutputBeautifiedFrame(byte[] bytes, int bytesLen, int colorFormat);
    }

}
