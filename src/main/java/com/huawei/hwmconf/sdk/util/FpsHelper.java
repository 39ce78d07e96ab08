/*
 * Measures frame rate over fixed time windows and reports it to registered listeners. Callers call
 * start, then addFrame for each frame; an addFrame that lands at or past the window's end computes
 * the rate, notifies listeners and opens a new window. Listeners are also told about the first
 * frame after start. Counters and timing are shared state guarded by the instance lock, while the
 * listener list is copy-on-write so listeners can be added or removed during dispatch.
 */
package com.huawei.hwmconf.sdk.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FpsHelper {

    /**
     * Holder idiom: INSTANCE is created when instance() first loads this class.
     */
    public static class SingletonHolder {
        public static final FpsHelper INSTANCE = new FpsHelper();
    }

    public static FpsHelper instance() {
        return SingletonHolder.INSTANCE;
    }

    public static final long DEFAULT_TIME_DURATION = 5_000L;

    /**
     * Window length in milliseconds; release restores the five-second default.
     */
    public volatile long duration = DEFAULT_TIME_DURATION;

    /**
     * Frames since start, used only to detect the first frame; frameCount instead resets each
     * window.
     */
    public volatile int totalFrameCount;

    public volatile int frameCount;

    public volatile long prevTime;

    public volatile boolean hasStarted;

    public final List<TaskInDurationListener> taskInDurationListeners = new CopyOnWriteArrayList<>();

    private FpsHelper() {

    }

    public synchronized FpsHelper start() {
        hasStarted = true;
        prevTime = System.currentTimeMillis();
        totalFrameCount = 0;
        frameCount = 0;
        return this;
    }

    public synchronized FpsHelper setDuration(long intervalTime) {
        duration = intervalTime;
        return this;
    }

    public synchronized FpsHelper addFrame() {
        return addFrame(1);
    }

    public synchronized FpsHelper addFrame(int count) {
        if (!hasStarted) {
            return this;
        }
        // Fires before the count is added, so only the first call after start triggers it; a call
        // with count 0 leaves the total at 0 and the next call fires again.
        if (totalFrameCount == 0) {
            for (TaskInDurationListener taskInDurationListener : taskInDurationListeners) {
                taskInDurationListener.taskForFirstFrame();
            }
        }
        totalFrameCount += count;
        frameCount += count;
        checkTimeInterval();
        return this;
    }

    public synchronized void stop() {
        hasStarted = false;
        totalFrameCount = 0;
        frameCount = 0;
        prevTime = 0;
    }

    public synchronized void release(boolean isClearAllTask) {
        stop();
        duration = DEFAULT_TIME_DURATION;
        if (isClearAllTask) {
            taskInDurationListeners.clear();
        }
    }

    public void addTask(TaskInDurationListener taskListener) {
        if (taskListener == null) {
            return;
        }
        if (taskInDurationListeners.contains(taskListener)) {
            return;
        }
        taskInDurationListeners.add(taskListener);
    }

    public void removeTask(TaskInDurationListener taskListener) {
        if (taskListener == null) {
            return;
        }
        taskInDurationListeners.remove(taskListener);
    }

    public final void checkTimeInterval() {
        long curTime = System.currentTimeMillis();
        long timeDiff;
        // Runs only from addFrame, so with no frames no report is made, and timeDiff can exceed
        // duration when frames arrive late.
        if (curTime - prevTime >= duration) {
            timeDiff = curTime - prevTime;
            dispatchTasks(timeDiff);
            frameCount = 0;
            prevTime = curTime;
        }
    }

    public final void dispatchTasks(long timeDiff) {
        // Rounds up: 147 frames over 5000 ms gives 147 / 5.0 = 29.4, reported as 30.
        int fps = (int) Math.ceil(frameCount * 1.0 / (timeDiff / 1_000.0));
        for (TaskInDurationListener taskInDurationListener : taskInDurationListeners) {
            taskInDurationListener.taskForFps(fps, timeDiff);
        }
    }

    public interface TaskInDurationListener {

        void taskForFps(int fps, long duration);

        void taskForFirstFrame();
    }
}
