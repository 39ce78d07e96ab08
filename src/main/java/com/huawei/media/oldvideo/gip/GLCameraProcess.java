/*
 * Runs camera frames through GPU filter chains on a RunnableQueue thread that owns an EGL context
 * with a 1x1 offscreen surface. Input is either NV21 bytes, uploaded as a Y texture and a VU
 * texture, or an OES texture id. The output format picks the filters: RAW and PBO end in a planar
 * frame that is read back through a GLPixelBuffer and passed to Callback.onProcessEnd, while
 * TEXTURE passes the final texture and this context to onProcessEndWithTexture. Output size,
 * output format and input format must be set before startProcess, because the queue's start hook
 * builds the default and face-beauty chains from them before it creates the EGL context and
 * SurfaceTexture. stopProcess ends the queue, and its stop hook frees the chains, textures and EGL
 * objects.
 */
package com.huawei.media.oldvideo.gip;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import com.huawei.media.mcuvideo.gip.GLFilter2TexNV21ToI444;
import com.huawei.media.mcuvideo.gip.GLFilter;
import com.huawei.media.mcuvideo.gip.GLFilterBypass;
import com.huawei.media.mcuvideo.gip.GLFilterFaceBeauty;
import com.huawei.media.mcuvideo.gip.GLFilterI444ToCompactI420;
import com.huawei.media.mcuvideo.gip.GLFilterRGBAToI444;
import com.huawei.media.mcuvideo.gip.GLFiltersRunner;
import com.huawei.media.mcuvideo.gip.GLPixelBuffer;
import com.huawei.media.mcuvideo.gip.GLUtils;
import com.huawei.media.oldvideo.LogUtils;
import com.huawei.media.mcuvideo.gles.EglCore;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;
import com.huawei.media.oldvideo.utils.RunnableQueue;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Process Camera Data
 */
public class GLCameraProcess implements RunnableQueue.Callback, GLFilter.FilterProcessEndCallback {
    /**
     * Input Format
     */
    public enum InputFormat {
        INPUT_FORMAT_NV21, // NV21
        INPUT_FORMAT_OES_TEXTURE, // OES Texture
    }

    /**
     * Output Format
     */
    public enum OutputFormat {
        /**
         * RAW and PBO are built with the same filter chains and take the same readback path in
         * onFilterProcessEnd.
         */
        RAW, // byte []
        PBO, // map pbo data to byte []
        TEXTURE, // output texture
    }

    public static String TAG = "hme_engine_java[CP]";

    // output size
    public int outputWidth;
    public int outputHeight;

    // filters
    public GLFiltersRunner filtersRunner = null;
    /**
     * Built in setupFilters from the output size: the default chain only converts formats, and the
     * effect chain adds GLFilterFaceBeauty between the conversions.
     */
    public GLFiltersRunner defaultFiltersRunner = null;
    public GLFiltersRunner effectFiltersRunner = null;

    /**
     * Read by setupFilters when the queue starts, so changing it after startProcess does not
     * rebuild the chains; setRotation also acts only while this is TEXTURE.
     */
    public OutputFormat outputFormat = OutputFormat.TEXTURE;

    // process queue
    public RunnableQueue runnableQueue = null;

    // egl
    public EglCore eglCore = null;
    public EGLSurface eglSurface = null;
    /**
     * Set only by the three-argument constructor and handed to EglCore as the context to share
     * with; it stays null with the other constructors.
     */
    public EGLContext eglSharedContext = null;

    // pbo
    public GLPixelBuffer pixelBuffer = null;

    // SurfaceTexture
    public SurfaceTexture surfaceTexture;
    /**
     * Created in onRunnableQueueStart, wrapped by surfaceTexture for camera frames, and deleted in
     * onRunnableQueueStop.
     */
    public int textureID4surfaceTexture;

    // NV21 {Y,UV}
    public int[] inputTex = { -1, -1, -1 };
    /**
     * Direct staging buffer for the NV21 VU plane, reallocated in processNV21 whenever its
     * capacity differs from outputWidth*outputHeight/2.
     */
    public ByteBuffer uvBuffer = null;

    // callback
    public Callback processEndCallback = null;

    // input format
    public InputFormat inputFormat;

    // rotate
    public int rotation = 0;

    public GLCameraProcess(Callback callback) {
        this(callback, InputFormat.INPUT_FORMAT_NV21);
    }

    public GLCameraProcess(Callback callback, InputFormat format) {
        this.processEndCallback = callback;
        this.inputFormat = format;
    }

    public GLCameraProcess(Callback callback, InputFormat format, EGLContext context) {
        this.processEndCallback = callback;
        this.inputFormat = format;
        this.eglSharedContext = context;
    }

