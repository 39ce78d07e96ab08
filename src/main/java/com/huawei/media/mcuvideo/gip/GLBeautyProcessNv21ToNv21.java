/*
 * Applies a face-beauty GL filter chain to NV21 frames and returns the result as byte arrays
 * through OutputCallback. With beauty off, processNV21 passes the caller's bytes straight to the
 * callback. With beauty on, it queues a task through runOnQueue that uploads the Y plane and the
 * interleaved chroma plane as two textures and runs the chain. onFilterProcessEnd then reads the
 * last filter's output into outBytes. pendingCount, guarded by pendingCountLock, caps how many
 * frames are in flight, and pendingGeneration lets enableBeauty reset that count. onCreateFilters
 * sizes outBytes, uvBuffer and pixelBuffer from outputWidth and outputHeight.
 */
package com.huawei.media.mcuvideo.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.LogUtils;

import java.nio.ByteBuffer;

public class GLBeautyProcessNv21ToNv21 extends GLVideoProcessImpl implements GLVideoProcess.Callback {

    public static final String TAG = "hme_engine_java[BP]";

    public boolean useBeauty = false;

    /**
     * Texture names are reused across frames, and -1 means the texture is not created yet.
     * onDestroyFilters deletes any non-negative entry and sets it back to -1.
     */
    public int[] inputTex = {-1, -1}; // 0: y, 1: uv
    /**
     * Direct staging buffer for the chroma half of an NV21 frame, allocated in onCreateFilters
     * with width*height/2 bytes.
     */
    public ByteBuffer uvBuffer = null;
    /**
     * Reused output frame of width*height*3/2 bytes; for example 640x480 gives 460800.
     */
    public byte[] outBytes;
    public GLPixelBuffer pixelBuffer = null;

    public OutputCallback outputCallback = null;

    // 如果出现美颜开启的等待帧过多则丢帧的话，记录丢帧数时可能出现竞争，因此，以此变量为锁来临时使用
    public final Object pendingCountLock = new Object();
    /**
     * Frames accepted for beauty processing but not yet finished. processNV21 drops a new frame
     * once this is above 2, so at most 3 are counted at a time.
     */
    public Integer pendingCount = 0;
    /**
     * Increased on every beauty toggle. A queued task decrements pendingCount only if the
     * generation it captured still matches, so tasks from before a reset leave the fresh count
     * alone.
     */
    private int pendingGeneration = 0;

    /**
     * Counts failed copies from the read-back buffer into outBytes. It is reset in onCreateFilters
     * and logged in onDestroyFilters.
     */
    public long getBufferErrCount = 0;

    public interface OutputCallback {
        void onOutputBeautifiedFrame(byte[] data, int size, int rotation);
    }

    // 根据GL版本字符串判断是否支持opengl3
    public boolean supportOpengl3 = true;

    public GLBeautyProcessNv21ToNv21() {
        super();
        setCallback(this);
    }

    public void enableBeauty(boolean enable) {
        // Only a real change resets the counter and bumps the generation; repeating the same value
        // has no effect.
        if (this.useBeauty != enable) {
            this.useBeauty = enable;
            synchronized (pendingCountLock) {
                pendingCount = 0;
                pendingGeneration += 1;
            }
        }
    }

    public void setOutputCallback(OutputCallback outputCallback) {
        this.outputCallback = outputCallback;
    }

    @Override
    public void onCreateFilters() {
        LogUtils.i(TAG, "onCreateFilters:" + outputWidth + "x" + outputHeight);

        // Order matters: beauty runs first, then the conversion to compact I420, whose output
        // onFilterProcessEnd copies out.
        this.filtersRunner = new GLFiltersRunner(this.outputWidth, this.outputHeight);
        this.filtersRunner.addFilter(new GLFilterFaceBeauty());
        this.filtersRunner.addFilter(new GLFilterI444ToCompactI420());
        this.filtersRunner.setProcessEndCallback(this);

        this.pixelBuffer = new GLPixelBuffer(this.outputWidth, this.outputHeight);
        this.outBytes = new byte[outputWidth * outputHeight * 3 / 2];
        this.uvBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight / 2);

