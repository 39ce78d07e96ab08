/*
 * Ties recording audio levels to consecutive integer codes 0 through 3, each with a description,
 * and resolves a code back to its constant through enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum RecordAudioLevel {
    HOOK_AUDIO_LEVEL_LOW(0,"Indicates hook audio low level:低等级"),
    HOOK_AUDIO_LEVEL_MIDDLE(1,"Indicates hook audio middle level:中等级"),
    HOOK_AUDIO_LEVEL_HIGH(2,"Indicates hook audio high level:高等级"),
    HOOK_AUDIO_LEVEL_BUTT(3," TODO ");

    public int value;
    public String description;

    RecordAudioLevel(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear search over the four constants; enumOf(1) returns HOOK_AUDIO_LEVEL_MIDDLE, while a
     * negative or larger code returns null.
     */
    public static RecordAudioLevel enumOf(int value) {
        for (RecordAudioLevel condItem : RecordAudioLevel.values()) {
            if (condItem.value == value) {
                return condItem;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription(){
        return description;
    }
}
