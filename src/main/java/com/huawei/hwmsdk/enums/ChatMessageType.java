/*
 * Distinguishes text chat messages (code 0) from emoticon messages (code 1), and converts between
 * code and constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 聊天消息类型
 */
public enum ChatMessageType {

    /**
     * 文本消息
     */
    CHAT_MESSAGE_TYPE_TEXT(0, "Indicates text message.:文本消息"),

    /**
     * 表情消息（暂不支持）
     */
    CHAT_MESSAGE_TYPE_EMOJI(1, "Indicates emoticon message.:表情消息（暂不支持）");

    public String description;

    public int value;

    private ChatMessageType(int value, String string) {
        this.description = string;
        this.value = value;
    }

    public static ChatMessageType enumOf(int value) {
        // Iterates both constants and returns the one whose code equals value, so enumOf(0) gives
        // CHAT_MESSAGE_TYPE_TEXT.
        for (ChatMessageType e : ChatMessageType.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Any other code returns null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
