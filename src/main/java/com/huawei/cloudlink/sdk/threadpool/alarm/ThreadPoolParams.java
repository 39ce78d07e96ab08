/*
 * Mutable holder of six integer pool figures. Each can be set by its own void setter, which does
 * not chain, or directly, since the fields are public. toString joins them into one log line.
 */
package com.huawei.cloudlink.sdk.threadpool.alarm;

/**
 * A snapshot of the pool's sizes and load when an alarm was raised.
 */
public class ThreadPoolParams {
    public int poolSize;
    public int corePoolSize;
    public int largestPoolSize;
    public int maximumPoolSize;
    public int activeCount;
    public int queueSize;

    public void setPoolSize(int poolSize) {
        this.poolSize = poolSize;
    }

    public void setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
    }

    public void setLargestPoolSize(int largestPoolSize) {
        this.largestPoolSize = largestPoolSize;
    }

    public void setMaximumPoolSize(int maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }

    @Override
    public String toString() {
        // The order matches the fields, for example pool=4 core=2 largest=6 max=8 active=3
        // queue=10. Fields that were never set print as 0.
        return "pool=" + poolSize + " core=" + corePoolSize + " largest=" + largestPoolSize + " max="
            + maximumPoolSize + " active=" + activeCount + " queue=" + queueSize;
    }
}
