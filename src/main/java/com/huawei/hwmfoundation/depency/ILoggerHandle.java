package com.huawei.hwmfoundation.depency;

/**
 * Tells where the log files go.
 */
public interface ILoggerHandle {
    String getLogPath();
}
