/*
 * Renders video into this SurfaceView from a dedicated GL thread tied to the view's surface.
 * Surface callbacks create the GLThread when the surface is valid, pass on resizes, and stop it on
 * destruction, all under renderThreadLock so drawFrame and reDraw never post to a thread being
 * replaced. drawFrame posts a texture from a shared EGL context to a TextureRenderer, while reDraw
 * and surface creation post to a NativeRenderer that draws through JNIBridge using the registered
 * native handle. On the GL thread, EGL and the renderer are rebuilt whenever a request's EGL
 * context differs from the current one or no window surface exists.
 */
package com.huawei.media.mcuvideo.render;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.VideoRender;
import com.huawei.media.mcuvideo.capture.VideoCaptureSurfaceTextureImpl;
import com.huawei.media.mcuvideo.gles.EglCore;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;
import com.huawei.media.mcuvideo.gles.GlUtil;
import com.huawei.media.mcuvideo.utils.RunnableQueue;

import java.nio.FloatBuffer;
import java.util.concurrent.locks.ReentrantLock;

/**
 * OpenGLES Video Simple Render <br>
 *
 */
public class VideoRenderGLESImpl extends SurfaceView implements VideoRender, SurfaceHolder.Callback {

    public static String TAG = "hme_engine_java";

    /**
     * True between surfaceCreated and surfaceDestroyed; NativeRenderer draws only while it is
     * true.
     */
    public boolean surfaceCreated = false;

    /**
     * Whether the native GL side exists for the current size. Every free, resize or deregistration
     * clears it, so the next native draw calls createOpenGLNative again.
     */
    public boolean openGLCreated = false;

    public boolean nativeFunctionsRegisted = false;

    /**
     * Guards lnativeObject, nativeFunctionsRegisted and openGLCreated between callers of
     * register/deregister and NativeRenderer running on the GL thread.
     */
    public ReentrantLock nativeFunctionLock = new ReentrantLock();

    /**
     * Guards the thread field, so posting a frame cannot overlap creating, resizing or stopping
     * the GL thread.
     */
    public ReentrantLock renderThreadLock = new ReentrantLock();

    // Object address
    public long lnativeObject = 0;

    /**
     * Non-null only from a valid surfaceCreated until surfaceDestroyed; while null, frame requests
     * are dropped.
     */
    public GLThread thread = null;

    public RendererFactory nativeRendererFactory = new NativeRendererFactory();

    public RendererFactory textureRendererFactory = new TextureRendererFactory();

    public VideoRenderSizeCallback renderSizeChangedCallback = null;

    public boolean mIsLocal = false;

    /**
     * constructor
     *
     * @param context the application context
     */
    public VideoRenderGLESImpl(Context context) {
        super(context);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        LogUtils.i(TAG, "create video render(GLES), holder=" + holder);
    }

    /**
     * 带回调的，里面有回调函数控制渲染尺寸大小
     *
     * @param context the application context
     * @param renderSizeChangedCallback render size changed callback.
     * @param isLocal 是否为本地数据
     */
    public VideoRenderGLESImpl(Context context, VideoRenderSizeCallback renderSizeChangedCallback, boolean isLocal) {
        this(context);
        this.mIsLocal = isLocal;
        this.renderSizeChangedCallback = renderSizeChangedCallback;
    }

    /**
     * Copies the arguments into a new RenderingInput on each call because the render runs later on
     * the GL thread. When the context differs from the thread's current one, EGL and the renderer
     * are rebuilt before drawing.
     */
    @Override
    public void drawFrame(EGLContext sharedContext, int texture, boolean isOES, int width, int height, int rotate,
        boolean mirrorX, boolean mirrorY, int displayMode) {
        renderThreadLock.lock();
        try {
            if (thread != null) {
                Renderer.RenderingInput input = new Renderer.RenderingInput();
                input.isOes = isOES;
                input.rotation = rotate;
                input.eglContext = sharedContext;
                input.texture = texture;
                input.width = width;
                input.height = height;
                input.mirrorX = mirrorX;
                input.mirrorY = mirrorY;
                input.displayMode = displayMode;
                input.isLocal = mIsLocal;
                thread.requestRender(textureRendererFactory, input);
            }
        } finally {
            renderThreadLock.unlock();
        }
    }

