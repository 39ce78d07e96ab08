/*
 * Classifies why a conference join invitation is sent: a normal join (0), or a rejoin after a lost
 * media stream, a network outage, a TLS disconnection or a port change (1 to 4), plus code 5.
 * enumOf converts a received code to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfInviteMode
 */
public enum ConfInviteMode {
    /**
     * Indicates xxx:正常入会
     */
    CONF_INVITE_NORMAL(0, "Indicates xxx:正常入会"),

    /**
     * Indicates xxx:无码流重连后入会
     */
    CONF_INVITE_RETRY_OF_NOSTREAM(1, "Indicates xxx:无码流重连后入会"),

    /**
     * Indicates xxx:断网重连后
     */
    CONF_INVITE_RETRY_OF_OUTNET(2, "Indicates xxx:断网重连后"),

    /**
     * Indicates xxx:tls闪断
     */
    CONF_INVITE_RETRY_OF_TLS_UNESTABLISH(3, "Indicates xxx:tls闪断"),

    /**
     * Indicates xxx:端口切换
     */
    CONF_INVITE_RETRY_OF_PORT_CHANGE(4, "Indicates xxx:端口切换"),

    CONF_INVITE_BUFF(5, "TODO");

    public int value;
    public String description;

    private ConfInviteMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Compares the stored value rather than the ordinal, so the result depends only on the codes
     * given to the constructors.
     */
    public static ConfInviteMode enumOf(int value) {
        for (ConfInviteMode val : values()) {
            if (val.value == value) {
                return val;
            }
        }
        // Codes outside 0 to 5 return null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
