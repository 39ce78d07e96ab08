/*
 * Extends the scheduled executor so each task carries a text snapshot of the call stack that
 * submitted it, and an optional listener hears about every run. decorateTask stores the snapshot
 * in stackTraces, beforeExecute passes it to the listener, and afterExecute notifies the listener
 * and drops the entry.
 */
package com.huawei.cloudlink.sdk.threadpool.impl;

import com.huawei.cloudlink.sdk.threadpool.IThreadPoolExecuteListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public class CloudLinkThreadPoolExecutor extends ScheduledThreadPoolExecutor {
    public IThreadPoolExecuteListener mThreadPoolExecuteListener;
    /**
     * Keyed by the object decorateTask returns; the default implementation returns the task
     * itself, so the key matches the Runnable later given to beforeExecute and afterExecute.
     */
    public final ConcurrentHashMap<Runnable, String> stackTraces = new ConcurrentHashMap<>();

    public CloudLinkThreadPoolExecutor(int corePoolSize) {
        super(corePoolSize);
    }

    public CloudLinkThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory) {
        super(corePoolSize, threadFactory);
    }

    public CloudLinkThreadPoolExecutor(int corePoolSize, RejectedExecutionHandler handler) {
        super(corePoolSize, handler);
    }

    public CloudLinkThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, threadFactory, handler);
    }

    public void setThreadPoolExecuteListener(IThreadPoolExecuteListener executeListener) {
        this.mThreadPoolExecuteListener = executeListener;
    }

    @Override
    public <V> RunnableScheduledFuture<V> decorateTask(Callable<V> runnable, RunnableScheduledFuture<V> task) {
        this.stackTraces.put(task, getStackTrace());
        return super.decorateTask(runnable, task);
    }

    @Override
    public <V> RunnableScheduledFuture<V> decorateTask(Runnable runnable, RunnableScheduledFuture<V> task) {
        this.stackTraces.put(task, getStackTrace());
        return super.decorateTask(runnable, task);
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        if(mThreadPoolExecuteListener != null) {
            mThreadPoolExecuteListener.beforeExecute(r, stackTraces.get(r));
        }
        super.beforeExecute(t, r);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        if(mThreadPoolExecuteListener != null) {
            mThreadPoolExecuteListener.afterExecute(r, t);
        }
        // A periodic task reruns the same object, so after this removal its later runs reach the
        // listener with a null trace.
        this.stackTraces.remove(r);
        super.afterExecute(r, t);
    }

    public String getStackTrace() {
        String stackTraceMsg = "";
        // The Exception is never thrown; printing it records the current frames, this method and
        // decorateTask first, then the submitting code. Closing StringWriter declares IOException,
        // hence the catch; any failure yields the empty string.
        try(StringWriter sw = new StringWriter()) {
            Exception e = new Exception();
            e.printStackTrace(new PrintWriter(sw, true));
            String stackTrace = sw.getBuffer().toString();
            stackTraceMsg = stackTrace;
        } catch (Exception ignore) {
        }
        return stackTraceMsg;
    }
}
