/*
 * Watches tasks running on the thread pool for overrun and raises alarms about them.
 * CloudLinkThreadRunner calls taskStart and taskEnd around each runnable, which adds a
 * PoolTaskTracker to a concurrent map and later removes it. Each checkRunningTasks pass first
 * checks the singleton runner's pool capacity, then asks every tracker to compare its elapsed time
 * with the warning and kill thresholds. A tracker warns at most once. When it kills, it cancels or
 * interrupts the task and removes its own entry, so no further checks happen.
 */
package com.huawei.cloudlink.sdk.threadpool.runner;

import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;
import com.huawei.cloudlink.sdk.threadpool.alarm.ThreadPoolCheckAlarm;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RunnableScheduledFuture;

public class ThreadPoolWatchDog extends AbstractWatchDog {

    public static final String TAG = ThreadPoolWatchDog.class.getSimpleName();
    /**
     * Keyed by the runnable itself. A ConcurrentHashMap lets trackers be added, removed and
     * iterated from different threads, and iteration doesn't fail when entries change.
     */
    public final ConcurrentHashMap<Runnable, PoolTaskTracker> threadHashMap = new ConcurrentHashMap<>();

    public ThreadPoolWatchDog(int checkInterval, int timeToWarning, int timeToKill) {
        super(checkInterval, timeToWarning, timeToKill);
    }

    public ThreadPoolWatchDog() {
        // Elapsed times come from System.currentTimeMillis, so timeToWarning and timeToKill are in
        // milliseconds: a warning after 10 s and a kill after 60 s.
        super(5000, 10000, 60 * 1000);
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    /**
     * 检查线程池容量以及正在运行的线程是否超时。
     */
    @Override
    public void checkRunningTasks() {
        // Always reads the process-wide runner, not the runner that created this watchdog.
        CloudLinkThreadRunner cloudLinkThreadRunner = CloudLinkThreadRunner.getInstance();
        if (cloudLinkThreadRunner.isActiveThreadOverCorePoolSize()) {
            String errorMessage = "ThreadPool over max warning! " + cloudLinkThreadRunner.getPoolTrace();
            ThreadLogger.e(TAG
                    + ": module:CloudLink.ThreadPool,monitorPoint:\u7ebf\u7a0b\u8d85\u65f6\u8b66\u544a, errorCode:10000 , msg: "
                    + errorMessage);
            ThreadPoolCheckAlarm.getInstance().poolCapacityAlarm();
        }
        // taskEnd may remove entries during this loop, which the map's weakly consistent iteration
        // tolerates.
        for (PoolTaskTracker taskTracker : threadHashMap.values()) {
            if (taskTracker != null) {
                taskTracker.checkThreads();
            }
        }
    }

    public void taskStart(Runnable task, String traceInfo) {
        // Records the calling thread and the current time. A repeated start of the same runnable
        // replaces its tracker and resets the clock.
        threadHashMap.put(task, new PoolTaskTracker(task, Thread.currentThread(), traceInfo));
    }

    public void taskEnd(Runnable task) {
        threadHashMap.remove(task);
    }

    public class PoolTaskTracker {
        public final Runnable task;
        public final Thread thread;
        public long createTime;
        public long taskSpendTime;
        public boolean isOverTimeWarning;
        public String trace;

        public PoolTaskTracker(Runnable task, Thread thread, String traceInfo) {
            createTime = System.currentTimeMillis();
            this.task = task;
            this.thread = thread;
            trace = traceInfo;
        }

        /**
         * Example: a task started at 0 ms and checked at 12000 ms gets one warning. A check at
         * 61000 ms kills it.
         */
        public void checkThreads() {
            if (thread == null || task == null) {
                ThreadLogger.e(TAG + ":" + "Tracker task or thread is null!");
                return;
            }
            taskSpendTime = System.currentTimeMillis() - createTime;
            // The kill check comes first, so a task first seen past 60 s gets only the kill
            // report, never the warning.
            if (taskSpendTime > timeToKill) {
                String errorMessage = "Thread time out to kill! "
                        + " name:" + thread.getName() + " thread id:" + thread.getId()
                        + " TaskName:" + task.toString() + " spend time:" + taskSpendTime
                        + " kill time:" + timeToKill + " \n " + trace + " \n " + getThreadStackTrace(thread);

                ThreadLogger.e(TAG
                        + ": module:CloudLink.ThreadPool,monitorPoint:\u7ebf\u7a0b\u8d85\u65f6\u8b66\u544a, errorCode:10001 , msg: "
                        + errorMessage);

                //可取消的任务直接取消，否则中断所在线程
                if (task instanceof RunnableScheduledFuture) {
                    ((RunnableScheduledFuture) task).cancel(true);
                } else {
                    ThreadLogger.e(TAG + ":" + "Tracker task not RunnableScheduledFuture，" +
                            "interrupt thread!");
                    thread.interrupt();
                }

                // Removing the tracker stops repeat kills and alarms for this runnable.
                taskEnd(task);
                ThreadPoolCheckAlarm.getInstance().threadCancelAlarm(errorMessage, taskSpendTime);

            } else if (taskSpendTime > timeToWarning && !isOverTimeWarning) {
                // The flag limits each task to one warning, even though checks repeat.
                isOverTimeWarning = true;

                String errorMessage = "Thread time out! "
                        + " name:" + thread.getName()
                        + " spend time:" + taskSpendTime
                        + " \n " + trace;

                ThreadLogger.e(TAG
                        + ": module:CloudLink.ThreadPool,monitorPoint:\u7ebf\u7a0b\u8d85\u65f6\u8b66\u544a, errorCode:10002 , msg: "
                        + errorMessage);
                ThreadPoolCheckAlarm.getInstance().threadTimeOutAlarm(trace, taskSpendTime);
            }
        }

        public final String getThreadStackTrace(Thread thread) {
            // A null thread yields an empty string.
            if (thread == null) {
                return "";
            }
            StringBuilder stackTraceString = new StringBuilder();
            stackTraceString.append("ThreadStackTrace " + "ThreadName:").append(thread.getName());
            StackTraceElement[] stackTrace = thread.getStackTrace();
            for (StackTraceElement element : stackTrace) {
                stackTraceString.append("\n").append("    ").append(element.toString());
            }
            return stackTraceString.toString();
        }
    }

    @Override
    public String getThreadName() {
        // A fixed name, separate from the log tag returned by getTAG.
        return "ThreadPoolWatchDog";
    }

}
