/*
 * Names the language channel a participant can be set to (listen, speak, both, or original
 * background voice), coded 0 to 3, plus a constant coded 4 described as an invalid value. enumOf
 * maps a code back to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * SetLanguageChannelType
 *
 */
public enum SetLanguageChannelType {
    HWM_SET_LANGUAGE_CHANNEL_TYPE_LISTEN(0, "Indicates listen:接听频道"),
    HWM_SET_LANGUAGE_CHANNEL_TYPE_SPEAK(1, "Indicates speak:发言频道"),
    HWM_SET_LANGUAGE_CHANNEL_TYPE_LISTEN_AND_SPEAK(2, "Indicates listen and speak:接听和发言频道"),
    HWM_SET_LANGUAGE_CHANNEL_TYPE_ORIGINAL_VOICE(3, "Indicates original voice:背景原声"),
    /**
     * Although its description calls it invalid, enumOf(4) returns this constant like any other.
     */
    HWM_SET_LANGUAGE_CHANNEL_TYPE_BUTT(4, ":无效值");

    public int value;
    public String description;

    SetLanguageChannelType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes above 4 or below 0 return null.
     */
    public static SetLanguageChannelType enumOf(int value) {
        for (SetLanguageChannelType condItem : SetLanguageChannelType.values()) {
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
