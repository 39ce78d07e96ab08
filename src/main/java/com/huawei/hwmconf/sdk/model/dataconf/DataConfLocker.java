/*
 * Serializes data-conference tasks on one shared static ReentrantLock and logs lock and unlock
 * around each task. Because the lock is reentrant, a task that calls synchronouslyExecute again on
 * the same thread does not deadlock.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import com.huawei.hwmlogger.HCLog;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DataConfLocker {

    public static final String TAG = "DataConfLocker";

    public static final Lock DATA_CONF_LOCK = new ReentrantLock();

    /**
     * If the thread is interrupted while waiting, the task never runs and the exception is only
     * logged. An exception thrown by the task itself still releases the lock in the finally block
     * and then propagates to the caller.
     */
    public static void synchronouslyExecute(DataConfLockRunnable runnable) {
        try {
            DATA_CONF_LOCK.lockInterruptibly();
            HCLog.i(TAG, " synchronouslyExecute locked " + ", task : " + runnable + " , name : " + runnable.getTaskName());
            try {
                runnable.run();
            } finally {
                DATA_CONF_LOCK.unlock();
                HCLog.i(TAG, " synchronouslyExecute unlocked " + ", task : " + runnable + " , name : " + runnable.getTaskName());
            }
        } catch (InterruptedException | IllegalMonitorStateException e) {
            HCLog.i(TAG, " synchronouslyExecute error : " + e + " , task : " + runnable + " , name : " + runnable.getTaskName());
        }
    }

    public interface DataConfLockRunnable extends Runnable {
        String getTaskName();
    }

}
