/*
 * Converts incoming chat messages from three source types (ConfMessageInfo, RtmMessage and
 * ChatInfo) into one HWMChatMessageInfo tagged with the ChatChannelType it came from. transform
 * picks the converter by the runtime type of its argument. The RTM and IM paths rebuild the sender
 * name, content type, device types and private-recipient options from raw fields and option maps.
 * The conference path copies its fields across as they are.
 */
package com.huawei.hwmconf.sdk.model.im.mapper

import com.huawei.hwmconf.sdk.model.im.model.ChatChannelType
import com.huawei.hwmconf.sdk.model.im.model.HWMChatMessageInfo
import com.huawei.hwmlogger.HCLog
import com.huawei.hwmsdk.enums.ChatMessageType
import com.huawei.hwmsdk.enums.ClientDeviceType
import com.huawei.hwmsdk.model.result.ConfMessageInfo
import com.huawei.hwmsdk.model.result.MessageOptions
import com.huawei.hwmsdk.model.result.PrivateUserInfo
import com.huawei.imsdk.msg.data.ChatInfo
import com.huawei.imsdk.msg.data.RtmMessage
import org.json.JSONObject

object HWMChatMessageInfoMapper {
    private const val TAG = "HWMChatMessageInfoMapper"

    /**
     * The type parameter only helps callers; the choice is made by runtime class, so a null or any
     * other type gives null.
     */
    fun <T> transform(obj: T): HWMChatMessageInfo? {
        return when (obj) {
            is ConfMessageInfo -> confMessageInfoToChatMessageInfo(obj)
            is RtmMessage -> rtmMessageToChatMessageInfo(obj)
            is ChatInfo -> chatInfoToChatMessageInfo(obj)
            else -> return null
        }
    }

    /**
     * A straight copy of each field; no device types are set, so they keep the defaults of
     * HWMChatMessageInfo.
     */
    private fun confMessageInfoToChatMessageInfo(chatMessageInfo: ConfMessageInfo): HWMChatMessageInfo {
        val messageInfo = HWMChatMessageInfo(ChatChannelType.CIM_CHANNEL).apply {
            msgId = chatMessageInfo.msgId
            senderUserUuid = chatMessageInfo.senderUserUuid
            senderName = chatMessageInfo.senderName
            senderAliasCN = chatMessageInfo.senderAliasCN
            senderAliasEN = chatMessageInfo.senderAliasEN
            senderUserAgent = chatMessageInfo.senderUserAgent
            channelId = chatMessageInfo.channelId
            contentType = chatMessageInfo.contentType
            content = chatMessageInfo.content
            options = chatMessageInfo.options
            serverSendTime = chatMessageInfo.serverSendTime
        }
        return messageInfo
    }

    private fun rtmMessageToChatMessageInfo(info: RtmMessage): HWMChatMessageInfo {
        return HWMChatMessageInfo(ChatChannelType.RTM_CHANNEL).apply {
            // 未携带设备类型时按4处理，映射为CLIENT_DEVICE_OTHER
            val deviceType: Byte = info.messageOptions["senderDeviceType"]?.toByte() ?: 4
            senderDeviceType = deviceType.convertToClientDeviceType()
            msgId = info.msgId
            senderUserUuid = info.sender
            // Uses the native name when that key is present and otherwise falls back to the plain
            // sender name.
            senderName = info.messageOptions["KEY_SENDER_NATIVE_NAME"] ?:
                    info.messageOptions["KEY_SENDER_NAME"]
            senderUserAgent = ""
            channelId = info.channelId.toString()
            // Only 0 gives text; any other code, such as 1 or 5, gives emoji.
            contentType = if (info.contentType == 0) ChatMessageType.CHAT_MESSAGE_TYPE_TEXT
                else ChatMessageType.CHAT_MESSAGE_TYPE_EMOJI
            content = info.textContent
            options = MessageOptions().apply {
                // Private only when the option parses to exactly 1; a missing key gives false.
                isPrivate = info.messageOptions["isPrivate"]?.toInt() == 1
                // The option is a comma-separated list of accounts, so "a,b" gives two entries; a
                // missing key gives an empty list.
                val privateAccountList = info.messageOptions["privateAccounts"]?.split(",") ?: ArrayList()
                privateUserInfos = privateAccountList.getPrivateUserInfoList()
                // The size is taken from the list just built, so the two fields always agree.
                privateUserInfoSize = privateUserInfos.size
            }
            serverSendTime = info.serverSendTime
        }
    }

