package com.huawei.hwmsdk.common;

import com.huawei.hwmfoundation.callback.ICallback;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Result of an asynchronous SDK call whose success carries two values.
 */
public interface SdkCallbackWithTwoSuccessData<T, U> extends ICallback {
    void onSuccess(T result, U reserve);

    void onFailed(SDKERR error);
}
