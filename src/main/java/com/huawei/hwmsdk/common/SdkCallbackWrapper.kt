/*
 * Passes SDK results on to a RemindableSdkCallback: onSuccess goes straight through, while
 * onFailed may also lead to onRemind.
 */
package com.huawei.hwmsdk.common

import com.huawei.hwmbiz.util.ErrorMsgHelper
import com.huawei.hwmlogger.HCLog
import com.huawei.hwmsdk.enums.SDKERR

/**
 * SdkCallback的内部实现，需要将此对象传递给会议sdk完成调用
 *
 */
internal class SdkCallbackWrapper<T>(@JvmField val sdkCallback: RemindableSdkCallback<T>) : SdkCallback<T> {
    @JvmField
    val TAG =
        "SdkCallbackWrapper"

    override fun onSuccess(t: T) {
        sdkCallback.onSuccess(t)
    }

    override fun onFailed(error: SDKERR?) {
        // The wrapped onFailed always runs first, so the caller learns of the failure before any
        // onRemind for a non-null code that dealErrorCode rejects.
        sdkCallback.onFailed(error)
        if (error != null) {
            if (ErrorMsgHelper.dealErrorCode(error.value)) {
                HCLog.i(TAG, "find match error code from remote json, do not show local message!")
            } else {
                sdkCallback.onRemind(error)
            }
        }
    }
}
