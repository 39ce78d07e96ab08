/*
 * Routes debug, info and error messages to an HMELoggerHandler built from the foundation's log
 * path, or to HCLog when Foundation.getLogger() returns null. The choice is made once in the
 * constructor, and each method then tests the handler for null.
 */
package com.huawei.hwmsdk.applicationdi;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmlogger.HCLog;
import com.huawei.media.mcuvideo.LogUtils;

/**
 * Logger for the LogUtils of the video engine (com.huawei.media.mcuvideo). It holds its own
 * HMELoggerHandler instance.
 */
public class MmrHMELogger implements LogUtils.Logger {
    public static final String TAG = "MmrHMELogger";
    public HMELoggerHandler hmeLoggerHandler;

    /**
     * The init message is written only when a handler was created. It comes after the assignment,
     * so it lands in the handler rather than in HCLog.
     */
    public MmrHMELogger() {
        ILoggerHandle logger = Foundation.getLogger();
        if (logger != null) {
            hmeLoggerHandler = new HMELoggerHandler(logger.getLogPath());
            i(TAG, "init MmrHMELogger");
        }
    }

    @Override
    public void d(String tag, String msg) {
        if (hmeLoggerHandler != null) {
            hmeLoggerHandler.d(tag, msg);
        } else {
            HCLog.d(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (hmeLoggerHandler != null) {
            hmeLoggerHandler.i(tag, msg);
        } else {
            HCLog.i(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg) {
        if (hmeLoggerHandler != null) {
            hmeLoggerHandler.e(tag, msg);
        } else {
            HCLog.e(tag, msg);
        }
    }
}
