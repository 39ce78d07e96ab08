/*
 * Routes in-meeting chat through the native conference-control SDK and keeps the local channel
 * state it needs. The first join call runs prepareJoin, which reads the account, sender name and
 * connection flag and registers three notify callbacks; onLeaveAllChannel removes them and resets
 * that guard. Outgoing messages get their missing sender fields, filtered content and a client id
 * before the native send runs on the main thread. Incoming notifications update the per-channel
 * ids and counters in CIMChannelHandler and are passed on to the single ChatMessageListener. The
 * join methods decide which channel types may exist together.
 */
package com.huawei.hwmconf.sdk.model.im.cim

import android.os.Build
import com.huawei.hwmbiz.im.SensitiveWordFilter
import com.huawei.hwmconf.sdk.model.im.ChatMessageListener
import com.huawei.hwmconf.sdk.model.im.ConfChatStrategy
import com.huawei.hwmconf.sdk.model.im.IMCallback
import com.huawei.hwmconf.sdk.model.im.model.GroupInfo
import com.huawei.hwmconf.sdk.model.im.model.HWMQueryChatMsgInfo
import com.huawei.hwmconf.sdk.model.im.model.HWMSendChatMsgInfo
import com.huawei.hwmfoundation.HwmContext
import com.huawei.hwmfoundation.utils.SecurityUtils
import com.huawei.hwmlogger.HCLog
import com.huawei.hwmprivatesdk.PrivateNativeSDK
import com.huawei.hwmsdk.NativeSDK
import com.huawei.hwmsdk.SdkPreInit
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback
import com.huawei.hwmsdk.callback.simple.PrivateLoginNotifyCallback
import com.huawei.hwmsdk.common.SdkCallback
import com.huawei.hwmsdk.enums.ChatMessageType
import com.huawei.hwmsdk.enums.LoginState
import com.huawei.hwmsdk.enums.SDKERR
import com.huawei.hwmsdk.model.result.AppNotifyList
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf
import com.huawei.hwmsdk.model.result.LatestChatMessageInfo
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo
import com.huawei.hwmsdk.model.result.MeetingInfo
import com.huawei.hwmsdk.model.result.QueryChatMessageResultInfo
import com.huawei.hwmsdk.model.result.SendChatMessageResultInfo
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo
import com.huawei.hwmsdk.model.result.WaitingRoomInfo
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Locale

class CIMConfChatStrategy : ConfChatStrategy {
    /**
     * Holds per-channel state: channel ids by type, the latest message ids, and the sent and
     * received counters reported by getChannelInfoMap.
     */
    private val cimChannelHandler = CIMChannelHandler()
    private var listener: ChatMessageListener? = null

    private var account = ""
    private var name = ""
    private var aliasCN = ""
    private var aliasEN = ""
    /**
     * Makes sure the callbacks are registered only once however many join calls arrive; only
     * onLeaveAllChannel clears it.
     */
    private var isPrepared = false
    private var clientType: String
    /**
     * Read in prepareJoin and then kept current by confStateNotifyCallback; sendChatMessage checks
     * it before calling the native SDK.
     */
    private var isConfCtrlConnected = false

    init {
        // Read once at construction, so every message from this instance uses the same agent
        // value; a null client type becomes an empty string.
        val clientType = SdkPreInit.getInstance().clientType
        this.clientType = clientType?.toString() ?: ""
    }

