/*
 * Declares the scheduling calls of ScheduledExecutorService, each taking a delay or period as a
 * count plus a TimeUnit and returning a Future. IThreadRunner declares the same four signatures.
 */
package com.huawei.cloudlink.sdk.threadpool;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Delayed and repeated tasks on the shared pool.
 */
public interface ScheduledThread {
    Future<?> schedule(Runnable task, long delay, TimeUnit unit);

    <V> Future<V> schedule(Callable<V> task, long delay, TimeUnit unit);

    Future<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit);

    Future<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit);
}
