/*
 * Grades audio quality from 0, normal or no data, up to 3, very bad, each with a description.
 * enumOf turns a reported code into a level.
 */
package com.huawei.hwmsdk.enums;

public enum AudioQualityLevel {

    AUDIO_QUALITY_NORMAL(0,
        "Indicates normal value:默认值。音频质量正常或没有音频信息"),

    AUDIO_QUALITY_NOT_GOOD(1,
            "Indicates audio quality not good:音频质量不好"),

    AUDIO_QUALITY_BAD(2,
            "Indicates audio quality bad:音频质量较差"),

    AUDIO_QUALITY_VERY_BAD(3,
            "Indicates audio quality very bad:音频质量非常差");

    public int value;
    public String description;

    private AudioQualityLevel(int value, String description)
    {
        this.value = value;
        this.description = description;
    }

    /**
     * Declaration order matches ascending value, so compareTo between levels follows severity.
     * Codes above 3 or below 0 return null.
     */
    public static AudioQualityLevel enumOf(int value) {
        for (AudioQualityLevel enumObj : AudioQualityLevel.values()) {
            if (enumObj.value == value) {
                return enumObj;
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
