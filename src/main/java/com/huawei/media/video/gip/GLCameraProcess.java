/*
 * Runs camera frames through GL filter chains on a dedicated RunnableQueue thread and returns the
 * result either as pixel memory or as a texture. startProcess starts the queue.
 * onRunnableQueueStart then builds a default chain and an effect chain that adds face beauty,
 * applies the stored rotation, makes a 1x1 offscreen EGL surface current and creates an OES
 * texture with its SurfaceTexture. NV21 frames are uploaded as Y and VU textures on that thread,
 * while OES texture ids are processed on the calling thread. Each finished chain calls
 * onFilterProcessEnd, which either reads the last filter's output back through a GLPixelBuffer or
 * passes the texture and EGL context to Callback.
 */
package com.huawei.media.video.gip;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.gip.GLPixelBuffer;
import com.huawei.media.mcuvideo.gip.GLUtils;
import com.huawei.media.mcuvideo.gles.EglCore;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;
import com.huawei.media.video.utils.RunnableQueue;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GLCameraProcess implements RunnableQueue.Callback, GLFilter.FilterProcessEndCallback {
    public static final String TAG = "hme_engine_java[CP]";
    //-----------------------------------------------------------------------------
    // 视频处理定义
    public enum InputFormat {
        INPUT_FORMAT_NV21, // 输入格式为NV21
        INPUT_FORMAT_OES_TEXTURE
    }

    public enum OutputFormat {
        RAW, // 返回图像内存
        /**
         * Built in setupFilters and read back in onFilterProcessEnd like RAW.
         */
        PBO,
        TEXTURE // 返回图像Texture
    }


    public interface Callback {
        /**
         * GL处理完成后，以RAW数据通过该函数返回给上层
         *
         * @param outBuffer    ByteBuffer类
         * @param bufferSize 数据长度
         */
        void onProcessEnd(Buffer outBuffer, int bufferSize);

        /**
         * GL处理完成后，以byte数据通过该函数返回给上层
         *
         * @param output     byte数据
         * @param timestamp 时间戳
         */
        void onProcessEnd(byte[] output, int timestamp);

        /**
         * GL处理完成后，以Texture形式通过该函数返回给上层
         *
         * @param eglContext           传入Engine进行GL操作的EGLContext
         * @param outputTexture        输出的Texture
         * @param outputTextureTargetOES 是否为OES纹理
         * @param outputWidth          输出宽度
         * @param outputHeight         输出高度
         * @param timestamp            时间戳
         */
        void onProcessEndWithTexture(EGLContext eglContext, int outputTexture, boolean outputTextureTargetOES, int outputWidth, int outputHeight, int timestamp);
    }


    /**
     * The chain frames actually go through: setupFilters points it at defaultFiltersRunner and
     * shutdownFilters clears it, and both process methods return early while it is null.
     */
    public GLFiltersRunner filtersRunner = null;
    public GLFiltersRunner defaultFiltersRunner = null;
    public GLFiltersRunner effectFiltersRunner = null;
    public RunnableQueue runnableQueue = null;
    public EglCore eglCore = null;
    public EGLSurface eglSurface = null;
    /**
     * Context the EglCore shares with, passed to the EglCore constructor in onRunnableQueueStart;
     * null unless the three-argument constructor was used.
     */
    public EGLContext eglSharedContext = null;
    public OutputFormat outputFormat = OutputFormat.TEXTURE;
    public InputFormat inputFormat = InputFormat.INPUT_FORMAT_NV21;
    public int outputWidth;
    public int outputHeight;
    //-----------------------------------------------------------------------------
    // 和OES Texture相关的成员变量
    public SurfaceTexture surfaceTexture;
    public int textureID4surfaceTexture;
    /**
     * Created lazily in onFilterProcessEnd and rebuilt whenever the last filter's output texture
     * size changes.
     */
    public GLPixelBuffer pixelBuffer = null;
    //-----------------------------------------------------------------------------
    // 和NV21相关的成员变量
    public int[] inputTex = {-1, -1, -1};
    public ByteBuffer uvBuffer = null;
    //-----------------------------------------------------------------------------
    // 回调
    public Callback processEndCallback = null;
    /**
     * Kept even before the queue starts, so onRunnableQueueStart can apply it to the newly built
     * chain.
     */
    public int rotation = 0;


    public GLCameraProcess(Callback callback, InputFormat inputFormat) {
        this.processEndCallback = callback;
        this.inputFormat = inputFormat;
    }


    public GLCameraProcess(Callback callback, InputFormat inputFormat, EGLContext eglSharedContext) {
        this.processEndCallback = callback;
        this.inputFormat = inputFormat;
        this.eglSharedContext = eglSharedContext;
    }


    public GLCameraProcess(Callback callback) {
        this(callback, InputFormat.INPUT_FORMAT_NV21);
    }


    /**
     * 设置数据输出方式
     *
     * @param format 数据输出方式
     */
    public void setOutputFormat(OutputFormat format) {
        outputFormat = format;
    }

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setRotation(int rotation) {
        // 仅在输出为texture时设置旋转
        if (OutputFormat.TEXTURE != outputFormat) {
            Log.i(TAG, "setRotation rotation=" + rotation + ",outputFormat=" + outputFormat);
            return;
        }

        this.rotation = rotation;

        // Before the chains exist only the value is kept; onRunnableQueueStart calls this method
        // again once they are built.
        if (filtersRunner == null) {
            return;
        }

        for (GLFilter filter: filtersRunner.getFilters()) {
            // Quarter turns swap the sides: with a 1280x720 output and rotation 90, every filter
            // renders 720x1280.
            if (rotation == 90 || rotation == 270) {
                filter.modifyOutputSize(outputHeight, outputWidth);
            } else {
                filter.modifyOutputSize(outputWidth, outputHeight);
            }
        }

        GLFilter firstFilter = filtersRunner.getFirstFilter();
        if (firstFilter == null)
            return;

        if (outputFormat == OutputFormat.TEXTURE) {
            // Only the first filter gets the vertex matrix, so rotation and Y mirroring happen
            // once at the head of the chain; any value other than 90, 180 or 270 gives the mirror
            // alone.
            if (rotation == 90) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.getVertexMatrixRotate90AndMirrorY());
            } else if (rotation == 270) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.getVertexMatrixRotate270AndMirrorY());
            } else if (rotation == 180) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.getVertexMatrixRotate180AndMirrorY());
            } else {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.getVertexMatrixMirrorY());
            }
        } else {
            if (rotation == 90) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.getVertexMatrixRotate90());
            } else if (rotation == 270) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.getVertexMatrixRotate270());
            } else if (rotation == 180) {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.getVertexMatrixRotate180());
            } else {
                firstFilter.modifyOutputMatrix(GLDrawerImpl.getDefaultVertexMatrix());
            }
        }
    }


    public int getTextureID4surfaceTexture() {
        return textureID4surfaceTexture;
    }


    public SurfaceTexture getSharedSurfaceTexture() {
        return surfaceTexture;
    }


    public EGLContext getEglContext() {
        return null == eglCore ? null : eglCore.getEglContext();
    }


    @Override
    public void onRunnableQueueStart() {
        Log.i(TAG, "onRunnableQueueStart rotation=" + rotation);
        // Filters are set up before rotation is applied, since setRotation returns early while
        // filtersRunner is null.
        setupFilters();
        setRotation(rotation);
        eglCore = new EglCore(eglSharedContext, 0);

        // A 1x1 surface is enough because rendering goes to filter textures; it only serves to
        // make the context current on this thread.
        eglSurface = eglCore.createOffscreenSurface(1, 1);
        eglCore.makeCurrent(eglSurface);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        textureID4surfaceTexture = GLUtils.createOESTexture();
        // The SurfaceTexture is bound to the OES texture created just above and is handed out
        // through getSharedSurfaceTexture.
        surfaceTexture = new SurfaceTexture(textureID4surfaceTexture);
    }


    @Override
    public void onRunnableQueueStop() {
        shutdownFilters();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Textures are deleted while the EGL context is still current; releasing eglCore first
        // would leave these calls without a context.
        GLES20.glDeleteTextures(3, new int[]{textureID4surfaceTexture, inputTex[0], inputTex[1]}, 0);
        inputTex[0] = -1;
        inputTex[1] = -1;
        eglCore.releaseSurface(eglSurface);
        eglCore.release();
        eglCore = null;
        eglSurface = null;
        Log.i(TAG, "onRunnableQueueStop");
    }


    public void startProcess() {
        if (runnableQueue == null) {
            // The queue is created once and reused until stopProcess discards it, with this object
            // as its callback for start and stop.
            runnableQueue = new RunnableQueue(this);
            runnableQueue.setPriority(Thread.MAX_PRIORITY);
        }
        if (runnableQueue.isRunning()) {
            return;
        }
        Log.i(TAG, "start process");
        // A zero size prevents the start, so setOutputSize has to be called first; setOutputFormat
        // must also come first, as the format picks the chains when the queue starts.
        if ((outputWidth == 0) || (outputHeight == 0)) {
            Log.i(TAG, "output size is invalid");
            return;
        }
        runnableQueue.startThread();
    }

    public void stopProcess() {
        if (runnableQueue != null && runnableQueue.isRunning()) {
            runnableQueue.stopThread();
            // Dropping the queue makes the next startProcess build a new one.
            runnableQueue = null;
        }
    }

    public boolean isStarted() {
        if (runnableQueue == null) {
            return false;
        }
        return runnableQueue.isRunning();
    }

    /**
     * Tasks posted before startProcess or after stopProcess are logged and dropped.
     */
    public void runOnQueue(Runnable runnable) {
        if (runnableQueue == null) {
            LogUtils.e(TAG, "task queue is NULL!");
            return;
        }
        runnableQueue.runOnThread(runnable);
    }

    public final void setupFilters() {
        if (outputWidth == 0 || outputHeight == 0) {
            LogUtils.e(TAG, "width or height is error!");
            return;
        }

        // Runners are created only when null; shutdownFilters nulls them, so a restart builds
        // fresh chains.
        if (null == defaultFiltersRunner) {
            defaultFiltersRunner = new GLFiltersRunner(outputWidth, outputHeight);
        }

        if (null == effectFiltersRunner) {
            effectFiltersRunner = new GLFiltersRunner(outputWidth, outputHeight);
        }

        if(outputFormat == OutputFormat.TEXTURE)
        {
            setupFiltersForTexture();
        }
        else
        {
            setupFiltersForPBOAndRaw();
        }

        // Both chains report to onFilterProcessEnd, whichever of them is active.
        defaultFiltersRunner.setProcessEndCallback(this);
        effectFiltersRunner.setProcessEndCallback(this);

        // 默认使用不带特效的滤镜链
        filtersRunner = defaultFiltersRunner;
    }

    public final void setupFiltersForPBOAndRaw() {
        // NV21 input arrives as two textures, is converted to I444 and then compacted to I420; the
        // effect chain inserts face beauty between these steps, working on I444.
        if (inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            defaultFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());

            effectFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        } else {
            // OES input starts from RGBA and is likewise converted to I444 and then compacted to
            // I420.
            defaultFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());

            effectFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        }
    }

    public final void setupFiltersForTexture() {
        if (inputFormat == InputFormat.INPUT_FORMAT_NV21) {
            defaultFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            defaultFiltersRunner.addFilter(new GLFilterI444ToCompactI420());

            effectFiltersRunner.addFilter(new GLFilter2TexNV21ToI444());
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        } else {
            // For OES input with texture output, the default chain is a single bypass filter, so
            // the texture is passed on without I420 conversion.
            defaultFiltersRunner.addFilter(new GLFilterBypass(true));

            effectFiltersRunner.addFilter(new GLFilterRGBAToI444(true));
            effectFiltersRunner.addFilter(new GLFilterFaceBeauty());
            effectFiltersRunner.addFilter(new GLFilterI444ToCompactI420());
        }
    }

    public final void shutdownFilters() {
        // Cleared first, so that no frame starts on a chain that is being destroyed.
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
            pixelBuffer.destroy();
        }

        pixelBuffer = null;
    }


    public void processNV21(final byte[] data, final int timestamp) {
        if (inputFormat != InputFormat.INPUT_FORMAT_NV21) {
            return;
        }

        // Frames are dropped when the input is not NV21, the queue is missing or stopped, or the
        // chains are not yet built.
        if (runnableQueue != null && !runnableQueue.isRunning()) {
            return;
        }

        if (filtersRunner == null) {
            return;
        }

        if (runnableQueue == null)
            return;

        runnableQueue.runOnThread(new Runnable() {
            @Override
            public void run() {
                ByteBuffer rgbBuffer = ByteBuffer.wrap(data);
                rgbBuffer.position(0);

                inputTex[0] = GLUtils.loadTexture(rgbBuffer, outputWidth, outputHeight, GLES20.GL_LUMINANCE, inputTex[0]);
                // 单独取出UV平面作为纹理传入shader，尺寸变化时重新分配
                if (null != uvBuffer) {
                    // Reallocated when the size changes: going from 640x480 to 1280x720 moves the
                    // required capacity from 153600 to 460800 bytes.
                    if (uvBuffer.capacity() != outputWidth * outputHeight / 2) {
                        uvBuffer = null;
                    }
                }

                if (null == uvBuffer) {
                    uvBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight / 2);
                }

                // Copies the VU plane that follows the width*height Y bytes; data shorter than
                // width*height*3/2 makes this put throw.
                uvBuffer.put(data, outputWidth * outputHeight, outputWidth * outputHeight / 2);
                // Rewound so the upload reads from the start and the next frame's put starts at
                // zero.
                uvBuffer.position(0);
                inputTex[1] = GLUtils.loadTexture(uvBuffer, outputWidth / 2, outputHeight / 2, GLES20.GL_LUMINANCE_ALPHA, inputTex[1]);

                int[] inputTextures = {inputTex[0], inputTex[1]};
                filtersRunner.process(inputTextures);
            }
        });

    }


    public void processOESTexture(int textureID) {
        if (inputFormat != InputFormat.INPUT_FORMAT_OES_TEXTURE) {
            return;
        }

        if (null == runnableQueue) {
            return;
        }

        if (!runnableQueue.isRunning()) {
            return;
        }

        if (filtersRunner == null) {
            return;
        }

        // Unlike processNV21, this is not posted to the queue; it runs on the calling thread,
        // which therefore needs a current EGL context that can see textureID.
        int[] inputTextures = {textureID};
        filtersRunner.process(inputTextures);
    }

    @Override
    public void onFilterProcessEnd(int inputTextureID, int outputTextureID) {
        // Without a callback, the filtered output is neither read back nor handed on.
        if (null == processEndCallback)
            return;

        if (outputFormat == OutputFormat.RAW || outputFormat == OutputFormat.PBO) {
            GLFilter lastFilter = filtersRunner.getLastFilter();
            if (pixelBuffer == null) {
                pixelBuffer = new GLPixelBuffer(lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            }
            // A size change, for example after setRotation swaps 1280x720 to 720x1280, destroys
            // the old pixel buffer and builds one of the new size.
            if (pixelBuffer.getOutputWidth() != lastFilter.getOutputTexWidth() || pixelBuffer.getOutputHeight() != lastFilter.getOutputTexHeight()) {
                Log.i(TAG, "recreate PBO, output: " + lastFilter.getOutputTexWidth() + "x" + lastFilter.getOutputTexHeight());
                pixelBuffer.destroy();
                pixelBuffer = null;
                pixelBuffer = new GLPixelBuffer(lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            }
            ByteBuffer buffer = pixelBuffer.readPixelsStart(outputTextureID, 0, 0, lastFilter.getOutputTexWidth(), lastFilter.getOutputTexHeight());
            if (buffer != null) {
                // The byte count is the compact I420 size of the last filter's output,
                // width*height*3/2; 1280x720 gives 1382400.
                processEndCallback.onProcessEnd(buffer, lastFilter.getOutputWidth() * lastFilter.getOutputHeight() * 3 / 2);
            }
            // readPixelsEnd follows as soon as the callback returns, so the callback holds the
            // buffer only between the start and end of the read.
            pixelBuffer.readPixelsEnd();
        } else if (outputFormat == OutputFormat.TEXTURE) {
            GLFilter lastFilter = filtersRunner.getLastFilter();
            // The texture is reported as a plain 2D texture, not OES, with timestamp 0.
            processEndCallback.onProcessEndWithTexture(eglCore.getEglContext(), outputTextureID, false, lastFilter.getOutputWidth(), lastFilter.getOutputHeight(), 0);
        }
    }

}
