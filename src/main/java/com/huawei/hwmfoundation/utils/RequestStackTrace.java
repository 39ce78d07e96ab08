/*
 * Pairs a time value with a URL and a stack trace string; the constructor sets all three, and only
 * getters are provided.
 */
package com.huawei.hwmfoundation.utils;

public class RequestStackTrace {
    public long time;
    public String stackTrace;
    public String url;

    public RequestStackTrace(long time, String url, String stackTrace) {
        this.time = time;
        this.url = url;
        this.stackTrace = stackTrace;
    }

    public long getTime() {
        return time;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public String getUrl() {
        return url;
    }
}
