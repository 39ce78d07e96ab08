/*
 * Shows video in a SurfaceView through OpenGL ES, with all GL work on one render thread. The
 * renderer either draws a texture the caller passes in, or hands drawing to native code through
 * JNIBridge. Surface callbacks create the GLThread when the surface appears, forward size changes
 * to it, and stop it when the surface goes away. drawFrame and reDraw post requests to that thread
 * while holding renderThreadLock. The native handle and its flags are shared with NativeRenderer
 * under nativeFunctionLock, and registerNativeObject must come before any native drawing can
 * happen.
 */
package com.huawei.media.video.render;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.VideoRender;
import com.huawei.media.mcuvideo.render.VideoRenderSizeCallback;
import com.huawei.media.video.capture.VideoCaptureSurfaceTextureImpl;
import com.huawei.media.mcuvideo.gles.EglCore;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;
import com.huawei.media.mcuvideo.gles.GlUtil;
import com.huawei.media.video.utils.RunnableQueue;

import java.nio.FloatBuffer;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Registers itself as its own SurfaceHolder callback in the constructor, so the surface lifecycle
 * drives when the render thread exists.
 */
public class VideoRenderGLESImpl extends SurfaceView implements VideoRender, SurfaceHolder.Callback {

    public static final String TAG = "hme_engine_java";

    /**
     * Set and cleared by the surface callbacks without a lock; NativeRenderer draws only while it
     * is true.
     */
    public boolean surfaceCreated = false;

    /**
     * True once createOpenGLNative has succeeded; cleared by deRegisterNativeObject and by
     * NativeRenderer resize or destroy, so the next native draw recreates GL state at the current
     * size.
     */
    public boolean openGLCreated = false;

    /**
     * When false and glResFreeFlag is set, NativeRenderer clears the surface to transparent
     * instead of drawing.
     */
    public boolean keepLastFrame = true;

    public boolean nativeFunctionsRegisted = false;

    /**
     * Set by deRegisterNativeObject and javaUpdateResFreeFlag, and cleared again by
     * registerNativeObject.
     */
    public boolean glResFreeFlag = false;

    /**
     * Guards lnativeObject and the native-related flags, which are read on the render thread and
     * written from callers.
     */
    public final ReentrantLock nativeFunctionLock = new ReentrantLock();

    /**
     * Guards the thread field, so a request is never posted to a GLThread that surfaceDestroyed is
     * stopping.
     */
    public final ReentrantLock renderThreadLock = new ReentrantLock();

    /**
     * Zero means no native object; onDestroyed and onResize skip the native free call when it is
     * zero.
     */
    public long lnativeObject = 0;

    public GLThread thread = null;

    /**
     * NativeRendererFactory is an inner class, so the renderers it creates reach this view's
     * native handle and flags.
     */
    public RendererFactory nativeRendererFactory = new NativeRendererFactory();

    public RendererFactory textureRendererFactory = new TextureRendererFactory();

    public VideoRenderSizeCallback renderSizeChangedCallback = null;

    public boolean mIsLocal = false;

    public VideoRenderGLESImpl(Context context) {
        super(context);
        SurfaceHolder sh = getHolder();
        sh.addCallback(this);
        LogUtils.i(TAG, "create video render(GLES), holder=" + sh);
    }

    public VideoRenderGLESImpl(Context context, VideoRenderSizeCallback sizeCallback, boolean mIsLocal) {
        this(context);
        this.mIsLocal = mIsLocal;
        renderSizeChangedCallback = sizeCallback;
    }

    /**
     * Packs the arguments into a fresh RenderingInput and posts it to the render thread; the call
     * is silently dropped while no GLThread exists, that is before surfaceCreated or after
     * surfaceDestroyed.
     */
    public void drawFrame(EGLContext eglContext,
                          int texture, boolean isOes,
                          int width, int height,
                          int rotation, boolean mirrorX, boolean mirrorY, int resizeMode) {
        renderThreadLock.lock();
        try {
            if (thread != null) {
                Renderer.RenderingInput input = new Renderer.RenderingInput();
                input.isOes = isOes;
                input.rotation = rotation;
                input.eglContext = eglContext;
                input.texture = texture;
                input.width = width;
                input.height = height;
                input.mirrorX = mirrorX;
                input.mirrorY = mirrorY;
                input.displayMode = resizeMode;
                input.isLocal = mIsLocal;
                // Drawing runs later on the render thread, so the texture and eglContext are used
                // after this method has returned.
                thread.requestRender(textureRendererFactory, input);
            }
        } finally {
            renderThreadLock.unlock();
        }
    }

