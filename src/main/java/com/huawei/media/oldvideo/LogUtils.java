/*
 * Routes d, i and e log calls through a replaceable static Logger. The default NullLogger writes
 * to Android Logcat only while the LogFile switch is on, and a custom Logger set here receives
 * every call without that check.
 */
package com.huawei.media.oldvideo;

public class LogUtils {

    /**
     * use different logger. default print by Logcat
     * */
    public static Logger logger = new NullLogger();

    /**
     * set logger
     * */
    public static void setLogger(Logger logger_) {
        // A null argument restores a fresh default NullLogger, so this setter never leaves logger
        // null.
        logger = (logger_ == null) ? new NullLogger() : logger_;
    }

    public static void d(String tag, String msg) {
        logger.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        logger.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        logger.e(tag, msg);
    }

    /**
     * print log by Logcat
     * */
    public static class NullLogger implements Logger {
        public void d(String tag, String msg) {
            // Reads the switch on every call, so a change through LogFile.openLogcat applies to
            // the very next message.
            if (LogFile.isOpenLogcat()) {
                android.util.Log.d(tag, msg);
            }
        }

        public void i(String tag, String msg) {
            if (LogFile.isOpenLogcat()) {
                android.util.Log.i(tag, msg);
            }
        }

        public void e(String tag, String msg) {
            if (LogFile.isOpenLogcat()) {
                android.util.Log.e(tag, msg);
            }
        }

    }

    /**
     * print log like Android Logcat
     * */
    public interface Logger {

        void d(String tag, String msg);

        void i(String tag, String msg);

        void e(String tag, String msg);
    }

}
