package com.huawei.hwmchat.model;

/**
 * Tabs of the private chat target picker.
 */
public enum PrivateChatViewType {
    MEETING_PRIVATE_CHAT,
    WAITING_PRIVATE_CHAT
}
