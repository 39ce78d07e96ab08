/*
 * Forwards audio-router log calls at five levels to an AudioRouterLoggerHandler when the
 * foundation supplies a logger, and to HCLog otherwise. The constructor picks the route once by
 * asking Foundation.getLogger() for a log path and building the handler from it. Each level method
 * then tests the handler for null on every call.
 */
package com.huawei.hwmsdk.applicationdi;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwrouter.audiorouter.IAudioRouterLogger;

public class AudioRouterLogger implements IAudioRouterLogger {
    public static final String TAG = "AudioRouterLogger";
    public AudioRouterLoggerHandler audioRouterLoggerHandler;

    /**
     * If Foundation.getLogger() returns null, the handler stays null and no init message is
     * written, so every later call goes to HCLog.
     */
    public AudioRouterLogger() {
        ILoggerHandle logger = Foundation.getLogger();
        if (logger != null) {
            audioRouterLoggerHandler = new AudioRouterLoggerHandler(logger.getLogPath());
            // This runs after the assignment above, so the first message already reaches the new
            // handler rather than HCLog.
            i(TAG, "init AudioRouterLogger");
        }
    }

    @Override
    public void d(String tag, String msg) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.d(tag, msg);
        } else {
            HCLog.d(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.i(tag, msg);
        } else {
            HCLog.i(tag, msg);
        }
    }

    @Override
    public void v(String tag, String msg) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.v(tag, msg);
        } else {
            HCLog.v(tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.w(tag, msg);
        } else {
            HCLog.w(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.e(tag, msg);
        } else {
            HCLog.e(tag, msg);
        }
    }
}
