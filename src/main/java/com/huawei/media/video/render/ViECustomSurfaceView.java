/*
 * A SurfaceView that registers for its own holder's lifecycle callbacks and records whether its
 * surface is initialised, created or destroyed, guarded by a lock so other threads can poll it. It
 * also keeps the last decoded frame size and tells a listener only when that size actually
 * changes. The destroy listener fires only when destroySurface is called, never from the holder's
 * surfaceDestroyed. unInit unregisters from the holder and drops the size listener.
 */
package com.huawei.media.video.render;

import android.content.Context;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.mcuvideo.LogUtils;

public class ViECustomSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public static final String TAG = "hme_engine_java[VieCustomSurfaceView]";

    public static final int STATUS_INITED = 0;

    public static final int STATUS_CREATED = 1;

    public static final int STATUS_DESTROYED = 2;

    /**
     * Written only inside mSurfaceLock by the holder callbacks; also volatile, so direct reads of
     * the field see the latest value.
     */
    public volatile int status = STATUS_INITED;

    public DecoderSizeCallback callback = null;

    public SurfaceDestroyCallback mSurfaceDestroyCallback = null;

    public int mWidth = 0;

    public int mHeight = 0;

    public final Object mSurfaceLock = new Object();

    public interface DecoderSizeCallback {
        void decodedSizeChanged(int width, int height);
    }

    public interface SurfaceDestroyCallback {

        void SurfaceDestroy();
    }

    public ViECustomSurfaceView(Context context) {
        super(context);
        // Registering here lets surfaceCreated and surfaceDestroyed update status from the start;
        // unInit undoes it.
        getHolder().addCallback(this);
    }

    /**
     * Set callback for Decoder, notified whenever the decoded size changes.
     */
    public void setDecoderSizeCallback(DecoderSizeCallback callback) {
        this.callback = callback;
    }

    public void setSurfaceDestroyCallback(SurfaceDestroyCallback callback) {
        this.mSurfaceDestroyCallback = callback;
    }

    public void setDecodeSize(int width, int height) {
        // Repeated sizes are ignored, so calling with 1280x720 twice notifies once.
        if (mWidth != width || mHeight != height) {
            mWidth = width;
            mHeight = height;
            // Reading the field once into a local keeps a concurrent unInit, which nulls it, from
            // causing a null call between the check and the call.
            DecoderSizeCallback sizeCallback = callback;
            if (sizeCallback != null) {
                sizeCallback.decodedSizeChanged(width, height);
            }
        }
    }

    public Size getDecodeSize() {
        return new Size(mWidth, mHeight);
    }

    public void unInit() {
        LogUtils.i(TAG, "VieCustomSurface:" + getHolder().getSurface() + ",unInit");
        getHolder().removeCallback(this);
        // Only the size listener is cleared; mSurfaceDestroyCallback stays set.
        callback = null;
    }

    public int getSurfaceStatus() {
        synchronized (mSurfaceLock) {
            return status;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            LogUtils.i(TAG, "VieCustomSurface:" + getHolder().getSurface() + ",finalize");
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

    public void destroySurface() {
        // Same single read as in setDecodeSize, so a listener swapped meanwhile cannot be null at
        // the call.
        SurfaceDestroyCallback destroyCallback = mSurfaceDestroyCallback;
        if (destroyCallback != null) {
            destroyCallback.SurfaceDestroy();
        }
    }
}
