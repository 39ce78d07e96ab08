package com.huawei.hwmfoundation.callback;

/**
 * A callback that is also told of the progress of the call.
 */
public interface HwmProcessCallback<T, U> extends IHwmCallback<T> {
    void onProcess(U detail);
}
