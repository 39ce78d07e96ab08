/*
 * Maps the audio switch modes auto, open and close to codes 0, 1 and 2; enumOf turns a code into a
 * constant and getValue gives the code back.
 */
package com.huawei.hwmsdk.enums;

public enum AudioSwitchStatus {
    AUDIO_SWITCH_AUTO(0, "Indicates audio switch mode is auto.:自动模式"),
    AUDIO_SWITCH_OPEN(1, "Indicates audio switch mode is open.:开启模式"),
    AUDIO_SWITCH_CLOSE(2, "Indicates audio switch mode is close.:关闭模式");

    public int value;
    public String description;

    AudioSwitchStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Matches by value rather than ordinal; an unknown code such as -1 returns null.
     */
    public static AudioSwitchStatus enumOf(int i) {
        for (AudioSwitchStatus type : values()) {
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
