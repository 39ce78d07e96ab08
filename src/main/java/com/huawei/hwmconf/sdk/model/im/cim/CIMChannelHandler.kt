/*
 * Keeps a registry of joined chat channels. Each channel is one CIMChannelInfo that can be found
 * both by channel ID and by CIMChannelType, and it tracks the latest message ID and the send and
 * receive counts. A channel must be registered with createChannelInfo before the setters change
 * anything; updates for unknown IDs are logged or dropped.
 */
package com.huawei.hwmconf.sdk.model.im.cim

import com.huawei.hwmlogger.HCLog
import com.huawei.hwmsdk.model.result.LatestChatMessageInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class CIMChannelHandler {
    companion object {
        private const val TAG = "CIMChannelHandler"
    }

    private val channelInfoOfId: ConcurrentMap<String, CIMChannelInfo> = ConcurrentHashMap()
    /**
     * Holds one entry per type. Creating a new ID with a type that is already in use replaces the
     * entry here, while the older ID stays in channelInfoOfId.
     */
    private val channelInfoOfType: ConcurrentMap<CIMChannelType, CIMChannelInfo> = ConcurrentHashMap()

    /**
     * Returns the backing map itself, so callers see later changes to it.
     */
    fun getChannelMap(): Map<String, CIMChannelInfo> {
        return channelInfoOfId
    }

    /**
     * A duplicate ID is only logged and its entry is kept as it is, even if channelType differs.
     */
    fun createChannelInfo(channelId: String, channelType: CIMChannelType) {
        if (channelInfoOfId.containsKey(channelId)) {
            val channelInfo = channelInfoOfId[channelId]
            HCLog.w(TAG, " ChannelInfo has created, channelId=" +
                    channelInfo?.channelId + ", CIMChannelType=" + channelInfo?.channelType)
        } else {
            HCLog.i(TAG, " create ChannelInfo, channelId=" + channelId +
                    ", CIMChannelType=" + channelType)
            val channelInfo = CIMChannelInfo(channelId, channelType)
            channelInfoOfId[channelId] = channelInfo
            channelInfoOfType[channelType] = channelInfo
        }
    }

    fun setChannelLatestMsgId(info: LatestChatMessageInfo) {
        HCLog.i(TAG, " setChannelLatestMsgId channelId=" + info.channelId)
        val channelInfo = channelInfoOfId[info.channelId]
        if (channelInfo == null) {
            HCLog.e(TAG, " not subscribe channel, channelId=" + info.channelId)
        } else {
            channelInfo.latestMsgId = info.latestMsgId
        }
    }

    /**
     * Adds msgNum to the running total, so calls with 2 and then 3 give 5. IDs that are not
     * registered are skipped without a log.
     */
    fun setChannelRecvMsgNum(channelId: String, msgNum: Int) {
        val channelInfo = channelInfoOfId[channelId]
        channelInfo?.let {
            channelInfo.recvMsgNum += msgNum
        }
    }

    fun setChannelSendMsgNum(channelId: String, msgNum: Int) {
        val channelInfo = channelInfoOfId[channelId]
        channelInfo?.let {
            channelInfo.sendMsgNum += msgNum
        }
    }

    fun clearChannelInfo() {
        HCLog.i(TAG, " clearChannelInfo")
        channelInfoOfId.clear()
        channelInfoOfType.clear()
    }

    fun removeChannelInfo(channelType: CIMChannelType) {
        // Finds the ID through the type map, so both maps drop the entry registered under this
        // type.
        val channelId = channelInfoOfType[channelType]?.channelId ?: ""

        channelInfoOfId.remove(channelId)
        channelInfoOfType.remove(channelType)
    }

    fun getChannelId(meetingChannel: CIMChannelType): String {
        return channelInfoOfType[meetingChannel]?.channelId ?: ""
    }

    /**
     * Gives 0 for an unknown channel or one whose latest ID was never set.
     */
    fun getChannelLastMsgId(channelId : String): Long {
        return channelInfoOfId[channelId]?.latestMsgId ?: 0L
    }

    /**
     * Copies the keys into a new list, which does not change when the registry changes later.
     */
    fun getChannelIds() : List<String>{
        return channelInfoOfId.keys.toList()
    }
}