    private fun chatInfoToChatMessageInfo(info: ChatInfo): HWMChatMessageInfo {
        return HWMChatMessageInfo(ChatChannelType.IM_CHANNEL).apply {
            senderDeviceType = info.senderDeviceType.toByte().convertToClientDeviceType()
            // A null msgExt is treated as empty, which makes getRecipientDeviceType return
            // CLIENT_DEVICE_UNKNOWN.
            recipientDeviceType = getRecipientDeviceType(info.msgExt ?: "")
            msgId = info.msgId
            senderUserUuid = info.userAccount
            senderName = info.senderNativeName ?: info.senderName
            senderUserAgent = ""
            channelId = info.groupId.toString()
            // Same rule as the RTM path: only content type 0 gives text.
            contentType = if (info.chatContentType.toInt() == 0) ChatMessageType.CHAT_MESSAGE_TYPE_TEXT
                else ChatMessageType.CHAT_MESSAGE_TYPE_EMOJI
            content = info.content
            options = MessageOptions().apply {
                isPrivate = info.isPrivateChat == 1
                val privateAccountList: Collection<String> = info.chatPrivateInfo.PrivateAccounts
                privateUserInfos = privateAccountList.getPrivateUserInfoList()
                privateUserInfoSize = privateUserInfos.size
            }
            serverSendTime = info.serverSendTime
        }
    }

    /**
     * Wraps each account ID in a PrivateUserInfo with an empty userAgent, in the order the
     * collection iterates.
     */
    private fun Collection<String>.getPrivateUserInfoList(): List<PrivateUserInfo> {
        val userInfoList = mutableListOf<PrivateUserInfo>()
        this.forEach {
            userInfoList.add(PrivateUserInfo().apply {
                priviteUserUuid = it
                userAgent = ""
            })
        }
        return userInfoList
    }

    /**
     * Maps 0 to desktop, 1 to mobile and 3 to pad; every other code, including 2 and the RTM
     * default of 4, becomes CLIENT_DEVICE_OTHER.
     */
    private fun Byte.convertToClientDeviceType(): ClientDeviceType {
        return when (this.toInt()) {
            0 -> ClientDeviceType.CLIENT_DEVICE_DESKTOP
            1 -> ClientDeviceType.CLIENT_DEVICE_MOBILE
            3 -> ClientDeviceType.CLIENT_DEVICE_PAD
            else -> ClientDeviceType.CLIENT_DEVICE_OTHER
        }
    }

    /**
     * Reads recipientDeviceType from a JSON object string, so {"recipientDeviceType":"1"} passes 1
     * to ClientDeviceType.enumOf. A blank string skips parsing and gives CLIENT_DEVICE_UNKNOWN.
     * Invalid JSON, or a missing or non-numeric field (optString gives an empty string, and toInt
     * then throws), is caught and logged, and the result also stays UNKNOWN.
     */
    fun getRecipientDeviceType(msgExt: String): ClientDeviceType {
        var deviceType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN
        if (msgExt.isNotBlank()) {
            try {
                val jsonObj = JSONObject(msgExt)
                deviceType = ClientDeviceType.enumOf(jsonObj.optString("recipientDeviceType").toInt())
            } catch (e: Exception) {
                HCLog.e(TAG, "getRecipientDeviceType error!")
            }
        }
        return deviceType
    }
}