    /**
     * Posts an empty input whose eglContext is null. If the GL thread currently holds a non-null
     * context, the mismatch rebuilds EGL without sharing and recreates the renderer from
     * nativeRendererFactory.
     */
    @Override
    public void reDraw() {
        renderThreadLock.lock();
        try {
            if (thread != null) {
                thread.requestRender(nativeRendererFactory, new Renderer.RenderingInput());
            }
        } finally {
            renderThreadLock.unlock();
        }
    }

    @Override
    public void registerNativeObject(long nativeObject) {
        nativeFunctionLock.lock();
        try {
            lnativeObject = nativeObject;
            nativeFunctionsRegisted = true;
        } finally {
            nativeFunctionLock.unlock();
        }
    }

    /**
     * Does not call freeGlNative. Because lnativeObject becomes 0, a later
     * NativeRenderer.onDestroyed skips the native free, and onDrawFrame skips drawing until
     * registration happens again.
     */
    @Override
    public void deRegisterNativeObject() {
        nativeFunctionLock.lock();
        try {
            nativeFunctionsRegisted = false;
            openGLCreated = false;
            lnativeObject = 0;
        } finally {
            nativeFunctionLock.unlock();
        }
    }

    @Override
    public void getRemoteSurface() {

    }

    @Override
    public void javaUpdateResFreeFlag() {

    }

    /**
     * Sets the flag before taking the lock. If the surface is invalid or startup throws, thread
     * may stay null, and frames are dropped until the next surfaceCreated.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.i(TAG, "enter surfaceCreated holder=" + holder);
        surfaceCreated = true;
        renderThreadLock.lock();
        try {
            if (holder.getSurface().isValid()) {
                thread = new GLThread(holder);
                thread.startRunning();

                // Render once right after the GL thread has started.
                thread.requestRender(nativeRendererFactory, new Renderer.RenderingInput());
            } else {
                LogUtils.e(TAG, "surfaceHolder.getSurface() is invalid");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "surfaceCreated requestRender Exception");
        } finally {
            renderThreadLock.unlock();
        }
        LogUtils.i(TAG, "leave surfaceCreated holder=" + holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        LogUtils.i(TAG, "enter surfaceChanged w=" + w + ",h=" + h + ",holder=" + holder);
        renderThreadLock.lock();
        try {
            // The size callback runs on the surface callback thread while renderThreadLock is
            // held, before the GL thread learns the new size.
            if (renderSizeChangedCallback != null) {
                renderSizeChangedCallback.renderSizeChanged(w, h, this);
            }
            if (thread != null) {
                thread.onWindowResized(w, h);
            }
        } finally {
            renderThreadLock.unlock();
        }
        LogUtils.i(TAG, "leave surfaceChanged.");
    }

    /**
     * Waits for the GL thread to stop, which tears down EGL and the renderer. This happens before
     * the callback returns, since the holder's surface must not be used after surfaceDestroyed
     * returns.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.i(TAG, "enter surfaceDestroyed holder=" + holder);
        surfaceCreated = false;
        renderThreadLock.lock();
        try {
            if (thread != null) {
                LogUtils.i(TAG, "stop renderThread begin");
                thread.stopAndWaitForExit();
                thread = null;
                LogUtils.i(TAG, "stop renderThread end");
            }
        } finally {
            renderThreadLock.unlock();
        }
        LogUtils.i(TAG, "leave surfaceDestroyed holder=" + holder);
    }

    /**
     * Owns the EGL objects and the current renderer; they are touched from runnables on
     * renderThread and from its start and stop callbacks. Starting the queue runs initializeEGL,
     * and stopping it runs shutdownEGL.
     */
    public static class GLThread implements RunnableQueue.Callback {

        public SurfaceHolder surfaceHolder;

        public EGLContext eglContext = null;

        public EglCore eglCore = null;

        public EGLSurface eglSurface = null;

        public RunnableQueue renderThread = null;

