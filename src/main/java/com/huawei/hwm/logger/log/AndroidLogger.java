/*
 * Sends each finished log record both to Android logcat and to the log file managed by the
 * inherited LoggerBase code. Logger.println hands a record to write, which renders it once and
 * fans it out. Logcat gets only the record body, and only when logcatEnable is set and
 * Log.isLoggable accepts the tag and level. The file side gets the head (date, tag, level)
 * followed by the same body.
 */
package com.huawei.hwm.logger.log;

import android.util.Log;

/**
 *
 * LoggerBase implemented by Android
 *
 */
public class AndroidLogger extends LoggerBase {
    
    /**
     * MAX_LOG_FILE_SIZE
     */
    public static final long MAX_LOG_FILE_SIZE = 1024 * 1024;
    
    /**
     * Only the boolean constructor sets this; the other constructors leave logcat output off.
     */
    public boolean logcatEnable = false;
    
    /**
     * constructor
     * 
     * @param tag String
     * @param maxLogFileSize long
     */
    public AndroidLogger(String tag, long maxLogFileSize) {
        super(tag, maxLogFileSize);
    }
    
    /**
     * constructor
     * 
     * @param tag String
     */
    public AndroidLogger(String tag) {
        this(tag, MAX_LOG_FILE_SIZE);
    }
    
    /**
     * constructor
     */
    public AndroidLogger(boolean logcatEnable) {
        // A null tag and the default size of 1024 * 1024 = 1048576 bytes are passed on.
        this(null);
        this.logcatEnable = logcatEnable;
    }
    
    @Override
    public boolean isLoggable(String tag, LogLevel logLevel) {
        // The logcat check here does not look at logcatEnable; writeAndroidLog applies that flag.
        return isFileLoggable(tag, logLevel) || isAndroidLoggable(tag, logLevel);
    }
    
    public final boolean isAndroidLoggable(String tag, LogLevel logLevel) {
        // LogLevel.value() is used directly as an Android priority, matching the Log constants in
        // the switch below.
        return Log.isLoggable(tag, logLevel.value());
    }
    
    @Override
    public void write(Logger logger) {
        if (logger == null) {
            return;
        }
        // The body is built once and reused, so both outputs show the same thread and message
        // text.
        String message = logger.body();
        writeAndroidLog(logger.tag_, logger.level_, message);
        writeLogFile(logger.tag_, logger.level_, logger.head() + message);
    }
    
    public final void writeAndroidLog(String tag, LogLevel level, String message) {
        if (!logcatEnable) {
            return;
        }
        if (!isAndroidLoggable(tag, level)) {
            return;
        }
        switch (level.value()) {
        case Log.VERBOSE:
            Log.v(tag, message);
            break;
        
        case Log.DEBUG:
            Log.d(tag, message);
            break;
        
        case Log.INFO:
            Log.i(tag, message);
            break;
        
        case Log.WARN:
            Log.w(tag, message);
            break;
        
        case Log.ERROR:
            Log.e(tag, message);
            break;
        
        case Log.ASSERT:
        // ASSERT and any value not listed above go to Log.v, with the level's toString in brackets
        // before the message.
        default:
            Log.v(tag, "[" + level.toString() + "] " + message);
            break;
        }
    }
}
