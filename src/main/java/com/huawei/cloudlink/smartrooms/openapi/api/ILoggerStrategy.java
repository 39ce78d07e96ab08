package com.huawei.cloudlink.smartrooms.openapi.api;

/**
 * Where rooms mode writes its logs.
 */
public interface ILoggerStrategy {
    String getLogPath();
}
