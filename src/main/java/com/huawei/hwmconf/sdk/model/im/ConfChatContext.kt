/*
 * Routes in-meeting chat through one of two IM strategies and relays the strategy's events to
 * registered listeners on the main thread. The strategy is picked by the imType of the incoming
 * meeting or waiting-room info. When conference chat is enabled, the constructor registers this
 * object as the listener of every strategy and subscribes to native state, manager and control
 * callbacks. Those callbacks switch the active strategy before joining the meeting, waiting-room,
 * dynamic or broadcast channel, so setConfChatStrategy must run before any join. Send, query and
 * channel calls go to the current strategy and fall back to a log line plus a default value when
 * none is set.
 */
package com.huawei.hwmconf.sdk.model.im

import com.huawei.cloudlink.tup.TupConfig
import com.huawei.hwmconf.sdk.model.im.cim.CIMConfChatStrategy
import com.huawei.hwmconf.sdk.model.im.model.GroupInfo
import com.huawei.hwmconf.sdk.model.im.model.HWMQueryChatMsgInfo
import com.huawei.hwmconf.sdk.model.im.model.HWMSendChatMsgInfo
import com.huawei.hwmconf.sdk.model.im.rtm.RTMConfChatStrategy
import com.huawei.hwmfoundation.HwmContext
import com.huawei.hwmlogger.HCLog
import com.huawei.hwmsdk.NativeSDK
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback
import com.huawei.hwmsdk.enums.BreakoutConfStatus
import com.huawei.hwmsdk.enums.ConfIMType
import com.huawei.hwmsdk.enums.JoinStatusType
import com.huawei.hwmsdk.model.result.AppNotifyInfo
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf
import com.huawei.hwmsdk.model.result.ConfMessageInfo
import com.huawei.hwmsdk.model.result.MeetingInfo
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo
import com.huawei.hwmsdk.model.result.WaitingRoomInfo
import com.huawei.imsdk.msg.data.ChatInfo
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class ConfChatContext : ChatMessageListener {

    companion object {
        const val TAG = "ConfChatContext"

        /**
         * 获取当前会议IMGroupId
         */
        @JvmStatic
        fun getGroupId(info: MeetingInfo): String {
            // A CIM meeting uses its CIM group id, and any other imType uses the meeting's IM
            // group id; the overloads below apply the same rule to waiting-room and dynamic info.
            return if (info.imType == ConfIMType.CONF_IM_TYPE_CIM) info.cimGroupId else info.imGroupId
        }

        @JvmStatic
        fun getGroupId(info: WaitingRoomInfo): String {
            return if (info.imType == ConfIMType.CONF_IM_TYPE_CIM) info.cimGroupId else info.waitingRoomIMGroupId
        }

        @JvmStatic
        fun getGroupId(info: WaitingRoomDynamicInfo): String {
            return if (info.imType == ConfIMType.CONF_IM_TYPE_CIM) info.cimGroupId else info.dynamicIMGroupId
        }

        @JvmStatic
        fun getBroadcastId(conf: ConfInfoInBreakoutConf): String {
            // For breakout conferences the broadcast channel id follows the same split: the CIM
            // group id for CIM, otherwise the broadcast IM group id.
            return if (conf.imType == ConfIMType.CONF_IM_TYPE_CIM) conf.cimGroupId else conf.broadcastIMGroupID
        }
    }

    /**
     * 当前正在使用的IM策略
     */
    private var confChatStrategy: ConfChatStrategy? = null

    /**
     * 会议IM观察者
     */
    private val confChatObserver: CopyOnWriteArrayList<ChatMessageListener> = CopyOnWriteArrayList()

    /**
     * 会议IM策略集合
     */
    private val confChatStrategyMap: Map<ConfIMType, ConfChatStrategy> = object : HashMap<ConfIMType, ConfChatStrategy>() {
        // Both strategies are created once per context and reused, so switching imType back and
        // forth keeps each strategy's own state.
        init {
            put(ConfIMType.CONF_IM_TYPE_CIM, CIMConfChatStrategy())
            put(ConfIMType.CONF_IM_TYPE_RTM, RTMConfChatStrategy())
        }
    }

    private val confStateNotifyCallback: ConfStateNotifyCallback = object : ConfStateNotifyCallback() {
        override fun onMeetingInfoChanged(meetingInfo: MeetingInfo) {
            HCLog.i(TAG, " onMeetingInfoChanged imGroupId:" + meetingInfo.imGroupId + ", cimGroupId:" + meetingInfo.cimGroupId)
            // The strategy is reset from this info before joining, so a change of imType takes
            // effect on the very next join.
            setConfChatStrategy(meetingInfo.imType)
            joinChatChannel(meetingInfo)
        }

        override fun onJoinStatusChanged(type: JoinStatusType) {
            HCLog.i(TAG, " onJoinStatusChanged: $type")
            // Any status except waiting room re-reads the meeting info and joins it, and a null
            // meeting info does nothing. Entering the waiting room leaves every channel but keeps
            // the current strategy selected.
            if (type != JoinStatusType.JOIN_STATUS_WAITINGROOM) {
                NativeSDK.getConfStateApi().getMeetingInfo()?.let{
                    setConfChatStrategy(it.imType)
                    joinChatChannel(it)
                }
            } else {
                confChatStrategy?.onLeaveAllChannel()
            }
        }

        override fun onBreakoutConfStateChanged(status: BreakoutConfStatus?) {
            HCLog.i(TAG, " onJoinStatusChanged: $status")
            // Only BC_STATUS_NOT_START leaves the broadcast channel; every other breakout status
            // leaves it joined.
            if (status == BreakoutConfStatus.BC_STATUS_NOT_START) {
                leaveBroadcastChannel()
            }
        }
    }

    /**
     * 会议聊天信息的回调
     */
    private val mConfMgrNotifyCallback = object : ConfMgrNotifyCallback() {
        /**
         * 等候室静态信息通知
         */
        override fun onWaitingRoomInfoNotify(info: WaitingRoomInfo?) {
            val status = NativeSDK.getConfStateApi().getJoinStatus()
            HCLog.i(TAG, " onWaitingRoomInfoNotify joinStatus:$status, waitingRoomIMGroupId:${info?.waitingRoomIMGroupId}, cimGroupId:${info?.cimGroupId}")
            // Static waiting-room info is acted on only while the join status is still waiting
            // room, so a notification that arrives after admission does not switch channels.
            if (status == JoinStatusType.JOIN_STATUS_WAITINGROOM && info != null) {
                setConfChatStrategy(info.imType)
                joinWaitingRoomChannel(info)
            }
        }

        /**
         * 等候室动态信息通知
         */
        override fun onWaitingRoomDynamicInfoNotify(info: WaitingRoomDynamicInfo?) {
            HCLog.i(TAG, " onWaitingRoomDynamicInfoNotify, waitingRoomIMGroupId: ${info?.dynamicIMGroupId}, cimGroupId:${info?.cimGroupId}")
            // Unlike the static notification, dynamic info is applied without checking the join
            // status.
            if (info != null) {
                setConfChatStrategy(info.imType)
                joinChatChannel(info)
            }
        }
    }

    /**
     * 分组讨论子会议列表监听
     */
    private val confCtrlNotifyCallback = object :
        ConfCtrlNotifyCallback() {
        override fun onSubConfListInBreakoutConfNotify(conf: ConfInfoInBreakoutConf?) {
            HCLog.i(TAG,
                " onSubConfListInBreakoutConfNotify, broadcastIMGroupID = ${conf?.broadcastIMGroupID}"
            )
            // The strategy is not switched here, so the broadcast join uses whichever strategy was
            // last selected. With none selected, it only logs an error.
            conf?.let { joinBroadcastChannel(it) }
        }
    }

    init {
        // When chat is disabled nothing is registered and the strategy stays null, so every
        // delegating method below only logs or returns its fallback.
        if (TupConfig.isNeedConfChat()) {
            // Listeners are attached to every strategy before the native callbacks are added, so
            // events from either strategy can reach observers.
            confChatStrategyMap.forEach { (_, strategy) -> strategy.setConfChatListener(this) }
            //等候室信息监听，切换会议聊天消息通道
            NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback)
            //分组讨论子会议列表监听，加入广播频道
            NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback)

            NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback)
        }
    }

    fun addConfMessageObserver(listener: ChatMessageListener?) {
        HCLog.i(TAG, " addConfMessageObserver: $listener")
        // Null and already-registered listeners are ignored, so each listener is notified once per
        // event.
        if (null != listener && !confChatObserver.contains(listener)) {
            confChatObserver.add(listener)
        }
    }

    /**
     * 重点方法
     * 切换IM通道
     */
    fun setConfChatStrategy(type: ConfIMType) {
        HCLog.i(TAG, " setConfChat: $type")
        // A type missing from the map sets the strategy to null, which disables chat calls until a
        // known type arrives.
        confChatStrategy = confChatStrategyMap[type]
    }

    /**
     * 获取当前会议的IM通道
     */
    fun getCurrentChatIMType(): ConfIMType {
        // Returns RTM whenever no strategy is set, not just for an RTM strategy.
        return if (confChatStrategy is CIMConfChatStrategy) ConfIMType.CONF_IM_TYPE_CIM else ConfIMType.CONF_IM_TYPE_RTM
    }

    /**
     * 离开会议聊天的频道
     */
    fun onLeaveChatGroups() {
        // Clearing after leaving means later join, send and query calls log errors until a new
        // strategy is selected.
        confChatStrategy?.onLeaveAllChannel()
        confChatStrategy = null
    }

    fun queryChatMessage(hwmQueryChatMsgInfo: HWMQueryChatMsgInfo, callback: IMCallback) {
        // With no strategy the callback is never invoked; only an error is logged.
        confChatStrategy?.queryChatMessage(hwmQueryChatMsgInfo, callback)?: HCLog.e(TAG, " queryChatMessage error, confChat is null!")
    }

    fun sendChatMessage(chatMsgInfo: HWMSendChatMsgInfo, callback: IMCallback): HWMSendChatMsgInfo {
        if (confChatStrategy == null) {
            HCLog.e(TAG, " sendChatMessage error, confChat is null!")
        }
        // The strategy's returned message is passed back; with no strategy the input object comes
        // back unchanged and the callback is not called.
        return confChatStrategy?.sendChatMessage(chatMsgInfo, callback)
                ?: chatMsgInfo
    }

    fun resendChatMessage(chatMsgInfo: HWMSendChatMsgInfo, callback: IMCallback): HWMSendChatMsgInfo {
        if (confChatStrategy == null) {
            HCLog.e(TAG, " resendChatMessage error, confChat is null!")
        }
        // Same fallback as sendChatMessage: the unchanged input when no strategy is set.
        return confChatStrategy?.resendChatMessage(chatMsgInfo, callback)
                ?: chatMsgInfo
    }

    fun getChannelLastMsgId(channelId: String): Long {
        if (confChatStrategy == null) {
            HCLog.e(TAG, " getChannelLastMsgId error, confChat is null!")
        }
        // Returns 0 when no strategy is set, which callers cannot tell apart from a channel
        // reported as 0 by a strategy.
        return confChatStrategy?.getChannelLastMsgId(channelId) ?: 0
    }

    fun setSenderName(name: String) {
        // Blank names are dropped so the strategy keeps its previous sender name.
        if (name.isNotBlank()) {
            confChatStrategy?.setSenderName(name)
        }
    }

    override fun onReQueryChatMessageNotify(channelId: String) {
        // Dispatch is posted to the main thread and walks a copy-on-write snapshot, so listeners
        // added during a pass are first notified on the next event.
        HwmContext.getInstance().runOnMainThread {
            confChatObserver.forEach { observer ->
                observer?.onReQueryChatMessageNotify(channelId)
            }
        }
    }

    override fun <T> onReceiveMessageNotify(message: T) {
        HwmContext.getInstance().runOnMainThread {
            confChatObserver.forEach { observer ->
                observer?.onReceiveMessageNotify(message)
            }
        }
    }

    override fun onReceiveAppNotify(appNotifyInfo: AppNotifyInfo) {
        HwmContext.getInstance().runOnMainThread {
            confChatObserver.forEach { observer ->
                observer?.onReceiveAppNotify(appNotifyInfo)
            }
        }
    }

    fun joinChatChannel(info: MeetingInfo) {
        // Each join helper here forwards to the current strategy, or only logs when no strategy is
        // selected.
        confChatStrategy?.joinChatChannel(info)?:HCLog.e(TAG, " join ChatChannel error, confChat is null!")
    }

    fun joinWaitingRoomChannel(info: WaitingRoomInfo) {
        confChatStrategy?.joinWaitingRoomChannel(info)?:HCLog.e(TAG, " join waitingRoom ChatChannel error, confChat is null!")
    }

    fun joinChatChannel(info: WaitingRoomDynamicInfo) {
        confChatStrategy?.joinChatChannel(info)?:HCLog.e(TAG, " join waitingRoomDynamic ChatChannel error, confChat is null!")
    }

    fun joinBroadcastChannel(conf: ConfInfoInBreakoutConf) {
        confChatStrategy?.joinBroadcastChannel(conf)?:HCLog.e(TAG, " joinBroadcastChannel error, confChat is null!")
    }

    fun leaveBroadcastChannel() {
        confChatStrategy?.onLeaveBroadcastChannel()?:HCLog.e(TAG, " leaveBroadcastChannel error, confChat is null!")
    }

    fun transToChatInfo(confMessageInfo: ConfMessageInfo) : ChatInfo {
        val chatInfo = ChatInfo()
        chatInfo.msgId = confMessageInfo.msgId
        chatInfo.userAccount = confMessageInfo.senderUserUuid
        // The enum's integer value is narrowed to Short to fit the field on ChatInfo.
        chatInfo.chatContentType = confMessageInfo.contentType.value.toShort()
        // The channel id must parse as a Long. For example, "12345" becomes 12345, while null or
        // "abc" becomes 0.
        chatInfo.groupId = (confMessageInfo.channelId?.toLongOrNull()) ?: 0
        chatInfo.content = confMessageInfo.content
        chatInfo.serverSendTime = confMessageInfo.serverSendTime
        // A missing options object or a null isPrivate flag counts as not private (0).
        chatInfo.isPrivateChat = if (confMessageInfo.options?.isPrivate == true) 1 else 0
        // msgExt is always the same JSON object, with senderDeviceType set to 1, whatever the
        // source message held.
        chatInfo.msgExt = JSONObject().put("senderDeviceType", 1.toByte()).toString()
        chatInfo.senderName =confMessageInfo.senderName
        return chatInfo
    }

    fun getChannelInfoMap() : List<GroupInfo>? {
        // Returns null when no strategy is selected.
        return confChatStrategy?.getChannelInfoMap()
    }
}
