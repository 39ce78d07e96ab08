/*
 * Encodes automatic mute behaviour as default (0), mute (1) or unmute (2), mapped by enumOf and
 * getValue.
 */
package com.huawei.hwmsdk.enums;

public enum AutoMuteType {
    AUTO_MUTE_TYPE_DEFAULT(0, "Indicates auto mute type of default.:默认"),
    AUTO_MUTE_TYPE_MUTE(1, "Indicates auto mute type of mute.:静音"),
    AUTO_MUTE_TYPE_UNMUTE(2, "Indicates auto mute type of unmute.:非静音");

    public int value;
    public String description;

    AutoMuteType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in declaration order and returns the first match, or null for a code outside
     * 0 to 2.
     */
    public static AutoMuteType enumOf(int i) {
        for (AutoMuteType type : values()) {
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
