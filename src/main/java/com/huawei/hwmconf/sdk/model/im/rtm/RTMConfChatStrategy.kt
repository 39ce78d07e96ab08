/*
 * Runs in-meeting chat over the IM client, keeping one group ID each for the main conference, the
 * dynamic waiting-room group, the waiting room and the broadcast group. Each join method first
 * calls prepareJoin, which registers the notify observer once. It then goes through
 * createChatChannel, which creates or rejoins the channel in RTMChannelHandler and reports JOIN to
 * the server. A successful JOIN report asks the listener to re-query that channel's messages.
 * Incoming, sent and queried messages update per-channel counters in channelHandler.
 * onLeaveAllChannel undoes prepareJoin and clears every stored ID, so the next join registers the
 * observer again.
 */
package com.huawei.hwmconf.sdk.model.im.rtm

import com.huawei.hwmbiz.HWMBizSdk
import com.huawei.hwmbiz.im.SensitiveWordFilter
import com.huawei.hwmconf.sdk.model.im.ChatMessageListener
import com.huawei.hwmconf.sdk.model.im.ConfChatStrategy
import com.huawei.hwmconf.sdk.model.im.IMCallback
import com.huawei.hwmconf.sdk.model.im.mapper.HWMChatMessageInfoMapper
import com.huawei.hwmconf.sdk.model.im.model.GroupInfo
import com.huawei.hwmconf.sdk.model.im.model.HWMQueryChatMsgInfo
import com.huawei.hwmconf.sdk.model.im.model.HWMSendChatMsgInfo
import com.huawei.hwmfoundation.Foundation
import com.huawei.hwmfoundation.utils.SecurityUtils
import com.huawei.hwmlogger.HCLog
import com.huawei.hwmprivatesdk.PrivateNativeSDK
import com.huawei.hwmsdk.NativeSDK
import com.huawei.hwmsdk.enums.ChatMessageType
import com.huawei.hwmsdk.enums.ConfServerType
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfChatNotifyCallback
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf
import com.huawei.hwmsdk.model.result.ConfMessageInfo
import com.huawei.hwmsdk.model.result.MeetingInfo
import com.huawei.hwmsdk.model.result.MessageOptions
import com.huawei.hwmsdk.model.result.PrivateUserInfo
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo
import com.huawei.hwmsdk.model.result.WaitingRoomInfo
import com.huawei.imsdk.ChannelAction
import com.huawei.imsdk.ChannelInfo
import com.huawei.imsdk.ChatMessageDataModel
import com.huawei.imsdk.HwMClient
import com.huawei.imsdk.HwMResultCallback
import com.huawei.imsdk.msg.chat.GroupChatAck
import com.huawei.imsdk.msg.data.ChatInfo
import com.huawei.imsdk.msg.msg.QueryRoamingMsgAck
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck
import com.huawei.imsdk.msg.rtm.ReportJoinedChannelAck

class RTMConfChatStrategy : ConfChatStrategy {

    /**
     * Guards prepareJoin so the observer is added only once per session; onLeaveAllChannel resets
     * it to false.
     */
    private var isPrepared = false
    private var listener: ChatMessageListener? = null
    /**
     * The group IDs are kept as strings, and an empty string means none. Each use converts them
     * with toLongOrNull() ?: 0, and both createChatChannel and reportChannelInfo ignore 0.
     */
    private var imGroupId = "" // IMGroupID是唯一数字字符串ID
    private var dynamicIMGroupId = ""   // 动态会议室组ID
    private var waitingRoomIMGroupId = "" // 等候室群IMGroupID
    private var broadcastIMGroupID = "" // 广播群IMGroupID
    /**
     * Refreshed only by setSenderName and copied into every message built by
     * transToHWMSendChatMsgInfo.
     */
    private var aliasCN = ""
    private var aliasEN = ""

    /**
     * Holds per-channel state used here: whether a channel exists, is joined, needs a re-query, is
     * an RTM channel, and its send/receive counters.
     */
    private val channelHandler = RTMChannelHandler()

    /**
     * The flag is set before the sender name and observer are set up, so a nested or repeated call
     * returns at once.
     */
    private fun prepareJoin() {
        if (isPrepared) {
            return
        }

        HCLog.i(TAG, " prepareJoin ")
        isPrepared = true
        setSenderName(NativeSDK.getConfStateApi().selfName?.name ?: "")

        PrivateNativeSDK.getPrivateConfChatApi().addConfChatNotifyCallback(rtmConfChatObserver)
    }

