package com.huawei.hwmchat.view;

import com.huawei.hwmchat.model.PrivateChatTarget;

/**
 * Told when the private chat target changes.
 */
public interface ChatTargetObserver {
    void ChatTargetChanged(PrivateChatTarget oldChatTarget, PrivateChatTarget newChatTarget);
}