    public void getRemoteSurface() {
    }

    /**
     * Posts an empty input (null eglContext) with the native factory; if the GLThread currently
     * holds a non-null shared context, the mismatch makes it rebuild EGL without sharing and
     * destroy the current renderer.
     */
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

    /**
     * Registering resets glResFreeFlag, so a new native object starts out drawing normally.
     */
    public void registerNativeObject(long nObject) {
        nativeFunctionLock.lock();
        try {
            lnativeObject = nObject;
            nativeFunctionsRegisted = true;
            glResFreeFlag = false;
        } finally {
            nativeFunctionLock.unlock();
        }
    }

    /**
     * Clears openGLCreated with the handle, so a later registration goes through
     * createOpenGLNative again.
     */
    public void deRegisterNativeObject() {
        nativeFunctionLock.lock();
        try {
            nativeFunctionsRegisted = false;
            openGLCreated = false;
            lnativeObject = 0;
            glResFreeFlag = true;
        } finally {
            nativeFunctionLock.unlock();
        }
    }

    /**
     * Only raises the flag and keeps the handle; NativeRenderer then clears the surface if
     * keepLastFrame is false, and otherwise goes on drawing.
     */
    public void javaUpdateResFreeFlag() {
        LogUtils.i(TAG, "javaUpdateResFreeFlag native opengl will free");
        nativeFunctionLock.lock();
        try {
            glResFreeFlag = true;
        } finally {
            nativeFunctionLock.unlock();
        }
    }

    public void setKeepLastFrame(boolean keep) {
        nativeFunctionLock.lock();
        try {
            keepLastFrame = keep;
        } finally {
            nativeFunctionLock.unlock();
        }
    }

    /**
     * Creates and starts a new GLThread only when the holder's surface is valid, then posts a
     * first native draw request.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.i(TAG, "enter surfaceCreated holder=" + holder);
        surfaceCreated = true;

        renderThreadLock.lock();
        try {
            if (holder.getSurface().isValid()) {
                thread = new GLThread(holder);
                thread.startRunning();
                // The empty input carries a null eglContext; EGL is rebuilt if that differs from
                // the thread's context or no window surface exists yet.
                thread.requestRender(nativeRendererFactory, new Renderer.RenderingInput());
            } else {
                LogUtils.e(TAG, "surfaceHolder.getSurface() is invalid");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "GLThread create Exception!");
        } finally {
            renderThreadLock.unlock();
        }

        LogUtils.i(TAG, "leave surfaceCreated holder=" + holder);
    }

    /**
     * The size callback runs on the caller's thread under renderThreadLock, before the resize is
     * queued to the render thread.
     */
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {
        LogUtils.i(TAG, "enter surfaceChanged w=" + width + ",h=" + height
                + ",holder=" + holder);

        renderThreadLock.lock();
        try {
            if (renderSizeChangedCallback != null) {
                renderSizeChangedCallback.renderSizeChanged(width, height, this);
            }
            if (thread != null) {
                // Forwards the new size so the renderer and its draw rectangle follow the surface
                // dimensions.
                thread.onWindowResized(width, height);
            }
        } finally {
            renderThreadLock.unlock();
        }

        LogUtils.i(TAG, "leave surfaceChanged.");
    }