    /**
     * set output format
     */
    public void setOutputFormat(OutputFormat format) {
        outputFormat = format;
    }

    /**
     * set output size
     */
    public void setOutputSize(int width, int height) {
        // Filters take this size when they are built, so set it before startProcess, which refuses
        // to start while either value is 0.
        outputWidth = width;
        outputHeight = height;
    }

    /**
     * set rotation angle
     */
    public void setRotation(int rotation) {
        // Outside TEXTURE mode the angle is not even stored, so rotation keeps its previous value.
        if (OutputFormat.TEXTURE != outputFormat) {
            // rotation only applies to texture output
            Log.i(TAG, "setRotation rotation=" + rotation + ",outputFormat=" + outputFormat);
            return;
        }
        this.rotation = rotation;

        // update filters size
        if (null == filtersRunner) {
            // Before the queue starts there is no chain yet, and onRunnableQueueStart applies the
            // stored angle later.
            return;
        }
        for (GLFilter filter : filtersRunner.getFilters()) {
            // Quarter turns swap every filter's output dimensions, e.g. 640x480 at 90 becomes
            // 480x640.
            if (rotation == 90 || rotation == 270) {
                filter.modifyOutputSize(outputHeight, outputWidth);
            } else {
                filter.modifyOutputSize(outputWidth, outputHeight);
            }
        }

        // Only the first filter in the chain receives a rotation matrix.
        GLFilter firstFilter = filtersRunner.getFirstFilter();
        if (null == firstFilter) {
            return;
        }
        // In TEXTURE mode the matrix is the requested angle plus 180 degrees: 0 maps to
        // ROTATE_180, 90 to ROTATE_270, 180 to the default and 270 to ROTATE_90; any other value
        // is treated like 0.
        if (outputFormat == OutputFormat.TEXTURE) {
            // output is texture
            // camera stream use 180 as default
            if (rotation == 90)
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_270);
            else if (rotation == 270)
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_90);
            else if (rotation == 180)
                firstFilter.modifyOutputMatrix(GLDrawerImpl.DEFAULT_VERTEX_MATRIX);
            else
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_180);
        } else {
            // output is raw or pbo
            if (rotation == 90)
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_90);
            else if (rotation == 270)
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_270);
            else if (rotation == 180)
                firstFilter.modifyOutputMatrix(GLDrawerImpl.VERTEX_MATRIX_ROTATE_180);
            else
                firstFilter.modifyOutputMatrix(GLDrawerImpl.DEFAULT_VERTEX_MATRIX);
        }
    }

    /**
     * get texture for receive data from camera
     */
    public int getTextureID4surfaceTexture() {
        return textureID4surfaceTexture;
    }

    /**
     * get shared surface texture
     */
    public SurfaceTexture getSharedSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * get egl shared context
     */
    public EGLContext getEglContext() {
        // Null before the queue starts and after it stops, since eglCore exists only in between.
        return null == eglCore ? null : eglCore.getEglContext();
    }

    @Override
    public void onRunnableQueueStart() {
        Log.i(TAG, "onRunnableQueueStart rotation=" + rotation);
        // create filters
        setupFilters();
        // Called earlier, setRotation would only store the angle, because it returns before
        // touching filters when no chain exists.
        setRotation(rotation); // must rotate after setup filter

        // create egl
        eglCore = new EglCore(eglSharedContext, 0);
        // The surface is 1x1 and offscreen, and nothing in this class draws to it.
        eglSurface = eglCore.createOffscreenSurface(1, 1);
        eglCore.makeCurrent(eglSurface);
        // set capability
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        // init texture for receive data from camera
        textureID4surfaceTexture = GLUtils.createOESTexture();
        // create surface texture
        surfaceTexture = new SurfaceTexture(textureID4surfaceTexture);
    }

    @Override
    public void onRunnableQueueStop() {
        // destroy filters
        shutdownFilters();
        // release camera texture and input textures while the context is still current
        if (null != surfaceTexture) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        GLES20.glDeleteTextures(1, new int[] { textureID4surfaceTexture }, 0);
        // Every input slot that still holds a name is deleted and reset to -1, so a restart begins
        // from empty slots.
        for (int i = 0; i < inputTex.length; i++) {
            if (inputTex[i] != -1) {
                GLES20.glDeleteTextures(1, inputTex, i);
                inputTex[i] = -1;
            }
        }
        // destroy egl
        eglCore.releaseSurface(eglSurface);
        eglCore.release();
        eglCore = null;
        eglSurface = null;
        // finish
        Log.i(TAG, "onRunnableQueueStop");
    }

    /**
     * start camera data process
     */
    public void startProcess() {
        // The queue object is created lazily and kept even when the size check below refuses to
        // start it.
        if (null == runnableQueue) {
            runnableQueue = new RunnableQueue(this);
        }
        // A second call while the queue is running does nothing.
        if (runnableQueue.isRunning()) {
            return;
        }
        Log.i(TAG, "start process");
        if (outputWidth == 0 || outputHeight == 0) {
            Log.i(TAG, "output size is invalid");
            return;
        }
        runnableQueue.startThread();
    }

    /**
     * stop camera data process
     */
    public void stopProcess() {
        if (null != runnableQueue) {
            // The queue is dropped only after a running one is stopped, so the next startProcess
            // creates a fresh queue.
            if (runnableQueue.isRunning()) {
                runnableQueue.stopThread();
                runnableQueue = null;
            }
        }
    }

    /**
     * is process started or not
     *
     * @return true, started, otherwise false
     */
    public boolean isStarted() {
        return null != runnableQueue && runnableQueue.isRunning();
    }

    /**
     * run on camera data process queue
     */
    public void runOnQueue(Runnable r) {
        // Tasks posted before startProcess or after stopProcess are logged and discarded.
        if (runnableQueue == null) {
            LogUtils.e(TAG, "task queue is NULL!");
            return;
        }
        runnableQueue.runOnThread(r);
    }

    public final void setupFilters() {
        // With no size, no runners are created and filtersRunner stays null, so processNV21 and
        // processOESTexture drop every frame.
        if (outputWidth == 0 || outputHeight == 0) {
            LogUtils.e(TAG, "width or height is error!");
            return;
        }
        // Existing runners are kept, and shutdownFilters nulls them so that a restart builds new
        // ones.
        if (null == defaultFiltersRunner) {
            defaultFiltersRunner = new GLFiltersRunner(outputWidth, outputHeight);
        }
        if (null == effectFiltersRunner) {
            effectFiltersRunner = new GLFiltersRunner(outputWidth, outputHeight);
        }
        if (outputFormat == OutputFormat.TEXTURE) {
            setupFiltersForTexture();
        } else {
            setupFiltersForPBOAndRaw();
        }
        // set default callback
        defaultFiltersRunner.setProcessEndCallback(this);
        effectFiltersRunner.setProcessEndCallback(this);
        // After setup, frames go through the default chain; the effect chain is built and wired
        // but not selected here.
        filtersRunner = defaultFiltersRunner;
    }

    public final void setupFiltersForPBOAndRaw() {
        if (inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            // add filters for default
            defaultFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
            // add filters for effect
            effectFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        } else {
            // add filters for default
            defaultFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
            // add filters for effect
            effectFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        }
    }

    public final void setupFiltersForTexture() {
        if (inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            // default
            defaultFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
            // add filters for effect
            effectFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        } else {
            // default
            defaultFiltersRunner.addFilter(new GLFilterBypass(true));
            // add filters for effect
            effectFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        }
    }

    public final void shutdownFilters() {
        // Cleared first so that filtersRunner never refers to a destroyed runner.
        filtersRunner = null;
        if (null != defaultFiltersRunner) {
            defaultFiltersRunner.destroy();
            defaultFiltersRunner = null;
        }
        if (null != effectFiltersRunner) {
            effectFiltersRunner.destroy();
            effectFiltersRunner = null;
        }
        if (null != pixelBuffer) {
            // The PBO is made lazily in onFilterProcessEnd, so it may not exist yet.
            pixelBuffer.destroy();
        }
        pixelBuffer = null;
    }

    public void process(final byte[] data, final int len) {
        // Returns in both branches; frames are processed through processNV21 or processOESTexture.
        if (!runnableQueue.isRunning()) {
            return;
        }
    }

    /**
     * process NV21 data
     *
     * @param data nv21 data
     * @param len data length
     */
    public void processNV21(final byte[] data, final int len) {
        // Frames are dropped silently when the input format is OES, the queue is missing or
        // stopped, or no chain exists.
        if (inputFormat != InputFormat.INPUT_FORMAT_NV21) {
            return;
        }
        if (null != runnableQueue) {
            if (!runnableQueue.isRunning()) {
                // the process queue is not started
                return;
            }
        } else {
            return;
        }
        if (null == filtersRunner) {
            return;
        }
        if (null == runnableQueue) {
            return;
        }

        // camera process is running, process data
        runnableQueue.runOnThread(new Runnable() {
            @Override
            public void run() {
                // update texture
                ByteBuffer buffer = ByteBuffer.wrap(data);
                ((Buffer) buffer).position(0);

                // The first outputWidth*outputHeight bytes are the Y plane, one byte per luminance
                // texel, and the stored texture name is passed back on each frame.
                inputTex[0] = GLUtils
                        .loadTexture(buffer, outputWidth, outputHeight, GLES20.GL_LUMINANCE, inputTex[0]);

                if (null != uvBuffer) {
                    // Reallocating on a capacity mismatch keeps put from overflowing after the
                    // output size changes, e.g. 1280x720 needs 460800 bytes.
                    if (uvBuffer.capacity() != (outputWidth * outputHeight / 2)) {
                        uvBuffer = null;
                    }
                }
                if (null == uvBuffer) {
                    uvBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight / 2);
                }
                // VU starts at offset width*height and spans width*height/2 bytes, so data must
                // hold at least width*height*3/2 bytes; resetting the position afterwards lets the
                // upload read from the start and the next frame's put fit.
                uvBuffer.put(data, outputWidth * outputHeight, outputWidth * outputHeight / 2);
                ((Buffer) uvBuffer).position(0);

                // Half width and half height with two bytes per luminance-alpha texel, e.g.
                // 640x360 texels for a 1280x720 frame.
                inputTex[1] = GLUtils.loadTexture(
                        uvBuffer, outputWidth / 2, outputHeight / 2, GLES20.GL_LUMINANCE_ALPHA, inputTex[1]);

                int[] inputTexIds = { inputTex[0], inputTex[1] };

                // process gip
                filtersRunner.process(inputTexIds);
            }
        });
    }

    /**
     * process OES texture
     *
     * @param texOES update oes texture
     */
    public void processOESTexture(int texOES) {
        if (inputFormat != InputFormat.INPUT_FORMAT_OES_TEXTURE) {
            return;
        }
        if (null != runnableQueue) {
            if (!runnableQueue.isRunning()) {
                // the process queue is not started
                return;
            }
        } else {
            return;
        }
        if (null == filtersRunner) {
            return;
        }
        // The id is wrapped in a one-element array for filtersRunner.process, and filtersRunner
        // itself is read when the task runs, not when it is posted.
        final int[] tex = { texOES };
        runnableQueue.runOnThread(new Runnable() {
            @Override
            public void run() {
                // process gip
                filtersRunner.process(tex);
            }
        });
    }

    @Override
    public void onFilterProcessEnd(int inputTextureId, int outputTextureId) {
        // Without a callback the finished frame is neither read back nor passed on.
        if (null == processEndCallback) {
            return;
        }
        // RAW and PBO are read back through the PBO; TEXTURE hands over the texture.
        if (outputFormat == OutputFormat.RAW || outputFormat == OutputFormat.PBO) {
            // get last filter
            GLFilter lastFilter = filtersRunner.getLastFilter();
            // generate pbo if it is null
            if (null == pixelBuffer) {
                // The PBO uses the last filter's output texture size, while the byte count passed
                // on is computed from its output width and height.
                pixelBuffer = new GLPixelBuffer(lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            }
            // check output size is same or not
            if (pixelBuffer.getOutputWidth() != lastFilter.getOutputTexWidth()
                    || pixelBuffer.getOutputHeight() != lastFilter.getOutputTexHeight()) {
                // recreate PBO
                Log.i(TAG, "recreate PBO, output: " + lastFilter.getOutputTexWidth() + "x"
                        + lastFilter.getOutputTexHeight());
                // A size change, for instance after setRotation swaps the filter sizes, replaces
                // the PBO.
                pixelBuffer.destroy();
                pixelBuffer = null;
                // create PBO
                pixelBuffer = new GLPixelBuffer(lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            }
            // get buffer from pbo
            ByteBuffer buffer = pixelBuffer.readPixels(outputTextureId, 0, 0,
                    lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            // bytesLen is width*height*3/2 of the last filter's output, e.g. 460800 for 640x480; a
            // null readback skips the callback.
            if (null != buffer) {
                processEndCallback
                        .onProcessEnd(buffer, lastFilter.getOutputWidth() * lastFilter.getOutputHeight() * 3 / 2);
            }
        } else if (outputFormat == OutputFormat.TEXTURE) {
            // get last filter
            GLFilter lastFilter = filtersRunner.getLastFilter();
            // Hands over the texture with this queue's EGL context, isOES false and degree 0,
            // since setRotation applies the angle in the first filter's matrix.
            processEndCallback
                    .onProcessEndWithTexture(eglCore.getEglContext(), outputTextureId, false,
                            lastFilter.getOutputWidth(), lastFilter.getOutputHeight(), 0);
        }
    }

    /**
     * Camera Data Process Callback
     */
    public interface Callback {
        /**
         * camera data process end
         */
        void onProcessEnd(final Buffer buffer, final int bytesLen);

        /**
         * camera data process end
         */
        void onProcessEnd(final byte[] bytes, final int bytesLen);

        /**
         * camera data process end
         *
         * @param degree Rotation angle
         */
        void onProcessEndWithTexture(EGLContext context, int textureId, boolean isOES, int width, int height,
                                     int degree);
    }
}
