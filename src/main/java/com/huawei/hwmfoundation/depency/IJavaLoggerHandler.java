package com.huawei.hwmfoundation.depency;

/**
 * Writes the Java side's log lines by level: verbose, debug, info, user click, warn, error and
 * the web page's log.
 */
public interface IJavaLoggerHandler {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void c(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void j(String tag, String msg);
}
