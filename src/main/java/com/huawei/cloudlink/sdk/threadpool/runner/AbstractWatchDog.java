/*
 * Runs a background thread that calls the subclass's checkRunningTasks over and over, sleeping
 * checkInterval milliseconds between checks. The constructor creates the thread, and init sets the
 * limits, names the thread and starts it. Because of this, getTAG and getThreadName run during
 * construction.
 */
package com.huawei.cloudlink.sdk.threadpool.runner;

import com.huawei.cloudlink.sdk.threadpool.ThreadLogger;

public abstract class AbstractWatchDog {
    public static final int MINIMUM_VALUE = 100;
    public int checkInterval = 10000;
    public long timeToWarning = 10000;
    public long timeToKill = 1000000;

    public final Thread dogThread;

    public AbstractWatchDog(int interval, int timeToWarning, int timeToKillTask) {
        dogThread = new Thread(new WatchTask());
        init(interval, timeToWarning, timeToKillTask);
    }

    public abstract String getTAG();

    public abstract String getThreadName();

    public abstract void checkRunningTasks();

    public final void init(int interval, int timeToWarning, int timeToKillTask) {
        // Each limit must exceed MINIMUM_VALUE, or it keeps its default and an error is logged.
        // For example, an interval of 100 leaves checkInterval at 10000, while 101 is accepted.
        if (interval > MINIMUM_VALUE) {
            checkInterval = interval;
        } else {
            ThreadLogger.e(getTAG() + "Create thread pool watch dog, interval is too small~!  value:" + interval);
        }

        if (timeToWarning > MINIMUM_VALUE) {
            this.timeToWarning = timeToWarning;
        } else {
            ThreadLogger.e(getTAG() + "Create thread pool watch dog, timeToWarning is too small~!  value:" + timeToWarning);
        }

        if (timeToKillTask > MINIMUM_VALUE) {
            timeToKill = timeToKillTask;
        } else {
            ThreadLogger.e(getTAG() + "Create thread pool watch dog, timeToKillTask is too small~!  value:" + timeToKillTask);
        }

        dogThread.setName(getThreadName());
        // A Thread can start only once, so a second call to init throws
        // IllegalThreadStateException here.
        startWatch();
    }

    public final void startWatch() {
        dogThread.start();
    }

    public class WatchTask implements Runnable {

        private WatchTask() {}

        @Override
        public void run() {
            try {
                while (true) {
                    checkRunningTasks();
                    Thread.sleep(checkInterval);
                }
            } catch (Exception e) {
                ThreadLogger.e(getTAG() + " WatchDog stop Exception: " + e.toString());
            }
        }
    }
}
