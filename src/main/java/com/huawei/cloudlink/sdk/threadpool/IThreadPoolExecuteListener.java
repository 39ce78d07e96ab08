package com.huawei.cloudlink.sdk.threadpool;

/**
 * Told before each task of the pool runs (with the stack of where it was submitted) and after.
 */
public interface IThreadPoolExecuteListener {
    void beforeExecute(Runnable task, String traceInfo);

    void afterExecute(Runnable task, Throwable throwable);
}
