package com.huawei.media.video.gip;

import android.opengl.EGLSurface;

import com.huawei.media.mcuvideo.LogUtils;
import com.huawei.media.mcuvideo.gip.GLVideoProcess;
import com.huawei.media.mcuvideo.gles.EglCore;
import com.huawei.media.video.utils.RunnableQueue;

/**
 * Runs a frame processor on its own thread with its own EGL context (on a 1x1 pbuffer): start
 * builds the filters there through the Callback, runOnQueue posts work to it, a new output size
 * rebuilds the filters, and stop drops them and the context. The subclass feeds frames and takes
 * the result of the last filter.
 */
public abstract class GLVideoProcessImpl implements GLVideoProcess, RunnableQueue.Callback,
        GLFilter.FilterProcessEndCallback {
    public static final String TAG = "hme_engine_java[VP]";

    public int outputWidth = 0;

    public int outputHeight = 0;

    public GLFiltersRunner filtersRunner = null;

    private GLVideoProcess.Callback callback = null;

    private RunnableQueue runnableQueue = null;

    private EglCore eglCore = null;

    private EGLSurface eglSurface = null;

    private volatile boolean firstFrame = true;

    public void setCallback(GLVideoProcess.Callback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void configureOutputSize(int width, int height) {
        if (width == outputWidth && height == outputHeight) {
            return;
        }
        outputWidth = width;
        outputHeight = height;
        if (runnableQueue != null && callback != null) {
            runnableQueue.runOnThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResettingFilters();
                }
            });
        }
    }

    @Override
    public synchronized void start() {
        if (runnableQueue != null) {
            return;
        }
        firstFrame = true;
        runnableQueue = new RunnableQueue(this);
        runnableQueue.startThread();
    }

    @Override
    public void stop() {
        RunnableQueue queue;
        synchronized (this) {
            queue = runnableQueue;
            runnableQueue = null;
        }
        if (queue != null) {
            queue.stopThread();
            queue.waiting(1000);
        }
    }

    public boolean isStopping() {
        RunnableQueue queue = runnableQueue;
        return queue == null || queue.isStopping();
    }

    public boolean isFirstFrame() {
        return firstFrame;
    }

    public void setFirstFrame(boolean firstFrame) {
        this.firstFrame = firstFrame;
    }

    /**
     * Runs the task on the processing thread; dropped when the processor is not started.
     */
    public void runOnQueue(Runnable runnable) {
        RunnableQueue queue = runnableQueue;
        if (queue != null) {
            queue.runOnThread(runnable);
        }
    }

    @Override
    public void onRunnableQueueStart() {
        try {
            eglCore = new EglCore(null, 0);
            eglSurface = eglCore.createOffscreenSurface(1, 1);
            eglCore.makeCurrent(eglSurface);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "create egl context failed: " + e.getMessage());
            return;
        }
        if (callback != null) {
            callback.onCreateFilters();
        }
    }

    @Override
    public void onRunnableQueueStop() {
        if (callback != null && eglCore != null) {
            callback.onDestroyFilters();
        }
        if (eglCore != null) {
            eglCore.makeNothingCurrent();
            eglCore.releaseSurface(eglSurface);
            eglCore.release();
            eglCore = null;
            eglSurface = null;
        }
    }
}
