/*
 * Declares what a conference chat backend must offer: joining and leaving channels for a meeting,
 * a waiting room or a breakout broadcast, plus sending, resending and querying messages, and
 * reporting the joined groups and each channel's last message ID. Each send, resend or query takes
 * its own IMCallback for the result that arrives later. A send or resend also returns a message
 * info straight away.
 */
package com.huawei.hwmconf.sdk.model.im

import com.huawei.hwmconf.sdk.model.im.model.GroupInfo
import com.huawei.hwmconf.sdk.model.im.model.HWMQueryChatMsgInfo
import com.huawei.hwmconf.sdk.model.im.model.HWMSendChatMsgInfo
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf
import com.huawei.hwmsdk.model.result.MeetingInfo
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo
import com.huawei.hwmsdk.model.result.WaitingRoomInfo

interface ConfChatStrategy {

    /**
     * 加入im讨论组频道
     */
    fun joinChatChannel(meetingInfo: MeetingInfo)

    /**
     * 加入im讨论组频道
     */
    fun joinChatChannel(waitingRoomInfo: WaitingRoomDynamicInfo)

    /**
     * 加入im广播频道
     */
    fun joinBroadcastChannel(confInfoInBreakoutConf: ConfInfoInBreakoutConf)

    /**
     * 断开会中频道
     */
    fun onLeaveAllChannel()

    /**
     * 断开广播频道
     */
    fun onLeaveBroadcastChannel()

    /**
     * 设置im会中消息监听器
     */
    fun setConfChatListener(listener: ChatMessageListener)

    /**
     * 设置发送方名字
     */
    fun setSenderName(senderName: String)

    /**
     * 发送消息
     */
    fun sendChatMessage(msgInfo: HWMSendChatMsgInfo, iMCallback: IMCallback): HWMSendChatMsgInfo

    /**
     * Same shape as sendChatMessage: a message info and a callback go in, and a message info comes
     * back at once.
     */
    fun resendChatMessage(msgInfo: HWMSendChatMsgInfo, iMCallback: IMCallback): HWMSendChatMsgInfo

    /**
     * 查询消息
     */
    fun queryChatMessage(queryInfo: HWMQueryChatMsgInfo, iMCallback: IMCallback)

    /**
     * 加入im等候室频道
     */
    fun joinWaitingRoomChannel(waitingRoomInfo: WaitingRoomInfo)

    /**
     * 获取群聊列表
     */
    fun getChannelInfoMap(): List<GroupInfo>

    /**
     * 获取已入会频道的最后一条消息id
     */
    fun getChannelLastMsgId(channelId: String): Long
}