        getBufferErrCount = 0;
        // A version string containing "OpenGL ES 2" makes onFilterProcessEnd use readPixelsDirect
        // instead of readPixels.
        String opVersion = GLES20.glGetString(GLES20.GL_VERSION);
        if (opVersion.contains("OpenGL ES 2")) {
            LogUtils.i(TAG, "onCreateFilters not support opengl 3.");
            supportOpengl3 = false;
        }
    }

    @Override
    public void onDestroyFilters() {
        LogUtils.i(TAG, "onDestroyFilters" + getBufferErrCount);

        if (inputTex[0] >= 0) {
            GLES20.glDeleteTextures(1, inputTex, 0);
        }
        if (inputTex[1] >= 0) {
            GLES20.glDeleteTextures(1, inputTex, 1);
        }
        inputTex[0] = -1;
        inputTex[1] = -1;

        if (this.filtersRunner != null) {
            this.filtersRunner.destroy();
            this.filtersRunner = null;
        }
        this.pixelBuffer = null;

        this.outBytes = null;
        this.uvBuffer = null;
    }

    @Override
    public void onResettingFilters() {
        LogUtils.i(TAG, "onResettingFilters");

        // Tearing down first makes the textures and buffers come back at the current output size.
        onDestroyFilters();

        onCreateFilters();
    }

    @Override
    public void processNV21(final byte[] data, int size) {
        if (!this.useBeauty) {
            if (this.outputCallback != null) {
                // With beauty off there is no GL work, and the frame is delivered with rotation
                // value 12 rather than the 0 used for processed frames.
                this.outputCallback.onOutputBeautifiedFrame(data, size, 12);
            }
        } else {
            // 美颜开启且在处理中的排队数 > 2, 则丢帧
            final int generation;
            // The check and the increment share one lock, so concurrent callers cannot both slip
            // past the limit.
            synchronized (pendingCountLock) {
                if (pendingCount > 2) {
                    return;
                }
                pendingCount++;
                generation = pendingGeneration;
            }

            runOnQueue(new Runnable() {
                @Override
                public void run() {
                    ByteBuffer nv21Buffer = ByteBuffer.wrap(data);
                    nv21Buffer.position(0);
                    inputTex[0] = GLUtils.loadTexture(nv21Buffer, outputWidth, outputHeight, GLES20.GL_LUMINANCE, inputTex[0]);

                    // The bytes after the width*height Y plane are interleaved chroma. They are
                    // uploaded as luminance-alpha at half width and half height, so 640x480 gives
                    // a 320x240 texture.
                    uvBuffer.put(data, outputWidth * outputHeight, outputWidth * outputHeight / 2);
                    uvBuffer.position(0); // 上传纹理前，要将position重置
                    inputTex[1] = GLUtils.loadTexture(uvBuffer, outputWidth / 2, outputHeight / 2, GLES20.GL_LUMINANCE_ALPHA, inputTex[1]);

                    int[] _inputTex = {inputTex[0], inputTex[1]};
                    filtersRunner.process(_inputTex); // 'filtersRunner'置为null前会'destroy()'，因此，不用添加锁来保护

                    // The decrement happens only after the chain has run, so the count covers the
                    // whole upload and filter pass.
                    synchronized (pendingCountLock) {
                        if (generation == pendingGeneration) {
                            pendingCount--;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFilterProcessEnd(int fbo, int texture) {
        GLFilter lastFilter = this.filtersRunner.getLastFilter();

        ByteBuffer buffer;
        if (supportOpengl3) {
            buffer = pixelBuffer.readPixels(texture, 0, 0, lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
        } else {
            buffer = pixelBuffer.readPixelsDirect(texture, 0, 0, lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
        }

        if ((buffer != null) && (outBytes != null)) {
            // 输出数据长度与输出缓冲区长度不一致时丢弃该帧
            int size = (lastFilter.getOutputWidth() * lastFilter.getOutputHeight()) * 3 / 2;
            if (size != outBytes.length) {
                return;
            }

            try {
                // A failed copy is counted and logged, and the frame is skipped.
                buffer.get(outBytes, 0, size);
            } catch (Exception e) {
                getBufferErrCount++;
                LogUtils.e(TAG, "get buffer err, errcount " + getBufferErrCount);
                return;
            }

            // The frame read while isFirstFrame() is true is not delivered, and nothing is sent
            // while stopping. setFirstFrame(false) still runs, so later frames can be delivered.
            if (!isFirstFrame() && this.outputCallback != null && !isStopping()) {
                this.outputCallback.onOutputBeautifiedFrame(outBytes, size, 0);
            }
            setFirstFrame(false);
        }
    }

}
