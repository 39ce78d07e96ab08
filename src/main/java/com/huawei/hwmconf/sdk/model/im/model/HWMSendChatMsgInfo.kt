/*
 * Extends the SDK's outgoing chat message with a client send time and the recipient's device type,
 * both left at defaults until set.
 */
package com.huawei.hwmconf.sdk.model.im.model

import com.huawei.hwmsdk.enums.ClientDeviceType
import com.huawei.hwmsdk.model.result.SendChatMessageInfo

class HWMSendChatMsgInfo: SendChatMessageInfo() {
    /**
     * 消息代号中需要唯一保存的部分
     */
    var clientSendTime: Long = 0L
    /**
     * 对端客户端设备类型
     */
    var recipientDeviceType: ClientDeviceType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN
}
