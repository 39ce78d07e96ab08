/*
 * Expresses audio permission as 0 (forbidden) or 1 (allowed), and enumOf turns the int code back
 * into a constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 音频权限
 */

public enum DevicePermission {
    DEVICE_PERMISSION_AUDIO_OFF(0,
            "Indicates forbidden using audio.:禁止使用音频"), /* *< Indicates forbidden using audio.:禁止使用音频 */
    DEVICE_PERMISSION_AUDIO_ON(1,
            "Indicates allow to use audio.:允许使用音频"); /* *< Indicates allow to use audio.:允许使用音频 */
    public int value;

    public String description;

    DevicePermission(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static DevicePermission enumOf(int value) {
        // Only 0 and 1 match, so any other code returns null; null is neither allowed nor
        // forbidden and must be handled separately.
        for (DevicePermission type : values()) {
            if (type.getValue() == value) {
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
