/*
 * Picks how a voiceprint is enrolled: manual, noticed enrolment by default (0), or automatic,
 * unnoticed enrolment (1). enumOf maps a code to its constant.
 */
package com.huawei.hwmsdk.enums;

public enum VoiceprintType {
    VOICEPRINT_TYPE_MANUAL_EXTRACT(0, "Indicates the voiceprint manual extract:默认类型，有感录入"),		/**< 0，有感录入 */
    VOICEPRINT_TYPE_AUTOMATIC_EXTRACT(1, "Indicates the voiceprint automatic extract:无感录入"); 	/**< 1，无感录入 */
    public int value;
    public String description;

    VoiceprintType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VoiceprintType enumOf(int value) {
        // Only codes 0 and 1 match; any other int returns null.
        for (VoiceprintType item : VoiceprintType.values()) {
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
