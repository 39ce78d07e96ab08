/*
 * Base render-to-framebuffer filter. Each draw first runs any queued tasks, then binds the
 * caller's framebuffer and clears it. It renders the input texture(s) through a GLDrawerImpl built
 * from the fragment shader, unbinds, calls the optional end callback and returns the framebuffer's
 * texture. Subclasses change the shader, the output texture size and the input format that process
 * picks, and they set uniforms through the drawer callbacks this class registers on itself. Tasks
 * can be queued with runOnDraw from any thread, but they run only inside draw.
 */
package com.huawei.media.mcuvideo.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gles.GLDrawerBase;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.util.LinkedList;

/**
 * 滤镜抽象
 *
 */
public class GLFilter implements GLDrawerBase.Callback {
    /**
     * Receives the framebuffer id and its color texture after a draw has finished and the
     * framebuffer has been unbound.
     */
    public interface FilterProcessEndCallback {
        void onFilterProcessEnd(int fbo, int texture);
    }

    /**
     * Chooses which drawer entry point draw calls; NV21 hands the drawer the whole texture array,
     * while OES and RGBA use only textures[0].
     */
    public enum InputDataFormat {
        /**
         * 内存数据为YUV420SP的NV21
         */
        NV21,
        /**
         * RGBA
         */
        RGBA,
        /**
         * OES格式数据
         */
        OES
    }

    public int outputWidth = 0;
    public int outputHeight = 0;
    public boolean isInitialized = false;
    public FilterProcessEndCallback procEndCallback = null;
    /**
     * Single-element array reused as the return value of every draw, so a returned array is
     * overwritten by this filter's next draw; copy the id if it must outlive that call.
     */
    public int[] retTex = {-1};

    public GLDrawerBase drawer = null;
    /**
     * Vertex matrix passed to every drawer call; modifyOutputMatrix replaces it with a copy.
     */
    public float[] drawerMatrix = GLDrawerImpl.DEFAULT_VERTEX_MATRIX;
    /**
     * Pending tasks, guarded by synchronizing on the list itself both when enqueuing and when
     * draining.
     */
    public LinkedList<Runnable> runOnDraw = new LinkedList<>();

    /**
     * 构造函数
     *
     * @param fragmentShader String,片段着色器
     */
    public GLFilter(String fragmentShader) {
        drawer = new GLDrawerImpl(fragmentShader);
        // Registers this filter so the drawer calls onDrawerInitializing and onDrawerDrawing, the
        // hooks subclasses use to set their uniforms.
        drawer.setConfigDrawerShaderCB(this);
    }

    /**
     * 构造函数
     */
    public GLFilter() {
        // Pass-through shader: writes the texel sampled from tex at tc unchanged.
        this("precision mediump float;\n" + "uniform sampler2D tex;\n" + "varying vec2 tc;\n" + "void main() {\n"
            + "    gl_FragColor = texture2D(tex, tc); \n" + "}\n");
    }

    /**
     * 初始化Filter
     *
     * @param outputWidth  int,输出宽度
     * @param outputHeight int, 输出高度
     */
    public final void initialize(int outputWidth, int outputHeight) {
        // The sizes are updated on every call, even when the filter is already initialized; only
        // the flag is set once.
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        if (isInitialized) {
            return;
        }
        isInitialized = true;
    }

    /**
     * 销毁Filter
     */
    public final void destroy() {
        // Only clears the flag; the sizes, the drawer and any queued tasks stay as they are.
        isInitialized = false;
    }

    /**
     * 更新output大小
     *
     * @param outputWidth  int, 输出宽度
     * @param outputHeight int, 输出高度
     */
    public void modifyOutputSize(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;

        drawer.reset();
    }

    /**
     * 更新output矩阵
     *
     * @param matrix style
     */
    public void modifyOutputMatrix(float[] matrix) {
        // Cloning keeps later edits to the caller's array from changing what this filter draws
        // with.
        drawerMatrix = matrix.clone();
        drawer.reset();
    }

