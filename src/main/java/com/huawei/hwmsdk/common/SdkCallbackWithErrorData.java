package com.huawei.hwmsdk.common;

import com.huawei.hwmfoundation.callback.ICallback;
import com.huawei.hwmfoundation.callback.IHwmCallback;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Result of an asynchronous SDK call whose failure carries data of its own (U).
 */
public interface SdkCallbackWithErrorData<T, U> extends IHwmCallback<T>, ICallback {
    @Override
    void onSuccess(T result);

    void onFailed(SDKERR error, U errorData);
}
