/*
 * Adapts a remindable callback to the plain two-result callback interface. Success passes straight
 * through. A failure is passed on, and then, unless ErrorMsgHelper reports a match for the code,
 * it is also sent to onRemind.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.SDKERR;

public class SdkCallbackWithTwoSuccessDataWrapper<T, U> implements SdkCallbackWithTwoSuccessData<T, U> {
    public static final String TAG = "SdkCallbackWithTwoSuccessDataWrapper";

    public RemindableSdkCallbackWithTwoSuccessData<T, U> sdkCallback;

    public SdkCallbackWithTwoSuccessDataWrapper(RemindableSdkCallbackWithTwoSuccessData<T, U> sdkCallback) {
        this.sdkCallback = sdkCallback;
    }

    @Override
    public void onSuccess(T result, U reserve) {
        sdkCallback.onSuccess(result, reserve);
    }

    @Override
    public void onFailed(SDKERR errorCode) {
        sdkCallback.onFailed(errorCode);

        // A null error code reaches onFailed but never onRemind. When onRemind does run, it always
        // comes after onFailed.
        if (errorCode != null) {
            if (ErrorMsgHelper.dealErrorCode(errorCode.getValue())) {
                HCLog.i(TAG, "find match error code from remote json, do not show local message!");
            } else {
                sdkCallback.onRemind(errorCode);
            }
        }
    }
}
