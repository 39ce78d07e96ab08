package com.huawei.hwmsdk.common

import com.huawei.hwmsdk.enums.SDKERR

/**
 * Sdk回调接口，用于需要弹窗提示的场景
 */
interface RemindableSdkCallback<T> : SdkCallback<T> {
    /**
     * 需要弹窗提示的回调，这里会将错误码传过来，由使用者自己呈现弹窗
     * @param sdkerr 错误码
     */
    fun onRemind(sdkerr: SDKERR)
}
