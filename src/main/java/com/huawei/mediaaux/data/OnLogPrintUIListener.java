/*
 * Sink that TupLogUtil sends prefixed debug, error, info and warning lines to instead of logcat.
 */
package com.huawei.mediaaux.data;

public interface OnLogPrintUIListener
{
    public abstract void d(String tag, String msg);

    public abstract void e(String tag, String msg);

    public abstract void i(String tag, String msg);

    public abstract void w(String tag, String msg);
}
