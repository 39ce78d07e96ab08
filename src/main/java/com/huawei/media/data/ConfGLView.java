/*
 * Displays a conference's shared content through a SurfaceView that is drawn on a separate render
 * thread with its own EGL context, and turns touch input into panning, pinch zoom, annotation
 * strokes or remote mouse messages. The surface callbacks drive the thread's life: surfaceCreated
 * starts it, the first surfaceChanged hands it the size through a semaphore handshake, and
 * surfaceDestroyed stops it and waits until EGL is torn down. Touch handling on the UI thread
 * updates shared fields such as mode, scale and midDraw. The render loop passes these fields to
 * the Conference renderer on every frame it draws. The UI thread calls update() or resize() to
 * wake the loop or queue work onto it, and frames are paced by a rate cap that drops for render
 * sizes above 1080p.
 */
package com.huawei.media.data;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * UI渲染类
 */

public class ConfGLView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener
{
    public static final String TAG = "GLSurfaceView";
    
    public static final String TAG_RENDER_RUNNABLE = "GLSurfaceView.Render";
    
    /**
     * Minimum gap in milliseconds between two annotation move points that are passed on. setMode
     * lowers the live value, waittime, to 1 in annotation mode.
     */
    public static final int TOUCH_WAIT_TIME = 50;
    
    /**
     * Upper bound for maxFrameRate. setMaxFrameRate maps any value outside 1 to 30 onto it, and
     * the render loop never exceeds it for large frames either.
     */
    public static final int GLOBAL_MAX_FRAME_RATE = 30;
    
    public static final boolean DEBUG = true;
    
    public static final int NONE_NEW = 0;
    
    public static final int RE_NEW = 1;
    
    /**
     * Requested cap in frames per second. The render loop copies it into its own frame rate only
     * when the loop starts and when the conference's render size changes, so a new value takes
     * effect at the next size change.
     */
    public int maxFrameRate = GLOBAL_MAX_FRAME_RATE;
    
    /**
     * Shared renderer whose confRender calls all run on the render thread. confRenderInit runs
     * once EGL is current, and resize and draw take the conference handle.
     */
    public Conference renderer = Conference.getInstance();
    
    public ConfAnnoHandler annoHandler = new ConfAnnoHandler();
    
    /**
     * Created anew in each surfaceCreated. While it is null, resize, update and the pause and
     * resume calls do nothing.
     */
    public RenderRunnable renderRunnable;
    
    /**
     * Four semaphores, each recreated with zero permits in surfaceCreated, form the handshake
     * between the UI thread and the render thread. The start and destroy semaphores bracket the
     * thread's life, while glInitialize and surfaceReady order EGL setup against the first surface
     * size.
     */
    public Semaphore renderThreadStartSemaphore;
    
    public Semaphore renderThreadDestroySemaphore;
    
    public Semaphore surfaceReadySemaphore;
    
    public Semaphore glInitializeSemaphore;
    
    /**
     * 这里的conf是定义在这里 的实例
     */
    public ConfInstance conf = null;
    
    /**
     * Touch mode, one of the MODE_ values. It is volatile because the render thread reads it on
     * every draw to tell the renderer whether the view is idle.
     */
    public volatile int mode = MODE_NONE;
    
    /**
     * Result of confRenderDraw meaning nothing new was drawn. Any other result makes the loop swap
     * buffers.
     */
    public static final int FRAME_NOTNEED_RENDER = 1;
    
    public TupLogUtil logUtil = TupLogUtil.getInstance();
    
    /**
     * Queued onto the render thread by resize(), so the renderer is resized where the EGL context
     * is current. It reads viewtype and the surface size when it runs, not when it is queued, so
     * several queued resizes all use the latest size.
     */
    public class ResizeEvent implements Runnable
    {
        private ResizeEvent()
        {
        }
        
        @Override
        public void run()
        {
            // Without a renderer or a conference there is no handle to resize, so the event does
            // nothing.
            if (renderer == null || conf == null)
            {
                return;
            }
            if (null != logUtil)
            {
                logUtil.LOG_INFO("ConfGLView ", "ResizeEvent  conf.getConfHandle() = " + conf.getConfHandle());
            }
            renderer.confRenderResize(conf.getConfHandle(), viewtype, surfaceWidth, surfaceHeight);
        }
    }
    
    public void setScreenSize(int w, int h)
    {
    }
    
