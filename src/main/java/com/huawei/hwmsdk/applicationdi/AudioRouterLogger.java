package com.huawei.hwmsdk.applicationdi;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwrouter.audiorouter.IAudioRouterLogger;

/**
 * Routes audio-router logs to a dedicated file handler when a log path is available, and to HCLog
 * otherwise. The choice is made once, in the constructor.
 */
public class AudioRouterLogger implements IAudioRouterLogger {
    public static final String TAG = "AudioRouterLogger";
    public AudioRouterLoggerHandler audioRouterLoggerHandler;

    public AudioRouterLogger() {
        ILoggerHandle logger = Foundation.getLogger();
        // Without a logger from Foundation the handler stays null, so every call below goes to
        // HCLog.
        if (logger != null) {
            audioRouterLoggerHandler = new AudioRouterLoggerHandler(logger.getLogPath());
            // Logged only after the handler is set, so this line goes to the handler rather than
            // HCLog.
            i(TAG, "init AudioRouterLogger");
        }
    }

    @Override
    public void d(String s, String s1) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.d(s, s1);
        } else {
            HCLog.d(s, s1);
        }
    }

    @Override
    public void i(String s, String s1) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.i(s, s1);
        } else {
            HCLog.i(s, s1);
        }
    }

    @Override
    public void v(String s, String s1) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.v(s, s1);
        } else {
            HCLog.v(s, s1);
        }
    }

    @Override
    public void w(String s, String s1) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.w(s, s1);
        } else {
            HCLog.w(s, s1);
        }
    }

    @Override
    public void e(String s, String s1) {
        if (audioRouterLoggerHandler != null) {
            audioRouterLoggerHandler.e(s, s1);
        } else {
            HCLog.e(s, s1);
        }
    }
}
