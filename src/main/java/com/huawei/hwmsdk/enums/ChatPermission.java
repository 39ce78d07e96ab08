/*
 * Sets out four chat permission levels for a meeting room, from forbidding all chat to free talk,
 * numbered 1 to 4. It converts codes to constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 会议室聊天权限类型
 */
public enum ChatPermission {

    /**
     * 全员禁止
     */
    CHAT_PERMISSION_FORBIDDEN_ALL(1, "Indicates forbidden all:全员禁止"),

    /**
     * 仅允许私聊
     */
    CHAT_PERMISSION_PRIVATE_ONLY(2, "Indicates private only:仅允许私聊"),

    /**
     * 仅允许公开聊天
     */
    CHAT_PERMISSION_PUBLIC_ONLY(3, "Indicates public only:仅允许公开聊天"),

    /**
     * 允许自由聊天
     */
    CHAT_PERMISSION_FREE_TALK(4, "Indicates free talk:允许自由聊天");

    public String description;

    public int value;

    private ChatPermission(int value, String string) {
        this.description = string;
        this.value = value;
    }

    public static ChatPermission enumOf(int value) {
        // Numbering starts at 1, so enumOf(0) matches nothing, while enumOf(3) returns
        // CHAT_PERMISSION_PUBLIC_ONLY.
        for (ChatPermission e : ChatPermission.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Reached for 0, negative codes and codes above 4.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