    /**
     * Always reports LEAVE for the stored waiting-room group, then leaves the old main group only
     * if its ID differs. For example, stored "123" and incoming "456" report LEAVE 123, then JOIN
     * 456. If the stored ID is "", the LEAVE carries 0 and reportChannelInfo drops it.
     */
    override fun joinChatChannel(meetingInfo: MeetingInfo) {
        prepareJoin()
        reportChannelInfo(
            (waitingRoomIMGroupId.toLongOrNull() ?: 0),
            ChannelAction.LEAVE_CHANNEL
        )

        // 业务层缓存IMGroupId为空或者收到有变化，上报onLeave
        if (imGroupId != meetingInfo.imGroupId) {
            reportChannelInfo(
                (imGroupId.toLongOrNull() ?: 0),
                ChannelAction.LEAVE_CHANNEL
            )
        }

        // A null imGroupId becomes "", which converts to 0, so createChatChannel then returns
        // without creating anything.
        imGroupId = (if (meetingInfo.imGroupId != null) meetingInfo.imGroupId else "").toString()
        // The channel counts as RTC unless the server type is MCU, and it is never marked as an
        // RTM channel. That affects the reporting check in reportChannelInfo.
        createChatChannel(
            imGroupId.toLongOrNull() ?: 0, isRtc = (meetingInfo.confServerType != ConfServerType.MCU),
            isRtmChannel = false
        )
    }

    /**
     * A blank dynamic ID means the dynamic group was dropped: LEAVE is reported for the stored ID
     * and the ID is cleared. A non-blank ID is joined as an RTM channel and then stored.
     */
    override fun joinChatChannel(waitingRoomDynamicInfo: WaitingRoomDynamicInfo) {
        prepareJoin()
        val dynamicImId =
            (if (waitingRoomDynamicInfo.dynamicIMGroupId != null) waitingRoomDynamicInfo.dynamicIMGroupId else "").toString()
        if (dynamicImId.isBlank()) {
            HCLog.e(TAG, " Leave WaitingRoomDynamicGroup dynamicIMGroupId is Blank!")
            reportChannelInfo(
                (dynamicIMGroupId.toLongOrNull() ?: 0),
                ChannelAction.LEAVE_CHANNEL
            )
            dynamicIMGroupId = ""
        } else {
            HCLog.i(TAG, " join WaitingRoomDynamicGroup $dynamicImId")
            createChatChannel(
                dynamicImId.toLongOrNull() ?: 0, isRtc = true,
                isRtmChannel = true
            )
            dynamicIMGroupId = dynamicImId
        }
    }

    /**
     * Unlike the other joins, this empties the handler's channels first, so the waiting room ends
     * up as the only channel the handler holds.
     */
    override fun joinWaitingRoomChannel(waitingRoomInfo: WaitingRoomInfo) {
        prepareJoin()
        // 加入等候室频道前，先离开所有频道
        channelHandler.leaveAllChannel()

        waitingRoomIMGroupId =
            (if (waitingRoomInfo.waitingRoomIMGroupId != null) waitingRoomInfo.waitingRoomIMGroupId else "").toString()

        createChatChannel(
            waitingRoomIMGroupId.toLongOrNull() ?: 0, isRtc = true,
            isRtmChannel = true
        )
    }

    /**
     * The broadcast group is joined as an RTM channel, so reportChannelInfo sends its reports
     * whatever the chat strategy config holds.
     */
    override fun joinBroadcastChannel(confInfoInBreakoutConf: ConfInfoInBreakoutConf) {
        prepareJoin()
        broadcastIMGroupID =
            (if (confInfoInBreakoutConf.broadcastIMGroupID != null) confInfoInBreakoutConf.broadcastIMGroupID else "").toString()

        createChatChannel(
            broadcastIMGroupID.toLongOrNull() ?: 0, isRtc = true,
            isRtmChannel = true
        )
    }

    /**
     * Does not call prepareJoin, and a stored "" gives 0, which reportChannelInfo skips.
     */
    override fun onLeaveBroadcastChannel() {
        reportChannelInfo(
            (broadcastIMGroupID.toLongOrNull() ?: 0),
            ChannelAction.LEAVE_CHANNEL
        )
        broadcastIMGroupID = ""
    }

    override fun setConfChatListener(listener: ChatMessageListener) {
        HCLog.i(TAG, " setConfChatListener ")
        this.listener = listener
    }

