package com.huawei.imsdk.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The message SDK's threads: one single thread that keeps connect, sign-in and disconnect work in
 * order, one message thread that delivers received messages in order, and a fixed pool for the
 * rest.
 */
public final class ThreadManager {
    private static final int FIXED_POOL_SIZE = 4;

    private static volatile ThreadManager instance;

    private final ExecutorService singleThread = Executors.newSingleThreadExecutor(r -> named(r, "im_single"));

    private final ExecutorService messageThread = Executors.newSingleThreadExecutor(r -> named(r, "im_message"));

    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(FIXED_POOL_SIZE,
            r -> named(r, "im_pool"));

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public void addToSingleThread(Runnable runnable) {
        singleThread.execute(runnable);
    }

    public void addMessageThread(Runnable runnable) {
        messageThread.execute(runnable);
    }

    public void addToFixedThreadPool(Runnable runnable) {
        fixedThreadPool.execute(runnable);
    }

    private static Thread named(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
