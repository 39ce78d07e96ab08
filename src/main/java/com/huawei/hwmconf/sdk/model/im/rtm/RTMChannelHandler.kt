/*
 * Wraps the channel table of the shared HwMClient singleton, looking up entries by numeric id to
 * read or update their RTM, re-query, join and message-count state. A lookup on an unknown id
 * yields false or null, or changes nothing.
 */
package com.huawei.hwmconf.sdk.model.im.rtm

import com.huawei.imsdk.ChannelInfo
import com.huawei.imsdk.HwMClient

class RTMChannelHandler {
    /**
     * Fetched once when the handler is built, so every method works on the same map that the
     * client owns.
     */
    val channelInfoMap = HwMClient.getInstance().channelInfoMap

    /**
     * The client creates the entry, and only the broadcast flag is set here.
     */
    fun createChannel(channelId: Long, isRtm: Boolean, isBroadcastChannel: Boolean): ChannelInfo {
        var channelInfo = HwMClient.getInstance().createChannel(channelId, isRtm)
        channelInfo.isBroadcastChannel = isBroadcastChannel
        return channelInfo
    }

    fun isRtmChannel(channelId: Long): Boolean {
        return channelInfoMap?.get(channelId)?.isRtm ?: false
    }

    fun isChannelNeedReQueryMsg(channelId: Long): Boolean {
        return channelInfoMap?.get(channelId)?.isNeedReQuery ?: false
    }

    fun setChannelReQueryMsg(channelId: Long, isReQuery: Boolean) {
        channelInfoMap?.get(channelId)?.isNeedReQuery = isReQuery
    }

    fun isJoinedChannel(channelId: Long): Boolean {
        // For an unknown id, null is compared to JOINED, so the result is false.
        return channelInfoMap?.get(channelId)?.channelStatus == ChannelInfo.ChannelStatus.JOINED
    }

    fun getChannelInfo(channelId: Long): ChannelInfo? {
        return channelInfoMap.get(channelId)
    }

    fun leaveAllChannel() {
        HwMClient.getInstance().clearAllMessage()
    }

    fun setSendMsgNum(channelId: Long, msgNum: Int) {
        channelInfoMap.get(channelId)?.let {
            // Adds to the running count rather than replacing it: 3 followed by 2 gives 5.
            it.sendMsgNum = it.sendMsgNum + msgNum
        }
    }
    fun setRecvMsgNum(channelId: Long,msgNum: Int) {
        channelInfoMap.get(channelId)?.let {
            it.recvMsgNum = it.recvMsgNum + msgNum
        }
    }

    fun setNeedReQuery(channelId: Long, needReQuery: Boolean) {
        channelInfoMap.get(channelId)?.let {
            it.isNeedReQuery = needReQuery
        }
    }
}
