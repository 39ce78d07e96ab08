/*
 * Wraps a single task in a one-shot handle that hands it to the runner from RunnerController along
 * with a group name and priority. Both must be set before start. The first start stores mCallable
 * and sets mStarted, and any later start does nothing. cancel, isCancelled and the group calls
 * then act through that callable or group name.
 */
package com.huawei.cloudlink.sdk.threadpool.impl;

import android.os.Handler;

import com.huawei.cloudlink.sdk.threadpool.CloudLinkThread;
import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;
import com.huawei.cloudlink.sdk.threadpool.ThreadPriority;
import com.huawei.cloudlink.sdk.threadpool.runner.RunnerController;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Callable;

public class ThreadImpl implements CloudLinkThread {
    /**
     * Set by either start overload and never reset, so one instance submits at most one task.
     */
    public boolean mStarted = false;
    public Callable<?> mCallable;
    public String mGroupName = null;
    public ThreadPriority mPriority = ThreadPriority.NORMAL;
    public ThreadImpl() {
        ThreadLogger.i(" new ThreadImpl: " + this);
    }

    /**
     * For a RunnableAdapter the name is the wrapped Runnable's toString; any other callable is
     * named by its class name.
     */
    public static String getTaskName(Callable<?> callable) {
        return callable instanceof RunnableAdapter ?
                ((RunnableAdapter) callable).task.toString() : callable.getClass().getName();
    }

    @Override
    public Callable<?> start(Runnable task) {
        // A null task is logged and returns the callable from an earlier start, or null if there
        // was none. Without this check the RunnableAdapter constructor would call toString on
        // null.
        if(task == null) {
            ThreadLogger.e(" start task is null ");
            return mCallable;
        }
        ThreadLogger.i(" ThreadImpl start name: " + task.toString() + " task:" + task + " mStarted: " + mStarted +
                " mGroupName: " + mGroupName + " mPriority: " + mPriority);
        if (!mStarted) {
            mCallable = callable(task);
            RunnerController.getThreadRunner().runTask(mCallable, null, mGroupName, mPriority);
            mStarted = true;
        }
        return mCallable;
    }

    @Override
    public void start(Callable<?> callable, Handler.Callback callback) {
        if (!mStarted) {
            mCallable = callable;
            RunnerController.getThreadRunner().runTask(mCallable, callback, mGroupName, mPriority);
            mStarted = true;
        }
    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        // Before any start mCallable is null, and that null goes to the runner as it is.
        RunnerController.getThreadRunner().cancelTask(mCallable, mayInterruptIfRunning);
    }

    @Override
    public void setPriority(ThreadPriority priority) {
        // Not guarded by mStarted, but the priority is read only in start, so a later change does
        // not reach a task that was already submitted.
        mPriority = priority;
    }

    @Override
    public void addThread2Group(String name) {
        if(!mStarted) {
            mGroupName = name;
        }
    }

    @Override
    public void removeThreadFromGroup(String name) {
        // The name argument is not compared: whatever group was set is cleared, provided the task
        // has not started.
        if(!mStarted) {
            mGroupName = null;
        }
    }

    @Override
    public void cancelGroupThread(boolean mayInterruptIfRunning) {
        // Like the pause, resume and concurrency calls below, this acts on whatever mGroupName
        // holds, which is null if no group was joined.
        RunnerController.getThreadRunner().cancelGroup(mGroupName, mayInterruptIfRunning);
    }

    @Override
    public void pauseGroupThread() {
        RunnerController.getThreadRunner().pauseGroup(mGroupName);
    }

    @Override
    public void resumeGroupThread() {
        RunnerController.getThreadRunner().resumeGroup(mGroupName);
    }

    @Override
    public void setGroupConcurrents(int count) {
        RunnerController.getThreadRunner().setGroupConcurrents(mGroupName, count);
    }

    @Override
    public boolean isCancelled() {
        return RunnerController.getThreadRunner().isTaskCancelled(mCallable);
    }

    @Override
    public String getGroupName() {
        return mGroupName;
    }

    @Override
    public ThreadPriority getPriority() {
        return mPriority;
    }

    public static Callable<Object>callable(Runnable task) {
        // Printing an unthrown Exception turns the current call stack into text. If closing the
        // writer fails, the empty string is kept.
        String stackTraceMsg = "";
        try(StringWriter sw = new StringWriter()) {
            Exception e = new Exception();
            e.printStackTrace(new PrintWriter(sw, true));
            String stackTrace = sw.getBuffer().toString();
            stackTraceMsg = stackTrace;
        } catch (Exception ignore) {
        }
        return new RunnableAdapter<>(task, null, stackTraceMsg);
    }

    /**
     * Callable wrapping a Runnable, remembering the stack trace of its creation.
     * @param <T> result type
     */
    public static final class RunnableAdapter<T> implements Callable<T> {
        public final Runnable task;
        public final T result;
        public final String stackTrace;
        /**
         * call runs the task and then returns result; callable() passes null here, so wrapped
         * Runnables yield null.
         */
        public RunnableAdapter(Runnable task, T result, String stackTrace) {
            ThreadLogger.i(" new RunnableAdapter taskName: " + task.toString());
            this.task = task;
            this.result = result;
            this.stackTrace = stackTrace;
        }
        @Override
        public T call() {
            task.run();
            return result;
        }
    }
}