    /**
     * Clears the client's cached messages and unregisters the observer, but reports no LEAVE to
     * the server for each channel.
     */
    override fun onLeaveAllChannel() {
        HCLog.i(TAG, " onLeaveChannel， clearAllMessage")
        HwMClient.getInstance().clearAllMessage()
        PrivateNativeSDK.getPrivateConfChatApi().removeConfChatNotifyCallback(rtmConfChatObserver)
        isPrepared = false
        imGroupId = ""
        dynamicIMGroupId = ""
        broadcastIMGroupID = ""
        waitingRoomIMGroupId = ""
    }

    /**
     * Copies the client's channel map into a list, turning each numeric key into a string group ID
     * along with its counters and broadcast flag.
     */
    override fun getChannelInfoMap(): List<GroupInfo> {
        val groupInfoList = ArrayList<GroupInfo>()
        HwMClient.getInstance().channelInfoMap.forEach { (groupId, channelInfo) ->
            GroupInfo(groupId.toString()).let { groupInfo ->
                groupInfo.sendMsgNum = channelInfo.sendMsgNum
                groupInfo.recvMsgNum = channelInfo.recvMsgNum
                groupInfo.isBroadcastChannel = channelInfo.isBroadcastChannel
                groupInfoList.add(groupInfo)
            }
        }
        return groupInfoList
    }

    /**
     * There are three cases. An unknown channel is created and JOIN is reported. A known channel
     * that is not joined only has JOIN reported. A joined channel reports nothing; it only
     * consumes a pending re-query flag (set by a failed queryChatMessage) and notifies the
     * listener once.
     */
    private fun createChatChannel(channelId: Long, isRtc: Boolean, isRtmChannel: Boolean) {
        if (channelId == 0L) {
            HCLog.e(TAG, " createChatChannel failed,  channelId is 0.")
            return
        }

        if (channelHandler.getChannelInfo(channelId) != null) {
            HCLog.i(TAG, " Join Channel, channelId:$channelId")
            if (channelHandler.isJoinedChannel(channelId)) {
                if (channelHandler.isChannelNeedReQueryMsg(channelId)) {
                    HCLog.i(
                        TAG,
                        " is Channel JOINED, and need reQuery. channelId:$channelId"
                    )
                    channelHandler.setChannelReQueryMsg(channelId, false)
                    listener?.onReQueryChatMessageNotify(channelId.toString())
                }
                return
            }

            reportChannelInfo(channelId, ChannelAction.JOIN_CHANNEL)
        } else {
            HCLog.i(TAG, " create Channel, channelId:$channelId")
            channelHandler.createChannel(channelId, isRtc, isRtmChannel)
            reportChannelInfo(channelId, ChannelAction.JOIN_CHANNEL)
        }
    }

    /**
     * Callbacks from the native chat API, registered in prepareJoin and removed in
     * onLeaveAllChannel.
     */
    private val rtmConfChatObserver = object : IHwmPrivateConfChatNotifyCallback {
        // Order on login: first ask for re-queries of joined channels that already hold messages,
        // then re-report JOIN for joined or joining channels. Each successful report asks for one
        // more re-query.
        override fun onLoginSuccess() {
            HCLog.i(TAG, " onLoginSuccess ")
            onLoginSuccessUpdateChannelMsg()
            handleJoinChatChannel()

            Foundation.getUTHandle().addUTIMLogin("success", "0", "")
        }

        override fun onLoginError(errorCode: Int, errorMsg: String) {
            HCLog.i(TAG, " onLoginError errorCode:$errorCode errorMsg:$errorMsg")
            Foundation.getUTHandle().addUTIMLogin("fail", errorCode.toString(), errorMsg)
        }

        // Only the channel named by the callback is re-queried.
        override fun onReLoginSuccess(channelId: Long) {
            HCLog.i(TAG, " onReLoginSuccess ")
            listener?.onReQueryChatMessageNotify(channelId.toString())
        }

        // Adds one received message to the sender group's counter. A null chatInfo or groupId maps
        // to 0.
        override fun onReceiveTextMessage(chatInfo: ChatInfo?) {
            HCLog.i(TAG, " onReceiveTextMessage ")
            channelHandler.setRecvMsgNum(chatInfo?.groupId ?: 0, 1)
            listener?.onReceiveMessageNotify(chatInfo)
        }

        // Counts each RTM message against its own channel, so one ack can raise several channels'
        // counters.
        override fun onReceiveRtmMessage(ack: QueryChannelRtmMessageAck) {
            HCLog.i(TAG, " onReceiveRtmMessage ")
            ack.rtmMessages?.forEach {
                channelHandler.setRecvMsgNum(it?.channelId ?: 0, 1)
            }
            listener?.onReceiveMessageNotify(ack)
        }

        // The failure is wrapped in an empty ack carrying the state and message, so the listener
        // sees it through the same call as a success.
        override fun onQueryRtmMessageFailed(state: Int, message: String) {
            HCLog.i(TAG, " onQueryRtmMessageFailed state:$state message:$message")
            listener?.onReceiveMessageNotify(QueryChannelRtmMessageAck().apply {
                result = state
                resultDesc = message
            })
        }
    }