    fun prepareJoin() {
        if (isPrepared) {
            return
        }
        HCLog.i(TAG, " prepareJoin")
        isPrepared = true
        // If there is no login state info, account keeps its previous value, which starts as an
        // empty string.
        NativeSDK.getLoginApi().loginStateInfo?.run {
            this@CIMConfChatStrategy.account = this.uuid
        }

        val confUserBaseInfo = NativeSDK.getConfStateApi().selfName
        setSenderName(confUserBaseInfo?.name ?: "")

        // Sets the flag at join time so that sends made before any state notification use the
        // current connection state.
        isConfCtrlConnected = NativeSDK.getConfStateApi().confCtrlState

        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback)
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback)

        PrivateNativeSDK.getPrivateLoginApi().addPrivateLoginNotifyCallback(loginNotifyCallback)
    }

    override fun sendChatMessage(
        chatMsgInfo: HWMSendChatMsgInfo,
        callback: IMCallback
    ): HWMSendChatMsgInfo {
        // Runs on the caller's thread, so the returned object already has its defaults and client
        // id even though the send itself happens later on the main thread.
        supplementChatMsgInfoParams(chatMsgInfo)
        HwmContext.getInstance().runOnMainThread {
            val clientMsgId = chatMsgInfo.msgInfo?.clientMsgId ?: ""
            // When disconnected, the callback fails with the WSS start error and the native SDK is
            // not called.
            if (!isConfCtrlConnected) {
                HCLog.e(TAG, " is ConfCtrl not Connected!")
                callback.onFailure(clientMsgId, SDKERR.SDK_CONFCTRL_E_ERR_START_CONFCTRL_WSS_FAILED.value, SDKERR.SDK_CONFCTRL_E_ERR_START_CONFCTRL_WSS_FAILED.description)
                return@runOnMainThread
            }
            val channelId = chatMsgInfo.msgInfo?.channelId ?: ""
            HCLog.i(
                TAG,
                " sendChatMessage channelId=$channelId, isPrivateChat=${chatMsgInfo.msgInfo?.options?.isPrivate}"
            )
            NativeSDK.getConfCtrlApi()
                .sendChatMessage(chatMsgInfo, object : SdkCallback<SendChatMessageResultInfo> {
                    override fun onFailed(error: SDKERR) {
                        HCLog.i(TAG, " sendChatMessage onFailed: $error")
                        callback.onFailure(clientMsgId, error.value, error.description ?: "")
                    }

                    override fun onSuccess(info: SendChatMessageResultInfo) {
                        HCLog.i(TAG, " sendChatMessage onSuccess")
                        callback.onSuccess(clientMsgId, info)
                        // The sent counter goes up by one only after the native SDK reports
                        // success.
                        cimChannelHandler.setChannelSendMsgNum(channelId, 1)
                    }
                })
        }
        return chatMsgInfo
    }

    /**
     * Fills only fields that are null, so a resent message keeps its first client id and sender
     * details. Content is filtered on every call, and the send time is always reset. If msgInfo is
     * null, only the time is set.
     */
    fun supplementChatMsgInfoParams(chatMsgInfo: HWMSendChatMsgInfo) {
        chatMsgInfo.msgInfo?.run {

            this.senderUserUuid = this.senderUserUuid ?: account
            this.senderUserAgent = this.senderUserAgent ?: clientType
            this.senderName = this.senderName ?: name
            this.senderAliasCN = this.senderAliasCN ?: aliasCN
            this.senderAliasEN = this.senderAliasEN ?: aliasEN
            this.contentType = this.contentType ?: ChatMessageType.CHAT_MESSAGE_TYPE_TEXT
            this.content = SensitiveWordFilter.ins().doFilter(this.content)
            // Uses the account that is current at send time, which loginNotifyCallback may have
            // changed since the join.
            this.clientMsgId = this.clientMsgId ?: generateSendMessageId(account)
        }

        chatMsgInfo.clientSendTime = System.currentTimeMillis()
    }

    override fun resendChatMessage(
        chatMsgInfo: HWMSendChatMsgInfo,
        callback: IMCallback
    ): HWMSendChatMsgInfo {
        HCLog.i(TAG, " resendChatMessage")
        // Goes through the same path, so the message keeps its client id and the caller can match
        // the result to the first attempt.
        return sendChatMessage(chatMsgInfo, callback)
    }

    override fun queryChatMessage(hwmQueryChatMsgInfo: HWMQueryChatMsgInfo, callback: IMCallback) {
        HCLog.i(
            TAG,
            " queryChatMessage channelId=${hwmQueryChatMsgInfo.channelId}, lastMessageId=${hwmQueryChatMsgInfo.startMsgId}"
        )
        val channelId = hwmQueryChatMsgInfo.channelId
        NativeSDK.getConfCtrlApi()
            .queryChatMessage(hwmQueryChatMsgInfo, object : SdkCallback<QueryChatMessageResultInfo> {
                override fun onFailed(error: SDKERR) {
                    HCLog.i(TAG, " queryChatMessage onFailed: $error")
                    // Query results are keyed by channel id, while send results are keyed by
                    // client message id.
                    callback.onFailure(channelId, error.value, error.description ?: "")
                }

                override fun onSuccess(info: QueryChatMessageResultInfo) {
                    HCLog.i(TAG, " queryChatMessage onSuccess")
                    callback.onSuccess(channelId, info)
                }
            })
    }

    override fun setConfChatListener(listener: ChatMessageListener) {
        HCLog.i(TAG, " setConfChatListener")
        this.listener = listener
    }

    override fun onLeaveAllChannel() {
        HCLog.i(TAG, " onLeaveChannel")
        // Clearing the guard makes the next join read state and register the callbacks again. The
        // listener, account and name are kept.
        isPrepared = false
        cimChannelHandler.clearChannelInfo()
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlNotifyCallback)
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateNotifyCallback)
        PrivateNativeSDK.getPrivateLoginApi().removePrivateLoginNotifyCallback(loginNotifyCallback)
    }

    override fun getChannelLastMsgId(channelId: String): Long {
        return cimChannelHandler.getChannelLastMsgId(channelId)
    }

    override fun getChannelInfoMap(): MutableList<GroupInfo> {
        // Builds a new list on each call, so changing it does not change the handler's channel
        // map.
        val groupInfoList = mutableListOf<GroupInfo>()
        for (entry in cimChannelHandler.getChannelMap()) {
            val channelId = entry.key
            val channelInfo = entry.value
            val groupInfo = GroupInfo(channelId).apply {
                sendMsgNum = channelInfo.sendMsgNum
                recvMsgNum = channelInfo.recvMsgNum
                isBroadcastChannel = channelInfo.channelType == CIMChannelType.BROADCAST_CHANNEL
            }
            groupInfoList.add(groupInfo)
        }
        return groupInfoList
    }

    override fun setSenderName(name: String) {
        HCLog.i(TAG, " handleSelfNameChanged: ${SecurityUtils.maskName(name)}")
        // A blank name leaves the previous name in place, but the aliases are always read again; a
        // missing selfName clears both aliases to empty.
        if (name.isNotBlank()) {
            this.name = name
        }

        val confUserBaseInfo = NativeSDK.getConfStateApi().selfName
        this.aliasCN = confUserBaseInfo?.aliasCN ?: ""
        this.aliasEN = confUserBaseInfo?.aliasEN ?: ""
    }

    override fun joinChatChannel(meetingInfo: MeetingInfo) {
        prepareJoin()
        // A blank group id still runs prepareJoin but changes no channel.
        if (meetingInfo.cimGroupId.isBlank()) {
            return
        }
        val channelId = cimChannelHandler.getChannelId(CIMChannelType.MEETING_CHANNEL)
        // Rejoining the same meeting channel does nothing, which keeps its counters. A new id
        // drops the waiting-room channel and then creates the meeting channel.
        if (meetingInfo.cimGroupId != channelId) {
            cimChannelHandler.removeChannelInfo(CIMChannelType.WAITING_ROOM_CHANNEL)
            cimChannelHandler.createChannelInfo(
                meetingInfo.cimGroupId,
                CIMChannelType.MEETING_CHANNEL
            )
        }
    }

    override fun joinChatChannel(waitingRoomDynamicInfo: WaitingRoomDynamicInfo) {
        prepareJoin()
        if (waitingRoomDynamicInfo.cimGroupId.isBlank()) {
            return
        }

        // Added without removing any other channel, so it can exist alongside the meeting or
        // waiting-room channel.
        cimChannelHandler.createChannelInfo(
            waitingRoomDynamicInfo.cimGroupId,
            CIMChannelType.WAITING_ROOM_DYNAMIC_CHANNEL
        )
    }

    override fun joinWaitingRoomChannel(waitingRoomInfo: WaitingRoomInfo) {
        prepareJoin()
        if (waitingRoomInfo.cimGroupId.isBlank()) {
            return
        }

        // Entering the waiting room removes the meeting, broadcast and dynamic channels, leaving
        // only the waiting-room channel.
        cimChannelHandler.removeChannelInfo(CIMChannelType.MEETING_CHANNEL)
        cimChannelHandler.removeChannelInfo(CIMChannelType.BROADCAST_CHANNEL)
        cimChannelHandler.removeChannelInfo(CIMChannelType.WAITING_ROOM_DYNAMIC_CHANNEL)
        cimChannelHandler.createChannelInfo(
            waitingRoomInfo.cimGroupId,
            CIMChannelType.WAITING_ROOM_CHANNEL
        )
    }

    override fun joinBroadcastChannel(confInfoInBreakoutConf: ConfInfoInBreakoutConf) {
        prepareJoin()
        if (confInfoInBreakoutConf.cimGroupId.isBlank()) {
            return
        }

        // Added beside the current channels; onLeaveBroadcastChannel removes it.
        cimChannelHandler.createChannelInfo(
            confInfoInBreakoutConf.cimGroupId,
            CIMChannelType.BROADCAST_CHANNEL
        )
    }

    override fun onLeaveBroadcastChannel() {
        // Unlike onLeaveAllChannel, this keeps the callbacks and the prepared state.
        cimChannelHandler.removeChannelInfo(CIMChannelType.BROADCAST_CHANNEL)
    }

    fun handleReQueryChatMessageNotify() {
        // Asks the listener to query each known channel again; with no listener set, nothing
        // happens.
        cimChannelHandler.getChannelIds().forEach { channelId ->
            listener?.onReQueryChatMessageNotify(channelId)
        }
    }

    // Message id: account, time in seconds and a six-digit random number, joined by "-".
    fun generateSendMessageId(senderAccount: String): String {
        // Whole seconds since the epoch; for example 12345678 ms gives "12345".
        val currentTime = System.currentTimeMillis() / 1000
        val timestamp = currentTime.toString()
        val secureRandom = run {
            // getInstanceStrong is available from API 26; earlier versions and a
            // NoSuchAlgorithmException both use the default generator.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    SecureRandom.getInstanceStrong()
                } catch (e: NoSuchAlgorithmException) {
                    HCLog.e(TAG, " NoSuchAlgorithmException use default")
                    SecureRandom()
                }
            } else {
                SecureRandom()
            }
        }
        // The bound is exclusive, so values run from 0 to 999998.
        val random = secureRandom.nextInt(999999)
        // Zero-padded to six characters, so 42 becomes "000042" and the id reads like
        // "acc-12345-000042".
        val formattedRandom = String.format(Locale.ENGLISH, "%06d", random)
        return "$senderAccount-$timestamp-$formattedRandom"
    }

    private val loginNotifyCallback = object : PrivateLoginNotifyCallback() {
        override fun onLoginPrivateStateInfoChanged(loginStatusInfo: LoginPrivateStateInfo) {
            // Other login states are ignored. After a login, later message ids use the new uuid
            // and all channels are queried again.
            if (loginStatusInfo.loginState == LoginState.LOGIN_STATUS_LOGINED) {
                HCLog.i(TAG, " onLoginPrivateStateInfoChanged, LoginState.LOGIN_STATUS_LOGINED")
                account = loginStatusInfo.uuid
                handleReQueryChatMessageNotify()
            }
        }
    }

    private val confCtrlNotifyCallback = object : ConfCtrlNotifyCallback() {
        override fun onChatMessageRefreshNotify(info: LatestChatMessageInfo) {
            HCLog.i(TAG, " onChatMessageRefreshNotify, msgId:${info.latestMsgId}")
            // The latest message id is stored before the messages are forwarded, and the received
            // counter is raised by the list size afterwards.
            cimChannelHandler.setChannelLatestMsgId(info)
            val listSize = info.messageList?.size ?: 0
            if (listSize > 0) {
                info.messageList.forEach {
                    listener?.onReceiveMessageNotify(it)
                }
                cimChannelHandler.setChannelRecvMsgNum(info.channelId, listSize)
            } else {
                // A null or empty message list makes every known channel query again, not just the
                // one in the notification.
                handleReQueryChatMessageNotify()
            }
        }

        override fun onReQueryChatMessageNotify() {
            HCLog.i(TAG, " onReQueryChatMessageNotify")
            handleReQueryChatMessageNotify()
        }

        override fun onAppNotify(list: AppNotifyList) {
            HCLog.i(TAG, " onAppNotify")
            // Each app notification is forwarded on its own, in list order.
            for (info in list.appNotifyInfos) {
                listener?.onReceiveAppNotify(info)
            }
        }
    }

    private val confStateNotifyCallback = object : ConfStateNotifyCallback() {
        override fun onConfCtrlStateNotify(connected: Boolean) {
            HCLog.i(TAG, " onConfCtrlStateNotify, isConfCtrlConnected:$connected")
            // Only this callback changes the flag after prepareJoin, so a send is refused until it
            // reports true again.
            isConfCtrlConnected = connected
        }
    }

    companion object {
        const val TAG = "CIMConfChatStrategy"
    }
}
