/*
 * Per-channel state for CIMChannelHandler; the body vars are not part of equals or hashCode.
 */
package com.huawei.hwmconf.sdk.model.im.cim

data class CIMChannelInfo(
    val channelId: String,
    val channelType: CIMChannelType
) {
    var latestMsgId: Long = 0
    var recvMsgNum: Int = 0
    var sendMsgNum: Int = 0
}
