/*
 * Extends IHwmCallback<T> with a failure callback that passes an error code, a message and extra
 * data of type U.
 */
package com.huawei.hwmfoundation.callback;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "HwmCallbackWithErrorData")
public interface HwmCallbackWithErrorData<T, U> extends IHwmCallback<T> {

    void onFailed(int errorCode, String errorMessage, U data);
}