        public Renderer renderer = null;

        public int viewWidth = 0;

        public int viewHeight = 0;

        public GLThread(SurfaceHolder holder) {
            surfaceHolder = holder;
            renderThread = new RunnableQueue(this);
            renderThread.setPriority(10);
        }

        public void startRunning() {
            renderThread.startThread();
        }

        /**
         * renderThread is null afterwards, so requestRender and onWindowResized must not be called
         * on this GLThread until a new queue is assigned, as onWindowResized does.
         */
        public void stopAndWaitForExit() {
            renderThread.stopThread();
            renderThread.waiting(1000);
            renderThread = null;
        }

        /**
         * The factory is consulted only when no renderer exists. An existing renderer is therefore
         * kept even if a different factory is passed, unless an EGL rebuild has discarded it
         * first.
         */
        public void requestRender(final RendererFactory factory, final Renderer.RenderingInput input) {
            renderThread.runOnThread(new Runnable() {
                @Override
                public void run() {
                    // Example: the queue starts with a null context, and drawFrame then posts
                    // shared context C. Because C differs from null, initializeEGL(C) runs; its
                    // shutdownEGL already destroys the old renderer, and a new one is made below.
                    if (input.eglContext != eglContext || eglSurface == null) {
                        initializeEGL(input.eglContext);

                        // EGL changed, need re-create renderer
                        if (renderer != null) {
                            renderer.onDestroyed();
                            renderer = null;
                        }
                    }

                    if (renderer == null) {
                        renderer = factory.create();
                        // A new renderer is sized from the view size stored by the last
                        // onWindowResized, or 0x0 if none has been recorded yet.
                        renderer.onResize(viewWidth, viewHeight);
                    }

                    // When window-surface creation failed, the renderer still exists but the frame
                    // is skipped; the next request retries EGL because eglSurface is null.
                    if (eglSurface != null) {
                        try {
                            renderer.onDrawFrame(input);
                            eglCore.swapBuffers(eglSurface);
                            if (input.isLocal) {
                                // For local input, the GL thread blocks in
                                // VideoCaptureSurfaceTextureImpl.awaitUpdateTextImage after
                                // swapping, before it runs the next queued task.
                                VideoCaptureSurfaceTextureImpl.awaitUpdateTextImage();
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "renderer frame process error." + e.toString());
                        }
                    }
                }
            });
        }

        /**
         * The size fields are written on the caller's thread before the resize runs on the GL
         * thread.
         */
        public void onWindowResized(final int width, final int height) {
            viewWidth = width;
            viewHeight = height;
            renderThread.runOnThread(new Runnable() {
                @Override
                public void run() {
                    if (renderer != null) {
                        renderer.onResize(width, height);
                    }
                }
            }, true); // Waiting for view resized complete

            // Restarting the queue runs onRunnableQueueStop, which calls shutdownEGL and destroys
            // the renderer, and then onRunnableQueueStart, which calls initializeEGL with the last
            // context. The next requestRender then creates a fresh renderer at the new size.
            stopAndWaitForExit();
            renderThread = new RunnableQueue(this);
            renderThread.setPriority(10);
            startRunning();
        }

        /**
         * Uses the last context seen, which is null on the very first start, so the first
         * shared-context frame triggers a rebuild.
         */
        @Override
        public void onRunnableQueueStart() {
            initializeEGL(eglContext);
        }

        @Override
        public void onRunnableQueueStop() {
            shutdownEGL();
        }

        /**
         * Always tears everything down first, including the renderer. eglContext is recorded even
         * if creation throws, leaving eglSurface null so the next request tries again.
         */
        public final void initializeEGL(EGLContext eglContext) {
            LogUtils.i(TAG, "initialize EGL begin eglContext=" + eglContext);
            shutdownEGL();
            this.eglContext = eglContext;
            try {
                eglCore = new EglCore(eglContext, 1);
                eglSurface = eglCore.createWindowSurface(surfaceHolder);
                if (eglSurface != null) {
                    eglCore.makeCurrent(eglSurface);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "initializeEGL Exception");
            }

            LogUtils.i(TAG, "initialize EGL success!");
        }

