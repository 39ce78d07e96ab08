package com.huawei.hwmfoundation.depency;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.Callable;

/**
 * Runs work off the main thread.
 */
public interface IThreadpoolHandle {
    void start(Runnable runnable);

    /**
     * Starts the work and returns a handle that stopTask can cancel it with.
     */
    Callable<?> startTask(Runnable runnable);

    void stopTask(Callable<?> callable, boolean mayInterruptIfRunning);

    /**
     * For work that runs long, outside the shared pool.
     */
    void startLongTask(Runnable runnable);

    Scheduler getSubThreadSchedule();
}
