package com.huawei.cloudlink.sdk.threadpool;

/**
 * Order in which waiting tasks run, lowest first here: a later constant runs before an earlier
 * one. IMMEDIATE tasks run even when every thread of the pool is busy.
 */
public enum ThreadPriority {
    LOW, NORMAL, IMMEDIATE
}
