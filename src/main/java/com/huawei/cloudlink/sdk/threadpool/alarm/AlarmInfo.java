/*
 * Mutable holder for one thread-pool alarm: its type, a snapshot of pool parameters and, for
 * timeout and cancel alarms, how long the task ran and its stack trace; ThreadPoolCheckAlarm fills
 * it and passes it to the listener.
 */
package com.huawei.cloudlink.sdk.threadpool.alarm;

/**
 * 报警信息
 */
public class AlarmInfo {

    /**
     * 告警类型
     */
    public enum Type {
        /**
         * Capacity alarms leave executeTime at 0 and executeTrace null; only the two thread alarms
         * set them.
         */
        POOL_CAPACITY_ALARM,
        THREAD_TIMEOUT_ALARM,
        THREAD_CANCEL_ALARM
    }

    public Type type;

    // 当前线程池的状态
    public ThreadPoolParams threadPoolParams;

    // 卡顿执行时间 ms
    public long executeTime;

    // 卡顿执行调用栈
    public String executeTrace;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public ThreadPoolParams getThreadPoolParams() {
        return threadPoolParams;
    }

    public void setThreadPoolParams(ThreadPoolParams threadPoolParams) {
        this.threadPoolParams = threadPoolParams;
    }

    public long getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(long executeTime) {
        this.executeTime = executeTime;
    }

    public String getExecuteTrace() {
        return executeTrace;
    }

    public void setExecuteTrace(String executeTrace) {
        this.executeTrace = executeTrace;
    }
}
