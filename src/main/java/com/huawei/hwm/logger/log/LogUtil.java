/*
 * Prepares the log directories and installs loggers. It installs the default logger once,
 * registers one named logger per file name, and then sets the default logger's file and level from
 * isLogcat. Records logged before any logger is set are queued. They are written only after the
 * logger thread finds a logger.
 */
package com.huawei.hwm.logger.log;

import android.text.TextUtils;

import java.io.File;

/**
 * Initialize Log
 */
public final class LogUtil {
    
    public static final String ECS_LOG_FILENAME = "/meeting.txt";
    
    public static void initECSLog(boolean isLogcat, String logPath, String logNamePath, int maxLogFileSize) {
        LogUI.i("start initECSLog. path: " + logPath);
        // With no count given, two backup files are kept.
        initLogcatEcs(isLogcat, logPath, logNamePath, maxLogFileSize, 2);
    }
    
    public static void initECSLog(boolean isLogcat, String logPath, String logNamePath, int maxLogFileSize,
            int maxLogBackFileNumber) {
        LogUI.i("start initECSLog. path: " + logPath + " name:" + logNamePath);
        initLogcatEcs(isLogcat, logPath, logNamePath, maxLogFileSize, maxLogBackFileNumber);
    }
    
    public static void initLogcatEcs(boolean isLogcat, String logPath, String logNamePath, int maxLogFileSize,
            int maxLogBackFileNumber) {
        File file;
        File logCache;
        // With an empty path or name, nothing is set up and records stay queued.
        if (TextUtils.isEmpty(logPath) || TextUtils.isEmpty(logNamePath)) {
            return;
        }
        
        file = new File(logPath);
        // No separator is added, so logPath needs a trailing slash to make this a subfolder, for
        // example "/data/log/" gives "/data/log/fr_exception/".
        logCache = new File(logPath + "fr_exception/");
        // mkdirs also returns false when the folder already exists, so this error is logged on
        // later calls too.
        if (!logCache.mkdirs()) {
            LogUI.e("make fr_exception failed.");
        }
        
        if (!file.isDirectory()) {
            try {
                if (!file.mkdirs()) {
                    return;
                }
            } catch (SecurityException e) {
                LogUI.e("logcat ecs error.");
                return;
            }
        }
        
        // Only the first call creates the default logger, so later calls keep its size and backup
        // settings. The file and level below are still reset on every call.
        if (Logger.getLogger() == null) {
            Logger.setLogger(new AndroidLogger(isLogcat));
            // This must follow setLogger: Logger.setMaxLogFileSize throws IllegalArgumentException
            // while no default logger is set.
            Logger.setMaxLogFileSize(maxLogFileSize);
            Logger.setMaxLogBakFileNumber(maxLogBackFileNumber);
        }
        
        if (logNamePath != null && Logger.getLogger(logNamePath) == null) {
            
            // Registered once per name; a record reaches it through Logger.setLoggerName.
            LoggerBase base = new AndroidLogger(isLogcat);
            base.setLogFile(logPath + "/" + logNamePath);
            base.setMaxLogFileSize(maxLogFileSize);
            base.setMaxLogBakFileNumber(maxLogBackFileNumber);
            Logger.setLogger(logNamePath, base);
        }
        
        // For example, with "/sdcard/log" and "app.txt", true gives "/sdcard/log/app.txt" at
        // DEBUG, and false gives "/sdcard/log/meeting.txt" at INFO.
        if (isLogcat) {
            Logger.setLogFile(logPath + "/" + logNamePath);
            Logger.setLogLevel(LogLevel.DEBUG);
            LogUI.i("set Logcat ECS DEBUG");
        } else {
            Logger.setLogFile(logPath + ECS_LOG_FILENAME);
            Logger.setLogLevel(LogLevel.INFO);
            LogUI.i("set Logcat ECS ERROR");
        }
    }
}
