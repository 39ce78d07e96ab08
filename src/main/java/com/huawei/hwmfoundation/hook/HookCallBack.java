/*
 * Wraps an IHwmCallback so that callers get their callbacks unchanged while success and failure
 * are also reported to ApiHookDispatcher under the stored Api. One object implements all four
 * callback interfaces. Each call is forwarded only when the wrapped callback supports it, and
 * onCancel and onProcess are forwarded but never reported.
 */
package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCallbackWithErrorData;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.callback.HwmProcessCallback;
import com.huawei.hwmfoundation.callback.IHwmCallback;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmfoundation.hook.model.ApiResult;

public class HookCallBack<T, U> implements HwmCallback<T>, HwmCancelableCallBack<T>, HwmProcessCallback<T, U>,
        HwmCallbackWithErrorData<T, U> {

    public Api api;

    public IHwmCallback hwmCallback;

    public HookCallBack(Api api, IHwmCallback hwmCallback) {
        this.api = api;
        this.hwmCallback = hwmCallback;
    }

    @Override
    public void onSuccess(T  result) {
        if (null != hwmCallback) {
            hwmCallback.onSuccess(result);
            // Listeners are notified after the caller's callback returns. A null wrapped callback
            // means nothing is forwarded or reported.
            ApiHookDispatcher.dispatchSuccess(api, result);
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // Forwarding and reporting happen only when the wrapped callback is a HwmCallback;
        // otherwise the failure is neither delivered nor reported.
        if (null != hwmCallback && hwmCallback instanceof HwmCallback) {
            ((HwmCallback) hwmCallback).onFailed(errorCode, errorMsg);
            ApiHookDispatcher.dispatchFailed(api, new ApiResult(errorCode, errorMsg));
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, U data) {
        if (null != hwmCallback && hwmCallback instanceof HwmCallbackWithErrorData) {
            ((HwmCallbackWithErrorData<T, U>) hwmCallback).onFailed(errorCode, errorMsg, data);
            // The extra data reaches the caller but is not part of the ApiResult sent to
            // listeners.
            ApiHookDispatcher.dispatchFailed(api, new ApiResult(errorCode, errorMsg));
        }
    }

    @Override
    public void onCancel() {
        if (hwmCallback instanceof HwmCancelableCallBack) {
            ((HwmCancelableCallBack) hwmCallback).onCancel();
        }
    }

    @Override
    public void onProcess(U detail) {
        if (hwmCallback instanceof HwmProcessCallback) {
            ((HwmProcessCallback<T, U>) hwmCallback).onProcess(detail);
        }
    }
}
