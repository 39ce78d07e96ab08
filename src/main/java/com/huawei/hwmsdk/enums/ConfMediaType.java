/*
 * Distinguishes audio conferences (0) from video conferences (1) and converts between the integer
 * code and the constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfMediaType
 */
public enum ConfMediaType {
    /**
     * Indicates audio conf:音频会议
     */
    CONF_MEDIA_AUDIO(0, "Indicates audio conf:音频会议"),

    /**
     * Indicates video conf:视频会议
     */
    CONF_MEDIA_VIDEO(1, "Indicates video conf:视频会议");

    public int value;
    public String description;

    private ConfMediaType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public static ConfMediaType enumOf(int value) {
        for (ConfMediaType val : values()) {
            if (val.value == value) {
                return val;
            }
        }
        // Any other code, for example 2, yields null instead of falling back to audio.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
