/*
 * Tracks whether this view's surface is usable by registering itself as its own SurfaceHolder
 * callback in the constructor. The callbacks move status from STATUS_INITED to STATUS_CREATED and
 * then STATUS_DESTROYED, and getSurfaceStatus reads it under the same lock. Separately, the view
 * stores the latest decoded frame size and passes changes to an optional DecoderSizeCallback.
 * unInit detaches both listeners.
 */
package com.huawei.media.mcuvideo.render;

import android.content.Context;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.mcuvideo.LogUtils;

/**
 * 主要获取surface的有效性状态，surface与窗口状态同步：如隐藏窗口，对应surface也就是destroy状态 <br>
 *
 */
public class ViECustomSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public static final int STATUS_INITED = 0;


    public static final int STATUS_CREATED = 1;


    public static final int STATUS_DESTROYED = 2;

    public static final String TAG = "hme_engine_java[VieCustomSurfaceView]";

    /**
     * Written by surfaceCreated and surfaceDestroyed while holding mSurfaceLock and read by
     * getSurfaceStatus under that lock; it never returns to STATUS_INITED.
     */
    public volatile int status = STATUS_INITED;

    public DecoderSizeCallback callback = null;

    public int mWidth = 0;

    public int mHeight = 0;

    public final Object mSurfaceLock = new Object();

    /**
     * constructor
     *
     * @param context the application context
     */
    public ViECustomSurfaceView(Context context) {
        super(context);
        this.getHolder().addCallback(this);
    }

    public void setDecoderSizeCallback(DecoderSizeCallback callback) {
        this.callback = callback;
    }

    public interface DecoderSizeCallback {
         void decodedSizeChanged(int width, int height);
    }

    /**
     * Stores and notifies only when either dimension differs, so reporting 1280x720 twice calls
     * the callback once. The callback runs on the caller's thread, and a null callback still
     * records the size.
     */
    public void setDecodeSize(int width, int height) {
        if (mWidth != width || mHeight != height) {
            mWidth = width;
            mHeight = height;
            if (callback != null) {
                callback.decodedSizeChanged(width, height);
            }
        }
    }

    public Size getDecodeSize() {
        return new Size(mWidth, mHeight);
    }

    /**
     * After this, surface callbacks no longer reach the view, so status keeps its last value.
     * Later size changes are stored but not reported.
     */
    public void unInit() {
        LogUtils.i(TAG, "VieCustomSurface:" + this.getHolder().getSurface() + ",unInit");
        this.getHolder().removeCallback(this);
        callback = null;
    }

    /**
     * @return the status of surface. one of the following: STATUS_INITED or STATUS_CREATED or STATUS_DESTROYED
     */
    public int getSurfaceStatus() {
        synchronized (mSurfaceLock) {
            return status;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            LogUtils.i(TAG, "VieCustomSurface:" + this.getHolder().getSurface() + ",finalize");
        } finally {
            super.finalize();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (mSurfaceLock) {
            status = STATUS_CREATED;
        }
        LogUtils.i(TAG, "VieCustomSurface:" + holder.getSurface() + ",surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.i(TAG, "VieCustomSurface:" + holder.getSurface() + ",surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (mSurfaceLock) {
            status = STATUS_DESTROYED;
        }
        LogUtils.i(TAG, "VieCustomSurface:" + holder.getSurface() + ",surfaceDestroyed");
    }
}
