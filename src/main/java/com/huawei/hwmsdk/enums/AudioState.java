/*
 * Pairs the connected and disconnected audio states with codes 0 and 1, which enumOf looks up and
 * getValue reads back.
 */
package com.huawei.hwmsdk.enums;

public enum AudioState {
    AUDIO_STATE_CONNECTED(0, "Indicates xxxx.:音频已连接"),
    AUDIO_STATE_DISCONNECTED(1, "Indicates xxxx.:音频已断开");

    public int value;
    public String description;

    AudioState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any code other than 0 or 1, so callers must check the result before using
     * it.
     */
    public static AudioState enumOf(int i) {
        for (AudioState type : values()) {
            if (type.getValue() == i) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
