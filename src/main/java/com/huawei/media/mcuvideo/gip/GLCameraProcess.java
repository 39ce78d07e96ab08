/*
 * Runs a GL filter chain on a high-priority RunnableQueue with its own EGL context on a 1x1
 * offscreen surface. It turns NV21 byte frames or OES textures into output delivered through
 * Callback. startProcess starts the queue once an output size is set. The start hook
 * onRunnableQueueStart builds the default and effect filter runners, applies rotation, creates the
 * EGL context (sharing eglSharedContext if given), and creates an OES texture wrapped by a
 * SurfaceTexture. processNV21 and processOESTexture post work to the queue. onFilterProcessEnd
 * either reads pixels back for RAW and PBO output or hands out the final texture for TEXTURE
 * output. onRunnableQueueStop frees the filters, texture, SurfaceTexture and EGL objects.
 */
package com.huawei.media.mcuvideo.gip;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.gles.EglCore;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;
import com.huawei.media.mcuvideo.utils.RunnableQueue;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GLCameraProcess implements RunnableQueue.Callback, GLFilter.FilterProcessEndCallback {

    public static String TAG = "hme_engine_java[CP]";

    /**
     * Picks which process method accepts frames; the other one returns immediately.
     */
    public enum InputFormat {
        INPUT_FORMAT_NV21,
        INPUT_FORMAT_OES_TEXTURE;
    }

    /**
     * RAW and PBO both read pixels back through GLPixelBuffer, while TEXTURE hands out the texture
     * id. Only TEXTURE lets setRotation take effect.
     */
    public enum OutputFormat {
        RAW,
        PBO,
        TEXTURE;
    }

    public interface Callback {
        void onProcessEndWithTexture(EGLContext eglCtx, int textureId, boolean needTransform, int width, int height, int rotation);
        void onProcessEnd(Buffer buffer, int size);
        void onProcessEnd(byte[] array, int size);
    }

    public Callback processEndCallback = null;
    public int outputWidth;
    public int outputHeight;
    public int rotation;

    /**
     * The runner in use; setupFilters points it at defaultFiltersRunner. effectFiltersRunner also
     * contains the face-beauty filter.
     */
    public GLFiltersRunner filtersRunner = null;
    public GLFiltersRunner defaultFiltersRunner = null;
    public GLFiltersRunner effectFiltersRunner = null;


    public InputFormat inputFormat;
    public OutputFormat outputFormat = OutputFormat.TEXTURE;

    public RunnableQueue runnableQueue = null;
    public EglCore eglCore = null;
    public EGLSurface eglSurface = null;
    public EGLContext eglSharedContext = null;

    /**
     * OES texture name behind surfaceTexture. The value 0 tells onRunnableQueueStop there is
     * nothing to delete.
     */
    public int textureID4surfaceTexture;
    public SurfaceTexture surfaceTexture;

    public GLPixelBuffer pixelBuffer = null;
    /**
     * Texture names reused across NV21 frames: index 0 holds Y, index 1 the chroma plane, and -1
     * means not yet created.
     */
    public int[] inputTex = { -1, -1, -1};
    public ByteBuffer uvBuffer = null;

    public GLCameraProcess(Callback cb, InputFormat format) {
        this.processEndCallback = cb;
        this.inputFormat = format;

        this.rotation = 0;
    }

    public GLCameraProcess(Callback cb, InputFormat format, EGLContext ctx) {
        this.processEndCallback = cb;
        this.inputFormat = format;
        this.eglSharedContext = ctx;

        this.rotation = 0;
    }

    public GLCameraProcess(Callback cb) {
        this(cb, InputFormat.INPUT_FORMAT_NV21);
    }

    public void setOutputFormat(OutputFormat fmt) {
        this.outputFormat = fmt;
    }

    public void setOutputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void setRotation(int rotation) {
        // For RAW and PBO output the call is logged and ignored, and the stored rotation stays
        // unchanged.
        if (OutputFormat.TEXTURE != outputFormat) {
            Log.i(TAG, "setRotation rotation=" + rotation + ",outputFormat=" + outputFormat);
            return;
        }

        this.rotation = rotation;

        // Before filters exist the value is only stored. onRunnableQueueStart calls setRotation
        // again after setupFilters so that it gets applied.
        if (this.filtersRunner == null) {
            return;
        }

        for (GLFilter filter : this.filtersRunner.getFilters()) {
            // Quarter turns swap width and height, so 640x480 at 90 or 270 becomes 480x640 for
            // every filter.
            if ((rotation == 90) || (rotation == 270)) {
                filter.modifyOutputSize(outputHeight, outputWidth);
            } else {
                filter.modifyOutputSize(outputWidth, outputHeight);
            }
        }

        GLFilter firstFilter = this.filtersRunner.getFirstFilter();
        if (firstFilter == null) {
            return;
        }
        // Only the first filter gets a vertex matrix. For texture output, 90 uses the 270 matrix,
        // 270 uses the 90 matrix, 180 uses the default, and any other value, including 0, uses the
        // 180 matrix.
        if (outputFormat == OutputFormat.TEXTURE) {
            if (rotation == 90) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_270);
            } else if (rotation == 270) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_90);
            } else if (rotation == 180) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.DEFAULT_VERTEX_MATRIX);
            } else {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_180);
            }
        } else {
            if (rotation == 90) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_90);
            } else if (rotation == 270) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_270);
            } else if (rotation == 180) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_180);
            } else {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.DEFAULT_VERTEX_MATRIX);
            }
        }
    }

    public int getTextureID4surfaceTexture() {
        return textureID4surfaceTexture;
    }


    // 获得共享的SurfaceTexture
    public SurfaceTexture getSharedSurfaceTexture() {
        return surfaceTexture;
    }

    // 获得当前使用的EGL context
    public EGLContext getEglContext() {
        return null == eglCore ? null : eglCore.getEglContext();
    }

    @Override
    public void onRunnableQueueStart() {
        Log.i(TAG, "onRunnableQueueStart rotation=" + rotation);
        // Filters are built before EGL setup, and setRotation needs filtersRunner to be non-null
        // to resize them.
        setupFilters();
        setRotation(rotation);

        this.eglCore = new EglCore(this.eglSharedContext, 0);
        // The 1x1 offscreen surface only gives the context something to be current on; no window
        // surface is created here.
        this.eglSurface = this.eglCore.createOffscreenSurface(1, 1);
        this.eglCore.makeCurrent(this.eglSurface);

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        // getTextureID4surfaceTexture and getSharedSurfaceTexture expose this texture and its
        // SurfaceTexture.
        textureID4surfaceTexture = GLUtils.createOESTexture();
        surfaceTexture = new SurfaceTexture(textureID4surfaceTexture);
    }

    @Override
    public void onRunnableQueueStop() {
        // Filters are freed first, while the context is still current, then the SurfaceTexture and
        // its texture, and last the surface and the context.
        shutdownFilters();

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (textureID4surfaceTexture != 0) {
            GLES20.glDeleteTextures(1, new int[] { textureID4surfaceTexture }, 0);
            textureID4surfaceTexture = 0;
        }

        this.eglCore.releaseSurface(this.eglSurface);
        this.eglCore.release();
        this.eglCore = null;
        this.eglSurface = null;
        Log.i(TAG, "onRunnableQueueStop");
    }

    public void startProcess() {
        // The queue is created lazily and kept across failed starts. stopProcess drops it, so the
        // next start builds a new one.
        if (this.runnableQueue == null) {
            this.runnableQueue = new RunnableQueue(this);
            this.runnableQueue.setPriority(Thread.MAX_PRIORITY);
        }

        if (this.runnableQueue.isRunning()) {
            return;
        }

        Log.i(TAG, "start process");

        // Without an output size the thread is not started, because setupFilters would refuse to
        // build any filters.
        if ((this.outputWidth == 0) || (this.outputHeight == 0)) {
            Log.i(TAG, "output size is invalid");
            return;
        }

        this.runnableQueue.startThread();
    }

    public void stopProcess() {
        if ((this.runnableQueue == null) || (!this.runnableQueue.isRunning())) {
            return;
        }

        this.runnableQueue.stopThread();
        // Clearing the queue makes isStarted false and makes the process methods return early.
        this.runnableQueue = null;
    }

    public boolean isStarted() {
        if (this.runnableQueue == null) {
            return false;
        }

        return this.runnableQueue.isRunning();
    }

    public void runOnQueue(Runnable runnable) {
        // Without a queue the runnable is logged and dropped; it is not run inline.
        if (this.runnableQueue == null) {
            LogUtils.e(TAG, "task queue is NULL!");
        } else {
            this.runnableQueue.runOnThread(runnable);
        }
    }

    public final void setupFilters() {
        if (this.outputWidth == 0 || this.outputHeight == 0) {
            LogUtils.e(TAG, "width or height is error!");
            return;
        }

        // Both runners are created at the same output size. Only the default runner is made active
        // below.
        if (this.defaultFiltersRunner == null) {
            this.defaultFiltersRunner = new GLFiltersRunner(this.outputWidth, this.outputHeight);
        }
        if (this.effectFiltersRunner == null) {
            this.effectFiltersRunner = new GLFiltersRunner(this.outputWidth, this.outputHeight);
        }

        if (this.outputFormat == OutputFormat.TEXTURE) {
            setupFiltersForTexture();
        } else {
            setupFiltersForPBOAndRaw();
        }

        // Both runners report to onFilterProcessEnd, so either one can be the active
        // filtersRunner.
        this.defaultFiltersRunner.setProcessEndCallback(this);
        this.effectFiltersRunner.setProcessEndCallback(this);
        this.filtersRunner = this.defaultFiltersRunner;
    }

    public final void setupFiltersForPBOAndRaw() {
        // NV21 input starts with a two-texture NV21-to-I444 filter, which matches the Y and chroma
        // textures that processNV21 uploads; other input starts from RGBA.
        if (this.inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            // input: NV21, output: I420
            this.defaultFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            this.defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());

            this.effectFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            this.effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            this.effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        } else {
            // input: RGBA, output: I420
            this.defaultFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            this.defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());

            this.effectFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            this.effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            this.effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        }
    }

    public final void setupFiltersForTexture() {
        // For NV21 both output paths build the same chains; only OES input differs, where the
        // default runner just bypasses.
        if (this.inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            // input: NV21, output: I420
            this.defaultFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            this.defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());

            this.effectFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            this.effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            this.effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        } else {
            // input: OES, output: OES
            this.defaultFiltersRunner.addFilter(new GLFilterBypass(true));

            // input: OES, output: I420
            this.effectFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            this.effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            this.effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        }
    }

    public final void shutdownFilters() {
        // filtersRunner is cleared first, so later calls to processNV21 and processOESTexture stop
        // posting work.
        this.filtersRunner = null;
        if (this.defaultFiltersRunner != null) {
            this.defaultFiltersRunner.destroy();
            this.defaultFiltersRunner = null;
        }
        if (this.effectFiltersRunner != null) {
            this.effectFiltersRunner.destroy();
            this.effectFiltersRunner = null;
        }

        // pixelBuffer is created lazily in onFilterProcessEnd, so it is freed here along with the
        // runners.
        if (pixelBuffer != null) {
            pixelBuffer.destroy();
        }

        this.pixelBuffer = null;
    }

    /**
     * Only checks the queue state; no frame work is posted.
     */
    public void process(final byte[] data, int size) {
        if (this.runnableQueue == null) {
            return;
        }

        if (!this.runnableQueue.isRunning()) {
            return;
        }
    }

    public void processNV21(final byte[] data, int size) {
        if (this.inputFormat != InputFormat.INPUT_FORMAT_NV21) {
            return;
        }
        // A queue that exists but is stopped drops the frame. A missing queue is rejected further
        // down, after the filter check.
        if ((this.runnableQueue != null) && (!this.runnableQueue.isRunning())) {
            return;
        }
        if (this.filtersRunner == null) {
            return;
        }
        if (this.runnableQueue == null) {
            return;
        }

        this.runnableQueue.runOnThread(new Runnable() {
            @Override
            public void run() {
                ByteBuffer nv21Buffer = ByteBuffer.wrap(data);
                nv21Buffer.position(0);
                // The first width*height bytes are the Y plane, uploaded at full size as one-byte
                // luminance.
                inputTex[0] = GLUtils.loadTexture(nv21Buffer, outputWidth, outputHeight, GLES20.GL_LUMINANCE, inputTex[0]);

                // The chroma buffer is reallocated only when width*height/2 no longer matches its
                // capacity. For example, going from 640x480 (153600) to 1280x720 (460800) triggers
                // it.
                if (uvBuffer != null && uvBuffer.capacity() != (outputWidth * outputHeight / 2)){
                    uvBuffer = null;
                }
                if (uvBuffer == null) {
                    uvBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight / 2);
                }

                uvBuffer.put(data, outputWidth * outputHeight, outputWidth * outputHeight / 2);
                uvBuffer.position(0); // 上传纹理前，要将position重置
                // Interleaved chroma is uploaded at half width and half height as two-byte
                // luminance-alpha.
                inputTex[1] = GLUtils.loadTexture(uvBuffer, outputWidth / 2, outputHeight / 2, GLES20.GL_LUMINANCE_ALPHA, inputTex[1]);

                int[] _inputTex = { inputTex[0], inputTex[1] };
                filtersRunner.process(_inputTex); // 'filtersRunner'置为null前会'destroy()'，因此，不用添加锁来保护
            }
        });
    }

    public void processOESTexture(int srcTex) {
        if (this.inputFormat != InputFormat.INPUT_FORMAT_OES_TEXTURE) {
            return;
        }
        if (this.runnableQueue == null) {
            return;
        }
        if (!this.runnableQueue.isRunning()) {
            return;
        }
        if (this.filtersRunner == null) {
            return;
        }

        // The runner takes texture ids as an int[], and the final local lets the posted runnable
        // capture it.
        final int[] tex = { srcTex };
        this.runnableQueue.runOnThread(new Runnable() {
            @Override
            public void run() { filtersRunner.process(tex); }
        });
    }

    @Override
    public void onFilterProcessEnd(int srcTexId, int dstTexId) {
        if (this.processEndCallback == null) {
            return;
        }

        // RAW output reads pixels back. The pixel buffer is created on first use and rebuilt
        // whenever the last filter's texture size changes, for example after rotation swaps
        // dimensions. PBO output is read back the same way.
        if (this.outputFormat == OutputFormat.RAW || this.outputFormat == OutputFormat.PBO) {
            // The active runner's last filter decides the read-back size and the reported frame
            // size.
            GLFilter lastFilter = this.filtersRunner.getLastFilter();

            if (this.pixelBuffer == null) {
                this.pixelBuffer = new GLPixelBuffer(lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            }

            if ((this.pixelBuffer.getOutputWidth() != lastFilter.getOutputTexWidth())
                    || (this.pixelBuffer.getOutputHeight() != lastFilter.getOutputTexHeight())) {
                Log.i(TAG, "recreate PBO, output: " + lastFilter.getOutputTexWidth() + "x" + lastFilter.getOutputTexHeight());
                this.pixelBuffer.destroy();
                this.pixelBuffer = null;
                this.pixelBuffer = new GLPixelBuffer(lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            }

            // The readback uses the output texture size, while the reported byte count is the
            // output width times height times 3/2, the I420 frame size; 640x480 gives 460800.
            ByteBuffer buffer = this.pixelBuffer.readPixels(dstTexId, 0, 0, lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            if (buffer != null) {
                int size = (lastFilter.getOutputWidth() * lastFilter.getOutputHeight()) * 3 / 2;
                processEndCallback.onProcessEnd(buffer, size);
            }
        } else if (this.outputFormat == OutputFormat.TEXTURE) {
            GLFilter lastFilter = this.filtersRunner.getLastFilter();
            // Hands out this queue's EGL context with the final texture. Rotation is reported as 0
            // because setRotation already set it on the first filter.
            processEndCallback.onProcessEndWithTexture(eglCore.getEglContext(), dstTexId, false,
                    lastFilter.getOutputWidth(), lastFilter.getOutputHeight(), 0);
        }
    }
}
