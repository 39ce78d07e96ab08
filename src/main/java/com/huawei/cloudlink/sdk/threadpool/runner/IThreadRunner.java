/*
 * Declares the executor behind the thread facades. Tasks are identified by the Callable instance
 * passed to runTask and groups by name, and the four schedule methods repeat ScheduledThread's
 * signatures.
 */
package com.huawei.cloudlink.sdk.threadpool.runner;

import android.os.Handler;

import com.huawei.cloudlink.sdk.threadpool.ThreadPriority;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs the tasks of CloudLinkThread and ScheduledThread.
 */
public interface IThreadRunner {
    /**
     * The same callable instance must later be passed to cancelTask or isTaskCancelled to reach
     * this task.
     */
    void runTask(Callable<?> callable, Handler.Callback callback, String groupName, ThreadPriority priority);

    void cancelTask(Callable<?> callable, boolean force);

    boolean isTaskCancelled(Callable<?> callable);

    void cancelGroup(String groupName, boolean force);

    void pauseGroup(String groupName);

    void resumeGroup(String groupName);

    /**
     * The concurrency limit is set per group name.
     */
    void setGroupConcurrents(String groupName, int concurrents);

    Future<?> schedule(Runnable command, long delay, TimeUnit unit);

    <V> Future<V> schedule(Callable<V> command, long delay, TimeUnit unit);

    Future<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit);

    Future<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit);
}
