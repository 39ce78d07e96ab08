package com.huawei.hwmsdk.enums;

/**
 * 声纹状态错误码
 */
public enum VoiceprintRecordErrorCode {
    /**
     * Result of a voiceprint recording. 0 means no error, 1 to 3 each name a specific signal
     * problem, and 4 covers any other failure.
     */
    VOICEPRINT_RECORD_ERR_OK(0, " TODO "),    /**< no error */
    VOICEPRINT_RECORD_ERR_NOISY(1, " TODO "),    /**< signal noisy error */
    VOICEPRINT_RECORD_ERR_SHORT(2, " TODO "),    /**< signal too short error */
    VOICEPRINT_RECORD_ERR_ENERGY(3, " TODO "),    /**< signal energy error */
    VOICEPRINT_RECORD_ERR_OTHER(4, " TODO ");    /**< other error */

    public int value;
    public String description;

    VoiceprintRecordErrorCode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VoiceprintRecordErrorCode enumOf(int value) {
        // Values outside 0 to 4 return null, which is distinct from both OK and OTHER.
        for (VoiceprintRecordErrorCode item : VoiceprintRecordErrorCode.values()) {
            if (item.value == value) {
                return item;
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
