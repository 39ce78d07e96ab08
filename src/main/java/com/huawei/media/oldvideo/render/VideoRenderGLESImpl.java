/*
 * Displays video in a SurfaceView through OpenGL ES on a dedicated render thread. Surface
 * callbacks create, resize and stop a GLThread, which owns the EGL core and window surface and
 * runs each render request as a task on its RunnableQueue. Each request names a factory:
 * NativeRenderer hands drawing to native code through JNIBridge once a native object is
 * registered, while TextureRenderer draws a caller-supplied texture with rotation, mirroring and
 * aspect fitting. renderThreadLock guards the thread field across the public entry points, and
 * nativeFunctionLock guards the native handle and flags shared with the render thread. A renderer
 * is created lazily on the render thread and destroyed whenever EGL is shut down or rebuilt.
 */
package com.huawei.media.oldvideo.render;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.mcuvideo.render.VideoRenderSizeCallback;
import com.huawei.media.oldvideo.JNIBridge;
import com.huawei.media.oldvideo.LogUtils;
import com.huawei.media.mcuvideo.VideoRender;
import com.huawei.media.mcuvideo.gles.EglCore;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;
import com.huawei.media.mcuvideo.gles.GlUtil;
import com.huawei.media.oldvideo.utils.RunnableQueue;

