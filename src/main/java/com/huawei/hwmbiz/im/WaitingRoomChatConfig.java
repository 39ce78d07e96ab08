package com.huawei.hwmbiz.im;

import com.huawei.cloudlink.tup.TupConfig;

/**
 * Chat in the waiting room is offered exactly when in-meeting chat is; the client capability
 * tells the service the same (waiting-room chat follows needConfChat).
 */
public class WaitingRoomChatConfig {
    public static boolean isEnabled() {
        return TupConfig.isNeedConfChat();
    }
}
