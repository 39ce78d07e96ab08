/*
 * Defines audio direction, coded 0 for input, 1 for output and 2 for both, each with a
 * description. enumOf maps a raw code back to a constant.
 */
package com.huawei.hwmsdk.enums;

public enum AudioIOType {
    AUDIO_IO_TYPE_INPUT(0,
        "Indicates the input of audio.:音频输入,麦克风等"),

    AUDIO_IO_TYPE_OUTPUT(1,
            "Indicates the output of audio.:音频输出,扬声器或耳机等"),

    AUDIO_IO_TYPE_DUPLEX(2,
            "Indicates the input and output of audio.:音频输入和输出");

    public int value;
    public String description;

    private AudioIOType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes outside 0 to 2 return null, so an unrecognised direction is never treated as duplex.
     */
    public static AudioIOType enumOf(int value)
    {
        for (AudioIOType enumObj : AudioIOType.values())
        {
            if(enumObj.value == value)
            {
                return enumObj;
            }
        }

        return null;
    }

    public int getValue()
    {
        return value;
    }

    public String getDescription()
    {
        return description;
    }
}
