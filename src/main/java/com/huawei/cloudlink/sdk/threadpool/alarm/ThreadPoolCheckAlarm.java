/*
 * Turns thread-pool events into AlarmInfo objects and hands them to one process-wide listener.
 * Each alarm method reads the listener once and builds an AlarmInfo of its type with a fresh
 * snapshot from getThreadPoolParams. It then calls onAlarm on the calling thread, and does nothing
 * when no listener is set. The snapshot is read from the CloudLinkThreadRunner pool.
 */
package com.huawei.cloudlink.sdk.threadpool.alarm;

import com.huawei.cloudlink.sdk.threadpool.runner.CloudLinkThreadRunner;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * 处理告警 单例
 */
public class ThreadPoolCheckAlarm {
    public static final ThreadPoolCheckAlarm INSTANCE = new ThreadPoolCheckAlarm();

    public static ThreadPoolCheckAlarm getInstance() {
        return INSTANCE;
    }

    /**
     * Static, so one listener serves all callers; setting it again replaces the previous listener,
     * and null switches alarms off.
     */
    public static OnAlarmListener mOnAlarmListener;

    public static void setOnAlarmListener(OnAlarmListener onAlarmListener) {
        mOnAlarmListener = onAlarmListener;
    }

    /**
     * 线程池容量监控
     */
    public void poolCapacityAlarm() {
        // Read once into a local so that a setOnAlarmListener call between the null check and
        // onAlarm cannot cause a null dereference.
        OnAlarmListener listener = mOnAlarmListener;
        if (listener != null) {
            AlarmInfo alarmInfo = new AlarmInfo();
            alarmInfo.setType(AlarmInfo.Type.POOL_CAPACITY_ALARM);
            ThreadPoolParams params = getThreadPoolParams();
            alarmInfo.setThreadPoolParams(params);

            listener.onAlarm(alarmInfo);
        }

    }

    /**
     * 线程执行时间超时的告警
     *
     * @param executeTime  卡顿执行时间 ms
     * @param executeTrace 卡顿调用栈信息
     */
    public void threadTimeOutAlarm(String executeTrace, long executeTime) {
        OnAlarmListener listener = mOnAlarmListener;
        if (listener != null) {
            AlarmInfo alarmInfo = new AlarmInfo();
            alarmInfo.setType(AlarmInfo.Type.THREAD_TIMEOUT_ALARM);
            ThreadPoolParams params = getThreadPoolParams();
            alarmInfo.setThreadPoolParams(params);
            // Unlike the capacity alarm, timeout and cancel alarms also carry the run time and
            // trace; both methods take the trace first, then the time.
            alarmInfo.setExecuteTime(executeTime);
            alarmInfo.setExecuteTrace(executeTrace);

            listener.onAlarm(alarmInfo);
        }
    }

    /**
     * 线程被取消执行的告警
     *
     * @param executeTrace 卡顿调用栈信息
     * @param executeTime  卡顿执行时间 ms
     */
    public void threadCancelAlarm(String executeTrace, long executeTime) {
        OnAlarmListener listener = mOnAlarmListener;
        if (listener != null) {
            AlarmInfo alarmInfo = new AlarmInfo();
            alarmInfo.setType(AlarmInfo.Type.THREAD_CANCEL_ALARM);
            ThreadPoolParams params = getThreadPoolParams();
            alarmInfo.setThreadPoolParams(params);
            alarmInfo.setExecuteTime(executeTime);
            alarmInfo.setExecuteTrace(executeTrace);

            listener.onAlarm(alarmInfo);
        }
    }

    /**
     * Only a ScheduledThreadPoolExecutor exposes these counters; for any other pool type the
     * params are returned with none of them set.
     */
    public final ThreadPoolParams getThreadPoolParams() {
        ThreadPoolParams params = new ThreadPoolParams();
        ScheduledExecutorService threadPool = CloudLinkThreadRunner.getInstance().getThreadPool();
        if (threadPool instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor poolExecutor = (ScheduledThreadPoolExecutor) threadPool;
            params.setPoolSize(poolExecutor.getPoolSize());
            params.setCorePoolSize(poolExecutor.getCorePoolSize());
            params.setLargestPoolSize(poolExecutor.getLargestPoolSize());
            params.setMaximumPoolSize(poolExecutor.getMaximumPoolSize());
            params.setActiveCount(poolExecutor.getActiveCount());
            // Queue size counts tasks still waiting, separately from activeCount, which counts
            // threads running tasks; each value is read separately, so together they are only an
            // approximate snapshot.
            params.setQueueSize(poolExecutor.getQueue().size());
        }
        return params;
    }

    /**
     * 告警的消息通知
     */
    public interface OnAlarmListener {

        /**
         * 告警的消息通知
         *
         * @param alarmInfo  告警的消息
         */
        void onAlarm(AlarmInfo alarmInfo);
    }
}