    /**
     * Lowers surfaceCreated first so native drawing stops, then stops the thread while holding
     * renderThreadLock, which blocks drawFrame and reDraw callers until the stop finishes.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.i(TAG, "enter surfaceDestroyed holder=" + holder);
        surfaceCreated = false;

        renderThreadLock.lock();
        try {
            if (thread != null) {
                LogUtils.i(TAG, "stop renderThread begin");
                // Waits a bounded time for the queue to exit, so its stop callback can release EGL
                // before the surface is gone.
                thread.stopAndWaitForExit();
                // Clearing the field makes later drawFrame and reDraw calls no-ops, because the
                // stopped GLThread has a null queue.
                thread = null;
                LogUtils.i(TAG, "stop renderThread end");
            }
        } finally {
            renderThreadLock.unlock();
        }

        LogUtils.i(TAG, "leave surfaceDestroyed holder=" + holder);
    }

    /**
     * Owns one RunnableQueue thread, on which all EGL and GL calls run. Keeps one EglCore, one
     * window surface and one current Renderer; viewWidth and viewHeight are written on the
     * caller's thread and read on the queue thread.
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

        public GLThread(SurfaceHolder sh) {
            surfaceHolder = sh;
            renderThread = new RunnableQueue(this);
            // Runs the render queue at maximum thread priority.
            renderThread.setPriority(Thread.MAX_PRIORITY);
        }

        public void startRunning() {
            renderThread.startThread();
        }

        /**
         * Afterwards renderThread is null, so this GLThread must receive no further requests;
         * surfaceDestroyed ensures this by clearing its thread field under the same lock.
         */
        public void stopAndWaitForExit() {
            renderThread.stopThread();
            renderThread.waiting(1000);
            renderThread = null;
        }

