package com.huawei.hwmsdk.enums;

/**
 * UpAudioTnrLevel enum definition.
 * <p>
 * UpAudioTnrLevel enum definition.
 */
public enum UpAudioTnrLevel {
    /**
     * Indicates auto mode.:自动
     */
    UP_AUDIO_TNR_LEVEL_AUTO(0, "Indicates auto mode.:自动"),

    /**
     * Indicates low mode.:低挡
     */
    UP_AUDIO_TNR_LEVEL_LOW(1, "Indicates low mode.:低挡"),

    /**
     * Indicates medium mode.:中档
     */
    UP_AUDIO_TNR_LEVEL_MEDIUM(2, "Indicates medium mode.:中档"),

    /**
     * Indicates high mode.:高档
     */
    UP_AUDIO_TNR_LEVEL_HIGH(3, "Indicates high mode.:高档");

    /**
     * 0 is auto, not the weakest level; strength rises from LOW(1) to HIGH(3). Any numeric
     * comparison of strength must treat 0 separately.
     */
    public int value;

    public String description;

    UpAudioTnrLevel(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Parse Enum instance with value field.
     *
     * @param value Parse Enum instance from this value.
     * @return Enum instance contain this value.
     */
    public static UpAudioTnrLevel enumOf(int value) {
        for (UpAudioTnrLevel element : values()) {
            if (element.value == value) {
                return element;
            }
        }
        // Any number outside 0 to 3 gives null.
        return null;
    }

    /**
     * Get Enum value field.
     *
     * @return Enum value field.
     */
    public int getValue() {
        return value;
    }

    /**
     * Get Enum description field.
     *
     * @return Enum description field.
     */
    public String getDescription() {
        return description;
    }
}
