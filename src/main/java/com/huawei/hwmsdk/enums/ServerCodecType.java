/*
 * Turns a server codec off or on with codes 0 and 1; the description of code 0 marks disabled as
 * the default, and enumOf resolves codes.
 */
package com.huawei.hwmsdk.enums;

/**
 * ServerCodecType
 *
 */
public enum ServerCodecType {
    SERVER_CODEC_TYPE_DISABLE(0, "diable.:不启用（默认）"),
    SERVER_CODEC_TYPE_ENABLE(1, "enable.:启用");

    public int value;
    public String description;

    ServerCodecType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * An unmatched code returns null, not SERVER_CODEC_TYPE_DISABLE, even though disabled is
     * described as the default.
     */
    public static ServerCodecType enumOf(int value) {
        for (ServerCodecType condItem : ServerCodecType.values()) {
            if (condItem.value == value) {
                return condItem;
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
