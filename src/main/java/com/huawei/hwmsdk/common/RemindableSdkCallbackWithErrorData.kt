package com.huawei.hwmsdk.common

import com.huawei.hwmsdk.enums.SDKERR

/**
 * SdkCallbackWithErrorData回调，用于需要弹窗提示的场景
 */
interface RemindableSdkCallbackWithErrorData<T, U> : SdkCallbackWithErrorData<T, U> {

    /**
     * 需要弹窗提示的回调，这里会将错误码传过来，由使用者自己呈现弹窗
     *
     * @param errorCode 错误码
     */
    fun onRemind(errorCode: SDKERR)
}