    /**
     * A lastMessageId of 0 means the channel has no message to resume from, so no re-query is sent
     * for it.
     */
    private fun onLoginSuccessUpdateChannelMsg() {
        val channelInfoMap = HwMClient.getInstance().channelInfoMap ?: return
        channelInfoMap.values.forEach {
            if (it == null || it.channelStatus != ChannelInfo.ChannelStatus.JOINED) {
                return@forEach
            }

            if (it.lastMessageId != 0L) {
                listener?.onReQueryChatMessageNotify(it.channelId.toString())
            }
        }
    }

    /**
     * Channels in any state other than JOINED or JOINING are skipped.
     */
    private fun handleJoinChatChannel() {
        val channelInfoMap = HwMClient.getInstance().channelInfoMap ?: return
        channelInfoMap.values.forEach {
            if (it == null || (it.channelStatus != ChannelInfo.ChannelStatus.JOINED &&
                        it.channelStatus != ChannelInfo.ChannelStatus.JOINING)
            ) {
                return@forEach
            }

            reportChannelInfo(it.channelId, ChannelAction.JOIN_CHANNEL)
        }
    }

    /**
     * The local named isRtcChannel holds the handler's RTM flag. The report goes out if the
     * chat-strategy config is set, or if the channel is an RTM one. For example, the main
     * conference channel (isRtmChannel=false) is reported only when inMeetingChatStrategy is
     * non-null.
     */
    private fun reportChannelInfo(groupId: Long, channelAction: ChannelAction) {
        if (groupId == 0L) {
            return
        }

        val isRtcChannel = channelHandler.isRtmChannel(groupId)

        if (HWMBizSdk.getBizSdkConfig().inMeetingChatStrategy == null && !isRtcChannel) {
            HCLog.i(
                TAG,
                " InMeetingChatStrategy is null or conf is not Rtc, no need to reportChannelInfo."
            )
            return
        }

        HCLog.i(
            TAG,
            " ReportChannelInfo, groupId = $groupId, channelAction = $channelAction"
        )
        HwMClient.getInstance().hwMReportChannelInfo(
            groupId, IM_REQUEST_TIMEOUT, channelAction,
            object : HwMResultCallback<ReportJoinedChannelAck> {
                // Only a JOIN success triggers a re-query; a LEAVE success is just logged.
                override fun onSuccess(clientMsgId: String, ack: ReportJoinedChannelAck?) {
                    HCLog.i(TAG, " ReportChannelInfo success - $groupId")
                    if (channelAction == ChannelAction.JOIN_CHANNEL) {
                        listener?.onReQueryChatMessageNotify(groupId.toString())
                    }
                }

                // Failures are only logged; nothing is retried and the channel state is left
                // unchanged.
                override fun onFailure(clientMsgId: String, errId: Int, errDes: String) {
                    HCLog.e(
                        TAG,
                        " ReportChannelInfo failure, clientMsgId=$clientMsgId, errId=$errId, errDes=$errDes"
                    )
                }
            })
    }