import java.nio.FloatBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class VideoRenderGLESImpl extends SurfaceView implements VideoRender, SurfaceHolder.Callback {
    public static String TAG = "hme_engine_java";

    public boolean surfaceCreated = false;  //标识surface是否被创建
    public boolean openGLCreated = false;    //标识openGL是否被创建（native创建，立即绘制）
    public boolean nativeFunctionsRegisted = false;  //标识openGL的native方法是否被注册
    /**
     * Held around every read or write of lnativeObject, nativeFunctionsRegisted and openGLCreated,
     * by both caller threads and the render thread, so a native call cannot overlap the clearing
     * of the handle in deRegisterNativeObject.
     */
    public ReentrantLock nativeFunctionLock = new ReentrantLock();

    /**
     * Serializes creation, use and teardown of thread across the surface callbacks and the drawing
     * entry points, so no request is posted to a GLThread that surfaceDestroyed is stopping or has
     * dropped.
     */
    public ReentrantLock renderThreadLock = new ReentrantLock();
    /**
     * Handle passed to every JNIBridge call; 0 means none is registered, and NativeRenderer skips
     * freeing native GL when it is 0.
     */
    public long lnativeObject = 0;
    public GLThread thread = null;
    /**
     * The render thread calls create only when it has no renderer, so these factories decide which
     * renderer is built after startup or after an EGL rebuild.
     */
    public RendererFactory nativeRendererFactory = new NativeRendererFactory();
    public RendererFactory textureRendererFactory = new TextureRendererFactory();

    public VideoRenderSizeCallback renderSizeChangedCallback = null;

    /**
     * Registers itself on its own holder, so the surface callbacks below drive the render thread's
     * start, resize and stop.
     */
    public VideoRenderGLESImpl(Context context) {
        super(context);

        SurfaceHolder surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(this);
        LogUtils.i(TAG, "create video render(GLES), holder=" + surfaceHolder);
    }

    public VideoRenderGLESImpl(Context context, VideoRenderSizeCallback callback) {
        this(context);

        this.renderSizeChangedCallback = callback;
    }

    @Override
    public void javaUpdateResFreeFlag() {

    }

    /**
     * Stores the handle and marks native functions usable; NativeRenderer.onDrawFrame checks the
     * flag before any native call and creates native GL on its next draw.
     */
    @Override
    public void registerNativeObject(long lnativeObject) {
        this.nativeFunctionLock.lock();
        try {
            this.lnativeObject = lnativeObject;
            this.nativeFunctionsRegisted = true;
        } finally {
            this.nativeFunctionLock.unlock();
        }
    }

    /**
     * Clears the handle and both flags under the lock used by the native calls, so the next
     * NativeRenderer draw does nothing, and a later registration begins by recreating native GL.
     */
    @Override
    public void deRegisterNativeObject() {
        this.nativeFunctionLock.lock();
        try {
            this.nativeFunctionsRegisted = false;
            this.openGLCreated = false;
            this.lnativeObject = 0;
        } finally {
            this.nativeFunctionLock.unlock();
        }
    }

    /**
     * Posts a native-render request with a default input whose eglContext is null; if EGL is
     * currently built around another context, the render thread rebuilds it and recreates the
     * renderer from the native factory.
     */
    @Override
    public void reDraw() {
        this.renderThreadLock.lock();
        try {
            if (this.thread != null) {
                Renderer.RenderingInput textureUpdate = new Renderer.RenderingInput();
                this.thread.requestRender(this.nativeRendererFactory, textureUpdate);
            }
        } finally {
            this.renderThreadLock.unlock();
        }
    }

    /**
     * A fresh RenderingInput is built per call because the render thread swaps its width and
     * height for rotated frames. When the given eglContext differs from the current one, the
     * render thread rebuilds EGL around it, which replaces the current renderer with a
     * TextureRenderer.
     */
    @Override
    public void drawFrame(EGLContext eglContext, int nIndex, boolean isOes, int width, int height, int nRotation, boolean mirrorX, boolean mirrorY, int displayMode) {
        this.renderThreadLock.lock();
        try {
            if (this.thread != null) {
                Renderer.RenderingInput textureUpdate = new Renderer.RenderingInput();
                textureUpdate.isOes = isOes;
                textureUpdate.rotation = nRotation;
                textureUpdate.eglContext = eglContext;
                textureUpdate.texture = nIndex;
                textureUpdate.height = height;
                textureUpdate.width = width;
                textureUpdate.mirrorX = mirrorX;
                textureUpdate.mirrorY = mirrorY;
                textureUpdate.displayMode = displayMode;
                this.thread.requestRender(this.textureRendererFactory, textureUpdate);
            }
        } finally {
            this.renderThreadLock.unlock();
        }
    }

    /**
     * The flag is set before the lock so a NativeRenderer draw can proceed as soon as the first
     * task runs. A GLThread is started only for a valid surface, and its first request uses the
     * native factory with a default input, so drawNative runs at once if a native object is
     * registered.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        LogUtils.i(TAG, "enter surfaceCreated holder=" + surfaceHolder);
        this.surfaceCreated = true;

        this.renderThreadLock.lock();
        try {
            //向渲染线程提交 调用native函数的 任务，注意不在这里调用！
            if (surfaceHolder.getSurface().isValid()) {
                this.thread = new GLThread(surfaceHolder);
                this.thread.startRunning();

                Renderer.RenderingInput textureUpdate = new Renderer.RenderingInput();
                this.thread.requestRender(this.nativeRendererFactory, textureUpdate);
            } else {
                LogUtils.e(TAG, "surfaceHolder.getSurface() is invalid");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.renderThreadLock.unlock();
        }
        LogUtils.i(TAG, "leave surfaceCreated holder=" + surfaceHolder);
    }

    /**
     * Notifies the size callback with this view, then records the size on the GLThread and queues
     * a resize; the format argument i is unused. Example: a 1080x1920 surface makes the current
     * renderer run onResize(1080, 1920) on the render thread, which for NativeRenderer frees
     * native GL so the next draw recreates it at that size.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
        LogUtils.i(TAG, "enter surfaceChanged w=" + width + ",h=" + height + ",holder=" + surfaceHolder);
        this.renderThreadLock.lock();
        try {
            if (renderSizeChangedCallback != null) {
                this.renderSizeChangedCallback.renderSizeChanged(width, height, VideoRenderGLESImpl.this);
            }
            if (this.thread != null) {
                this.thread.onWindowResized(width, height);
            }
        } finally {
            this.renderThreadLock.unlock();
        }
        LogUtils.i(TAG, "leave surfaceChanged.");
    }

    /**
     * Clearing surfaceCreated first makes a NativeRenderer draw already queued skip its native
     * calls. The thread is stopped and waited on so EGL can be shut down before the surface goes
     * away; dropping thread then turns reDraw and drawFrame into no-ops until a new surface is
     * created.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LogUtils.i(TAG, "enter surfaceDestroyed holder=" + surfaceHolder);
        this.surfaceCreated = false;

        this.renderThreadLock.lock();
        try {
            if (this.thread != null) {
                LogUtils.i(TAG, "stop renderThread begin");
                this.thread.stopAndWaitForExit();
                this.thread = null;
                LogUtils.i(TAG, "stop renderThread end");
            }
        } finally {
            this.renderThreadLock.unlock();
        }

        LogUtils.i(TAG, "leave surfaceDestroyed holder=" + surfaceHolder);
    }

    @Override
    public void getRemoteSurface() {
    }

    /**
     * Lets requestRender build the renderer lazily on the render thread, where the EGL context is
     * current.
     */
    public interface RendererFactory {
        Renderer create();
    }

    /**
     * Lifecycle driven by GLThread on the render thread: onResize right after creation and on each
     * window resize, onDrawFrame once per request that has an EGL core and surface, and
     * onDestroyed before EGL is shut down.
     */
    public interface Renderer {
        void onResize(int width, int height);

        void onDrawFrame(RenderingInput textureUpdate);

        void onDestroyed();

        /**
         * Per-request frame description; the defaults (null eglContext, texture 0, rotation 0) are
         * what reDraw and surfaceCreated send.
         */
        class RenderingInput {
            public boolean isOes = false;
            public int texture = 0;
            public int width = 0;
            public int height = 0;
            public boolean mirrorX = false;
            public boolean mirrorY = false;
            public int rotation = 0;
            public int displayMode = 0;
            public EGLContext eglContext = null;
        }

    }

    public class NativeRendererFactory implements RendererFactory {
        @Override
        public Renderer create() {
            return new NativeRenderer();
        }
    }

    /**
     * Delegates drawing to native code, creating native GL lazily at the current view size and
     * freeing it on resize or destroy, all under nativeFunctionLock.
     */
    public class NativeRenderer implements Renderer {
        public int viewWidth = 0;
        public int viewHeight = 0;

        /**
         * Freeing native GL and clearing openGLCreated here forces the next onDrawFrame to create
         * it again with the new viewWidth and viewHeight.
         */
        @Override
        public void onResize(int width, int height) {
            nativeFunctionLock.lock();
            this.viewWidth = width;
            this.viewHeight = height;
            try {
                if (lnativeObject != 0) {
                    JNIBridge.freeGlNative(lnativeObject);
                    openGLCreated = false;
                }
            } finally {
                nativeFunctionLock.unlock();
            }
        }

        /**
         * Draws only while a native object is registered and the surface exists. Native GL is
         * created once both view sizes are positive; a nonzero result from createOpenGLNative
         * skips the draw and leaves openGLCreated false, so the next frame retries, and finally
         * still releases the lock.
         */
        @Override
        public void onDrawFrame(RenderingInput renderingInput) {
            nativeFunctionLock.lock();
            try {
                if (nativeFunctionsRegisted && surfaceCreated) {
                    if (!openGLCreated && this.viewWidth > 0 && this.viewHeight > 0) {
                        int ret = JNIBridge.createOpenGLNative(lnativeObject, this.viewWidth, this.viewHeight);
                        if (ret != 0) {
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

        /**
         * Called by shutdownEGL before the context is detached, so native GL is freed while its
         * context is still current.
         */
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
    }

    public class TextureRendererFactory implements RendererFactory {
        @Override
        public Renderer create() {
            return new TextureRenderer();
        }
    }

    /**
     * Draws one external (OES) or 2D texture over the view, applying rotation and mirroring
     * through the matrix passed to the drawer and fitting the frame's aspect through the quad in
     * drawRect.
     */
    public static class TextureRenderer implements Renderer {
        public GLDrawerImpl drawer = null;
        /**
         * Quad in normalized device coordinates, two floats per vertex in the order bottom-left,
         * bottom-right, top-left, top-right; updateDrawRect rewrites it in place.
         */
        public FloatBuffer drawRect = GlUtil.createFloatBuffer(new float[]{
                -1.0F, -1.0F,
                1.0F, -1.0F,
                -1.0F, 1.0F,
                1.0F, 1.0F
        });

        public int viewWidth = 0;
        public int viewHeight = 0;

        /**
         * Frame size and display mode last used to build drawRect; onResize zeroes the size so the
         * next frame rebuilds it.
         */
        public int texWidth = 0;
        public int texHeight = 0;

        public static final int DISPLAY_MODE_RATIO_NONE = 0;
        public static final int DISPLAY_MODE_RATIO_PAD = 1;
        public static final int DISPLAY_MODE_RATIO_CROP = 2;

        public int displayMode = 0;

        /**
         * Any non-positive size returns early and leaves drawRect as it was. Otherwise it resets
         * to the full quad and scales x or y by a ratio of the two aspect cross-products, which
         * are int products, so sizes must keep them within int range. With equal aspects, or
         * DISPLAY_MODE_RATIO_NONE, the full quad stays and the frame is stretched.
         */
        public void updateDrawRect(int frameWidth, int frameHeight, int viewWidth, int viewHeight) {
            if (frameWidth <= 0 || frameHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
                return;
            }
            //初始化
            drawRect.put(0, -1F);
            drawRect.put(1, -1F);

            drawRect.put(2, 1F);
            drawRect.put(3, -1F);

            drawRect.put(4, -1F);
            drawRect.put(5, 1F);

            drawRect.put(6, 1F);
            drawRect.put(7, 1F);

            //根据display mode的时候，调整drawRect的值
            switch (displayMode) {
                case DISPLAY_MODE_RATIO_PAD: {
                    // The view is wider than the frame, so x shrinks. Example: frame 640x480 in
                    // view 1920x1080 gives 691200/921600 = 0.75, so x spans -0.75..0.75 and bars
                    // remain on both sides.
                    if (viewWidth * frameHeight > frameWidth * viewHeight) {
                        float ratio = ((float) (frameWidth * viewHeight)) / (viewWidth * frameHeight);
                        drawRect.put(0, -ratio);
                        drawRect.put(2, ratio);
                        drawRect.put(4, -ratio);
                        drawRect.put(6, ratio);
                    } else if (viewWidth * frameHeight < frameWidth * viewHeight) {
                        float ratio = ((float) (viewWidth * frameHeight)) / (frameWidth * viewHeight);
                        drawRect.put(1, -ratio);
                        drawRect.put(3, -ratio);
                        drawRect.put(5, ratio);
                        drawRect.put(7, ratio);
                    }
                }
                break;
                case DISPLAY_MODE_RATIO_CROP: {
                    // The frame is wider than the view, so x grows beyond the viewport and the
                    // sides are cut off. Example: frame 1920x1080 in view 1080x1080 gives
                    // 2073600/1166400 ≈ 1.78, so x spans about -1.78..1.78.
                    if (frameWidth * viewHeight > viewWidth * frameHeight) {
                        float ratio = ((float) (frameWidth * viewHeight)) / (viewWidth * frameHeight);
                        drawRect.put(0, -ratio);
                        drawRect.put(2, ratio);
                        drawRect.put(4, -ratio);
                        drawRect.put(6, ratio);
                    } else if (frameWidth * viewHeight < viewWidth * frameHeight) {
                        float ratio = ((float) (viewWidth * frameHeight)) / (frameWidth * viewHeight);
                        drawRect.put(1, -ratio);
                        drawRect.put(3, -ratio);
                        drawRect.put(5, ratio);
                        drawRect.put(7, ratio);
                    }
                }
                break;
                case DISPLAY_MODE_RATIO_NONE:
                default:
                    break;
            }
        }

        /**
         * Zeroing texWidth and texHeight makes the next onDrawFrame rebuild drawRect for the new
         * view size, since its rebuild check compares only frame size and display mode.
         */
        @Override
        public void onResize(int width, int height) {
            this.viewWidth = width;
            this.viewHeight = height;
            this.texWidth = 0;
            this.texHeight = 0;
        }

        /**
         * The drawer, and with it the fragment shader kind, is chosen from the first frame this
         * renderer sees and kept until onDestroyed.
         */
        @Override
        public void onDrawFrame(RenderingInput renderingInput) {
            if (this.drawer == null) {
                String OES_FRAGMENT_SHADER =
                        "#extension GL_OES_EGL_image_external : require\n" +
                                "precision mediump float;\n" +
                                "uniform samplerExternalOES tex;\n" +
                                "varying vec2 tc;\n" +
                                "void main() {\n" +
                                "    gl_FragColor = texture2D(tex, tc); \n" +
                                "}\n";

                String TEX_FRAGMENT_SHADER =
                        "precision mediump float;\n" +
                                "uniform sampler2D tex;\n" +
                                "varying vec2 tc;\n" +
                                "void main() {\n" +
                                "    gl_FragColor = texture2D(tex, tc); \n" +
                                "}\n";

                this.drawer = new GLDrawerImpl(renderingInput.isOes ? OES_FRAGMENT_SHADER : TEX_FRAGMENT_SHADER);
            }

            // Rotations other than 90, 180 and 270 fall back to the default matrix.
            float[] vertexMatrix = GLDrawerImpl.DEFAULT_VERTEX_MATRIX;
            int rotation = renderingInput.rotation;
            if (90 == rotation) {
                vertexMatrix = GLDrawerImpl.VERTEX_MATRIX_ROTATE_90;
            } else if (180 == rotation) {
                vertexMatrix = GLDrawerImpl.VERTEX_MATRIX_ROTATE_180;
            } else if (270 == rotation) {
                vertexMatrix = GLDrawerImpl.VERTEX_MATRIX_ROTATE_270;
            }

            // The matrices are shared static arrays, so they are cloned before the mirror steps
            // change entries in place.
            vertexMatrix = vertexMatrix.clone();

            // For quarter turns the displayed width and height swap, e.g. a 640x480 frame at 90 is
            // fitted as 480x640; this changes the request's own input object.
            if (90 == rotation || 270 == rotation) {
                int temp = renderingInput.width;
                renderingInput.width = renderingInput.height;
                renderingInput.height = temp;
            }

            // Each mirror flag negates two entries of one group of the matrix and toggles its
            // third entry between 0 and 1. Only for OES frames at 90 or 270 does mirrorX act on
            // entries 0 to 2 and mirrorY on 4 to 6; every other case uses the opposite pairing.
            if (renderingInput.isOes && (rotation == 90 || rotation == 270)) {
                if (renderingInput.mirrorX) {
                    vertexMatrix[0] = -vertexMatrix[0];
                    vertexMatrix[1] = -vertexMatrix[1];
                    vertexMatrix[2] = vertexMatrix[2] != 0 ? 0f : 1f;
                }
                if (renderingInput.mirrorY) {
                    vertexMatrix[4] = -vertexMatrix[4];
                    vertexMatrix[5] = -vertexMatrix[5];
                    vertexMatrix[6] = vertexMatrix[6] != 0 ? 0f : 1f;
                }
            } else {
                if (renderingInput.mirrorX) {
                    vertexMatrix[4] = -vertexMatrix[4];
                    vertexMatrix[5] = -vertexMatrix[5];
                    vertexMatrix[6] = vertexMatrix[6] != 0 ? 0f : 1f;
                }

                if (renderingInput.mirrorY) {
                    vertexMatrix[0] = -vertexMatrix[0];
                    vertexMatrix[1] = -vertexMatrix[1];
                    vertexMatrix[2] = vertexMatrix[2] != 0 ? 0f : 1f;
                }
            }

            // Clearing to opaque black leaves black bars wherever a padded drawRect does not cover
            // the view.
            GLES20.glClearColor(0.0f, 0.0f,
                    0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            // The draw rect is recomputed only when the frame size, view size or display mode changes.
            if (renderingInput.width != this.texWidth ||
                    renderingInput.height != this.texHeight ||
                    this.displayMode != renderingInput.displayMode) {
                this.texWidth = renderingInput.width;
                this.texHeight = renderingInput.height;
                this.displayMode = renderingInput.displayMode;
                updateDrawRect(this.texWidth, this.texHeight, this.viewWidth, this.viewHeight);
                this.drawer.setDrawRect(this.drawRect);
            }

            // Both paths draw into a viewport covering the whole view from the origin; drawRect
            // decides which part of it the frame occupies.
            if (renderingInput.isOes) {
                this.drawer.drawOES(renderingInput.texture, vertexMatrix, this.viewWidth, this.viewHeight,
                        0, 0, this.viewWidth, this.viewHeight);
            } else {
                this.drawer.draw(renderingInput.texture, vertexMatrix, this.viewWidth, this.viewHeight,
                        0, 0, this.viewWidth, this.viewHeight);
            }
        }

        /**
         * Releases the drawer's GL objects; shutdownEGL calls this before detaching the context,
         * and a later renderer builds its own drawer.
         */
        @Override
        public void onDestroyed() {
            if (this.drawer != null) {
                this.drawer.release();
                this.drawer = null;
            }
        }
    }

    /**
     * Owns the EGL core, window surface and current renderer, used by tasks posted to renderThread
     * and by its start and stop hooks; viewWidth and viewHeight are also written by
     * onWindowResized on the caller's thread.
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

        public GLThread(SurfaceHolder surfaceHolder) {
            super();
            this.surfaceHolder = surfaceHolder;
            renderThread = new RunnableQueue(this);
        }

        public void startRunning() {
            this.renderThread.startThread();
        }

        /**
         * After stopThread, waiting gives the queue time to run its stop hook and release EGL;
         * renderThread is then dropped, so no request may follow, which the outer class ensures by
         * nulling thread under renderThreadLock.
         */
        public void stopAndWaitForExit() {
            this.renderThread.stopThread();
            this.renderThread.waiting(1000);
            this.renderThread = null;
        }

        /**
         * Runs entirely on the render thread. EGL is rebuilt when the request carries a different
         * eglContext or no window surface exists, for instance after a failed initialization, and
         * the rebuild already destroys the renderer through shutdownEGL. The factory is used only
         * when no renderer exists, so while the context stays the same a request keeps the current
         * renderer whatever factory it names; drawing and the swap are skipped while EGL is
         * incomplete.
         */
        public void requestRender(RendererFactory factory, final Renderer.RenderingInput textureUpdate) {
            renderThread.runOnThread(new Runnable() {
                @Override
                public void run() {
                    boolean contextInitialized = false;
                    if (textureUpdate.eglContext != eglContext || eglSurface == null) {
                        initializeEGL(textureUpdate.eglContext);
                        contextInitialized = true;
                    }

                    if (contextInitialized && renderer != null) {
                        renderer.onDestroyed();
                        renderer = null;
                    }

                    if (renderer == null) {
                        renderer = factory.create();
                        renderer.onResize(viewWidth, viewHeight);
                    }

                    if (eglCore != null && eglSurface != null) {
                        renderer.onDrawFrame(textureUpdate);
                        eglCore.swapBuffers(eglSurface);
                    }
                }
            });
        }

        /**
         * Stores the size at once so a renderer created by a later request starts at it, and
         * queues onResize for the current renderer on the render thread.
         */
        public void onWindowResized(final int width, final int height) {
            this.viewWidth = width;
            this.viewHeight = height;
            renderThread.runOnThread(new Runnable() {
                @Override
                public void run() {
                    if (renderer != null) {
                        renderer.onResize(width, height);
                    }
                }
            });
        }

        /**
         * Builds EGL on the render thread when the queue starts; eglContext is still null then, so
         * the first core is made around a null context until a request brings another.
         */
        @Override
        public void onRunnableQueueStart() {
            initializeEGL(this.eglContext);
        }

        /**
         * Tears down the renderer and EGL on the render thread when the queue stops.
         */
        @Override
        public void onRunnableQueueStop() {
            shutdownEGL();
        }

        /**
         * Shuts down any existing EGL first, so at most one core and surface exist. eglContext is
         * stored before the attempt; a failure is printed and leaves eglSurface null, so
         * requestRender skips drawing and retries the rebuild on the next request.
         */
        public final void initializeEGL(EGLContext eglContext) {
            LogUtils.i(TAG, "initialize EGL begin eglContext=" + eglContext);
            shutdownEGL();
            this.eglContext = eglContext;
            try {
                this.eglCore = new EglCore(eglContext, 1);
                this.eglSurface = this.eglCore.createWindowSurface(this.surfaceHolder);
                if (this.eglSurface != null) {
                    this.eglCore.makeCurrent(this.eglSurface);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.i(TAG, "initialize EGL success!");
        }

        /**
         * Order matters: the renderer is destroyed while the surface is still current so its GL
         * resources are freed in their context, then the context is detached before the surface
         * and core are released. When nothing was created, only the log lines run.
         */
        public final void shutdownEGL() {
            LogUtils.i(TAG, "shutdown EGL start");
            if (renderer != null) {
                renderer.onDestroyed();
                renderer = null;
            }

            if (this.eglCore != null) {
                this.eglCore.makeNothingCurrent();
                if (this.eglSurface != null) {
                    this.eglCore.releaseSurface(this.eglSurface);
                    this.eglSurface = null;
                }

                this.eglCore.release();
                this.eglCore = null;
            }
            LogUtils.i(TAG, "shutdown EGL end");
        }
    }
}
