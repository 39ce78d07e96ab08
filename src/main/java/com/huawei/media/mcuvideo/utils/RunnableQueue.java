/*
 * Runs submitted Runnable tasks one at a time, in FIFO order, on its own thread. Callers start it
 * with startThread, post work with runOnThread and end it with stopThread, which queues a stop
 * task behind any work already waiting; waiting joins the thread. When a callback is set, it hears
 * onRunnableQueueStart before the loop and onRunnableQueueStop after it, both on the worker
 * thread.
 */
package com.huawei.media.mcuvideo.utils;

import java.util.concurrent.LinkedBlockingDeque;

public class RunnableQueue extends Thread {
    public static String TAG = "hme_engine_java";

    public final LinkedBlockingDeque<Runnable> runnableQueue = new LinkedBlockingDeque<Runnable>();

    public volatile boolean isStarted = false;
    public boolean isStopping = false;

    public Callback callback;

    public interface Callback {
        void onRunnableQueueStart();

        void onRunnableQueueStop();
    }

    public RunnableQueue() {
        this(null);
    }

    public RunnableQueue(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        setName(TAG);

        if (this.callback != null) {
            this.callback.onRunnableQueueStart();
        }

        // Set only after the start callback returns, so isRunning still reads false while that
        // callback runs.
        isStarted = true;
        while (isStarted) {
            try {
                // take blocks until a task arrives; a RuntimeException thrown by a task is printed
                // and the loop moves on to the next task.
                runnableQueue.take().run();
            } catch (InterruptedException e) {
                // don't care
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        if (this.callback != null) {
            this.callback.onRunnableQueueStop();
        }
    }

    public final void startThread() {
        isStopping = false;
        // Thread.start may be called only once per instance, so a second startThread throws
        // IllegalThreadStateException.
        this.start();
    }

    public final void stopThread() {
        // Not Handle Immediate
        isStopping = true;
        // The flag is cleared on the worker itself, so tasks queued before this one still run
        // before the loop ends.
        runOnThread(new Runnable() {

            @Override
            public void run() {
                isStarted = false;
            }
        });
    }

    public void runOnThread(Runnable r) {
        if (r == null) {
            return;
        }

        if (runnableQueue == null) {
            return;
        }

        synchronized (runnableQueue) {
            runnableQueue.offer(r);
        }
    }

    public void runOnThread(Runnable r, boolean clear_other) {
        if (r == null) {
            return;
        }

        if (runnableQueue == null) {
            return;
        }

        synchronized (runnableQueue) {
            // Clearing drops every pending task, including a stop task queued by stopThread that
            // has not yet run.
            if (clear_other) {
                runnableQueue.clear();
            }
            runnableQueue.offer(r);
        }
    }

    public final boolean isRunning() {
        return isStarted;
    }

    public final boolean isStopping() {
        return isStopping;
    }

    /**
     * Waits at most millis for the thread to end; 0 waits with no limit, and an interrupt returns
     * early with the caller's interrupt status set again.
     */
    public final void waiting(long millis) {
        try {
            this.join(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
