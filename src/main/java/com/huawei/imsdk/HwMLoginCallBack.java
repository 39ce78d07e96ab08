/*
 * Callbacks the application implements to follow its sign-in, re-sign-in after a reconnect, and
 * the chat, RTM and notification messages that arrive afterwards.
 */
package com.huawei.imsdk;

import com.huawei.imsdk.msg.appnotify.AppNotify;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

/**
 * What the application hears from HwMClient about its sign-in and the messages it receives.
 */
public interface HwMLoginCallBack {
    void onLoginSuccess();

    void onLoginError(int errorCode, String errorMessage);

    void onReceiveTextMessage(ChatInfo chatInfo);

    void onReceiveKickoutNotify(DeviceInfo deviceInfo, long operateTime, int kickoutCause);

    void onReLoginSuccess(long channelId);

    void onReLoginFail(int errorCode, String errorMessage);

    void onReceiveRtmMessage(QueryChannelRtmMessageAck queryChannelRtmMsgAck);

    /**
     * Reports a failed RTM query; the messages themselves arrive through onReceiveRtmMessage
     * instead.
     */
    void onQueryRtmMessageFailed(int errorCode, String errorMessage);

    void onReceiveAppNotify(AppNotify notify);
}
