package com.huawei.hwmfoundation.depency;

/**
 * Crash reporting that the host app may plug in.
 */
public interface ICrashReportHandle {
    void initCrashReport();

    void setUserId(String userId);
}
