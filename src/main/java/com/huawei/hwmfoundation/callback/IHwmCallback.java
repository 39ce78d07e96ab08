package com.huawei.hwmfoundation.callback;

/**
 * Receives the result of an asynchronous call that succeeded.
 */
public interface IHwmCallback<T> extends ICallback {
    void onSuccess(T result);
}
