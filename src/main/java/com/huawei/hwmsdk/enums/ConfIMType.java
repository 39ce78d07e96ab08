/*
 * Selects how in-conference chat is carried: code 0 uses an external real-time messaging service,
 * and code 1 uses the conference control's built-in IM.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfIMType
 */
public enum ConfIMType {
    /**
     * Indicates use welink-rtm.:使用welink-rtm实现会中聊天
     */
    CONF_IM_TYPE_RTM(0, "Indicates use welink-rtm.:使用welink-rtm实现会中聊天"),

    /**
     * Indicates use conf im.:使用会控自带IM实现会中聊天
     */
    CONF_IM_TYPE_CIM(1, "Indicates use conf im.:使用会控自带IM实现会中聊天");

    public int value;
    public String description;

    private ConfIMType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any code other than 0 or 1, so a caller cannot infer a default chat
     * transport from the result.
     */
    public static ConfIMType enumOf(int value) {
        for (ConfIMType val : values()) {
            if (val.value == value) {
                return val;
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
