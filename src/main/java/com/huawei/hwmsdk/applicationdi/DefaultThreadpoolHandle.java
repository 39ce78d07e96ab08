/*
 * Runs work off the caller's thread in three ways: short tasks start through
 * CloudLinkThreadFactory, long tasks get a plain Thread, and RxJava can use the
 * CloudLinkThreadRunner pool as a Scheduler. startTask returns the Callable that stopTask later
 * passes to the runner for cancellation.
 */
package com.huawei.hwmsdk.applicationdi;

import com.huawei.cloudlink.sdk.threadpool.CloudLinkThreadFactory;
import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;
import com.huawei.cloudlink.sdk.threadpool.runner.CloudLinkThreadRunner;
import com.huawei.hwmfoundation.depency.IThreadpoolHandle;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class DefaultThreadpoolHandle implements IThreadpoolHandle {
    @Override
    public void start(Runnable runnable) {
        CloudLinkThreadFactory.newThread().start(runnable);
    }

    @Override
    public Callable<?> startTask(Runnable runnable) {
        return CloudLinkThreadFactory.newThread().start(runnable);
    }

    @Override
    public void stopTask(Callable<?> callable, boolean mayInterruptIfRunning) {
        CloudLinkThreadRunner.getInstance().cancelTask(callable, mayInterruptIfRunning);
    }

    @Override
    public void startLongTask(Runnable runnable) {
        // This uses a fresh Thread outside the pool, so a long task does not occupy a pool thread.
        new Thread(runnable).start();
    }

    @Override
    public Scheduler getSubThreadSchedule() {
        return Schedulers.from(CloudLinkThreadRunner.getInstance().getThreadPool());
    }

    /**
     * ThreadLogger.isDebug is static, so each construction switches it off for every user.
     */
    public DefaultThreadpoolHandle() {
        ThreadLogger.isDebug = false;
    }
}
