/*
 * Runs queued Runnables one at a time, in the order they were posted, on a single worker thread.
 * Any thread can post work with runOnThread. The loop runs until the task queued by stopThread
 * clears isStarted, and the optional callback is called before and after the loop. startThread can
 * succeed only once, because Thread.start cannot be repeated.
 */
package com.huawei.media.oldvideo.utils;

import java.util.concurrent.LinkedBlockingDeque;

public class RunnableQueue extends Thread {
    public static String TAG = "hme_engine_java";
    public final LinkedBlockingDeque<Runnable> runnableQueue = new LinkedBlockingDeque<>();
    public volatile boolean isStarted = false;
    public boolean isStopping = false;
    public Callback callback;

    public interface Callback {

        void onRunnableQueueStart();

        void onRunnableQueueStop();
    }

    public RunnableQueue() {
        this((Callback) null);
    }

    public RunnableQueue(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        setName(TAG);
        if (callback != null) {
            callback.onRunnableQueueStart();
        }
        // Set on the worker only after the start callback, so isRunning reports false until then.
        isStarted = true;
        while (isStarted) {
            try {
                runnableQueue.take().run();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onRunnableQueueStop();
        }
    }

    public final void startThread() {
        isStopping = false;
        start();
    }

    public final void stopThread() {
        isStopping = true;
        // The loop ends once this task is taken from the queue, after the tasks queued before it.
        runOnThread(new Runnable() {
            @Override
            public void run() {
                isStarted = false;
            }
        });
    }

    public void runOnThread(Runnable r) {
        // Null tasks are dropped, because offer throws on null.
        if (r == null) {
            return;
        }
        synchronized (runnableQueue) {
            runnableQueue.offer(r);
        }
    }

    public final boolean isRunning() {
        return isStarted;
    }

    public final boolean isStopping() {
        return isStopping;
    }

    public final void waiting(long millis) {
        try {
            // Per Thread.join, zero millis waits with no time limit.
            join(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