    public ConfGLView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        init();
    }
    
    public ConfGLView(Context context)
    {
        super(context);
        init();
    }
    
    /**
     * Registers the view for its own surface callbacks and asks for a 16-bit RGB_565 surface.
     * viewtype starts at 2, one of the two types whose scale setViewType saves and restores.
     */
    public final void init()
    {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGB_565);
        
        viewtype = 2;
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        if (null != logUtil)
        {
            logUtil.LOG_INFO("ConfGLView ", "pre surfaceCreated() nnnn ...");
        }
        // Touch handling is attached only once a surface exists.
        setOnTouchListener(this);
        // start render thread
        renderRunnable = new RenderRunnable();
        // Fresh semaphores on every creation, so permits left from a previous surface cannot carry
        // into this handshake.
        renderThreadStartSemaphore = new Semaphore(0);
        renderThreadDestroySemaphore = new Semaphore(0);
        surfaceReadySemaphore = new Semaphore(0);
        glInitializeSemaphore = new Semaphore(0);
        new Thread(renderRunnable, "MEETING_GL_Thread").start();
        // Blocks the UI thread until run() has stored renderThread, so a later destroy() always
        // has a thread to interrupt.
        renderThreadStartSemaphore.acquireUninterruptibly(); // wait for
        // renderThread starts
        
        if (null != logUtil)
        {
            logUtil.LOG_INFO("ConfGLView ", "post surfaceCreated()");
        }
        
    }
    
    /**
     * surfaceWidth surfaceHeight
     */
    public int surfaceWidth = 0;
    
    /**
     * Both stay 0 until the first positive size arrives, and both are reset to 0 in
     * surfaceDestroyed. surfaceChanged uses the 0×0 state to tell a first size from a resize.
     */
    public int surfaceHeight = 0;
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
    {
        // Sizes of zero or below are ignored, which keeps the 0×0 first-size marker intact. An
        // unchanged size also does nothing.
        if (w <= 0 || h <= 0)
        {
            return;
        }
        
        if (w != surfaceWidth || h != surfaceHeight)
        {
            if (surfaceWidth == 0 && surfaceHeight == 0)
            {
                // For the first size, the size is stored before the render thread is released,
                // because that thread reads surfaceWidth and surfaceHeight for its initial
                // confRenderResize.
                surfaceWidth = w;
                surfaceHeight = h;
                
                // Waits until the render thread has finished initEGL. The thread releases this
                // permit whether initEGL succeeded or failed, so the UI thread is not left
                // blocked.
                glInitializeSemaphore.acquireUninterruptibly();
                if (null != logUtil)
                {
                    logUtil.LOG_INFO("ConfGLView ", "Surface ready: w = " + w + ", h = " + h);
                }
                // Lets the render thread leave its wait in run(), resize the scene and enter its
                // loop.
                surfaceReadySemaphore.release();
            }
            else
            {
                // here resize
                surfaceWidth = w;
                // Later sizes go through the event queue. queueEvent drops events until the loop
                // has set rendering, and the initial resize in run() covers that gap.
                surfaceHeight = h;
                if (null != logUtil)
                {
                    logUtil.LOG_INFO("ConfGLView ", "Surface resize: w = " + w + ", h = " + h);
                }
                resize();
            }
        }
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        if (null != logUtil)
        {
            logUtil.LOG_INFO("ConfGLView ", "pre surfaceDestroyed()...");
        }
        
        if (null != renderRunnable)
        {
            // Clears rendering and interrupts the thread wherever it is waiting.
            renderRunnable.destroy();
        }
        // Waits until the render thread leaves its loop or its startup path; each of those paths
        // releases this once. On the loop and interrupt paths the release comes after destroyEGL,
        // so EGL teardown has finished when this returns.
        renderThreadDestroySemaphore.acquireUninterruptibly(); // wait for render thread to exit
        // Back to 0×0, so the next surface's first surfaceChanged takes the handshake path again.
        surfaceWidth = 0;
        
        surfaceHeight = 0;
        if (null != logUtil)
        {
            logUtil.LOG_INFO("ConfGLView ", "post surfaceDestroyed()");
        }
        
    }
    
    public void setMaxFrameRate(int frameRate)
    {
        if (null != logUtil)
        {
            logUtil.LOG_INFO("ConfGLView ", "set max frame rate = " + frameRate);
        }
        // Values outside 1 to 30 fall back to 30. setMaxFrameRate(0) and setMaxFrameRate(45) both
        // give 30, while 15 is kept.
        if (frameRate <= 0 || frameRate > GLOBAL_MAX_FRAME_RATE)
        {
            if (null != logUtil)
            {
                logUtil.LOG_INFO("ConfGLView ", "use global max frame rate = " + GLOBAL_MAX_FRAME_RATE);
            }
            frameRate = GLOBAL_MAX_FRAME_RATE;
        }
        
        if (maxFrameRate != frameRate)
        {
            maxFrameRate = frameRate;
        }
    }
    
    public void resetMaxFrameRate()
    {
        if (null != logUtil)
        {
            logUtil.LOG_INFO("ConfGLView ", "reset max frame rate");
        }
        setMaxFrameRate(GLOBAL_MAX_FRAME_RATE);
    }
    
    public GestureDetector gestureDetector = null;
    
    /**
     * A detector set here sees every touch first and can consume it.
     */
    public void setGD(GestureDetector g)
    {
        gestureDetector = g;
    }
    
    public void setConf(ConfInstance conf)
    {
        if (null != logUtil)
        {
            logUtil.LOG_INFO("confGLViewHandler", "setConf,conf = " + conf);
        }
        // The conference is shared with the annotation handler. The render loop reads it on each
        // pass, and while it is null nothing is drawn or resized.
        this.conf = conf;
        annoHandler.setConf(conf);
    }
    
    public void setUserId(int userId)
    {
        annoHandler.setUserId(userId);
    }
    
    public final static int MODE_NONE = 0;
    
    public final static int MODE_DRAG = 1;
    
    public final static int MODE_ZOOM = 2;
    
    public final static int MODE_ANNOT = 3;
    
    public final static int MODE_CONTROL = 4;
    
    public boolean setMode(int mode)
    {
        if (null != logUtil)
        {
            logUtil.LOG_INFO("ConfGLView ", "setMode mode：" + mode);
        }
        // Only 0 to 4 are accepted. Anything else leaves mode unchanged and returns false.
        if (mode < MODE_NONE || mode > MODE_CONTROL)
        {
            return false;
        }
        this.mode = mode;
        
        // Annotation mode cuts the move throttle from 50 ms to 1 ms. The shown code never sets
        // waittime back, so it stays at 1 after leaving this mode.
        if (this.mode == MODE_ANNOT)
        {
            waittime = 1;
        }
        return true;
    }
    
    public final static int FRAMESIZE_WIDTH_1080P = 1920;
    
    public final static int FRAMESIZE_HIGHT_1080P = 1080;
    
    public void setViewType(int type)
    {
        // On a real change, the current zoom is stored under the old type and the zoom stored for
        // the new type is restored. This happens for types 2 and 512 only; any other type keeps
        // the current scale. The pan is recentred and, once a conference is set, a resize is
        // queued.
        if (viewtype != type)
        {
            switch (viewtype)
            {
                case 2:
                    lastAsScale = scale;
                    break;
                case 512:
                    lastWbScale = scale;
                    break;
                    
                default:
                    break;
            }
            switch (type)
            {
                case 2:
                    scale = lastAsScale;
                    break;
                case 512:
                    scale = lastWbScale;
                    break;
                    
                default:
                    break;
            }
            
            midDraw.x = 0;
            midDraw.y = 0;
            viewtype = type;
            
            if (conf != null)
            {
                
                resize();
            }
        }
        
        // The annotation handler gets the type even when it is unchanged.
        annoHandler.setViewType(type);
    }
    
    /**
     * Read by the render thread on every draw and resize. Only types 2 and 512 have saved scales.
     */
    public int viewtype = 0;
    
    public boolean setAnnotType(int penColor, int penWidth, int type)
    {
        return annoHandler.setAnnotType(penColor, penWidth, type);
    }
    
    public void setAnnotState(int state)
    {
        annoHandler.setAnnotState(state);
    }
    
    public void clearAllAnnot()
    {
        annoHandler.clearAllAnnotation();
    }
    
    public void clearAllAnnot(int type)
    {
        // The current surface size goes with the request, and it is 0×0 while no surface exists.
        annoHandler.clearAllAnnotation(type, surfaceWidth, surfaceHeight);
    }
    
    /**
     * Owns the EGL objects and the render loop. Every EGL call and every renderer call in it runs
     * on the thread started by surfaceCreated, and other threads reach it only through queueEvent,
     * resume and destroy.
     */
    public class RenderRunnable implements Runnable
    {
        
        public Thread renderThread;
        
        /**
         * Set true only after the surface handshake, just before the loop starts, and until then
         * queueEvent and resume return at once. destroy sets it false to end the loop.
         */
        public volatile boolean rendering = false;
        
        private RenderRunnable()
        {
        }
        
        public void pause()
        {
        }
        
        public void queueEvent(Runnable r)
        {
            // Events offered before the loop starts are dropped, not kept.
            if (!rendering)
            {
                return;
            }
            // The list is locked here and while the loop drains it.
            synchronized (eventQueue)
            {
                eventQueue.add(r);
            }
        }
        
        public void resume()
        {
            if (!rendering)
            {
                return;
            }
            // notifyAll on the AtomicBoolean object wakes the loop from its wait; the boolean
            // value itself is not read. A notify that comes while the loop is not waiting has no
            // effect.
            synchronized (paused)
            {
                paused.notifyAll();
            }
        }
        
        public void destroy()
        {
            // The flag is cleared first and the thread interrupted second. The interrupt breaks a
            // wait, a sleep or the surfaceReady acquire, and the cleared flag ends the loop at its
            // next check.
            rendering = false;
            if (null != renderThread)
            {
                renderThread.interrupt();
            }
        }
        
        /**
         * Serves as the lock object for the wait before the first frame and for resume's
         * notifyAll.
         */
        public AtomicBoolean paused = new AtomicBoolean(true); // 线程启动时默认为暂停状态
        
        /**
         * Runnables to run on the render thread. They run oldest first, before each frame.
         */
        public ArrayList<Runnable> eventQueue = new ArrayList<Runnable>();
        
        public void run()
        {
        	if (Conference.IsOpenLogPrint) {
        		Log.i(TAG_RENDER_RUNNABLE, "******** Run begin ********");
        	}
            // Stored before the start semaphore is released, so destroy() can always interrupt
            // this thread.
            renderThread = Thread.currentThread();
            
            renderThreadStartSemaphore.release(); // released when thread starts
            
            // On failure, both waiting UI paths are released: surfaceChanged's wait on
            // glInitialize and surfaceDestroyed's wait on the destroy semaphore. initEGL has
            // already torn down what it built.
            if (false == initEGL())
            {
            	if (Conference.IsOpenLogPrint) {
            		Log.e(TAG_RENDER_RUNNABLE, "initEGL() failed. GL Thread exiting...");
            	}
                glInitializeSemaphore.release();
                renderThreadDestroySemaphore.release();
                return;
            }
            if (Conference.IsOpenLogPrint) {
            	Log.d(TAG_RENDER_RUNNABLE, "EGL initialized");
            }
            if (renderer != null)
            {
                // Runs with the new context current, before any size is known.
                renderer.confRenderInit();
            }
            
            glInitializeSemaphore.release();
            
            try
            {
                // Blocks until the first positive size arrives. An interrupt here means the
                // surface went away first, so EGL is torn down and the thread exits without
                // drawing.
                surfaceReadySemaphore.acquire(); // waiting for surface ready
                if (Conference.IsOpenLogPrint) {
                	Log.d(TAG_RENDER_RUNNABLE, "Surface ready. Resizing GL scene then entering main loop...");
                }
                // The initial resize uses the size stored by surfaceChanged. Without a conference
                // it is skipped, and the scene is first sized by a later ResizeEvent.
                if (renderer != null && conf != null)
                {
                    renderer.confRenderResize(conf.getConfHandle(), viewtype, surfaceWidth, surfaceHeight);
                }
            }
            catch (InterruptedException e)
            {
            	if (Conference.IsOpenLogPrint) {
            		Log.d(TAG_RENDER_RUNNABLE, "GL Thread interrupted on waiting for surface ready");
            		Log.i(TAG_RENDER_RUNNABLE, "Catch Exception ******** Release Semaphore ********");
            	}
                destroyEGL();
                renderThreadDestroySemaphore.release();
                return;
            }
            // currentFrameRate starts from the cap and changes only in the render-size check
            // below.
            int currentFrameRate = maxFrameRate;
            long lastDrawTime = System.currentTimeMillis();
            long currentTime;
            rendering = true;
            // This local flag is false only on the first pass. The loop therefore waits once for a
            // resume before its first frame and afterwards runs without blocking, paced only by
            // the frame interval. It shadows the AtomicBoolean field, which is reached as
            // this.paused.
            boolean paused = false;
            
            int renderWidth = 0;
            int renderHeight = 0;
            while (rendering)
            {
                synchronized (eventQueue)
                {
                    // Queued events run while the queue lock is held, so any event the UI thread
                    // queues meanwhile waits for the lock and runs on the next pass.
                    while (eventQueue.size() > 0)
                    {
                        eventQueue.remove(0).run();
                    }
                }
                if (!paused)
                {
                    synchronized (this.paused)
                    {
                        try
                        {
                            // Released by resume() or by an interrupt. The interrupt breaks out of
                            // the loop to the EGL teardown.
                            this.paused.wait();
                        }
                        catch (InterruptedException e)
                        {
                        	if (Conference.IsOpenLogPrint) {
                        		Log.d(TAG_RENDER_RUNNABLE, "GL Thread interrupted on paused state");
                        	}
                            break;
                        }
                        
                    }
                }
                // The frame rate is recomputed only when the conference's render size differs from
                // the last one seen, starting from 0×0.
                if (conf != null && (conf.getRenderWidth() != renderWidth || conf.getRenderHeight() != renderHeight))
                {
                    renderWidth = conf.getRenderWidth();
                    renderHeight = conf.getRenderHeight();
                    
                    if (0 != renderWidth && 0 != renderHeight)
                    {
                        // Up to the 1080p area of 2,073,600 pixels, the cap applies as is. Above
                        // it the rate shrinks with the area: a 3840×2160 frame of 8,294,400 pixels
                        // with a cap of 30 gives 30 × 2,073,600 / 8,294,400 = 7 in integer math,
                        // which is then bounded to 1..30.
                        if (renderWidth * renderHeight <= FRAMESIZE_WIDTH_1080P * FRAMESIZE_HIGHT_1080P)
                        {
                            currentFrameRate = maxFrameRate;
                        }
                        else
                        {
                            // keep at least 1 fps so the frame interval below never divides by zero
                            currentFrameRate = Math.max(1, Math.min(GLOBAL_MAX_FRAME_RATE,
                                maxFrameRate * (FRAMESIZE_WIDTH_1080P * FRAMESIZE_HIGHT_1080P)
                                / (renderWidth * renderHeight)));
                        }
                    }
                    else
                    {
                        // A zero width or height falls back to the cap.
                        currentFrameRate = maxFrameRate;
                    }
                    if (null != logUtil)
                    {
                        logUtil.LOG_INFO("ConfGLView ", "render width：" + renderWidth + ", height:" + renderHeight + ", frameRate:" + currentFrameRate);
                    }
                }
                
                // frame rate control
                currentTime = System.currentTimeMillis();
                // Milliseconds per frame, truncated: 30 fps gives 33 and 7 fps gives 142.
                int frameInterval = 1000 / currentFrameRate;
                long sleepTime = currentTime - lastDrawTime;
                // Draws once more than one interval has passed since the last draw. A negative
                // gap, which occurs when the wall clock moves backwards, also draws and restarts
                // the timing.
                if (sleepTime > frameInterval || sleepTime < 0)
                {
                    lastDrawTime = currentTime;
                    // draw frame
                    if (renderer != null && conf != null)
                    {
                        // The renderer gets the zoom as scale × 100, so 1.5 becomes 150, and the
                        // pan offset truncated to int. The last argument is 1 only while mode is
                        // MODE_NONE, and 0 during a drag, zoom, annotation or control.
                        int render_result = renderer.confRenderDraw(
                                conf.getConfHandle(),
                                viewtype,
                                scale * 100,
                                (int)midDraw.x,
                                (int)midDraw.y,
                                mode == MODE_NONE ? 1 : 0);
                        if (render_result != FRAME_NOTNEED_RENDER)
                        {
                            // Buffers are swapped only for results other than
                            // FRAME_NOTNEED_RENDER.
                            egl.eglSwapBuffers(eglDisplay, eglSurface);
                        }
                    }
                }
                else
                {
                    try
                    {
                        // Sleeps for the rest of the interval. An interrupt here is only logged,
                        // and the loop then exits at its check of rendering.
                        Thread.sleep(frameInterval - sleepTime);
                    }
                    catch (InterruptedException e)
                    {
                        logUtil.LOG_INFO("ConfGLView ", "sleep：" + sleepTime + "error");
                    }
                }
                // From here on the loop never waits on this.paused again.
                paused = true;
            }
            if (Conference.IsOpenLogPrint) {
            	Log.d(TAG_RENDER_RUNNABLE, "GL Thread exiting...");
            	Log.i(TAG_RENDER_RUNNABLE, "Exit ******** Release Semaphore ********");
            }
            // On a normal exit, teardown comes before the destroy permit, so surfaceDestroyed
            // returns only after EGL is gone.
            destroyEGL();
            renderThreadDestroySemaphore.release();
        }
        
        /**
         * EGL handles, created by initEGL and nulled by destroyEGL, and used only on the render
         * thread.
         */
        public EGL10 egl;
        
        public EGLDisplay eglDisplay;
        
        public EGLContext eglContext;
        
        public EGLSurface eglSurface;
        
        /*
         * OpenGL ES Thread Initialize
         */
        public final boolean initEGL()
        {
        	// Builds the EGL state in this order: display, initialize, config, context, window
        	// surface, make current. Each failure calls destroyEGL, which frees what exists so
        	// far, and returns false.
        	if (Conference.IsOpenLogPrint) {
        		Log.i(TAG_RENDER_RUNNABLE, "Egl init, Begin!");
        	}
            egl = (EGL10)EGLContext.getEGL();
            
            // Get and initialize Egl display
            eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (EGL10.EGL_NO_DISPLAY == eglDisplay)
            {
            	if (Conference.IsOpenLogPrint) {
            		Log.e(TAG_RENDER_RUNNABLE, "eglGetDisplay() failed");
            	}
                destroyEGL();
                return false;
            }
            
            // get Egl version
            int[] eglVersion = new int[2];
            // eglInitialize also writes the major and minor version into the array.
            if (!egl.eglInitialize(eglDisplay, eglVersion))
            {
            	if (Conference.IsOpenLogPrint) {
            		Log.e(TAG_RENDER_RUNNABLE, "eglInitialize() failed");
            	}
                destroyEGL();
                return false;
            }
            if (Conference.IsOpenLogPrint) {
            	Log.d(TAG_RENDER_RUNNABLE, "EGL version = " + eglVersion[0] + "." + eglVersion[1]);
            }
            // Specify the EGLconfig that the SDK needs
            // R:8 G:8 B:8 A:8 DEPTH:16
            int[] eglConfigAttrs =
                {
                    EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT, // 窗口表面
                    EGL10.EGL_RED_SIZE, 8, // 红占用的指定位数
                    EGL10.EGL_GREEN_SIZE, 8, // 绿占用的指定位数
                    EGL10.EGL_BLUE_SIZE, 8, // 蓝占用的指定位数
                    EGL10.EGL_ALPHA_SIZE, 8, // 透明度占用的指定位数
                    EGL10.EGL_DEPTH_SIZE, 16, // 深度占用的指定位数
                    EGL10.EGL_NONE // 值为表尾
                };
            
            // Asks for one config matching RGBA 8888 with a 16-bit depth buffer. A count of zero
            // counts as failure even if the call itself succeeds.
            EGLConfig[] eglConfigs = new EGLConfig[1];
            int[] numConfig = new int[1];
            // Get the matched EGL config
            if (!egl.eglChooseConfig(eglDisplay, eglConfigAttrs, eglConfigs, 1, numConfig)
                || numConfig[0] <= 0)
            {
            	if (Conference.IsOpenLogPrint) {
            		Log.e(TAG_RENDER_RUNNABLE, "eglChooseConfig() failed");
            	}
                destroyEGL();
                return false;
            }
            
            // 创建上下文
            eglContext = egl.eglCreateContext(eglDisplay, eglConfigs[0], EGL10.EGL_NO_CONTEXT, null);
            if (EGL10.EGL_NO_CONTEXT == eglContext)
            {
            	if (Conference.IsOpenLogPrint) {
            		Log.e(TAG_RENDER_RUNNABLE, "eglCreateContext() failed");
            	}
                destroyEGL();
                return false;
            }
            // If the holder's surface is not valid yet, the thread waits a single 200 ms and
            // checks once more. An interrupt during this sleep is only logged.
            if (!getHolder().getSurface().isValid())
            {
                try
                {
                	if (Conference.IsOpenLogPrint) {
                		Log.i(TAG_RENDER_RUNNABLE, "!getHolder().getSurface().isValid()");
                	}
                    Thread.sleep(200);
                }
                catch (InterruptedException e)
                {
                	if (null != logUtil)
                	{
                		logUtil.LOG_ERROR("ConfGLView ", "InterruptedException");
                	}
                }
            }
            // surface still invalid after waiting: give up

            if (!getHolder().getSurface().isValid())
            {
                destroyEGL();
                return false;
            }
            // The window surface is bound to this view's holder, so drawing goes to the
            // SurfaceView's surface.
            eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfigs[0], getHolder(), null);
            if (EGL10.EGL_NO_SURFACE == eglSurface)
            {
            	if (Conference.IsOpenLogPrint) {
            		Log.e(TAG_RENDER_RUNNABLE, "eglCreateWindowSurface() failed");
            	}
                destroyEGL();
                return false;
            }
            
            // Makes the context current on this thread, which every later GL and renderer call
            // here depends on.
            if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext))
            {
            	if (Conference.IsOpenLogPrint) {
            		Log.e(TAG_RENDER_RUNNABLE, "eglMakeCurrent() failed");
            	}
                destroyEGL();
                return false;
            }
            if (Conference.IsOpenLogPrint) {
            	Log.i(TAG_RENDER_RUNNABLE, "Egl init success, End!");
            }
            return true;
        }
        
        /*
         * OpenGL ES Thread Destroy
         */
        public final void destroyEGL()
        {
        	// A second call returns at once because egl is null afterwards. The context is unbound
        	// before the surface and context are destroyed and the display is terminated.
        	if (Conference.IsOpenLogPrint) {
        		Log.i(TAG_RENDER_RUNNABLE, "Egl Destroy, Begin!");
        	}
            if (null == egl)
            {
                return;
            }
            // Without a display none of the objects below can be freed, so only egl is cleared.
            if (null != eglDisplay && EGL10.EGL_NO_DISPLAY != eglDisplay)
            {
                // Unbinds first, so the surface and context are no longer current when they are
                // destroyed.
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                // Destroy surface
                
                if (null != eglSurface && EGL10.EGL_NO_SURFACE != eglSurface)
                {
                    egl.eglDestroySurface(eglDisplay, eglSurface);
                    eglSurface = null;
                }
                // Destroy Context
                if (null != eglContext && EGL10.EGL_NO_CONTEXT != eglContext)
                {
                    egl.eglDestroyContext(eglDisplay, eglContext);
                    eglContext = null;
                }
                // Destroy Display
                egl.eglTerminate(eglDisplay);
                eglDisplay = null;
            }
            egl = null;
            if (Conference.IsOpenLogPrint) {
            	Log.i(TAG_RENDER_RUNNABLE, "Egl Destroy, End!");
            }
        }
        
    }
    
    // scale
    public final static float MIN_SCALE = 1;
    
    /**
     * drag, offset and scale() keep the zoom between MIN_SCALE, which is 1, and MAX_SCALE, which
     * is 4.
     */
    public final static float MAX_SCALE = 4.0f;
    
    public float lastDsScale = 1.0f;
    
    /**
     * Saved zooms for view types 2 and 512, swapped in and out by setViewType.
     */
    public float lastAsScale = 1.0f;
    
    public float lastWbScale = 1.0f;
    
    /**
     * Current zoom factor, read by the render thread on every draw.
     */
    public float scale = 1f;
    
    /**
     * Records which x edge the last drag hit: 1 for the positive limit, -1 for the negative limit,
     * 0 for neither. tempBoundary is the scratch value that offset() writes for each axis.
     */
    public int xBoundary = 0;
    
    public int tempBoundary = 0;
    
    /**
     * Finger distances in pixels from spacing(). oldDistance is the base that the next pinch step
     * compares against.
     */
    public float oldDistance = 0f;
    
    public float newDistance = 0f;
    
    /**
     * Pan offset from the centre in surface pixels, clamped by offset() and read by the render
     * thread. midPoints holds the midpoint from the last two-finger spacing() call.
     */
    public PointF midDraw = new PointF();
    
    public PointF midPoints = new PointF();
    
    /**
     * startpoint is the last touch position used for drag deltas, and lastPoint is the last
     * annotation point.
     */
    public PointF startpoint = new PointF();
    
    public PointF lastPoint = new PointF();
    
    /**
     * True between an annotation ACTION_DOWN and its ACTION_UP. Moves go to the annotation handler
     * only while it is set.
     */
    public boolean bMouseDown = false;
    
    /**
     * Time of the last annotation move passed on, used for the waittime throttle.
     */
    public long lastTouchTime = 0;
    
    public int waittime = TOUCH_WAIT_TIME;
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // A gesture detector that consumes the event ends handling here, before any mode logic.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event))
        {
            return true;
        }
        // Masking drops the pointer index, so multi-touch actions compare equal to the constants.
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        { // 根据动作的掩码进行辨别
        
            case MotionEvent.ACTION_DOWN:
                startpoint.set(event.getX(), event.getY());
                if (Conference.IsOpenLogPrint)
                {
                    Log.d("GLSurfaceView", "ACTION_DOWN," + "start.x = " + startpoint.x + ", start.y = " + startpoint.y + ", w = " + surfaceWidth + ", h = " + surfaceHeight);
                    // This early return for a zero or negative x or y sits inside the logging
                    // check, so it applies only while log printing is on.
                    if (startpoint.x <= 0 || startpoint.y <= 0)
                    {
                        if (null != logUtil)
                        {
                            logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_DOWN event received, before mode：" + mode +", startpoint.x <= 0 || startpoint.y <= 0.");
                        }
                        return true;
                    }
                }
                if (mode == MODE_NONE)
                {
                    if (null != logUtil)
                    {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_DOWN event received, before mode：MODE_NONE, after mode: MODE_DRAG.");
                    }
                    // A single finger in idle mode starts a drag, and a second finger may turn it
                    // into a zoom.
                    mode = MODE_DRAG;
                }
                else if (mode == MODE_ANNOT)
                {
                    // lastPoint now refers to the same PointF as startpoint, so a later
                    // startpoint.set also changes it.
                    lastPoint = startpoint;
                    bMouseDown = true;
                    annoHandler.handleActionDown(lastPoint);
                }
                else if ( mode == MODE_CONTROL )
                {
                    int x = (int)event.getX();
                    int y = (int)event.getY();
                    if (conf != null)
                    {
                        // x and y are packed into one int, with y in the high 16 bits and x in the
                        // low 16: x = 100, y = 200 gives 200 × 65,536 + 100 = 13,107,300. Values
                        // above 65,535 keep only their low 16 bits. A move and then a push are
                        // sent at the same position.
                        int pos = ((y & 0xffff) << 16) | (x & 0xffff);
                        conf.asInputMsg(2,0, pos);// #define INPUT_MOUSE_MOVE 0x0002
                        conf.asInputMsg(0,0, pos);//#define INPUT_MOUSE_PUSH 0x0000
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (Conference.IsOpenLogPrint)
                {
                    Log.d("GLSurfaceView", "ACTION_POINTER_DOWN");
                }
                // In annotation mode a second finger changes nothing.
                if (mode == MODE_ANNOT)
                {
                    if (null != logUtil)
                    {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_POINTER_DOWN event received, before mode：MODE_ANNOT.");
                    }
                    break;
                }
                // spacing also stores the pinch midpoint in midPoints, which the zoom steps use to
                // keep that point in place.
                oldDistance = spacing(event); // 获取第二个触点离第一个触点的距离
                if (this.oldDistance == -1)
                {
                    if (null != logUtil)
                    {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_POINTER_DOWN event received, before mode：" + mode + ", oldDistance is -1.");
                    }
                    break;
                }
                // Fingers no more than 10 px apart do not start a zoom. Otherwise any mode but
                // annotation, control included, switches to MODE_ZOOM.
                if (oldDistance > 10f)
                {
                    if (Conference.IsOpenLogPrint)
                    {
                        Log.d("GLSurfaceView", "zoom mode");
                    }
                    if (null != logUtil)
                    {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_POINTER_DOWN event received, before mode：" + mode + ", after mode: MODE_ZOOM.");
                    }
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE: // or ACTION_POINTER_MOVE
                if (Conference.IsOpenLogPrint)
                {
                    Log.d("GLSurfaceView", "ACTION_MOVE," + "start.x = " + event.getX() + ", start.y = " + event.getY() + ",mode =" + mode + "\n");
                }
                // Annotation moves are throttled. With waittime 50, a move at 1,000 ms is passed
                // on, one at 1,030 ms is dropped and one at 1,051 ms is passed on. Points with a
                // zero or negative coordinate are dropped, and update() is not called for these
                // moves.
                if (bMouseDown && mode == MODE_ANNOT)
                {
                    Calendar calendar = Calendar.getInstance();
                    long lNow = calendar.getTimeInMillis();
                    if (lNow - lastTouchTime < waittime)
                    {
                        return true;
                    }
                    lastTouchTime = lNow;
                    PointF newpoint = new PointF();
                    newpoint.x = event.getX();
                    newpoint.y = event.getY();
                    if (newpoint.x <= 0 || newpoint.y <= 0)
                    {
                        return true;
                    }
                    annoHandler.handleActionMove(newpoint);
                    lastPoint = newpoint;
                    return true;
                }
                else if (mode == MODE_DRAG)
                {
                    float newpointx = event.getX();
                    float newpointy = event.getY();
                    // Only the step since the last event is applied and the start is then reset,
                    // so the moves add up to the whole drag without counting any part twice.
                    drag(newpointx - startpoint.x, newpointy - startpoint.y);
                    startpoint.x = newpointx; // 重置起始坐标
                    startpoint.y = newpointy;
                    update();
                }
                else if (2 == mode)
                {
                    // 2 is MODE_ZOOM. Each step scales by the ratio of the new distance to the
                    // previous one, and that distance then becomes the base for the next step.
                    newDistance = spacing(event); // 获取第二个触点离第一个触点的距离
                    if (newDistance == -1) // 其中一个手指无效，忽略后续操作
                    {
                        break;
                    }
                    scale(newDistance, oldDistance);
                    oldDistance = newDistance; // 重置第一个触指
                    update();
                }
                else if ( mode == MODE_CONTROL )
                {
                    int x = (int)event.getX();
                    int y = (int)event.getY();
                    if (conf != null)
                    {
                        conf.asInputMsg(2,0, ((y & 0xffff) << 16) | (x & 0xffff));  // #define INPUT_MOUSE_MOVE 0x0002
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
             Log.i("GLSurfaceView", "MotionEvent.ACTION_CANCEL");
            // A cancelled drag only resets the mode, and a cancel in any other mode leaves the
            // mode as it is.
            if (mode ==MODE_DRAG)
            {
               if (null != logUtil)
               {
                   logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_CANCEL event received, before mode：MODE_DRAG, after mode: MODE_NONE.");
               }
               mode = MODE_NONE;
            }
            break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                if (Conference.IsOpenLogPrint)
                {
                    Log.d("GLSurfaceView", "ACTION_POINTER_UP");
                }
                // ACTION_UP and ACTION_POINTER_UP share this path, so lifting one finger of a drag
                // or zoom ends it.
                if (mode == MODE_DRAG)
                {
                    if (null != logUtil)
                    {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode：MODE_DRAG, after mode: MODE_NONE.");
                    }
                    float newpointx = event.getX();
                    float newpointy = event.getY();
                    // The last delta is applied without resetting startpoint, which the next
                    // ACTION_DOWN sets again.
                    drag(newpointx - startpoint.x, newpointy - startpoint.y);
                    mode = MODE_NONE;
                }
                else if (mode == MODE_ZOOM)
                {
                    float distance = spacing(event); // 获取最后一个触点离第一个触点的距离
                    if (distance == -1) // 其中一个手指无效，忽略后续操作
                    {
                        if (null != logUtil)
                        {
                            logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode：MODE_ZOOM, after mode: MODE_NONE. newDist is -1");
                        }
                        mode = MODE_NONE;
                        break;
                    }
                    // The final step is applied only when the fingers are more than 10 px apart.
                    // The mode returns to MODE_NONE either way.
                    if (distance > 10f)
                    {
                        scale(distance, oldDistance);
                        if (Conference.IsOpenLogPrint)
                        {
                            Log.d("GLSurfaceView", "scale");
                        }
                    }
                    if (null != logUtil)
                    {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode：MODE_ZOOM, after mode: MODE_NONE.");
                    }
                    mode = MODE_NONE;
                }
                else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && mode == MODE_ANNOT)
                {
                    // Only ACTION_UP ends a stroke, so a POINTER_UP in annotation mode changes
                    // nothing.
                    PointF newpoint = new PointF();
                    newpoint.x = event.getX();
                    newpoint.y = event.getY();
                    Log.d("GLSurfaceView", "ACTION_UP," + "start.x = " + newpoint.x + ", start.y = " + newpoint.y);
                    annoHandler.handleActionUp(newpoint);
                    bMouseDown = false;
                }
                else if ( mode == MODE_CONTROL )
                {
                    int x = (int)event.getX();
                    int y = (int)event.getY();
                    if (conf != null)
                    {
                        int pos = ((y & 0xffff) << 16) | (x & 0xffff);
                        conf.asInputMsg(1,0,pos);//  INPUT_MOUSE_PUSH_UP  0x0001
                    }
                }
                
                // Every up or pointer-up wakes the render thread, whatever the mode.
                update(); // 请求重绘
                break;
            default:
                break;
        }
        return true;
    }
    
    public void drag(float dx, float dy)
    {
        // Adds the finger step to the pan, with x in the same direction and y inverted, then
        // clamps each axis to what the current zoom allows. xBoundary is copied right after the x
        // clamp because the y clamp overwrites tempBoundary.
        float offset_x, offset_y;
        float d = surfaceHeight / 2.0f;
        float w = surfaceWidth / 2.0f;
        
        midDraw.x += dx;
        midDraw.y -= dy;
        
        offset_x = offset(midDraw.x, w, scale);
        midDraw.x = offset_x;
        xBoundary = tempBoundary;
        
        offset_y = offset(midDraw.y, d, scale);
        midDraw.y = offset_y;
    }
    
    public void scale(float newDistance, float oldDistance)
    {
        // The zoom follows the finger-distance ratio: scale 1.5 with a distance of 200 after 150
        // gives 2.0.
        float lastScale = scale * newDistance / oldDistance;
        // At or below 1 the view is unzoomed and recentred.
        if (lastScale <= MIN_SCALE)
        {
            scale = MIN_SCALE;
            midDraw.x = 0;
            midDraw.y = 0;
        }
        else if (lastScale > MAX_SCALE)
        {
            // Above 4 the scale is held at 4. Multiplying by MIN_SCALE, which is 1, leaves the pan
            // unchanged.
            scale = MAX_SCALE;
            midDraw.x *= MIN_SCALE;
            midDraw.y *= MIN_SCALE;
        }
        else
        {
            // Otherwise the pan grows with the same ratio, and pointsMidNotChange adds the shift
            // that holds the pinch midpoint still. That shift goes through drag, which clamps it.
            scale = lastScale;
            midDraw.x *= newDistance / oldDistance;
            midDraw.y *= newDistance / oldDistance;
            pointsMidNotChange(newDistance, oldDistance);
        }
    }
    
    public final void pointsMidNotChange(float newDistance, float oldDistance)
    {
        // Moves the pan by the distance from the surface centre to the pinch midpoint times (ratio
        // - 1). On a 1080×1920 surface, a midpoint at (340, 960) and a ratio of 1.5 give dx = (540
        // - 340) × 0.5 = 100 and dy = 0. It relies on midPoints from the spacing call that
        // produced newDistance.
        float w = surfaceWidth / 2.0f;
        float d = surfaceHeight / 2.0f;
        
        float scaleFactor = newDistance / oldDistance - 1;
        
        float dx = (w - midPoints.x) * scaleFactor;
        float dy = (d - midPoints.y) * scaleFactor;
        
        drag(dx, dy);
        
    }
    
    public final float offset(float off, float half, float scale)
    {
        // Clamps one pan axis so the zoomed content still covers the view; the limit is half ×
        // (scale - 1). With half = 540 and scale 2 the limit is 540, so 600 becomes 540 with
        // tempBoundary 1, -600 becomes -540 with -1, and 300 stays with 0. At scale 1 the limit is
        // 0, so any nonzero offset is pulled to 0.
        float offset = off;
        if (off >= 0)
        {
            // 如果左方向超出边界了，就强制设成刚达到边界状态
            if ((off + half) / scale > half)
            {
                offset = half * (scale - MIN_SCALE);
                tempBoundary = 1;
            }
            else
            {
                tempBoundary = 0;
            }
            
        }
        else
        {
            if (((half - off) / scale) > half)
            {
                offset = -(half * (scale - MIN_SCALE));
                tempBoundary = -1;
            }
            else
            {
                tempBoundary = 0;
            }
            
        }
        return offset;
    }
    
    public final float spacing(MotionEvent event)
    {
        // With two or more pointers, returns the distance between the first two and stores their
        // midpoint in midPoints. With one pointer, returns -1 and leaves midPoints as it was. For
        // example, pointers at (100, 100) and (400, 500) give 500 and a midpoint of (250, 300).
        if (event.getPointerCount() >= 2)
        {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            midPoints.x = (event.getX(0) + event.getX(1)) / 2.0f;
            midPoints.y = (event.getY(0) + event.getY(1)) / 2.0f;
            return (float)Math.sqrt(x * x + y * y);
        }
        else
        {
            return -1.0f;
        }
    }
    
    /**
     * Last x-edge state from drag: 1, -1 or 0.
     */
    public int GetOffsetBoundary()
    {
        return xBoundary;
    }
    
    public float GetScaleFactor()
    {
        return scale;
    }
    
    /**
     * Sets the zoom without clamping it to 1..4 and without changing the pan.
     */
    public void SetScaleFactor(float factor)
    {
        this.scale = factor;
    }
    
    /**
     * Half the surface size in whole pixels, so 1081 gives 540. It is 0 while no surface exists.
     */
    public int GetBoundaryX()
    {
        return surfaceWidth / 2;
    }
    
    public int GetBoundaryY()
    {
        return surfaceHeight / 2;
    }
    
    /**
     * Pan offset truncated toward zero, the same value the render thread passes to the renderer.
     */
    public int GetOffsetX()
    {
        return (int)midDraw.x;
    }
    
    public int GetOffsetY()
    {
        return (int)midDraw.y;
    }
    
    public void resize()
    {
        // Queues a resize for the render thread and wakes it. Before the loop has started, both
        // calls return without effect.
        if (renderRunnable != null)
        {
            renderRunnable.queueEvent(new ResizeEvent());
            renderRunnable.resume();
        }
    }
    
    public void update()
    {
        // Wakes the render loop from its one wait before the first frame. Once the loop is past
        // that wait nothing is waiting, and the call changes nothing.
        if (renderRunnable != null)
        {
            renderRunnable.resume();
        }
    }
    
    public void onPause()
    {
        if (renderRunnable != null)
        {
            renderRunnable.pause();
        }
    }
    
    public void onResume()
    {
        if (renderRunnable != null)
        {
            renderRunnable.resume();
        }
    }
    
}
