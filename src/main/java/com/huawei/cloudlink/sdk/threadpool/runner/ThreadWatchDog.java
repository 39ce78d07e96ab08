/*
 * Tracks tasks that are running and reports those that run too long. taskStart stores a
 * TaskTracker for a task, with the calling thread and the start time, and taskEnd removes it. Both
 * touch runningTaskMap only while holding its lock. Each checkRunningTasks call walks the trackers
 * under that same lock. Each tracker compares its elapsed time with the warning and kill limits
 * given to the constructor, and compares the runner's running count with
 * CloudLinkThreadRunner.MAX_THREADNUM.
 */
package com.huawei.cloudlink.sdk.threadpool.runner;

import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;
import com.huawei.cloudlink.sdk.threadpool.impl.ThreadImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 监听规则：
 * <p>
 * 1、线程个数的总数是否超过预值 2、所有任务列表中，每个任务的执行时间是否超过预值
 */
@Deprecated
public class ThreadWatchDog extends AbstractWatchDog {

    public static final String TAG = "ThreadWatchDog";

    /**
     * Guarded by synchronizing on the map itself. The task is the key, so a second taskStart for
     * the same task replaces its tracker, which resets the start time and the warning flag.
     */
    public final Map<CloudLinkThreadRunner.Task, TaskTracker> runningTaskMap = new HashMap<CloudLinkThreadRunner.Task, TaskTracker>();

    public ThreadWatchDog(int checkInterval, int timeToWarning, int timeToKill) {
        super(checkInterval, timeToWarning, timeToKill);
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    /**
     * createTime is set when the tracker is built in taskStart, so elapsed time is measured from
     * that call.
     */
    public class TaskTracker {
        public Thread thread;
        public long createTime = System.currentTimeMillis();
        public long taskSpendTime;
        public CloudLinkThreadRunner.Task task;
        /**
         * Set on the first timeout warning, so the 10002 log is written at most once per tracker.
         */
        public boolean isOverTimeWarning;

        public TaskTracker(CloudLinkThreadRunner.Task task, Thread thread) {
            this.task = task;
            this.thread = thread;
        }

        /**
         * Returns the stack trace kept by a RunnableAdapter wrapper. For any other callable, or a
         * null task or callable, it returns "", so it can be appended to log text unconditionally.
         */
        public String getStackTrace(CloudLinkThreadRunner.Task task) {
            if (task != null && task.mCallable != null) {
                Callable callable = task.mCallable.mRealCallable;
                if (callable instanceof ThreadImpl.RunnableAdapter) {
                    return ((ThreadImpl.RunnableAdapter) callable).stackTrace;
                }
            }

            return "";
        }

        public void checkThreads() {

            taskSpendTime = System.currentTimeMillis() - createTime;
            CloudLinkThreadRunner tm = CloudLinkThreadRunner.getInstance();

            // Checked per tracker, so at the limit the over-max message is logged once for each
            // tracked task on every check.
            if (tm.getRunningNum() >= CloudLinkThreadRunner.MAX_THREADNUM) {
                String errorMsg = "Thread num over max warning! running num:" + tm.getRunningNum() + "  max num:"
                        + CloudLinkThreadRunner.MAX_THREADNUM + " \n " + getStackTrace(this.task);
                ThreadLogger.e(TAG + ": module:CloudLink.ThreadPool,monitorPoint:" + "线程超时警告, errorCode:10000 , msg: "
                        + errorMsg);
            }

            // The kill limit is tested first. With timeToWarning 5000 and timeToKill 10000, a
            // spend time of 6000 logs the warning once, and 12000 cancels and logs 10001. No flag
            // guards this branch, so it repeats on each check until taskEnd removes the tracker.
            if (taskSpendTime > timeToKill) {

                CloudLinkThreadRunner.getInstance().cancelTask(task.mCallable.mRealCallable, true);

                String taskName = ThreadImpl.getTaskName(this.task.mCallable.mRealCallable);

                String errorMsg = "Thread time out to kill! " + " name:" + thread.getName() + " thread id:"
                        + thread.getId() + " TaskName:" + taskName + " priority：" + this.task.mPriority
                        + "spend time:" + taskSpendTime + "  kill time:" + timeToKill + " \n " + getStackTrace(this.task);
                ThreadLogger.e(
                        TAG + ": module:CloudLink.ThreadPool,monitorPoint:" + "线程超时警告, errorCode:10001 , msg: " + errorMsg);
            } else if (taskSpendTime > timeToWarning && !isOverTimeWarning) {

                isOverTimeWarning = true;
                String taskName = "";
                String className = this.task.mCallable.mRealCallable.getClass().getSimpleName();
                taskName = getTaskName(className);

                String errorMsg =
                        taskName + "Thread time out! " + " name:" + thread.getName() + " priority：" + this.task.mPriority
                                + " spend time:" + taskSpendTime + " \n " + getStackTrace(this.task);
                ThreadLogger.e(
                        TAG + ": module:CloudLink.ThreadPool,monitorPoint:" + "线程超时警告, errorCode:10002 , msg: " + errorMsg);
            }
        }

        /**
         * Builds the " Task:<name>, " prefix for the warning. For a RunnableAdapter, the wrapped
         * task's toString replaces the class name passed in, and a name equal to "Runnable" yields
         * "".
         */
        private String getTaskName(String className) {
            String expTaskName = "";
            if (task != null && task.mCallable != null) {
                Callable callable = task.mCallable.mRealCallable;
                if (callable != null && callable instanceof ThreadImpl.RunnableAdapter) {
                    className = ((ThreadImpl.RunnableAdapter) callable).task.toString();
                }
            }

            if (!"Runnable".equals(className)) {
                expTaskName = " Task:" + className + ", ";
            }

            return expTaskName;
        }
    }

    public void taskStart(CloudLinkThreadRunner.Task task) {
        String taskName = "";
        if (task != null && task.mCallable != null) {
            Callable callable = task.mCallable.mRealCallable;
            if (callable instanceof ThreadImpl.RunnableAdapter) {
                taskName = ((ThreadImpl.RunnableAdapter) callable).task.toString();
            }
        }
        // Thread.currentThread() is stored, so the logged thread name and id only match when this
        // is called on the thread that runs the task.
        synchronized (runningTaskMap) {
            ThreadLogger.i(TAG + " taskStart " + taskName);
            runningTaskMap.put(task, new TaskTracker(task, Thread.currentThread()));
        }
    }

    public void taskEnd(CloudLinkThreadRunner.Task task) {
        String taskName = "";
        if (task != null && task.mCallable != null) {
            Callable callable = task.mCallable.mRealCallable;
            if (callable instanceof ThreadImpl.RunnableAdapter) {
                taskName = ((ThreadImpl.RunnableAdapter) callable).task.toString();
            }
        }
        synchronized (runningTaskMap) {
            ThreadLogger.i(TAG + " taskEnd " + taskName);
            runningTaskMap.remove(task);
        }
    }

    @Override
    public void checkRunningTasks() {
        // Holding the lock during the checks stops taskStart and taskEnd from changing the map
        // while it is iterated.
        synchronized (runningTaskMap) {
            for (TaskTracker t : runningTaskMap.values()) {
                t.checkThreads();
            }
        }
    }

    @Override
    public String getThreadName() {
        return TAG;
    }
}