        /**
         * The renderer is destroyed before makeNothingCurrent so that its GL deletes and native
         * free run while the context is still current. The surface is released before the core.
         */
        public final void shutdownEGL() {
            LogUtils.i(TAG, "shutdown EGL start");
            if (renderer != null) {
                renderer.onDestroyed();
                renderer = null;
            }

            if (eglCore != null) {
                eglCore.makeNothingCurrent();

                if (eglSurface != null) {
                    eglCore.releaseSurface(eglSurface);
                    eglSurface = null;
                }
                eglCore.release();
                eglCore = null;
            }
            LogUtils.i(TAG, "shutdown EGL end");
        }
    }

    public interface Renderer {

        void onDestroyed();

        void onResize(int width, int height);

        void onDrawFrame(Renderer.RenderingInput input);

        /**
         * Per-request data passed to the GL thread. The empty instance from reDraw has a null
         * context and all fields zero or false.
         */
        class RenderingInput {
            public boolean isOes;

            public int rotation;

            public EGLContext eglContext;

            public int texture;

            public int width;

            public int height;

            public boolean mirrorX;

            public boolean mirrorY;

            public int displayMode;

            public boolean isLocal;
        }
    }

    public interface RendererFactory {
        Renderer create();
    }

    public class NativeRendererFactory implements RendererFactory {
        @Override
        public Renderer create() {
            return new NativeRenderer();
        }
    }

    /**
     * An inner class, so it reads and updates the outer view's native handle and flags under
     * nativeFunctionLock.
     */
    public class NativeRenderer implements Renderer {

        public int viewWidth = 0;

        public int viewHeight = 0;

        @Override
        public void onDestroyed() {
            nativeFunctionLock.lock();
            try {
                if (lnativeObject != 0) {
                    JNIBridge.freeGlNative(lnativeObject);
                    openGLCreated = false;
                }
            } finally {
                nativeFunctionLock.unlock();
            }
        }

        @Override
        public void onResize(int width, int height) {
            nativeFunctionLock.lock();
            viewWidth = width;
            viewHeight = height;
            try {
                // Force release OpenGLES renderer because C++ don't know view size changed.
                // When surface changed C++ renderer will be re-initialize with new size.
                if (lnativeObject != 0) {
                    JNIBridge.freeGlNative(lnativeObject);
                    openGLCreated = false;
                }
            } finally {
                nativeFunctionLock.unlock();
            }
        }

        /**
         * Native GL is created lazily at the stored view size. A nonzero return skips this frame,
         * and the next frame retries. With a 0x0 size, creation is skipped but drawNative is still
         * called.
         */
        @Override
        public void onDrawFrame(RenderingInput input) {
            nativeFunctionLock.lock();
            try {
                if (nativeFunctionsRegisted == true && surfaceCreated == true) {
                    if (openGLCreated == false && viewWidth > 0 && viewHeight > 0) {

                        int retVal = JNIBridge.createOpenGLNative(lnativeObject, viewWidth, viewHeight);

                        if (retVal != 0) {
                            return;
                        }
                        openGLCreated = true;
                    }

                    JNIBridge.drawNative(lnativeObject);
                }
            } finally {
                nativeFunctionLock.unlock();
            }
        }
    }

    public class TextureRendererFactory implements RendererFactory {

        @Override
        public Renderer create() {
            return new TextureRenderer();
        }
    }

    /**
     * Draws a GL texture into the view with rotation, mirroring and an aspect-preserving quad. It
     * runs only on the GL thread.
     */
    public static class TextureRenderer implements Renderer {

        public static final int DISPLAY_MODE_RATIO_NONE = 0;

        public static final int DISPLAY_MODE_RATIO_PAD = 1;

        public static final int DISPLAY_MODE_RATIO_CROP = 2;

        public GLDrawerImpl drawer = null;


        /**
         * Four x,y corners in normalized device coordinates, in the order bottom-left,
         * bottom-right, top-left, top-right. updateDrawRect rescales them in place.
         */
        public FloatBuffer drawRect = GlUtil.createFloatBuffer(new float[] {
            -1.0f, -1.0f, 1.0f, -1.0f, -1.0f,
            1.0f, 1.0f, 1.0f,
        });
        public int viewWidth = 0;