    /**
     * Filters sensitive words before sending. It returns a local copy of the message built from
     * the client's immediate return value, before the send callback fires.
     */
    override fun sendChatMessage(
        hwmSendChatMsgInfo: HWMSendChatMsgInfo,
        callbackWrapper: IMCallback
    ): HWMSendChatMsgInfo {
        val channelId = hwmSendChatMsgInfo.msgInfo.channelId.toLongOrNull() ?: 0
        val content = SensitiveWordFilter.ins().doFilter(hwmSendChatMsgInfo.msgInfo.content)
        // Null options mean a public message.
        val isPrivate = hwmSendChatMsgInfo.msgInfo.options?.let {
            hwmSendChatMsgInfo.msgInfo.options.isPrivate
        } ?: false
        val userList = mutableListOf<String>()
        val dataExt: MutableMap<String, String> = mutableMapOf()
        if (isPrivate) {
            // The recipientDeviceType entry is written once per recipient with the same value, so
            // it is present only if there is at least one recipient.
            hwmSendChatMsgInfo.msgInfo.options.privateUserInfos.forEach {
                userList.add(it.priviteUserUuid)
                dataExt["recipientDeviceType"] = hwmSendChatMsgInfo.recipientDeviceType.value.toString()
            }
        }

        HCLog.i(
            TAG,
            " sendChatMessage channelId=$channelId, isPrivateChat=$isPrivate"
        )
        val clientMsgInfo = HwMClient.getInstance().hwMSendTxtMessage(channelId, content,
            IM_SEND_TIMEOUT, isPrivate, userList, dataExt,
            object : HwMResultCallback<GroupChatAck> {
                override fun onSuccess(clientMsgId: String, ack: GroupChatAck?) {
                    // The send counter grows only on server acknowledgement, not when the message
                    // is queued.
                    channelHandler.setSendMsgNum(channelId, 1)
                    callbackWrapper.onSuccess(clientMsgId, ack)
                }

                override fun onFailure(clientMsgId: String, errId: Int, errDes: String) {
                    callbackWrapper.onFailure(clientMsgId, errId, errDes)
                }
            })

        return transToHWMSendChatMsgInfo(clientMsgInfo)
    }

    /**
     * A null data model falls back to a default ChatInfo, and clientSendTime falls back to the
     * current time. isPrivateChat equal to 1 marks the message private. chatContentType 0 maps to
     * text and any other value to emoji.
     */
    private fun transToHWMSendChatMsgInfo(clientMsgInfo: ChatMessageDataModel?): HWMSendChatMsgInfo {
        val chatInfo = clientMsgInfo?.groupChat?.chatInfo ?: ChatInfo()
        val messageOptions = MessageOptions()
        messageOptions.setIsPrivate(chatInfo.isPrivateChat.toInt() == 1)
        messageOptions.privateUserInfos =
            getPrivateUsers(chatInfo.chatPrivateInfo?.PrivateAccounts ?: mutableListOf())
        // The size is read from the same account list, or 0 when the list is absent.
        messageOptions.privateUserInfoSize = chatInfo.chatPrivateInfo?.PrivateAccounts?.size ?: 0

        val msgContent = ConfMessageInfo()
        msgContent.msgId = chatInfo.msgId
        msgContent.senderUserUuid = chatInfo.userAccount ?: ""
        msgContent.senderName = chatInfo.senderName ?: ""
        msgContent.senderAliasCN = aliasCN
        msgContent.senderAliasEN = aliasEN
        msgContent.channelId = chatInfo.groupId.toString()
        msgContent.content = chatInfo.content ?: ""
        msgContent.contentType =
            if (chatInfo.chatContentType.toInt() == 0) ChatMessageType.CHAT_MESSAGE_TYPE_TEXT
            else ChatMessageType.CHAT_MESSAGE_TYPE_EMOJI
        msgContent.options = messageOptions
        msgContent.setServerSendTime(chatInfo.serverSendTime)
        msgContent.clientMsgId = clientMsgInfo?.groupChat?.clientMsgId ?: ""

        val resultMsg = HWMSendChatMsgInfo()
        resultMsg.msgInfo = msgContent
        resultMsg.clientSendTime = clientMsgInfo?.groupChat?.clientSendTime
            ?: System.currentTimeMillis()
        resultMsg.recipientDeviceType =
            HWMChatMessageInfoMapper.getRecipientDeviceType(chatInfo.msgExt ?: "")
        return resultMsg
    }

    /**
     * Wraps each account UUID in a PrivateUserInfo, keeping input order; empty input gives an
     * empty list.
     */
    private fun getPrivateUsers(imPrivateUserInfos: MutableCollection<String>): MutableList<PrivateUserInfo> {
        val list = mutableListOf<PrivateUserInfo>()
        for (uuid in imPrivateUserInfos) {
            val userInfo = PrivateUserInfo()
            userInfo.priviteUserUuid = uuid
            list.add(userInfo)
        }
        return list
    }

