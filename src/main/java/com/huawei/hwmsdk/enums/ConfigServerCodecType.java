/*
 * Represents the backend codec switch as 0 (off, the default per its description) and 1 (on), with
 * enumOf recovering a constant from the int code.
 */
package com.huawei.hwmsdk.enums;

/**
 * 设置服务功能后台编解码
 */

public enum ConfigServerCodecType {
    CONFIG_SERVER_CODEC_TYPE_DISABLE(0,
            "diable.:不启用（默认）"),  /* *< diable.:不启用（默认） */
    CONFIG_SERVER_CODEC_TYPE_ENABLE(1,
            "enable.:启用");   /* *< enable.:启用 */
    public int value;

    public String description;

    ConfigServerCodecType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static ConfigServerCodecType enumOf(int value) {
        // Compares each constant's value with the argument; values other than 0 and 1 return null,
        // so treat null as unknown.
        for (ConfigServerCodecType type : values()) {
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
