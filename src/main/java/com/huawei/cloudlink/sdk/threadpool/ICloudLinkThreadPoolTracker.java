package com.huawei.cloudlink.sdk.threadpool;

/**
 * Where the thread pool's log lines go, by level.
 */
public interface ICloudLinkThreadPoolTracker {
    int i(String tag, String msg);

    int e(String tag, String msg);

    int d(String tag, String msg);

    int w(String tag, String msg);
}
