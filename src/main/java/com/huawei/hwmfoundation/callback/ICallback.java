package com.huawei.hwmfoundation.callback;

/**
 * Common type of every callback a pending call can be queued with.
 */
public interface ICallback {
}
