/*
 * Static factory that hands out the thread pool's CloudLinkThread and ScheduledThread
 * implementations through two public nested subclasses; the priority overload sets the priority
 * right after construction.
 */
package com.huawei.cloudlink.sdk.threadpool;

import com.huawei.cloudlink.sdk.threadpool.impl.ScheduledThreadImpl;
import com.huawei.cloudlink.sdk.threadpool.impl.ThreadImpl;

/**
 * 默认的线程工厂类
 */
public class CloudLinkThreadFactory {

    /**
     * 创建线程
     *
     * @return CloudLinkThread
     */
    public static  CloudLinkThread newThread() {

        return new InnerThreadImpl();
    }

    /**
     * 创建线程
     *
     * @return CloudLinkThread
     */
    public static  CloudLinkThread newThread(ThreadPriority priority) {

        return new InnerThreadImpl(priority);
    }

    /**
     * 创建 定时任务线程
     *
     * @return ScheduledThread
     */
    public static  ScheduledThread newScheduledThread() {

        return new InnerScheduledThread();
    }


    public static class InnerScheduledThread extends ScheduledThreadImpl {
    }

    public static class InnerThreadImpl extends ThreadImpl {
        public InnerThreadImpl() {
        }

        public InnerThreadImpl(ThreadPriority priority) {
            super();
            // setPriority runs after the base ThreadImpl constructor, so that constructor
            // completes before any priority is set.
            setPriority(priority);
        }
    }

}
