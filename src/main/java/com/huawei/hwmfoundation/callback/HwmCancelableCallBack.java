package com.huawei.hwmfoundation.callback;

/**
 * A callback that is also told when the user cancels the call.
 */
public interface HwmCancelableCallBack<T> extends HwmCallback<T> {
    void onCancel();
}
