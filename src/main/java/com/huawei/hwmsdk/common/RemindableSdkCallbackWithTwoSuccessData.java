package com.huawei.hwmsdk.common;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * SdkCallbackWithTwoSuccessData for calls whose failure may need a prompt; see
 * SdkCallbackWithTwoSuccessDataWrapper.
 */
public interface RemindableSdkCallbackWithTwoSuccessData<T, U> extends SdkCallbackWithTwoSuccessData<T, U> {
    /**
     * Called after onFailed when the error needs a local prompt.
     *
     * @param error the error code
     */
    void onRemind(SDKERR error);
}
