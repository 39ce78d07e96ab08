/*
 * Lists how local content sharing is connected: wired HDMI, wired Type-C, wireless, screen or app.
 * These use codes 0 to 4, and -1 marks an unknown type. enumOf converts codes to constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 本地内容共享接入类型
 */
public enum CastType {
    /**
     * 未知类型
     */
    CAST_TYPE_UNKNOWN(-1, "indicates unknow.:未知类型"),

    /**
     * 有线投屏HDMI
     */
    CAST_TYPE_WIRED_HDMI(0, "indicates unknow.:有线投屏HDMI"),

    /**
     * 有线投屏TYPEC
     */
    CAST_TYPE_WIRED_TYPEC(1, "indicates unknow.:有线投屏TYPEC"),

    /**
     * 无线投屏
     */
    CAST_TYPE_WIRELESS(2, "indicates unknow.:无线投屏"),

    /**
     * 屏幕
     */
    CAST_TYPE_SCREEN(3, "indicates unknow.:屏幕"),

    /**
     * 应用
     */
    CAST_TYPE_APP(4, "indicates unknow.:应用");

    public String description;

    public int value;

    private CastType(int value, String string) {
        this.description = string;
        this.value = value;
    }

    public static CastType enumOf(int value) {
        // enumOf(-1) returns CAST_TYPE_UNKNOWN, but other unlisted codes such as 5 are not mapped
        // to it.
        for (CastType e : CastType.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Those other unlisted codes get null here.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
