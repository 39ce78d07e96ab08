/*
 * Sends d, i and e log calls through one replaceable static Logger; until a non-null one is set,
 * the default NullLogger writes to Android logcat, but only while LogFile's switch is on.
 */
package com.huawei.media.mcuvideo;

import android.util.Log;

public class LogUtils {

    public static Logger logger = new NullLogger();

    public static void setLogger(Logger l){
        // Passing null restores a fresh default logger instead of storing null, so setLogger never
        // leaves the logger null.
        logger = l == null ? new NullLogger() : l;
    }

    public static void d(String tag,String msg){
        logger.d(tag, msg);
    }

    public static void i(String tag,String msg){
        logger.i(tag, msg);
    }

    public static void e(String tag,String msg){
        logger.e(tag, msg);
    }

    /**
     * Despite its name, this default does log; each method checks LogFile on every call, so
     * toggling the switch takes effect at once.
     */
    public static class NullLogger implements Logger{

        @Override
        public void d(String tag, String msg) {
            if(LogFile.isOpenLogcat()) {
                Log.d(tag, msg);
            }
        }

        @Override
        public void i(String tag, String msg) {
            if(LogFile.isOpenLogcat()) {
                Log.i(tag, msg);
            }
        }

        @Override
        public void e(String tag, String msg) {
            if(LogFile.isOpenLogcat()) {
                Log.e(tag, msg);
            }
        }
    }

    public interface Logger{

        public void d(String tag,String msg);

        public void i(String tag,String msg);

        public void e(String tag,String msg);
    }
}
