/*
 * Pairs a message model with the callback that should receive its response. Both fields are public
 * and are set through the constructor or the setters.
 */
package com.huawei.imsdk;

import com.huawei.imsdk.msg.chat.GroupChatAck;

public class HwMCacheMessageDataModel {
    public HwMCacheMessageDataModel(MessageDatamodel data, HwMResultCallback hwmcallback) {
        chatMessageDataModel = data;
        callback = hwmcallback;
    }

    public MessageDatamodel chatMessageDataModel;       // 消息
    public HwMResultCallback callback;    // 消息对应的响应回调

    public MessageDatamodel getChatMessageDataModel() {
        return chatMessageDataModel;
    }

    public void setChatMessageDataModel(MessageDatamodel chatMessageDataModel) {
        this.chatMessageDataModel = chatMessageDataModel;
    }

    public HwMResultCallback getCallback() {
        return callback;
    }

    /**
     * This setter accepts only a GroupChatAck callback, while the constructor takes any
     * HwMResultCallback.
     */
    public void setCallback(HwMResultCallback<GroupChatAck> callback) {
        this.callback = callback;
    }
}