    /**
     * Fetches up to QUERY_COUNT history messages starting from startMsgId. A non-numeric channel
     * ID is sent as 0.
     */
    override fun queryChatMessage(
        hwmQueryChatMsgInfo: HWMQueryChatMsgInfo,
        callback: IMCallback
    ) {
        val channelId = hwmQueryChatMsgInfo.channelId.toLongOrNull() ?: 0
        val lastMessageId = hwmQueryChatMsgInfo.startMsgId
        HCLog.i(
            TAG,
            " queryChatMessage channelId=$channelId, lastMessageId=$lastMessageId"
        )
        HwMClient.getInstance().hwMQueryHistoryMessages(
            channelId,
            lastMessageId, QUERY_COUNT, 1, IM_REQUEST_TIMEOUT,
            object : HwMResultCallback<QueryRoamingMsgAck> {
                override fun onSuccess(clientMsgId: String, ack: QueryRoamingMsgAck?) {
                    // Every returned message adds one to its own group's receive counter.
                    ack?.chatInfoList?.forEach {
                        // 更新收到条数
                        channelHandler.setRecvMsgNum(it?.groupId ?: 0, 1)
                    }
                    callback.onSuccess(clientMsgId, ack)
                }

                override fun onFailure(clientMsgId: String, errId: Int, errDes: String) {
                    // 如果失败或者超时，设置需要重新获取数据
                    channelHandler.setNeedReQuery(channelId, true)
                    callback.onFailure(clientMsgId, errId, errDes)
                }
            })
    }

    /**
     * Mirrors sendChatMessage but passes the original clientMsgId, so the resent message keeps the
     * same client identity. A missing msgInfo results in channel 0 and empty content.
     */
    override fun resendChatMessage(
        chatMsgInfo: HWMSendChatMsgInfo,
        callback: IMCallback
    ): HWMSendChatMsgInfo {
        val channelId = chatMsgInfo.msgInfo?.channelId?.toLongOrNull() ?: 0
        val newContent = SensitiveWordFilter.ins().doFilter(chatMsgInfo.msgInfo?.content ?: "")
        val isPrivate = chatMsgInfo.msgInfo?.options?.isPrivate ?: false
        val userList = mutableListOf<String>()
        val dataExt: MutableMap<String, String> = mutableMapOf()
        if (isPrivate) {
            chatMsgInfo.msgInfo.options.privateUserInfos.forEach {
                userList.add(it.priviteUserUuid)
                dataExt["recipientDeviceType"] = chatMsgInfo.recipientDeviceType.value.toString()
            }
        }
        val clientMsgId = chatMsgInfo.msgInfo?.clientMsgId ?: ""
        HCLog.i(
            TAG,
            " resendChatMessage channelId=$channelId, isPrivateChat=$isPrivate"
        )
        val clientMsgInfo = HwMClient.getInstance().hwMReSendTxtMessageWithP2PParam(
            channelId, newContent, clientMsgId, isPrivate, userList, IM_SEND_TIMEOUT, dataExt,
            object : HwMResultCallback<GroupChatAck> {
                override fun onSuccess(clientMsgId: String, ack: GroupChatAck?) {
                    channelHandler.setSendMsgNum(channelId, 1)
                    callback.onSuccess(clientMsgId, ack)
                }

                override fun onFailure(clientMsgId: String, errId: Int, errDes: String) {
                    callback.onFailure(clientMsgId, errId, errDes)
                }
            })

        return transToHWMSendChatMsgInfo(clientMsgInfo)
    }

    /**
     * A non-numeric channel ID is passed as 0.
     */
    override fun getChannelLastMsgId(channelId: String): Long {
        // 返回会议IM组最后一条消息ID
        return HwMClient.getInstance().getChannelLastMsgId(channelId.toLongOrNull() ?: 0)
    }

    /**
     * A blank name is not pushed to the IM client. The aliases, however, are always re-read from
     * the conference state, not taken from the argument.
     */
    override fun setSenderName(name: String) {
        HCLog.i(TAG, " handleSelfNameChanged: ${SecurityUtils.maskName(name)}")
        if (!name.isBlank()) {
            HwMClient.getInstance().modifyDisplayName(name)
        }

        val selfName = NativeSDK.getConfStateApi().selfName
        aliasCN = selfName?.aliasCN ?: ""
        aliasEN = selfName?.aliasEN ?: ""
    }

    companion object {
        private const val TAG = "RTMConfChatStrategy"
        /**
         * Both timeouts are in milliseconds: 30 * 1000 = 30000, i.e. 30 s.
         */
        private const val IM_REQUEST_TIMEOUT: Long = 30 * 1000     // 超时时间默认30s
        private const val IM_SEND_TIMEOUT: Long = 30 * 1000     // IM发送超时时间，默认30s
        /**
         * The maximum number of messages requested per history query.
         */
        private const val QUERY_COUNT = 100
    }
}
