package com.huawei.hwrouter.audiorouter.entity;

/**
 * Outcome of a device command run by DeviceInvoker.
 */
public enum DeviceReturnType {
    EXECUTE_SUCCESS,
    EXECUTE_TIMEOUT
}
