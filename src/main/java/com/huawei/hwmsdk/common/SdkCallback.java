package com.huawei.hwmsdk.common;

import com.huawei.hwmfoundation.callback.ICallback;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Result of an asynchronous SDK call. CallbackManager keeps it under the request name until the
 * native result arrives.
 */
public interface SdkCallback<T> extends ICallback {
    void onSuccess(T result);

    /**
     * @param error the error code, null for a code that SDKERR does not know
     */
    void onFailed(SDKERR error);
}
