/*
 * Forwards each of the four scheduling calls unchanged to the runner
 * RunnerController.getThreadRunner() returns at the moment of the call, and keeps no state, so the
 * returned Future, the timing and any rejection all come from that runner.
 */
package com.huawei.cloudlink.sdk.threadpool.impl;

import com.huawei.cloudlink.sdk.threadpool.ScheduledThread;
import com.huawei.cloudlink.sdk.threadpool.runner.RunnerController;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class ScheduledThreadImpl implements ScheduledThread {

    @Override
    public Future<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return RunnerController.getThreadRunner().schedule(task, delay, unit);
    }

    @Override
    public <V> Future<V> schedule(Callable<V> token, long delay, TimeUnit unit) {
        return RunnerController.getThreadRunner().schedule(token, delay, unit);
    }

    @Override
    public Future<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return RunnerController.getThreadRunner().scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public Future<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return RunnerController.getThreadRunner().scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
}