        public int viewHeight = 0;

        public int texWidth = 0;

        public int texHeight = 0;

        public int displayMode = 0;

        /**
         * Resets to the full quad, then shrinks or enlarges one axis; an unknown mode keeps the
         * full quad. PAD example: a 1000x500 view with a 400x400 texture gives 400000 > 200000, so
         * padDiff is 0.5 and x spans -0.5..0.5, a 500x500 square with side bars. CROP with the
         * same sizes gives 200000 < 400000, so padDiff is 2 and y spans -2..2, cutting off half
         * the height.
         */
        public void updateDrawRect(int texWidth, int texHeight, int viewWidth, int viewHeight) {
            if (texWidth <= 0 || texHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
                return;
            }

            drawRect.put(0, -1.0f);
            drawRect.put(1, -1.0f);
            drawRect.put(2, 1.0f);
            drawRect.put(3, -1.0f);
            drawRect.put(4, -1.0f);
            drawRect.put(5, 1.0f);
            drawRect.put(6, 1.0f);
            drawRect.put(7, 1.0f);

            switch (displayMode) {
                case DISPLAY_MODE_RATIO_NONE:
                    break;
                case DISPLAY_MODE_RATIO_PAD:
                    int srcSize = viewWidth * texHeight;
                    int dstSize = texWidth * viewHeight;
                    if (srcSize > dstSize) {
                        float padDiff = (float) dstSize / (float) srcSize;
                        drawRect.put(0, -padDiff);
                        drawRect.put(2, padDiff);
                        drawRect.put(4, -padDiff);
                        drawRect.put(6, padDiff);
                    } else if (srcSize < dstSize) {
                        float padDiff = (float) srcSize / (float) dstSize;
                        drawRect.put(1, -padDiff);
                        drawRect.put(3, -padDiff);
                        drawRect.put(5, padDiff);
                        drawRect.put(7, padDiff);
                    }
                    break;
                case DISPLAY_MODE_RATIO_CROP:
                    srcSize = texWidth * viewHeight;
                    dstSize = viewWidth * texHeight;
                    if (srcSize > dstSize) {
                        float padDiff = (float) srcSize / (float) dstSize;
                        drawRect.put(0, -padDiff);
                        drawRect.put(2, padDiff);
                        drawRect.put(4, -padDiff);
                        drawRect.put(6, padDiff);
                    } else if (srcSize < dstSize) {
                        float padDiff = (float) dstSize / (float) srcSize;
                        drawRect.put(1, -padDiff);
                        drawRect.put(3, -padDiff);
                        drawRect.put(5, padDiff);
                        drawRect.put(7, padDiff);
                    }
                    break;
            }
        }

        /**
         * Called with the EGL context still current, from shutdownEGL or from the rebuild path in
         * requestRender.
         */
        @Override
        public void onDestroyed() {
            if (drawer != null) {
                drawer.release();
                drawer = null;
            }
        }

        /**
         * Records the size and clears. The stored texture size is reset, so drawRect is recomputed
         * for the new view size on the next frame.
         */
        @Override
        public void onResize(int width, int height) {
            viewWidth = width;
            viewHeight = height;
            texWidth = 0;
            texHeight = 0;
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }

        /**
         * The shader is chosen from isOes of the first frame after creation, and the drawer
         * persists until onDestroyed.
         */
        @Override
        public void onDrawFrame(RenderingInput input) {
            // 如果没有创建绘制器，则创建之
            if (drawer == null) {
                drawer = new GLDrawerImpl(input.isOes
                    ? "#extension GL_OES_EGL_image_external : require\n"
                        + "precision mediump float;\n"
                        + "uniform samplerExternalOES tex;\n"
                        + "varying vec2 tc;\n"
                        + "void main() {\n"
                        + "    gl_FragColor = texture2D(tex, tc); \n"
                        + "}\n"
                    : "precision mediump float;\n"
                        + "uniform sampler2D tex;\n"
                        + "varying vec2 tc;\n"
                        + "void main() {\n"
                        + "    gl_FragColor = texture2D(tex, tc); \n"
                        + "}\n");
            }

            // Any rotation other than 90, 180 or 270 uses the default matrix.
            float[] drawMatrix = GLDrawerImpl.DEFAULT_VERTEX_MATRIX;
            // 先根据角度获取对应矩阵
            if (90 == input.rotation) {
                drawMatrix = GLDrawerImpl.VERTEX_MATRIX_ROTATE_90;
            } else if (180 == input.rotation) {
                drawMatrix = GLDrawerImpl.VERTEX_MATRIX_ROTATE_180;
            } else if (270 == input.rotation) {
                drawMatrix = GLDrawerImpl.VERTEX_MATRIX_ROTATE_270;
            }
            // Cloned so the mirror edits below do not change the shared constant matrices.
            float[] rotationAndMirror = drawMatrix.clone();

            // 然后调整宽高，并根据镜像/翻转调整矩阵
            // 默认顶点数组[-1 -1 1 -1 -1 1 1 1]
            int rotation = input.rotation;
            // Example: a 1280x720 frame at rotation 90 is treated as 720x1280 from here on, for
            // both the change check and the aspect math. This mutates input, which is built fresh
            // for each drawFrame.
            if (90 == rotation || 270 == rotation) {
                // 因为90/270时，矩阵进行了转90/270度，因此对应宽高也应相应调整
                int temp = input.width;
                input.width = input.height;
                input.height = temp;
            }

            // 如果是OES原纹理且为90/270度，需要对镜像/翻转做调整
            if (input.isOes && (rotation == 90
                || rotation == 270)) {
                // 此时水平镜像与垂直镜像作用的矩阵行互换
                if (input.mirrorX) {
                    rotationAndMirror[0] = -rotationAndMirror[0];
                    rotationAndMirror[1] = -rotationAndMirror[1];
                    rotationAndMirror[2] = rotationAndMirror[2] == 0 ? 1.0f : 0.0f;
                }
                if (input.mirrorY) {
                    rotationAndMirror[4] = -rotationAndMirror[4];
                    rotationAndMirror[5] = -rotationAndMirror[5];
                    rotationAndMirror[6] = rotationAndMirror[6] == 0 ? 1.0f : 0.0f;
                }
            } else {
                // 镜像，原始数组中X当作Y
                if (input.mirrorX) {
                    rotationAndMirror[4] = -rotationAndMirror[4];
                    rotationAndMirror[5] = -rotationAndMirror[5];
                    rotationAndMirror[6] = rotationAndMirror[6] == 0 ? 1.0f : 0.0f;
                }

                // 翻转，原始数组中Y当作X
                if (input.mirrorY) {
                    rotationAndMirror[0] = -rotationAndMirror[0];
                    rotationAndMirror[1] = -rotationAndMirror[1];
                    rotationAndMirror[2] = rotationAndMirror[2] == 0 ? 1.0f : 0.0f;
                }
            }

            // 清空颜色缓存
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            // 检查是否宽高发生了变化
            if (input.width != texWidth || input.height != texHeight || displayMode != input.displayMode) {
                // The draw rect is recomputed only when the rotated size or mode changes. If the
                // view size is still 0 at that moment, updateDrawRect keeps the full quad and it
                // stays that way until the next change or resize.
                texWidth = input.width;
                texHeight = input.height;
                displayMode = input.displayMode;
                updateDrawRect(texWidth, texHeight, viewWidth, viewHeight);
                drawer.setDrawRect(drawRect);
            }

            // 开始渲染
            if (input.isOes) {
                // The viewport always covers the whole view; the aspect ratio comes only from
                // drawRect.
                drawer.drawOES(input.texture, rotationAndMirror, viewWidth, viewHeight, 0, 0, viewWidth, viewHeight);
            } else {
                drawer.draw(input.texture, rotationAndMirror, viewWidth, viewHeight, 0, 0, viewWidth, viewHeight);
            }
        }
    }
}
