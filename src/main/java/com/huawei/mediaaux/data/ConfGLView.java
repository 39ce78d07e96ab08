/*
 * Shows conference video in a SurfaceView, drawn by a dedicated GL thread, and turns touches into
 * pan and zoom, annotation strokes or remote-input messages. The UI thread starts a RenderRunnable
 * thread in surfaceCreated and does a semaphore handshake with it: the thread sets up EGL and the
 * renderer, then surfaceChanged supplies the first size. The render loop runs queued events,
 * sleeps to honour the frame rate and draws through Conference.confRenderDraw using the shared
 * scale and midDraw offsets. onTouch and the setters update mode, scale and midDraw on the UI
 * thread and wake the loop through update() or resize(). surfaceDestroyed stops the loop and
 * blocks until the thread has released the conference and EGL.
 */
package com.huawei.mediaaux.data;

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

public class ConfGLView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    public static final String			TAG							= "GLSurfaceView";
    public static final String			TAG_RENDER_RUNNABLE			= TAG + ".Render";
    public static final boolean  DEBUG = true; // log flag

    /**
     * Upper bound for maxFrameRate; setMaxFrameRate falls back to this value for anything outside
     * 1..30.
     */
    public static final int GLOBAL_MAX_FRAME_RATE = 30;
    /**
     * Frames per second the render loop aims for. The loop reads it on entry and again whenever
     * the conference render size changes.
     */
    public int     maxFrameRate = GLOBAL_MAX_FRAME_RATE;

    /**
     * Touch interaction states kept in mode: NONE (idle), DRAG (pan), ZOOM (pinch), ANNOT
     * (drawing) and CONTROL (forward input to the conference). setMode accepts exactly this 0..4
     * range.
     */
    public static final int			MODE_NONE					= 0;
    public static final int			MODE_DRAG					= 1;
    public static final int			MODE_ZOOM					= 2;
    public static final int			MODE_ANNOT                  = 3;
    public static final int			MODE_CONTROL                = 4;
    /**
     * Zoom is clamped to [MIN_SCALE, MAX_SCALE]. Reaching MIN_SCALE also recentres the picture.
     */
    public static final float			MIN_SCALE					= 1;
    public static final float			MAX_SCALE					= 4;
    public static final int			RE_NEW						= 1;
    public static final int			NONE_NEW					= 0;



    // 1080p frame size
    public static final int FRAMESIZE_WIDTH_1080P = 1920;
    public static final int FRAMESIZE_HIGHT_1080P = 1080;
    /**
     * Return value of confRenderDraw that makes the loop skip eglSwapBuffers for that iteration.
     */
    public static final int FRAME_NOTNEED_RENDER = 1;

    /**
     * View type handed to the renderer and annotation handler. setViewType keeps a separate
     * remembered zoom for types 2 and 512.
     */
    public int			viewtype					= 0;
    /**
     * Remembered zoom per view type, saved and restored by setViewType. lastDsScale is not touched
     * by the code here.
     */
    public float		lastDsScale					= 1;
    public float		lastAsScale					= 1;
    public float       lastWbScale                 = 1;

    /**
     * Handshake between the UI and render threads; surfaceCreated creates each with zero permits.
     * The order is: start (thread is running), glInitialize (EGL is ready or has failed),
     * surfaceReady (first size is known), destroy (thread has finished its teardown).
     */
    public Semaphore	renderThreadStartSemaphore;
    public Semaphore	renderThreadDestroySemaphore;
    public Semaphore	surfaceReadySemaphore;
    public Semaphore	glInitializeSemaphore;

    /**
     * Current zoom factor. It is read by the render thread on every draw and sent to the renderer
     * as scale * 100.
     */
    public float		scale						= MIN_SCALE;
    public int			surfaceWidth				= 0;
    public int			surfaceHeight				= 0;
    /**
     * xBoundary reports the last horizontal clamp from drag(): 1 at the positive edge, -1 at the
     * negative edge, 0 inside. tempBoundary is scratch space written by offset().
     */
    public int			xBoundary					= 0;
    public int			tempBoundary				= 0;
    public RenderRunnable renderRunnable;

    public Conference renderer = Conference.getInstance();
    public ConfAnnoHandler annoHandler = new ConfAnnoHandler();

    public ConfInstance conf = null;

    /**
     * Volatile because the render thread also reads it to choose the landscape flag passed to
     * confRenderDraw.
     */
    public volatile int		mode						= MODE_NONE;
    /**
     * Finger distances of the current pinch. oldDistance is the baseline, and each zoom step
     * divides by it.
     */
    public float				oldDistance					= 0;
    public float				newDistance					= 0;
    /**
     * Pan offset of the picture in pixels from the surface centre. x grows to the right and y
     * grows upward, the reverse of the screen's y.
     */
    public PointF				midDraw						= new PointF();
    /**
     * Midpoint between the first two pointers, refreshed by every spacing() call and used as the
     * pinch anchor in pointsMidNotChange.
     */
    public PointF              midPoints                   = new PointF();
    public PointF				startpoint					= new PointF();
    public PointF              lastPoint                   = new PointF();
    public TupLogUtil logUtil = TupLogUtil.getInstance();
    public boolean 			bMouseDown 					= false;
    public long 				lastTouchTime 				= 0;
    public GestureDetector		gestureDetector = null;
    /**
     * Minimum gap in milliseconds between accepted annotation move events. It starts at 50, and
     * setMode(MODE_ANNOT) lowers it to 1.
     */
    public int                 waittime                    = 50;
    public static final int TOUCH_WAIT_TIME    = 50;

    /**
     * A constructor.
     * @param context
     */
    public ConfGLView(Context context) {
        super(context);
        init();
    }

    /**
     * A constructor.
     * @param context
     * @param attrs
     */
    public ConfGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Registers this view for its own surface callbacks and sets the default view type 2. It must
     * run before any surface is created, which is why both constructors call it.
     */
    public final void init() {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGB_565);
        viewtype = 2;
    }

    /**
     * Runs on the UI thread. It creates fresh semaphores and a fresh RenderRunnable for every new
     * surface, starts the GL thread, and returns only once that thread has begun running.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (null != logUtil) {
            logUtil.LOG_INFO("ConfGLView ", "pre surfaceCreated() nnnn ...");
        }
        setOnTouchListener(this);
        renderRunnable = new RenderRunnable();
        renderThreadStartSemaphore		= new Semaphore(0);
        renderThreadDestroySemaphore	= new Semaphore(0);
        surfaceReadySemaphore			= new Semaphore(0);
        glInitializeSemaphore			= new Semaphore(0);
        Thread	thread = new Thread(renderRunnable, "MEETING_GL_Thread");
        thread.start();
        // When this returns, the render thread has already stored renderThread, so a later
        // destroy() can interrupt it.
        renderThreadStartSemaphore.acquireUninterruptibly();
        if (null != logUtil) {
            logUtil.LOG_INFO("ConfGLView ", "post surfaceCreated()");
        }
    }

    /**
     * Ignores zero sizes and unchanged sizes. The first size after creation finishes the startup
     * handshake, and later sizes queue a renderer resize.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (w > 0 && h > 0) {
            if (w != surfaceWidth || h != surfaceHeight) {
                // Width and height are both 0 only before the first size of a surface, because
                // surfaceDestroyed resets them. This means every newly created surface goes
                // through the handshake again.
                if (0 == surfaceWidth && 0 == surfaceHeight) {

                    // first init surface: wait for GL init before signalling the render thread
                    surfaceWidth = w;
                    surfaceHeight = h;
                    // Blocks the UI thread until the render thread has finished initEGL, whether
                    // it succeeded or failed. Only after that is the thread told it may do its
                    // first resize and enter the loop.
                    glInitializeSemaphore.acquireUninterruptibly();
                    if (null != logUtil) {
                        logUtil.LOG_INFO("ConfGLView ", "Surface ready: w = " + w + ", h = " + h);
                    }
                    surfaceReadySemaphore.release();
                } else {
                    // Later size changes go through the event queue. queueEvent and resume do
                    // nothing while rendering is false, so a resize that arrives before the loop
                    // starts is dropped. The thread's own initial confRenderResize covers that
                    // case.
                    surfaceWidth = w;
                    surfaceHeight = h;
                    if (null != logUtil) {
                        logUtil.LOG_INFO("ConfGLView ", "Surface resize: w = " + w + ", h = " + h);
                    }

                    resize();
                }
            }
        }
    }

    /**
     * Runs on the UI thread. It stops the render thread and blocks until that thread has released
     * the semaphore on one of its exit paths.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (null != logUtil) {
            logUtil.LOG_INFO("ConfGLView ", "pre surfaceDestroyed()...");
        }
        if (null != renderRunnable) {
            renderRunnable.destroy();
        }
        // destroy() clears rendering before interrupting, so a sleep interrupted in the loop still
        // ends it on the next check. This waits until the loop has left and confRelease has run.
        // The release happens after destroyEGL, so EGL teardown has finished when this returns.
        renderThreadDestroySemaphore.acquireUninterruptibly();
        // Clearing the size makes the next surfaceChanged treat its size as the first one and
        // perform the startup handshake.
        surfaceWidth = 0;
        surfaceHeight = 0;
        if (null != logUtil) {
            logUtil.LOG_INFO("ConfGLView ", "post surfaceDestroyed()");
        }
    }

    /**
     * Accepts 1..30. Anything else, for example 0 or 45, is replaced by GLOBAL_MAX_FRAME_RATE.
     */
    public void setMaxFrameRate(final int frameRate) {
        if (null != logUtil) {
            logUtil.LOG_INFO("ConfGLView ", "set max frame rate = " + frameRate);
        }
        if (frameRate > 0 && frameRate <= GLOBAL_MAX_FRAME_RATE) {
            if (maxFrameRate != frameRate) {
                maxFrameRate = frameRate;
            }
        } else {
            if (null != logUtil) {
                logUtil.LOG_INFO("ConfGLView ", "use global max frame rate = " + GLOBAL_MAX_FRAME_RATE);
            }
            if (maxFrameRate != GLOBAL_MAX_FRAME_RATE) {
                maxFrameRate = GLOBAL_MAX_FRAME_RATE;
            }
        }
    }

    /**
     * Restores the default cap of GLOBAL_MAX_FRAME_RATE frames per second.
     */
    public void resetMaxFrameRate() {
        if (null != logUtil) {
            logUtil.LOG_INFO("ConfGLView ", "reset max frame rate");
        }
        setMaxFrameRate(GLOBAL_MAX_FRAME_RATE);
    }

    public void setGD(GestureDetector gestureGd) {
        gestureDetector = gestureGd;
    }

    /**
     * Stores the conference used for resize, draw and control input, and passes the same instance
     * to the annotation handler.
     */
    public void setConf(ConfInstance conf)
    {
        if (null != logUtil) {
            logUtil.LOG_INFO("confGLViewHandler", "setConf,conf = " + conf );
        }
        this.conf = conf;
        annoHandler.setConf(conf);
    }


    public void setUserId(int usrId)
    {
        annoHandler.setUserId(usrId);
    }


    /**
     * Returns false and leaves the state unchanged for values outside 0..4.
     */
    public boolean setMode(int mode) {
        if(null != logUtil) {
            logUtil.LOG_INFO("ConfGLView ", "setMode mode：" + mode);
        }
        boolean ret = false;
        if (mode >= 0 && mode <= 4) {
            this.mode = mode;
            ret = true;

            // Annotation mode reduces the move-event throttle to 1 ms so that strokes keep more
            // points.
            if(this.mode == MODE_ANNOT) {
                waittime = 1;
            }
        }

        return ret;
    }


    /**
     * Switching view type saves the current zoom under the old type and restores the zoom
     * remembered for the new one. Types other than 2 and 512 keep the current scale. For example,
     * going from 2 to 512 with scale 3 sets lastAsScale to 3 and scale to lastWbScale.
     */
    public void setViewType(int viewtype) {
        if (this.viewtype != viewtype) {
            int oldType = this.viewtype;
            switch (oldType) {

            case 2:
                lastAsScale = scale;
                break;

            case 512:
                lastWbScale = scale;
                break;

            default:
                break;
            }

            int newType = viewtype;
            switch (newType) {

            case 2:
                scale = lastAsScale;
                break;

            case 512:
                scale = lastWbScale;
                break;

            default:
                break;
            }

            // The pan offset is not remembered per type, so every switch recentres the picture.
            midDraw.x = 0;
            midDraw.y = 0;

            this.viewtype = viewtype;
            // A renderer resize is queued only once a conference is set, because ResizeEvent needs
            // its handle.
            if (conf != null) {
                resize();
            }
        }

        // Runs even when the type did not change, so the annotation handler is told on every call.
        annoHandler.setViewType(viewtype);
    }

    public boolean setAnnotType(int type, int brushType, int color)
    {
        return annoHandler.setAnnotType(type, brushType, color);
    }

    public void setAnnotState(int isErased)
    {
        annoHandler.setAnnotState(isErased);
    }

    public void clearAllAnnot()
    {
        annoHandler.clearAllAnnotation();
    }

    /**
     * Passes the current surface size along with the id; both are 0 while no surface exists.
     */
    public void clearAllAnnot(int uiID)
    {
        annoHandler.clearAllAnnotation(uiID, surfaceWidth, surfaceHeight);
    }

    public float GetScaleFactor()
    {
        return scale;
    }

    public void SetScaleFactor(float scale) {
        this.scale = scale;
    }




    /**
     * Returns the horizontal clamp state from the last drag(): 1, -1 or 0.
     */
    public int  GetOffsetBoundary() {
        return xBoundary;
    }

    /**
     * Half of the surface width, the reference range used by offset() to clamp horizontal panning.
     */
    public int GetBoundaryX() {
        return surfaceWidth / 2;
    }


    public int GetBoundaryY() {
        return surfaceHeight / 2;
    }



    /**
     * The fractional pan offset is truncated toward zero, as it is for the draw call.
     */
    public int GetOffsetX() {
        return (int) midDraw.x;
    }



    public int GetOffsetY() {
        return (int) midDraw.y;
    }




   /**
    * Returns true for every event, so this listener consumes all touches. A gesture detector, when
    * one is set, gets the first chance at each event; if it handles the event, the mode logic is
    * skipped entirely.
    */
   @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (null != gestureDetector && gestureDetector.onTouchEvent(event))
        {
            return true;
        } else {
            // Masking drops the pointer index from the action, so a second finger going down or up
            // shows up as ACTION_POINTER_DOWN or ACTION_POINTER_UP.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN :
                startpoint.set(event.getX(), event.getY());
                // The early exit for non-positive down coordinates sits inside the logging branch,
                // so it applies only when Conference.IsOpenLogPrint is set.
                if (Conference.IsOpenLogPrint) {
                    Log.d(TAG,"ACTION_DOWN,start.x = " + startpoint.x + ", start.y = " + startpoint.y + ", w = " + surfaceWidth + ", h = " + surfaceHeight);

                    if(startpoint.x <= 0 || startpoint.y <= 0) {
                        if (null != logUtil) {
                            logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_DOWN event received, before mode：" + mode + ", startpoint.x <= 0 || startpoint.y <= 0.");
                        }
                        break;
                    }
                }


                // A first finger in idle mode starts a pan. Annotation and control modes keep
                // their mode across touches.
                if(mode == MODE_NONE) {
                    if (null != logUtil) {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_DOWN event received, before mode：MODE_NONE, after mode: MODE_DRAG.");
                    }
                    mode = MODE_DRAG;
                } else if(mode == MODE_ANNOT) {
                    // lastPoint now refers to the same PointF object as startpoint rather than to
                    // a copy.
                    lastPoint = startpoint;
                    bMouseDown = true;
                    annoHandler.handleActionDown(startpoint);
                } else if(mode == MODE_CONTROL) {
                    int currentX = (int)event.getX();
                    int currentY = (int)event.getY();

                    // Packs the coordinates as the low 16 bits of x and the low 16 bits of y
                    // shifted left by 16. For example, x=300 and y=500 give 300 | (500 << 16) =
                    // 32768300. Down sends code 2 and then code 0, move sends 2, and up sends 1.
                    int pos = (currentX & 0xffff) | ((currentY & 0xffff) << 16);
                    if(conf != null) {
                        conf.asInputMsg(2, 0, pos);
                        conf.asInputMsg(0, 0, pos);
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:

                if(Conference.IsOpenLogPrint) {
                    Log.d(TAG, "ACTION_MOVE,start.x = " + event.getX() + ", start.y = " + event.getY() +",mode ="+ mode +"\n");
                }


                // Move events that arrive within waittime ms of the last accepted one are consumed
                // without drawing. With waittime 50, an event 30 ms after the last accepted one is
                // dropped.
                if(bMouseDown && mode == MODE_ANNOT) {
                    Calendar curCalendar = Calendar.getInstance();
                    if (curCalendar.getTimeInMillis() - lastTouchTime < waittime)
                    {
                        return true;
                    }
                    else
                    {
                        lastTouchTime = curCalendar.getTimeInMillis();
                    }

                    // Points with x or y at or below 0 are skipped, but the event is still
                    // consumed by the return that follows.
                    PointF start = new PointF();
                    start.x = event.getX();
                    start.y = event.getY();

                    // ignore points with non-positive coordinates
                    if ((start.x > 0)&&(start.y > 0)) {
                        annoHandler.handleActionMove(start);
                        lastPoint = start;
                    }
                        return true;

                } else if (mode == MODE_DRAG) {
                    // Pans by the finger movement since the previous event. The start point is
                    // then moved to the current position, so each move applies only its own delta.
                    drag(event.getX() - startpoint.x, event.getY() - startpoint.y);
                    startpoint.x = event.getX();
                    startpoint.y = event.getY();

                    update();
                } else if (2 == mode) {
                    newDistance = spacing(event);
                    // spacing returns -1 when fewer than two pointers are down.
                    if (newDistance == -1) {
                        break;
                    }
                    scale(newDistance, oldDistance);
                    oldDistance = newDistance;

                    update();
                } else if (mode == MODE_CONTROL) {
                    int currentX = (int)event.getX();
                    int currentY = (int)event.getY();

                    int pos = (currentX & 0xffff) | ((currentY & 0xffff) << 16);
                    if(conf != null) {
                        conf.asInputMsg(2, 0, pos);
                    }

                }

                break;
            // A cancelled gesture ends a pan. Other modes stay as they are.
            case MotionEvent.ACTION_CANCEL:
                Log.i(TAG, "MotionEvent.ACTION_CANCEL");
                if (mode == MODE_DRAG) {
                    if (null != logUtil) {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_CANCEL event received, before mode：MODE_DRAG, after mode: MODE_NONE.");
                    }
                    mode = MODE_NONE;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN :
                if (Conference.IsOpenLogPrint) {
                    Log.d(TAG, "ACTION_POINTER_DOWN");
                }
                // A second finger during annotation is ignored, so it cannot switch the view to
                // zoom.
                if(mode == MODE_ANNOT) {
                    if (null != logUtil) {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_POINTER_DOWN event received, before mode：MODE_ANNOT.");
                    }
                    break;
                }

                oldDistance = spacing(event);
                if (oldDistance == -1) {
                    if (null != logUtil) {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_POINTER_DOWN event received, before mode：" + mode +", oldDistance is -1.");
                    }
                    break;
                }
                // Zoom begins only when the two fingers are more than 10 px apart. This avoids
                // dividing by a near-zero baseline in scale().
                if (oldDistance > 10) {
                    if (Conference.IsOpenLogPrint) {
                        Log.d(TAG, "zoom mode");
                    }
                    if (null != logUtil) {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_POINTER_DOWN event received, before mode：" + mode + ", after mode: MODE_ZOOM.");
                    }
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP :
                if (Conference.IsOpenLogPrint) {
                    Log.d(TAG, "ACTION_POINTER_UP");
                }
                // Both the final finger lift and a secondary finger lift end a pan, after first
                // applying the last movement delta.
                if (mode == MODE_DRAG) {
                    if (null != logUtil) {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode：MODE_DRAG, after mode: MODE_NONE.");
                    }
                    drag(event.getX() - startpoint.x, event.getY() - startpoint.y);
                    mode = MODE_NONE;
                } else if(mode == MODE_ZOOM) {
                    float upDistance = spacing(event);
                    if (upDistance == -1) {
                        if (null != logUtil) {
                            logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode：MODE_ZOOM, after mode: MODE_NONE. newDist is -1");
                        }
                        mode = MODE_NONE;
                        return true;
                    }
                    // The closing scale step is applied only when the fingers are still more than
                    // 10 px apart. The mode returns to NONE in every case.
                    if (upDistance > 10) {
                        scale(upDistance, oldDistance);
                        if (Conference.IsOpenLogPrint) {
                            Log.d(TAG, "scale");
                        }
                    }
                    if (null != logUtil) {
                        logUtil.LOG_INFO("ConfGLView ", "onTouch ACTION_UP/ACTION_POINTER_UP event received, before mode：MODE_ZOOM, after mode: MODE_NONE.");
                    }
                    mode = MODE_NONE;
                } else if ( (event.getAction()  & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                        && mode == MODE_ANNOT)
                    {
                        // Only the final finger lift (ACTION_UP) ends an annotation stroke. A
                        // secondary finger lift leaves bMouseDown set.
                        PointF end = new PointF();
                        end.x = event.getX();
                        end.y = event.getY();

                        Log.d(TAG,"ACTION_UP,start.x = " + end.x + ", start.y = " + end.y);

                        annoHandler.handleActionUp(end);

                        bMouseDown = false;
                    }
                    else if(mode == MODE_CONTROL)
                    {
                        int currentX = (int)event.getX();
                        int currentY = (int)event.getY();

                        int pos = (currentX & 0xffff) | ((currentY & 0xffff) << 16);
                        if(conf != null) {
                            conf.asInputMsg(1, 0, pos);
                        }
                    }

                    // Wakes the render loop after every lift, except on the early zoom return
                    // above.
                    update();
                break;
            default:
                break;
            }
        }
        return true;
    }



    /**
     * Screen y grows downward while midDraw.y grows upward, which is why y is subtracted. After
     * the move, both axes are clamped by offset() to the half-size range of the surface.
     */
    public void drag(float x, float y) {
        float h = surfaceHeight / 2.0f;
        float w = surfaceWidth / 2.0f;
        midDraw.x += x;
        midDraw.y -= y;
        midDraw.x = offset(midDraw.x, w, scale);
        // Copies the x clamp result before the y call to offset() overwrites tempBoundary, so
        // xBoundary reports the horizontal edge only.
        xBoundary = tempBoundary;
        midDraw.y = offset(midDraw.y, h, scale);
    }


    /**
     * Multiplies the zoom by the ratio of the pinch distances. For example, scale 2 with new 300
     * and old 200 gives 3, and midDraw is scaled by 1.5 so the same content stays under the
     * offset.
     */
    public void scale(float newDistance, float oldDistance) {
        float result = scale * newDistance / oldDistance;

        // At or below the minimum, the zoom snaps to 1 and the picture is recentred. At scale 1,
        // offset() would clamp any pan to 0 anyway.
        if (result <= MIN_SCALE) {
            scale = MIN_SCALE;
            midDraw.x = 0;
            midDraw.y = 0;
            return;
        }
        // Above the maximum, the zoom is pinned at 4 and the pan offset is left as it is.
        if (result > MAX_SCALE) {
            scale = MAX_SCALE;
            midDraw.x *= 1;
            midDraw.y *= 1;
        } else {
            scale = result;
            midDraw.x *= newDistance / oldDistance;
            midDraw.y *= newDistance / oldDistance;

            // After the offset is scaled, it is corrected so that the point under the fingers'
            // midpoint stays roughly in place.
            pointsMidNotChange(newDistance, oldDistance);
        }
    }


    /**
     * Shifts the pan by the distance from the centre to the pinch midpoint, times (ratio - 1). For
     * example, with a width of 1920 (half 960), a midpoint x of 760 and a ratio of 1.5, the shift
     * is drag(200 * 0.5 = 100, ...).
     */
    public final void pointsMidNotChange(float newDistance, float oldDistance) {
        float w = surfaceWidth / 2.0f;
        float h = surfaceHeight / 2.0f;
        float xoffset = w - midPoints.x;
        float yoffset = h - midPoints.y;

        float disratio  = newDistance / oldDistance;
        disratio = disratio - 1;

        drag(xoffset*disratio, yoffset*disratio);
    }

    /**
     * Clamps a pan value so that it never exceeds range * (factor - 1) in either direction. For
     * example, with range 540, factor 2 and data 700: (540 + 700) / 2 = 620 > 540, so data becomes
     * 540 and tempBoundary becomes 1. With data 540, 1080 / 2 = 540 is not greater than 540, so it
     * is kept.
     */
    public final float offset(float data, float range, float factor) {
        if (data >= 0) {
            if ((range + data) / factor > range) {
                data = range * (factor - 1);
                tempBoundary = 1;
            } else {
                tempBoundary = 0;
            }
        } else {
            if ((range - data) / factor > range) {
                data = -(range * (factor - 1));
                tempBoundary = -1;
            } else {
                tempBoundary = 0;
            }
        }
        return data;
    }

    /**
     * Returns the distance between pointers 0 and 1 and records their midpoint as a side effect.
     * For example, (100,100) and (400,500) give a distance of 500 and a midpoint of (250,300).
     */
    public final float spacing(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            midPoints.x = (event.getX(0) + event.getX(1))/2;
            midPoints.y = (event.getY(0) + event.getY(1))/2;
            return (float) Math.sqrt(x * x + y * y);
        } else {
            return -1;
        }
    }

    /**
     * Queues a renderer resize on the GL thread and wakes the loop so that it runs.
     */
    public void resize() {
        if (null != renderRunnable) {
            renderRunnable.queueEvent(new ResizeEvent());
            renderRunnable.resume();
        }
    }

    /**
     * Only wakes the render loop. It has no effect while the loop is not running.
     */
    public void update() {
        if (null != renderRunnable) {
            renderRunnable.resume();
        }
    }

    /**
     * Calls RenderRunnable.pause(), which has an empty body.
     */
    public void onPause() {
        if (null != renderRunnable) {
            renderRunnable.pause();
        }
    }

    public void onResume() {
        if (null != renderRunnable) {
            renderRunnable.resume();
        }
    }

    /**
     * Queued on the render thread. It reads the surface size at the moment it runs, not when it
     * was queued.
     */
    public class ResizeEvent implements Runnable {
        private ResizeEvent() {}

        @Override
        public void run() {
            // A resize is only possible once a conference is set, because the renderer needs its
            // handle.
            if (null != renderer && null != conf)
            {
                if (null != logUtil) {
                    logUtil.LOG_INFO("ConfGLView ", "ResizeEvent  conf.getConfHandle() = " + conf.getConfHandle());
                }
                renderer.confRenderResize(conf.getConfHandle(), viewtype, surfaceWidth, surfaceHeight);
            }
        }
    }

    /**
     * Body of the GL thread. It owns the EGL display, surface and context, which are used only
     * from that thread, plus the event queue and wake-up monitor that the UI thread uses to reach
     * it.
     */
    public class RenderRunnable implements Runnable {
        public EGL10		egl;
        public EGLDisplay	eglDisplay;
        public EGLSurface	eglSurface;
        public EGLContext	eglContext;

        /**
         * Becomes true only after startup succeeds and the surface is ready. Until then,
         * queueEvent and resume ignore calls. destroy() clears it to end the loop.
         */
        public volatile boolean		rendering	= false;
        public Thread		renderThread;
        /**
         * Used only as a wait/notify monitor. Its boolean value is never read by the code here.
         */
        public AtomicBoolean paused = new AtomicBoolean(true);
        /**
         * Events added from the UI thread and run on the GL thread. Both sides lock the list
         * itself.
         */
        public ArrayList<Runnable>	eventQueue	= new ArrayList<Runnable>();

        /**
         * A constructor.
         */
        private RenderRunnable() {}

        /**
         * @see java.lang.Runnable#run()
         */
        public void run() {
            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "******** Run begin ********");
            }
            // Stored before the start semaphore is released, so destroy() called right after
            // surfaceCreated already has a thread to interrupt.
            renderThread = Thread.currentThread();

            // Unblocks surfaceCreated before EGL setup begins, so the UI thread is not held during
            // initEGL.
            renderThreadStartSemaphore.release();

            if (initEGL()) {
                if (Conference.IsOpenLogPrint) {
                    Log.d(TAG_RENDER_RUNNABLE, "EGL initialized");
                }
                if (null != renderer) {
                    renderer.confRenderInit();
                }
                // Lets the first surfaceChanged continue. The renderer is already initialised at
                // this point.
                glInitializeSemaphore.release();

                try {
                    // Waits until surfaceChanged has stored a non-zero size. The initial
                    // confRenderResize below depends on that size.
                    surfaceReadySemaphore.acquire();
                    if (Conference.IsOpenLogPrint) {
                        Log.d(TAG_RENDER_RUNNABLE, "Surface ready. Resizing GL scene then entering main loop...");
                    }
                    if (null != renderer && null != conf)
                    {
                        renderer.confRenderResize(conf.getConfHandle(), viewtype, surfaceWidth, surfaceHeight);
                    }
                } catch (InterruptedException e) {
                    if (Conference.IsOpenLogPrint) {
                        Log.d(TAG_RENDER_RUNNABLE, "GL Thread interrupted on waiting for surface ready");
                        Log.i(TAG_RENDER_RUNNABLE, "Catch Exception ******** Release Semaphore ********");
                    }
                    // Interrupted before the surface became ready, which happens when destroy() is
                    // called early. The EGL objects are torn down, and the destroy semaphore is
                    // released so surfaceDestroyed stops waiting.
                    destroyEGL();
                    renderThreadDestroySemaphore.release();
                    return;
                }
            } else {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "initEGL() failed. GL Thread exiting...");
                }
                // Both waiting UI paths are released even on failure, so neither surfaceChanged
                // nor surfaceDestroyed blocks forever.
                glInitializeSemaphore.release();
                renderThreadDestroySemaphore.release();
                return;
            }

            // Initial frame rate, later lowered for large render sizes. last holds the time of the
            // last accepted frame.
            int frameRate = maxFrameRate;
            long last = System.currentTimeMillis();
            // From here on, queueEvent and resume are accepted.
            rendering = true;
            // false makes the first iteration wait on the paused monitor for a first resume(). No
            // branch sets it back to false, so later iterations skip that wait and render
            // continuously at the frame rate.
            boolean needSwapBuffer = false;
            int renderWidth = 0;
            int renderHeight = 0;
            while (rendering) {
                // run queued events.
                synchronized (eventQueue) {
                    // The queue is drained completely before each frame. The lock is held while
                    // the events run, so queueEvent blocks until they finish.
                    while (eventQueue.size() > 0) {
                        eventQueue.remove(0).run();
                    }
                }
                // wait for the first render request
                if (!needSwapBuffer) {
                    // An interrupt here leaves the loop at once, and the cleanup after the loop
                    // still runs.
                    synchronized (paused) {
                        try {
                            paused.wait();
                        } catch (InterruptedException e) {
                            if (Conference.IsOpenLogPrint) {
                                Log.d(TAG_RENDER_RUNNABLE, "GL Thread interrupted on paused state");
                            }
                            break;
                        }
                    }
                }

                // lower the frame rate when the render size is above 1080p
                if (null != conf) {
                    // The frame rate is recomputed only when the conference render size changes. A
                    // size of 0 in either dimension means the cap is used unchanged.
                    int tempW = conf.getRenderWidth();
                    int tempH = conf.getRenderHeight();
                    if (renderWidth != tempW || renderHeight != tempH) {
                        renderWidth = tempW;
                        renderHeight = tempH;

                        if (renderWidth != 0 && renderHeight != 0)
                        {
                            if (renderWidth * renderHeight > FRAMESIZE_WIDTH_1080P * FRAMESIZE_HIGHT_1080P) {
                                // Scales the rate down by the pixel ratio to 1080p, with a minimum
                                // of 1 and a maximum of 30. For example, 3840x2160 with
                                // maxFrameRate 30 gives 30 * 2073600 / 8294400 = 7 after integer
                                // division.
                                frameRate = Math.max(1, Math.min(30, (maxFrameRate * (FRAMESIZE_WIDTH_1080P * FRAMESIZE_HIGHT_1080P)) / (renderWidth * renderHeight)));
                            } else {
                                frameRate = maxFrameRate;
                            }
                        } else {
                            frameRate = maxFrameRate;
                        }

                        if (null != logUtil) {
                            logUtil.LOG_INFO("ConfGLView ", "render width：" + renderWidth + ", height:" + renderHeight + ", frameRate:" +frameRate);
                        }
                    }
                }

                // render only once a frame interval has passed
                long now = System.currentTimeMillis();
                long dif = now - last;
                // The frame interval is 1000 / frameRate ms, which is 33 ms at 30 fps. A negative
                // difference, caused by the clock going backwards, also counts as due, and so does
                // any gap longer than the interval.
                if (dif > 1000 / frameRate || dif < 0) {
                    last = now;
                } else {
                    try {
                        // Sleeps out the rest of the interval, for example 33 - 10 = 23 ms. An
                        // interrupt here is only logged. When it comes from destroy(), rendering
                        // is already false, so the loop ends at the next check.
                        Thread.sleep(1000 / frameRate - dif);
                    } catch(InterruptedException e) {
                        logUtil.LOG_INFO("ConfGLView ", "sleep：" + dif + "error");
                    }

                    // Skipping the paused wait on the next pass makes the frame render as soon as
                    // the sleep ends.
                    needSwapBuffer = true;
                    continue;
                }

                if (null != renderer && null != conf)
                {
                    // 1 is passed only while no gesture mode is active.
                    final boolean bLandscape = (mode == MODE_NONE);

                    // Zoom is sent as a percentage, so scale 2.5 is sent as 250. The pan offsets
                    // are truncated to whole pixels.
                    int ret = renderer.confRenderDraw(conf.getConfHandle(), viewtype, scale * 100, (int) midDraw.x, (int) midDraw.y, bLandscape ? 1:0);

                    // swap buffers only when the frame needs rendering
                    if (FRAME_NOTNEED_RENDER != ret) {
                        egl.eglSwapBuffers(eglDisplay, eglSurface);
                    }
                }
                // From the first drawn frame on, this stays true, so the loop no longer waits for
                // resume().
                needSwapBuffer = true;
            }

            // Runs on the GL thread after the loop ends, before EGL is torn down.
            if (null != renderer && null != conf) {
                renderer.confRelease(conf.getConfHandle());
            }

            if (Conference.IsOpenLogPrint) {
                Log.d(TAG_RENDER_RUNNABLE, "GL Thread exiting...");
                Log.i(TAG_RENDER_RUNNABLE, "Exit ******** Release Semaphore ********");
            }
            // The destroy semaphore is released last, so surfaceDestroyed returns only after
            // confRelease and destroyEGL have finished.
            destroyEGL();
            renderThreadDestroySemaphore.release();
        }

        /**
         * queue a GL operation to be executed in GL thread
         * @param r Runnable
         */
        public void queueEvent(Runnable r) {
            // Events queued while rendering is false are discarded, not kept for later.
            if (rendering) {
                synchronized (eventQueue) {
                    eventQueue.add(r);
                }
            }
        }

        /**
         * wake up a thread which is waiting for paused flag.
         */
        public void resume() {
            // Wakes the loop only if it is waiting on the monitor. Outside the loop, the call does
            // nothing.
            if (rendering) {
                synchronized (paused) {
                    paused.notifyAll();
                }
            }
        }

        /**
         * No-op.
         */
        public void pause() {
        }

        /**
         * interrupted render flag and interrupt Render thread.
         */
        public void destroy() {
            // Clears the flag before interrupting, so an interrupt that lands outside a wait still
            // ends the loop at its next check.
            rendering = false;
            if (null != renderThread) {
                renderThread.interrupt();
            }
        }

        /**
         * default init GL ES in thread
         */
        public final boolean initEGL() {
            // Sets up EGL on the calling thread in order: display, initialize, config, context,
            // window surface, make current. Every failure tears down what was created so far and
            // returns false. The config requests 8-bit RGBA, a 16-bit depth buffer and a window
            // surface, and only the first matching config is taken.
            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "Egl init, Begin!");
            }
            egl = (EGL10) EGLContext.getEGL();
            eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (EGL10.EGL_NO_DISPLAY == eglDisplay) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglGetDisplay() failed");
                }
                destroyEGL();
                return false;
            }
            int[] version = new int[2];
            if (!egl.eglInitialize(eglDisplay, version)) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglInitialize() failed");
                }
                destroyEGL();
                return false;
            }
            if (Conference.IsOpenLogPrint) {
                Log.d(TAG_RENDER_RUNNABLE, "EGL version = " + version[0] + "." + version[1]);
            }

            // getEglConfig
            int[] eglConfig = {
                        EGL10.EGL_SURFACE_TYPE,
                        EGL10.EGL_WINDOW_BIT,
                        EGL10.EGL_RED_SIZE,
                        8,
                        EGL10.EGL_GREEN_SIZE,
                        8,
                        EGL10.EGL_BLUE_SIZE,
                        8,
                        EGL10.EGL_ALPHA_SIZE,
                        8,
                        EGL10.EGL_DEPTH_SIZE,
                        16,
                        EGL10.EGL_NONE
            };

            EGLConfig[] eglConfigArray = new EGLConfig[1];
            int[] numConfig = new int[1];
            // Fails when the call fails or when no config matches.
            if (!egl.eglChooseConfig(eglDisplay, eglConfig, eglConfigArray, 1, numConfig) || numConfig[0] <= 0) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglChooseConfig() failed");
                }
                destroyEGL();
                return false;
            }

            EGLConfig config = eglConfigArray[0];
            // A context is created without a shared context or attribute list.
            eglContext = egl.eglCreateContext(eglDisplay, config, EGL10.EGL_NO_CONTEXT, null);
            if (EGL10.EGL_NO_CONTEXT == eglContext) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglCreateContext() failed");
                }
                destroyEGL();
                return false;
            }

            // The surface may not be valid yet. It gets one 200 ms grace period before EGL gives
            // up.
            if (!getHolder().getSurface().isValid()) {
                try {
                    if (Conference.IsOpenLogPrint) {
                        Log.i(TAG_RENDER_RUNNABLE, "!getHolder().getSurface().isValid()");
                    }
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    if (null != logUtil) {
                        logUtil.LOG_ERROR("ConfGLView ", "InterruptedException");
                    }
                }
            }
            if (!getHolder().getSurface().isValid()) {
                destroyEGL();
                return false;
            }

            // The window surface is bound to this view's holder, so it shares the lifetime of the
            // Android surface.
            eglSurface = egl.eglCreateWindowSurface(eglDisplay, config, getHolder(), null);
            if (EGL10.EGL_NO_SURFACE == eglSurface) {
                if (Conference.IsOpenLogPrint) {
                    Log.e(TAG_RENDER_RUNNABLE, "eglCreateWindowSurface() failed");
                }
                destroyEGL();
                return false;
            }

            // Binds the context to this thread. Every later GL call through the renderer has to
            // come from this same thread.
            if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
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

        /**
         * default release GL ES
         */
        public final void destroyEGL() {
            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "Egl Destroy, Begin!");
            }
            // Each handle is checked separately, so this is safe to call after a partial initEGL.
            // Because egl is cleared at the end, a second call returns here straight away.
            if (null == egl) {
                return;
            }
            if (null != eglDisplay && EGL10.EGL_NO_DISPLAY != eglDisplay) {
                // The context is detached from the thread before the surface and context are
                // destroyed, and the display is terminated last.
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                if (null != eglSurface && EGL10.EGL_NO_SURFACE != eglSurface) {
                    egl.eglDestroySurface(eglDisplay, eglSurface);
                    eglSurface = null;
                }
                if (null != eglContext && EGL10.EGL_NO_CONTEXT != eglContext) {
                    egl.eglDestroyContext(eglDisplay, eglContext);
                    eglContext = null;
                }
                egl.eglTerminate(eglDisplay);
                eglDisplay = null;
            }
            egl = null;
            if (Conference.IsOpenLogPrint) {
                Log.i(TAG_RENDER_RUNNABLE, "Egl Destroy, End!");
            }
        }
    }

    public void setScreenSize(int width, int height)
    {

    }
}
