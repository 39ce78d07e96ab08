/*
 * Routes media-engine LogUtils output at debug, info and error level to an HMELoggerHandler built
 * from the foundation's log path. It falls back to HCLog when no logger is configured. The route
 * is fixed in the constructor and checked with a null test on each call.
 */
package com.huawei.hwmsdk.applicationdi;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmlogger.HCLog;
import com.huawei.media.mcuvideo.LogUtils;

public class HMELogger implements LogUtils.Logger {
    public HMELoggerHandler hmeLoggerHandler;

    /**
     * Unlike the other HME loggers here, this constructor writes no init message.
     */
    public HMELogger() {
        ILoggerHandle logger = Foundation.getLogger();
        if (logger != null) {
            hmeLoggerHandler = new HMELoggerHandler(logger.getLogPath());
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
