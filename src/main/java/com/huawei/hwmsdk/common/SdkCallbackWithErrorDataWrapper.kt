/*
 * Passes SDK results on to a RemindableSdkCallbackWithErrorData and, after each failure, decides
 * whether the caller must show its own prompt through onRemind.
 */
package com.huawei.hwmsdk.common

import com.huawei.hwmbiz.util.ErrorMsgHelper
import com.huawei.hwmlogger.HCLog
import com.huawei.hwmsdk.enums.SDKERR

/**
 * SdkCallbackWithErrorData的内部实现，需要将此对象传递给会议sdk完成调用
 *
 */
internal class SdkCallbackWithErrorDataWrapper<T, U>(@JvmField val sdkCallback: RemindableSdkCallbackWithErrorData<T, U>) :
    SdkCallbackWithErrorData<T, U> {

    @JvmField
    val TAG = "SdkCallbackWithErrorDataWrapper"
    override fun onSuccess(t: T) {
        sdkCallback.onSuccess(t)
    }

    override fun onFailed(error: SDKERR?, errorData: U) {
        sdkCallback.onFailed(error, errorData)
        if (error != null) {
            // A true result means, per the log text, that a remote JSON already matched this code,
            // so onRemind is skipped; a null error still reaches onFailed but never onRemind.
            if (ErrorMsgHelper.dealErrorCode(error.value)) {
                HCLog.i(TAG, "find match error code from remote json, do not show local message!")
            } else {
                sdkCallback.onRemind(error)
            }
        }
    }
}
