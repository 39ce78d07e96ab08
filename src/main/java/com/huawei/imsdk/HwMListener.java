/*
 * Callbacks for one connection to the message server: first the outcome of connecting, then pushed
 * chat messages, kick-offs, RTM messages, refresh notices and application notifications.
 */
package com.huawei.imsdk;

import com.huawei.imsdk.msg.appnotify.AppNotify;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.rtm.ChannelRtmRefreshNotify;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

/**
 * Events of one connection to the message server, as ECSProxy and HwMClient report them.
 */
public interface HwMListener {
    void onConnectSuccess();

    void onConnectError(int errorCode, String errorMsg);

    void onReceiveTextMessage(ChatInfo chatInfo);

    void onReceiveKickoutNotify(DeviceInfo deviceInfo, long operateTime, int kickoutCause);

    void onReceiveRtmMessage(QueryChannelRtmMessageAck queryChannelRtmMsgAck);

    /**
     * Carries only a channel id and its latest message id, not the messages themselves.
     */
    void onReceiveRtmNotify(ChannelRtmRefreshNotify rtmNotifyMsg);

    void onReceiveAppNotify(AppNotify notify);
}
