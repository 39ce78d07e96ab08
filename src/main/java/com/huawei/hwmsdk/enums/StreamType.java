/*
 * Codes the kind of stream present, 0 through 3, and maps a received code to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 流类型标识：0--没有流 1--图片流 2--视频流 3--音频+图片流
 *
 */

public enum StreamType {
    STREAM_TYPE_NONE(0, ":没有流"),
    STREAM_TYPE_PICTURE(1, ":图片流"),
    STREAM_TYPE_VIDEO(2, ":视频流"),
    STREAM_TYPE_AUDIO_PICTURE(3, ":音频图片流")
    ;
    /**
     * Stream code matched by enumOf and returned by getValue.
     */
    public int value;
    public String description;
    StreamType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Exact match only: 3 gives STREAM_TYPE_AUDIO_PICTURE, while 4 or -1 returns null.
     */
    public static StreamType enumOf(int value) {
        for (StreamType temp : values()) {
            if (temp.value == value) {
                return temp;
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
};
