package com.huawei.hwmchat.model;

/**
 * Kind of a row of the chat list.
 */
public enum ItemType {
    /**
     * Date separator.
     */
    PromptDate,
    /**
     * Text message sent by the user.
     */
    MsgSendText,
    /**
     * Text message received.
     */
    MsgRecvText
}
