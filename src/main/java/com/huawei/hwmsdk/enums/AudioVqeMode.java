/*
 * Names four audio voice quality modes by codes 1 to 4, with enumOf for lookup from a code and
 * getValue for the reverse.
 */
package com.huawei.hwmsdk.enums;

public enum AudioVqeMode {
    /**
     * Codes start at 1, so each value is its ordinal plus one, and ordinal() cannot stand in for
     * getValue.
     */
    AUDIO_VQE_AUTO(1, "Indicates the audio vqe auto.:自适应模型"),
    AUDIO_VQE_NORMAL(2, "Indicates the audio vqe normal.:个人电脑普通模式"),
    AUDIO_VQE_LOUDSPEAKER(3, "Indicates the audio vqe loudspeaker.:支持调音台等扩音设备回声削波模式--超大会议室"),
    AUDIO_VQE_BOARD(4, "Indicates the audio vqe broad.:电子白板模式");

    public int value;
    public String description;

    AudioVqeMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for 0 or for any code above 4.
     */
    public static AudioVqeMode enumOf(int i) {
        for (AudioVqeMode type : values()) {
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
