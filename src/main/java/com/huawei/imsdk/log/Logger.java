/*
 * Static logging for the message SDK. Every call ends in print, which first writes to logcat and
 * then tries the file. The file level and path are shared static state set by initLogger, and
 * reads and writes of them are synchronized on the class. Until initLogger runs, filePath is null
 * and no line reaches a file.
 */
package com.huawei.imsdk.log;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log of the message SDK. Every line goes to logcat; once initLogger has named a file, lines at
 * or above the given level (android.util.Log priorities, e.g. 4 for info) are also appended there.
 */
public final class Logger {
    private static final String DEFAULT_TAG = "imsdk";

    /**
     * This is the lowest priority written to the file; at the default of info, debug lines stay in
     * logcat only.
     */
    private static int fileLevel = Log.INFO;

    private static String filePath;

    private Logger() {
    }

    public static synchronized void initLogger(int level, String logPath) {
        fileLevel = level;
        filePath = logPath;
    }

    public static void debug(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void error(String msg) {
        error(DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(String tag, Throwable throwable) {
        print(Log.ERROR, tag, Log.getStackTraceString(throwable));
    }

    private static void print(int priority, String tag, String msg) {
        // String.valueOf turns a null message into the text "null", because logcat refuses a null
        // message.
        Log.println(priority, tag, String.valueOf(msg));
        writeFile(priority, tag, msg);
    }

    private static synchronized void writeFile(int priority, String tag, String msg) {
        // For example, with fileLevel 4, a debug line of priority 3 is skipped and a warn line of
        // priority 5 is written.
        if (filePath == null || priority < fileLevel) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
        // The file is opened in append mode and closed after every line, so a new path from
        // initLogger applies from the next line on.
        try (Writer writer = new FileWriter(filePath, true)) {
            writer.write(time + " " + priority + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // This goes straight to logcat rather than through print, so a failing file cannot
            // recurse back into writeFile.
            Log.w(DEFAULT_TAG, "write log file failed: " + e.getMessage());
        }
    }
}
