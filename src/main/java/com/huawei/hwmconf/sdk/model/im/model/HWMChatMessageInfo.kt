/*
 * Carries a meeting chat message together with its chat channel type and the device types of both
 * ends, on top of the SDK's message fields.
 */
package com.huawei.hwmconf.sdk.model.im.model

import com.huawei.hwmsdk.enums.ClientDeviceType
import com.huawei.hwmsdk.model.result.ConfMessageInfo

/**
 * 会议聊天消息
 */
data class HWMChatMessageInfo(
        val chatChannelType: ChatChannelType
) : ConfMessageInfo() {
    /**
     * 对端客户端设备类型
     */
    var recipientDeviceType: ClientDeviceType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN;
    /**
     * 本端客户端设备类型
     */
    var senderDeviceType: ClientDeviceType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN;

    /**
     * Equality depends only on chatChannelType, so device types and inherited fields are ignored,
     * in line with the generated hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HWMChatMessageInfo) return false
        if (chatChannelType != other.chatChannelType) return false
        return true
    }
}
