/*
 * Reports the result of one IM request, matched by its requestId.
 */
package com.huawei.hwmconf.sdk.model.im

interface IMCallback {
    fun <T> onSuccess(requestId: String, data: T)
    fun onFailure(requestId: String, errorCode: Int, errorMessage: String)
}
