package com.huawei.hwmsdk.model.result;

/**
 * 发送消息信息
 */
public class SendChatMessageInfo {
    public ConfMessageInfo msgInfo;

    /**
     * @param msgInfo 消息
     * @return 发送消息信息
     */
    public SendChatMessageInfo setMsgInfo(ConfMessageInfo msgInfo) {
        // Keeps the reference to the given ConfMessageInfo, so later changes to that object show
        // through here.
        this.msgInfo = msgInfo;
        return this;
    }

    /**
     * @return 消息
     */
    public ConfMessageInfo getMsgInfo() {
        return msgInfo;
    }
}
