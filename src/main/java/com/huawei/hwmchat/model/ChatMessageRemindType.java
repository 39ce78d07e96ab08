package com.huawei.hwmchat.model;

import com.huawei.hwmsdk.R;

/**
 * How new chat messages show in the meeting: as bullets over the video, as a chat bubble, or not
 * at all. The id is the one of the setting's menu entry, and is what the settings store.
 */
public enum ChatMessageRemindType {
    BULLET_SCREEN(R.id.hwmconf_chat_bullet_screen),
    CHAT_BUBBLE(R.id.hwmconf_chat_bubble),
    NOT_REMIND(R.id.hwmconf_not_remind);

    private final int id;

    ChatMessageRemindType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
