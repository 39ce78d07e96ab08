/*
 * Gives the process one shared single-thread scheduler, so immediate and delayed tasks all run one
 * after another on the same worker.
 */
package com.huawei.media.video.utils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 单线程池工具
 */
public class ThreadPoolHandler {

    /**
     * 线程池
     */
    public final ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    private ThreadPoolHandler() {
        this.scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static ThreadPoolHandler getInstance() {
        // The Holder class loads on the first call, so the instance is created lazily and only
        // once, without explicit locking.
        return Holder.INSTANCE;
    }

    /**
     * 执行runnable
     *
     * @param runnable runnable
     */
    public void execute(Runnable runnable) {
        scheduledThreadPoolExecutor.execute(runnable);
    }

    /**
     * 延时执行多久
     *
     * @param runnable runnable
     * @param delay    延时时间（毫秒）
     */
    public void schedule(Runnable runnable, long delay) {
        // The returned future is dropped, so the task cannot be cancelled here, and an exception
        // it throws ends silently.
        scheduledThreadPoolExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * 静态内部类
     */
    public static class Holder {
        /**
         * 单例
         */
        public static final ThreadPoolHandler INSTANCE = new ThreadPoolHandler();
    }
}