    /**
     * 获取宽度, 只读
     *
     * @return 输出宽度
     */
    public int getOutputWidth() {
        return outputWidth;
    }

    /**
     * 获取高度, 只读
     *
     * @return 输出高度
     */
    public int getOutputHeight() {
        return outputHeight;
    }

    /**
     * 获取输出纹理宽度，可在子类中覆写
     *
     * @return 纹理宽度
     */
    public int getOutputTexWidth() {
        // GLFiltersRunner sizes the framebuffer it obtains for this filter from this value; it
        // equals the image width unless a subclass packs pixels differently.
        return outputWidth;
    }

    /**
     * 获取输出纹理高度，可在子类中覆写
     *
     * @return 纹理高度
     */
    public int getOutputTexHeight() {
        return outputHeight;
    }

    /**
     * 图像处理,输入RGBA格式图像
     *
     * @param textures   int[],待处理图像
     * @param dstBuffers GLFrameBuffer,处理结果存放位置
     * @return 处理结果
     */
    public int[] process(int[] textures, GLFrameBuffer dstBuffers) {
        return draw(textures, dstBuffers, InputDataFormat.RGBA);
    }

    /**
     * 设置回调函数
     *
     * @param cb FilterProcessEndCallback
     */
    public void setProcessEndCallback(FilterProcessEndCallback cb) {
        procEndCallback = cb;
    }

    public int[] draw(int[] textures, GLFrameBuffer dstBuffers, InputDataFormat inputFormat) {
        // Queued tasks run first, on the drawing thread, so their changes take effect before this
        // frame is rendered.
        runPendingTask();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dstBuffers.getFrameBuffer());
        // Clears the old contents, since a framebuffer reused from the cache can still hold an
        // earlier frame.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (inputFormat == InputDataFormat.OES) {
            drawer.drawOES(textures[0], drawerMatrix, outputWidth, outputHeight, 0, 0, outputWidth, outputHeight);
        } else if (inputFormat == InputDataFormat.NV21) {
            drawer.drawNV21(textures, drawerMatrix, outputWidth, outputHeight, 0, 0, outputWidth, outputHeight);
        } else {
            drawer.draw(textures[0], drawerMatrix, outputWidth, outputHeight, 0, 0, outputWidth, outputHeight);
        }
        // Binding 0 restores the default framebuffer before the callback runs, so this filter's
        // target is no longer bound when the callback is entered.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (procEndCallback != null) {
            procEndCallback.onFilterProcessEnd(dstBuffers.getFrameBuffer(), dstBuffers.getTexture());
        }
        retTex[0] = dstBuffers.getTexture();
        return retTex;
    }

    /**
     * 添加一个执行任务到待执行队列
     *
     * @param runnable 待执行的任务
     */
    public void runOnDraw(final Runnable runnable) {
        // Null tasks are dropped so the drain loop never has to check for them.
        if (runnable == null) {
            return;
        }
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    /**
     * 运行队列中所有的任务
     */
    public void runPendingTask() {
        // Each task is removed under the lock but run outside it, so a task can enqueue more tasks
        // without blocking, and those run in the same drain. Example: with queue [a, b] where a
        // enqueues c, the loop runs a, b, then c, and returns once the queue is empty.
        while (true) {
            Runnable task;
            synchronized (runOnDraw) {
                if (runOnDraw.isEmpty()) {
                    return;
                }
                task = runOnDraw.removeFirst();
            }
            task.run();
        }
    }

    /**
     * Empty hooks; subclasses override them to set shader uniforms.
     */
    @Override
    public void onDrawerInitializing(GLProgram glProgram) {
    }

    @Override
    public void onDrawerDrawing(GLProgram glProgram, float[] matrix, int x, int y, int width, int height,
        int outputWidth, int outputHeight) {
    }
}
