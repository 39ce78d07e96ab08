/*
 * Runs device commands one at a time on a single background thread and limits how long each run
 * may take. Callers take the shared instance from getInstance and may change the limit with
 * setTimeout. They then call executeCommand, which waits for the command's result and returns
 * EXECUTE_TIMEOUT when the wait fails.
 */
package com.huawei.hwrouter.audiorouter.command;

import com.huawei.hwrouter.audiorouter.LogUI;
import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DeviceInvoker {

    public static final String TAG = "DeviceInvoker ";
    public static DeviceInvoker mDeviceInvoker;
    public final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Wait limit in milliseconds for executeCommand; the default of 3000 gives each command up to
     * three seconds.
     */
    public long mTimeout = 3000;

    public static DeviceInvoker getInstance() {
        synchronized (DeviceInvoker.class) {
            if (mDeviceInvoker == null) {
                mDeviceInvoker = new DeviceInvoker();
            }
            return mDeviceInvoker;
        }
    }

    public void setTimeout(long timeout) {
        mTimeout = timeout;
    }

    /**
     * Synchronized, so a second caller blocks until the first has its result. An interruption, an
     * exception from execute, or the limit running out all cancel the task with interruption and
     * return EXECUTE_TIMEOUT.
     */
    public synchronized DeviceReturnType executeCommand(final DeviceCommand command) {
        FutureTask<DeviceReturnType> futureTask = new FutureTask<>(new Callable<DeviceReturnType>() {
            @Override
            public DeviceReturnType call() throws Exception {
                return command.execute();
            }
        });
        executorService.execute(futureTask);
        DeviceReturnType result = null;
        try {
            result = futureTask.get(mTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException ee) {
            futureTask.cancel(true);
            LogUI.i(TAG, "executeCommand TimeoutException!");
            result = DeviceReturnType.EXECUTE_TIMEOUT;
        }

        LogUI.i(TAG, "executeCommand result = " + result);
        return result;
    }
}