        /**
         * Queues one frame: it rebuilds EGL when the requested shared context changes or no
         * surface exists, creates a renderer if needed, draws, and swaps.
         */
        public void requestRender(final RendererFactory rendererFactory,
                                  final Renderer.RenderingInput input) {

            renderThread.runOnThread(new Runnable() {

                @Override
                public void run() {
                    // changed eglcontext
                    if (input.eglContext != eglContext || eglSurface == null) {
                        initializeEGL(input.eglContext);
                        if (renderer != null) {
                            renderer.onDestroyed();
                            renderer = null;
                        }
                    }
                    // The factory is used only when no renderer exists. After a context switch
                    // this is always the case, because initializeEGL clears the renderer; with an
                    // unchanged context the existing renderer is reused whichever factory was
                    // passed.
                    if (renderer == null) {
                        renderer = rendererFactory.create();
                        // Uses the last known view size, which is still 0x0 if surfaceChanged has
                        // not yet run.
                        renderer.onResize(viewWidth, viewHeight);
                    }

                    // Drawing is skipped when EGL setup failed and left eglCore or eglSurface
                    // null.
                    if (eglCore != null && eglSurface != null) {
                        try {
                            renderer.onDrawFrame(input);
                            eglCore.swapBuffers(eglSurface);
                            // For local input the render thread calls awaitUpdateTextImage after
                            // swapping, so the next queued task waits on that capture class.
                            if (input.isLocal) {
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
         * Stores the size at once, so a renderer created by a request queued ahead of this
         * runnable already picks up the new size.
         */
        public void onWindowResized(final int w, final int h) {
            viewWidth = w;
            viewHeight = h;

            renderThread.runOnThread(new Runnable() {

                @Override
                public void run() {
                    // With a renderer present, clears to transparent black and swaps before
                    // resizing, so the old frame is not shown stretched at the new size.
                    if (renderer != null) {

                        GLES20.glClearColor(0, 0, 0, 0);
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                                | GLES20.GL_DEPTH_BUFFER_BIT);
                        if (eglCore != null && eglSurface != null) {
                            try {
                                eglCore.swapBuffers(eglSurface);
                            } catch (Exception e) {
                                LogUtils.e(TAG, "renderer frame process error." + e.toString());
                            }
                        }

                        renderer.onResize(w, h);
                    }
                }
            }, true);
        }

        /**
         * Queue start builds EGL with the current eglContext, which is null until a request
         * supplies one.
         */
        public void onRunnableQueueStart() {
            initializeEGL(eglContext);
        }

        /**
         * Queue stop tears down the renderer and EGL on the render thread itself.
         */
        public void onRunnableQueueStop() {
            shutdownEGL();
        }

        /**
         * Always shuts down first, so there is at most one EglCore and surface. eglContext is
         * recorded before creation, so if creation fails with the same context, eglSurface stays
         * null and the next request retries.
         */
        public final void initializeEGL(EGLContext sharedEglContext) {

            LogUtils.i(TAG, "initialize EGL begin eglContext=" + sharedEglContext);
            shutdownEGL();
            eglContext = sharedEglContext;

            try {
                eglCore = new EglCore(sharedEglContext, 1);
                eglSurface = eglCore.createWindowSurface(surfaceHolder);
                if (eglSurface != null) {
                    // Makes the surface current only when creation returned one, so later draws
                    // target this window.
                    eglCore.makeCurrent(eglSurface);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "initializeEGL Exception!");
            }

            LogUtils.i(TAG, "initialize EGL success!");
        }

        /**
         * Destroys the renderer before releasing EGL, so its GL cleanup runs while the context is
         * still current. It then detaches the context, frees the surface, and finally frees the
         * core.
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

    /**
     * Lets GLThread build the right renderer lazily on the render thread.
     */
    public interface RendererFactory {

        Renderer create();
    }

    /**
     * Every method is called only on the render thread, with the EGL context current.
     */
    public interface Renderer {

        void onDrawFrame(final RenderingInput input);

        void onDestroyed();

        void onResize(int w, int h);

        /**
         * Rotation is in degrees; only 90, 180 and 270 select a rotated matrix. TextureRenderer
         * swaps width and height in place for 90 and 270.
         */
        public static class RenderingInput {

            public boolean isOes = false;
            public boolean mirrorX = false;
            public boolean mirrorY = false;
            public boolean isLocal = false;
            public int width = 0;
            public int height = 0;
            public int rotation = 0;
            public int texture = 0;
            public int displayMode = 0;
            public EGLContext eglContext = null;
        }
    }

    /**
     * Draws a caller-supplied 2D or OES texture into the view with rotation, mirroring and an
     * aspect-ratio mode.
     */
    public static class TextureRenderer implements Renderer {

        public GLDrawerImpl drawer = null;
        /**
         * Four x,y vertex pairs in clip space: bottom-left, bottom-right, top-left, top-right.
         * Even indexes hold x, odd indexes hold y.
         */
        public FloatBuffer drawRect = GlUtil.createFloatBuffer(new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F});
        public int viewWidth = 0;
        public int viewHeight = 0;
        public int texWidth = 0;
        public int texHeight = 0;
        public int displayMode = 0;
        public static final int DISPLAY_MODE_RATIO_NONE = 0;
        public static final int DISPLAY_MODE_RATIO_PAD = 1;
        public static final int DISPLAY_MODE_RATIO_CROP = 2;

        /**
         * Fragment shader that samples an external OES texture.
         */
        private static final String VSHADER_SRC_OES =
                "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "uniform samplerExternalOES tex;\n" +
                        "varying vec2 tc;\n" +
                        "void main() {\n" +
                        "    gl_FragColor = texture2D(tex, tc); \n" +
                        "}\n";

        /**
         * Fragment shader that samples an ordinary 2D texture.
         */
        private static final String VSHADER_SRC_2D =
                "precision mediump float;\n" +
                        "uniform sampler2D tex;\n" +
                        "varying vec2 tc;\n" +
                        "void main() {\n" +
                        "    gl_FragColor = texture2D(tex, tc); \n" +
                        "}\n";

        /**
         * Rewrites drawRect from the texture and view sizes. Any size of zero or less returns
         * early and leaves the previous rectangle, for example before the first frame or before
         * surfaceChanged.
         */
        public void updateDrawRect(int texWidth, int texHeight, int viewWidth, int viewHeight) {
            if (texWidth <= 0 || texHeight <= 0 || viewWidth <= 0 || viewHeight <= 0)
                return;

            switch (displayMode) {
                case DISPLAY_MODE_RATIO_NONE:
                default:
                    drawRect.put(0, -1.0f);
                    drawRect.put(1, -1.0f);
                    drawRect.put(2, 1.0f);
                    drawRect.put(3, -1.0f);
                    drawRect.put(4, -1.0f);
                    drawRect.put(5, 1.0f);
                    drawRect.put(6, 1.0f);
                    drawRect.put(7, 1.0f);
                    break;

                case DISPLAY_MODE_RATIO_PAD:
                    drawRect.put(0, -1.0f);
                    drawRect.put(1, -1.0f);
                    drawRect.put(2, 1.0f);
                    drawRect.put(3, -1.0f);
                    drawRect.put(4, -1.0f);
                    drawRect.put(5, 1.0f);
                    drawRect.put(6, 1.0f);
                    drawRect.put(7, 1.0f);
                    // Compares aspect ratios by cross-multiplying, which avoids division. For a
                    // 1920x1080 view and a 640x480 texture: 921600 > 691200, so x shrinks to 0.75
                    // and the sides are padded.
                    if (viewWidth * texHeight > texWidth * viewHeight) {
                        float coordCorrectX = (float) (texWidth * viewHeight) / (viewWidth * texHeight);
                        drawRect.put(0, -coordCorrectX);
                        drawRect.put(2, coordCorrectX);
                        drawRect.put(4, -coordCorrectX);
                        drawRect.put(6, coordCorrectX);
                    }
                    // Example: a 1080x1920 view and a 640x480 texture give 518400 < 1228800, so y
                    // shrinks to about 0.42 and the result is bars above and below.
                    if (viewWidth * texHeight < texWidth * viewHeight) {
                        float coordCorrectY = (float) (viewWidth * texHeight) / (texWidth * viewHeight);
                        drawRect.put(1, -coordCorrectY);
                        drawRect.put(3, -coordCorrectY);
                        drawRect.put(5, coordCorrectY);
                        drawRect.put(7, coordCorrectY);
                    }
                    break;

                case DISPLAY_MODE_RATIO_CROP:
                    drawRect.put(0, -1.0f);
                    drawRect.put(1, -1.0f);
                    drawRect.put(2, 1.0f);
                    drawRect.put(3, -1.0f);
                    drawRect.put(4, -1.0f);
                    drawRect.put(5, 1.0f);
                    drawRect.put(6, 1.0f);
                    drawRect.put(7, 1.0f);
                    // Crop does the inverse of pad. With 1920x1080 over 640x480, y grows to about
                    // 1.33, so the top and bottom fall outside clip space and are cut off.
                    if (viewWidth * texHeight > texWidth * viewHeight) {
                        float coordCorrectY = (float) (viewWidth * texHeight) / (texWidth * viewHeight);
                        drawRect.put(1, -coordCorrectY);
                        drawRect.put(3, -coordCorrectY);
                        drawRect.put(5, coordCorrectY);
                        drawRect.put(7, coordCorrectY);
                    }
                    // Example: a 1080x1920 view and a 640x480 texture give an x factor of about
                    // 2.37, which cuts off the left and right.
                    if (viewWidth * texHeight < texWidth * viewHeight) {
                        float coordCorrectX = (float) (texWidth * viewHeight) / (viewWidth * texHeight);
                        drawRect.put(0, -coordCorrectX);
                        drawRect.put(2, coordCorrectX);
                        drawRect.put(4, -coordCorrectX);
                        drawRect.put(6, coordCorrectX);
                    }
                    break;
            }
        }

        /**
         * Releasing the drawer here makes the next onDrawFrame rebuild it.
         */
        @Override
        public void onDestroyed() {
            if (drawer != null) {
                drawer.release();
                drawer = null;
            }
        }

        @Override
        public void onResize(int w, int h) {
            viewWidth = w;
            viewHeight = h;
            // Recomputes the rectangle with the stored texture size; the drawer only receives it
            // if it already exists.
            updateDrawRect(texWidth, texHeight, viewWidth, viewHeight);
            if (drawer != null) {
                drawer.setDrawRect(drawRect);
            }
        }

        @Override
        public void onDrawFrame(RenderingInput input) {
            // The shader type is fixed by the first frame's isOes; later frames choose drawOES or
            // draw, but keep this drawer.
            if (drawer == null) {
                drawer = new GLDrawerImpl(input.isOes ? VSHADER_SRC_OES : VSHADER_SRC_2D);
            }

            // Rotations other than 90, 180 and 270 keep the default matrix.
            float[] vtexMatrix = GLDrawerImpl.getDefaultVertexMatrix();

            switch (input.rotation) {
                case 90:
                    vtexMatrix = GLDrawerImpl.getVertexMatrixRotate90();
                    break;

                case 180:
                    vtexMatrix = GLDrawerImpl.getVertexMatrixRotate180();
                    break;

                case 270:
                    vtexMatrix = GLDrawerImpl.getVertexMatrixRotate270();
                    break;
            }
            // Cloning means the mirroring edits below never write into the array that GLDrawerImpl
            // returned.
            vtexMatrix = vtexMatrix.clone();

            // For example, a 640x480 frame rotated 90 is sized as 480x640, so the aspect-ratio
            // modes use the displayed shape.
            if (90 == input.rotation || 270 == input.rotation) {
                //swap w<->h
                int t = input.width;
                input.width = input.height;
                input.height = t;
            }

            //rotate 90, the oes texture mirror x y need reverse
            if (input.isOes && (90 == input.rotation || 270 == input.rotation)) {
                // Each mirror negates two entries and toggles a third between 0 and 1 (any nonzero
                // becomes 0); for rotated OES input the entries used for X and Y swap relative to
                // the other branch.
                if (input.mirrorX) {
                    vtexMatrix[0] = -vtexMatrix[0];
                    vtexMatrix[1] = -vtexMatrix[1];
                    vtexMatrix[2] = (0 != vtexMatrix[2]) ? 0 : 1;
                }
                if (input.mirrorY) {
                    vtexMatrix[4] = -vtexMatrix[4];
                    vtexMatrix[5] = -vtexMatrix[5];
                    vtexMatrix[6] = (0 != vtexMatrix[6]) ? 0 : 1;
                }
            } else {
                if (input.mirrorX) {
                    vtexMatrix[4] = -vtexMatrix[4];
                    vtexMatrix[5] = -vtexMatrix[5];
                    vtexMatrix[6] = (0 != vtexMatrix[6]) ? 0 : 1;
                }
                if (input.mirrorY) {
                    vtexMatrix[0] = -vtexMatrix[0];
                    vtexMatrix[1] = -vtexMatrix[1];
                    vtexMatrix[2] = (0 != vtexMatrix[2]) ? 0 : 1;
                }
            }
            // Clears to opaque black on every frame, so the pad bars appear black.
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                    | GLES20.GL_DEPTH_BUFFER_BIT);

            // Besides onResize, drawRect is recomputed only when the texture size or display mode
            // changes.
            if (input.width != texWidth || input.height != texHeight || displayMode != input.displayMode) {
                texWidth = input.width;
                texHeight = input.height;
                displayMode = input.displayMode;
                updateDrawRect(texWidth, texHeight, viewWidth, viewHeight);
                drawer.setDrawRect(drawRect);
            }

            // Both draw paths use a viewport covering the whole view, from 0,0 to viewWidth by
            // viewHeight.
            if (input.isOes) {
                drawer.drawOES(input.texture, vtexMatrix, viewWidth, viewHeight, 0, 0, viewWidth, viewHeight);
            } else {
                drawer.draw(input.texture, vtexMatrix, viewWidth, viewHeight, 0, 0, viewWidth, viewHeight);
            }
        }

    }

    public static class TextureRendererFactory implements RendererFactory {

        @Override
        public Renderer create() {
            return new TextureRenderer();
        }
    }

    /**
     * Delegates drawing to the native object. Each resize or destroy frees the native GL state, so
     * the next frame recreates it at the current size.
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
        public void onResize(int w, int h) {
            // The lock is taken before the sizes are stored, so onDrawFrame never sees a
            // half-updated size.
            nativeFunctionLock.lock();
            viewWidth = w;
            viewHeight = h;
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
        public void onDrawFrame(RenderingInput input) {
            nativeFunctionLock.lock();
            try {
                // With the free flag raised but keepLastFrame true, this falls through to the
                // normal path. After deRegisterNativeObject that path draws nothing, because
                // nativeFunctionsRegisted is false.
                if (glResFreeFlag && !keepLastFrame) {
                    LogUtils.i(TAG, "native opengl will free, clear frameBuffer");
                    GLES20.glClearColor(0, 0, 0, 0);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                            | GLES20.GL_DEPTH_BUFFER_BIT);

                } else {
                    if (nativeFunctionsRegisted && surfaceCreated) {

                        // Native GL is created only once a positive size is known from onResize.
                        if (!openGLCreated && viewWidth > 0 && viewHeight > 0) {
                            // A nonzero result counts as failure: nothing is drawn, openGLCreated
                            // stays false so the next frame retries, and the finally block still
                            // unlocks.
                            if (0 != JNIBridge.createOpenGLNative(lnativeObject,
                                    viewWidth, viewHeight)) {
                                return;
                            }
                            openGLCreated = true;
                        }

                        JNIBridge.drawNative(lnativeObject);
                    }
                }
            } finally {
                nativeFunctionLock.unlock();
            }
        }
    }

    /**
     * Inner class, so the NativeRenderer it builds shares this view's native state.
     */
    public class NativeRendererFactory implements RendererFactory {

        @Override
        public Renderer create() {
            return new NativeRenderer();
        }
    }

}
