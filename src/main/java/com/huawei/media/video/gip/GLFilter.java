package com.huawei.media.video.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gip.GLFrameBuffer;
import com.huawei.media.mcuvideo.gip.GLProgram;
import com.huawei.media.mcuvideo.gles.GLDrawerBase;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

import java.util.LinkedList;

/**
 * base gl filter
 *
 */
public class GLFilter implements GLDrawerBase.Callback {

    /**
     * output width
     */
    public int outputWidth = 0;

    /**
     * output height
     */
    public int outputHeight = 0;

    /**
     * is initialized flag
     */
    public boolean isInitialized = false;

    /**
     * process end callback
     */
    public FilterProcessEndCallback procEndCallback = null;

    /**
     * return tex array
     */
    public int[] retTex = new int[]{-1};

    /**
     * drawer
     */
    public GLDrawerBase drawer = null;

    /**
     * matrix for drawer
     */
    public float[] drawerMatrix = GLDrawerImpl.getDefaultVertexMatrix();

    /**
     * pending tasks
     */
    public final LinkedList<Runnable> runOnDraw = new LinkedList<Runnable>();

    /**
     * Construct
     *
     * @param fragmentShader fragment shader
     */
    public GLFilter(String fragmentShader) {
        // The drawer is built once per filter from the given fragment shader; changing the shader
        // means creating a new filter.
        drawer = new GLDrawerImpl(fragmentShader);
        // Registers this filter so the drawer can call onDrawerInitializing and onDrawerDrawing on
        // it; subclasses override those to set their own uniforms.
        drawer.setConfigDrawerShaderCallBack(this);
    }

    /**
     * Construct
     */
    public GLFilter() {
        // Default shader copies the 2D texture unchanged, sampling tex at tc.
        this("precision mediump float;\n" +
                "uniform sampler2D tex;\n" +
                "varying vec2 tc;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(tex, tc); \n" +
                "}\n");
    }

    /**
     * initialize
     *
     * @param width  width
     * @param height height
     */
    public final void initialize(int width, int height) {
        // Size is stored on every call, even when already initialized; only the flag is guarded.
        outputWidth = width;
        outputHeight = height;

        if (isInitialized) {
            return;
        }
        isInitialized = true;
    }

    /**
     * destroy
     */
    public final void destroy() {
        // Only clears the flag; nothing held by the drawer is touched here.
        isInitialized = false;
    }

    /**
     * modify output size
     *
     * @param width  width
     * @param height height
     */
    public void modifyOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        drawer.reset();
    }

    /**
     * modify output matrix
     *
     * @param matrix matrix
     */
    public void modifyOutputMatrix(float[] matrix) {
        // Cloned so later writes by the caller to its array do not change the matrix used for
        // drawing.
        drawerMatrix = matrix.clone();
        drawer.reset();
    }

    /**
     * @return output width
     */
    public int getOutputWidth() {
        return outputWidth;
    }

    /**
     * @return output height
     */
    public int getOutputHeight() {
        return outputHeight;
    }

    /**
     * @return output tex width
     */
    public int getOutputTexWidth() {
        // Texture size equals output size here; filters that pack data differently override both
        // getters, and GLFiltersRunner sizes each framebuffer from them.
        return outputWidth;
    }

    /**
     * @return output tex height
     */
    public int getOutputTexHeight() {
        return outputHeight;
    }

    /**
     * process
     *
     * @param tex         texture
     * @param framebuffer framebuffer
     * @return tex to return
     */
    public int[] process(int[] tex, GLFrameBuffer framebuffer) {
        return draw(tex, framebuffer, InputDataFormat.RGBA);
    }

    /**
     * set process end call back
     *
     * @param pec process end callback
     */
    public void setProcessEndCallback(FilterProcessEndCallback pec) {
        procEndCallback = pec;
    }

    /**
     * input data format
     */
    public enum InputDataFormat {
        NV21,
        RGBA,
        OES
    }

    /**
     * draw
     *
     * @param tex         texture
     * @param framebuffer framebuffer
     * @param dataFormat  data format
     * @return texture to return
     */
    public int[] draw(int[] tex, GLFrameBuffer framebuffer, InputDataFormat dataFormat) {
        // Queued tasks run on the drawing thread before the framebuffer is bound, so GL state they
        // set applies to this draw.
        runPendingTask();

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.getFrameBuffer());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        if (dataFormat == InputDataFormat.OES) {
            // OES and RGBA read only tex[0]; NV21 gets the whole array. Any format other than OES
            // or NV21 is drawn as RGBA.
            drawer.drawOES(tex[0], drawerMatrix, outputWidth, outputHeight, 0, 0, outputWidth, outputHeight);
        } else if (dataFormat == InputDataFormat.NV21) {
            drawer.drawNV21(tex, drawerMatrix, outputWidth, outputHeight, 0, 0, outputWidth, outputHeight);
        } else {
            drawer.draw(tex[0], drawerMatrix, outputWidth, outputHeight, 0, 0, outputWidth, outputHeight);
        }

        // Default framebuffer is bound again before the callback runs.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        if (procEndCallback != null) {
            procEndCallback.onFilterProcessEnd(framebuffer.getFrameBuffer(), framebuffer.getTexture());
        }

        // retTex is one shared array overwritten on every draw, so a returned array changes on the
        // next call.
        retTex[0] = framebuffer.getTexture();
        return retTex;
    }

    /**
     * add pending task
     *
     * @param runnable runnable
     */
    public void runOnDraw(Runnable runnable) {
        // Null tasks are dropped.
        if (runnable == null) {
            return;
        }
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    /**
     * run pending task
     */
    public void runPendingTask() {
        // Tasks added while draining, including by a running task, also run before this draw.
        while (true) {
            Runnable task;
            synchronized (runOnDraw) {
                task = runOnDraw.poll();
            }
            if (task == null) {
                break;
            }
            task.run();
        }
    }

    /**
     * filter process end callback
     */
    public interface FilterProcessEndCallback {

        /**
         * process end
         *
         * @param frameBuffer frame buffer
         * @param texture     texture
         */
        void onFilterProcessEnd(int frameBuffer, int texture);
    }

    @Override
    public void onDrawerInitializing(GLProgram program) {

    }

    @Override
    public void onDrawerDrawing(GLProgram program, float[] textureMatrix, int width, int height, int x, int y,
                                int viewWidth, int viewHeight) {

    }
}
