package com.huawei.cloudlink.sdk.threadpool;

import android.util.Log;

/**
 * 线程池日志 类
 */
public class ThreadLogger {
    public static final String sTAG = "ThreadLogger";

    /**
     * Static and shared by all callers. While null, output goes only to Logcat when isDebug is
     * set, and every level returns -1.
     */
    public static ICloudLinkThreadPoolTracker tracker;

    /**
     * 是否debug模式
     */
    public static boolean isDebug = false;

    /**
     * info 级别
     *
     * @param msg 日志消息
     * @return tracker 的返回值，未设置 tracker 时为 -1
     */
    public static int i(String msg) {
        if (isDebug) {
            // Only i() passes the message through nvl. e(), d() and w() hand msg on unchanged, to
            // both Log and the tracker.
            Log.i(sTAG, nvl(msg));
        }
        // The static tracker is read once into a local, so a concurrent setThreadPoolTracker(null)
        // cannot null it between the check and the call.
        ICloudLinkThreadPoolTracker threadPoolTracker = tracker;
        if (threadPoolTracker == null) {
            return -1;
        }
        return threadPoolTracker.i(sTAG, nvl(msg));
    }

    /**
     * error 级别
     *
     * @param msg 日志消息
     * @return tracker 的返回值，未设置 tracker 时为 -1
     */
    public static int e(String msg) {
        if (isDebug) {
            Log.e(sTAG, msg);
        }

        ICloudLinkThreadPoolTracker threadPoolTracker = tracker;
        if (threadPoolTracker == null) {
            return -1;
        }
        return threadPoolTracker.e(sTAG, msg);
    }

    /**
     * debug 级别
     *
     * @param msg 日志消息
     * @return tracker 的返回值，未设置 tracker 时为 -1
     */
    public static int d(String msg) {
        if (isDebug) {
            Log.d(sTAG, msg);
        }

        ICloudLinkThreadPoolTracker threadPoolTracker = tracker;
        if (threadPoolTracker == null) {
            return -1;
        }
        return threadPoolTracker.d(sTAG, msg);
    }

    /**
     * warn 级别
     *
     * @param msg 日志消息
     * @return tracker 的返回值，未设置 tracker 时为 -1
     */
    public static int w(String msg) {
        if (isDebug) {
            Log.w(sTAG, msg);
        }

        ICloudLinkThreadPoolTracker threadPoolTracker = tracker;
        if (threadPoolTracker == null) {
            return -1;
        }
        return threadPoolTracker.w(sTAG, msg);
    }

    /**
     * 设置 tracker
     *
     * @param threadPoolTracker ICloudLinkThreadPoolTracker
     */
    public static void setThreadPoolTracker(ICloudLinkThreadPoolTracker threadPoolTracker) {
        tracker = threadPoolTracker;
    }

    /**
     * Returns a fixed marker text for null and the value itself otherwise.
     */
    public static String nvl(String value) {
        if (value == null) {
            return "PARAM ERROR, MSG CANNOT BE NULL";
        }
        return value;
    }


}
