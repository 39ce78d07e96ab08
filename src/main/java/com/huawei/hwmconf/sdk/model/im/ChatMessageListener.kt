package com.huawei.hwmconf.sdk.model.im

import com.huawei.hwmsdk.model.result.AppNotifyInfo

/**
 * 会议聊天消息监听
 */
interface ChatMessageListener {
    /**
     * 消息通知
     */
    fun <T> onReceiveMessageNotify(message: T)

    /**
     * 应用通知
     */
    fun onReceiveAppNotify(appNotifyInfo: AppNotifyInfo)

    /**
     * 重新查询消息
     */
    fun onReQueryChatMessageNotify(channelId: String)
}
