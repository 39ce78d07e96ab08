package com.huawei.media.video.utils;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 运行Runnable队列
 *
 */
public class RunnableQueue extends Thread {

    /**
     * 线程名称
     */
    public static final String TAG = "hme_engine_java";
    /**
     * Runnable队列
     */
    public final LinkedBlockingDeque<Runnable> runnableQueue;
    /**
     * 是否启动
     */
    public volatile boolean isStarted;
    /**
     * 是否停止
     */
    public boolean isStopping;
    /**
     * 生命周期回调
     */
    public Callback callback;

    /**
     * 构造方法
     */
    public RunnableQueue() {
        this(null);
    }

    /**
     * 构造方法
     *
     * @param callback 回调方法
     */
    public RunnableQueue(Callback callback) {
        this.runnableQueue = new LinkedBlockingDeque<>();
        this.isStarted = false;
        this.isStopping = false;
        this.callback = callback;
    }

    /**
     * Tasks run one at a time in FIFO order. Interrupts are ignored, so the loop ends only when a
     * queued task clears isStarted. A task that throws is logged and the loop goes on.
     */
    @Override
    public void run() {
        setName(TAG);
        if (callback != null) {
            callback.onRunnableQueueStart();
        }
        // This is set only after the start callback returns, so isRunning stays false until then.
        isStarted = true;
        while (isStarted) {
            try {
                Runnable runnable = runnableQueue.take();
                runnable.run();
            } catch (InterruptedException ignored) {
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onRunnableQueueStop();
        }
    }

    /**
     * 开启线程
     */
    public final void startThread() {
        isStopping = false;
        // A Thread can be started only once, so a second call throws IllegalThreadStateException.
        start();
    }

    /**
     * 停止线程
     */
    public final void stopThread() {
        isStopping = true;
        // Stopping is queued as a task, so tasks already queued run first and later ones never
        // run. A later runOnThread(..., true) clears the queue and drops this stop request.
        runOnThread(new Runnable() {
            @Override
            public void run() {
                isStarted = false;
            }
        });
    }

    /**
     * 添加Runnable到队列中
     *
     * @param runnable runnable
     */
    public void runOnThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (runnableQueue == null) {
            return;
        }
        synchronized (runnableQueue) {
            runnableQueue.offer(runnable);
        }
    }

    /**
     * 添加Runnable到队列中
     *
     * @param runnable        runnable
     * @param isPriorityFirst 是否先清空队列再添加
     */
    public void runOnThread(Runnable runnable, boolean isPriorityFirst) {
        if (runnable == null) {
            return;
        }
        if (runnableQueue == null) {
            return;
        }
        synchronized (runnableQueue) {
            if (isPriorityFirst) {
                // Clearing and offering under the same lock means no other offer can slip in
                // between them.
                runnableQueue.clear();
            }
            runnableQueue.offer(runnable);
        }
    }

    /**
     * 线程是否启动
     *
     * @return boolean
     */
    public final boolean isRunning() {
        return isStarted;
    }

    /**
     * 线程是否停止
     *
     * @return boolean
     */
    public final boolean isStopping() {
        return isStopping;
    }

    /**
     * 等待线程结束
     *
     * @param millis the time to wait in milliseconds
     */
    public final void waiting(long millis) {
        try {
            // Waits at most millis, and 0 means wait forever. An interrupt returns early and the
            // interrupt status is kept.
            join(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 生命周期回调
     */
    public interface Callback {
        /**
         * 线程开始运行
         */
        void onRunnableQueueStart();

        /**
         * 线程结束运行
         */
        void onRunnableQueueStop();
    }
}
