/*
 * Defines a single audio frame type, PCM16, coded 0. It has an enumOf lookup from the integer code
 * and getters for the code and description.
 */
package com.huawei.hwmsdk.enums;

public enum AudioFrameType {
    AUDIO_FRAME_TYPE_PCM16(0,
        " TODO ");

    public int value;
    public String description;

    private AudioFrameType(int value, String description)
    {
        this.value = value;
        this.description = description;
    }

    /**
     * Only 0 resolves, and every other code returns null.
     */
    public static AudioFrameType enumOf(int value)
    {
        for (AudioFrameType enumObj : AudioFrameType.values())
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
