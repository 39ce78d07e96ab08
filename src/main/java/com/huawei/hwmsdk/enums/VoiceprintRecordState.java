/*
 * Holds the voiceprint recording control state: stopped by default (0) or recording started (1).
 * enumOf turns an int into its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 录制声纹
 */
public enum VoiceprintRecordState {
    VOICEPRINT_RECORD_STATE_STOP(0, "Indicates the voiceprint record control state stop:默认类型 ,停止"),		/**< 0，停止 */
    VOICEPRINT_RECORD_STATE_START(1, "Indicates the voiceprint record control state start:开始录制声纹"); 	/**< 1，开始录制声纹 */
    public int value;
    public String description;

    VoiceprintRecordState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VoiceprintRecordState enumOf(int value) {
        // enumOf(0) returns VOICEPRINT_RECORD_STATE_STOP and enumOf(2) returns null. A null result
        // therefore does not mean stopped.
        for (VoiceprintRecordState item : VoiceprintRecordState.values()) {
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
