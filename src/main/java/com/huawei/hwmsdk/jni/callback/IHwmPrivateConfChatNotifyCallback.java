/*
 * Declares chat events built on imsdk types: login and relogin outcomes, text messages and RTM
 * message queries.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

/**
 * Listener of the in-conference chat notifications, sent by IMLoginManager.
 */
public interface IHwmPrivateConfChatNotifyCallback {
    /**
     * Failures here carry an int error code with a message rather than an SDKERR.
     */
    void onLoginError(int errorCode, String errorMessage);

    void onLoginSuccess();

    void onQueryRtmMessageFailed(int errorCode, String errorMessage);

    void onReLoginSuccess(long notifyId);

    void onReceiveRtmMessage(QueryChannelRtmMessageAck queryAck);

    void onReceiveTextMessage(ChatInfo chatInfo);
}
