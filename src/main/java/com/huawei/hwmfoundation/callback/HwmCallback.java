package com.huawei.hwmfoundation.callback;

/**
 * Receives the result of an asynchronous call, or its error code and message.
 */
public interface HwmCallback<T> extends IHwmCallback<T> {
    void onFailed(int errorCode, String errorMessage);
}
