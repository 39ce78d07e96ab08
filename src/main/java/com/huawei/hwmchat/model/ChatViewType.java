package com.huawei.hwmchat.model;

/**
 * Row layout kind of the chat list: the holder that binds it.
 */
public enum ChatViewType {
    DatePrompt,
    TextMsg
}
