package com.huawei.cloudlink.sdk.threadpool;

import android.os.Handler;

import java.util.concurrent.Callable;

/**
 * One task run on the shared pool, with a priority and optionally in a named group whose tasks
 * can be limited, paused, resumed and cancelled together.
 */
public interface CloudLinkThread {
    /**
     * Runs task; the returned handle cancels it.
     */
    Callable<?> start(Runnable task);

    /**
     * Runs callable; callback gets its result on the main thread.
     */
    void start(Callable<?> callable, Handler.Callback callback);

    void cancel(boolean mayInterruptIfRunning);

    void setPriority(ThreadPriority priority);

    void addThread2Group(String name);

    void removeThreadFromGroup(String name);

    void cancelGroupThread(boolean mayInterruptIfRunning);

    void pauseGroupThread();

    void resumeGroupThread();

    void setGroupConcurrents(int count);

    boolean isCancelled();

    String getGroupName();

    ThreadPriority getPriority();
}
