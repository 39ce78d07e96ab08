/*
 * Chooses between the COM and CN server domain strategies, coded 0 and 1 with descriptions; enumOf
 * converts an integer code back into a mode.
 */
package com.huawei.hwmsdk.enums;

/**
 * ServerDomainStrategyMode
 *
 */
public enum ServerDomainStrategyMode {
    SERVER_DOMAIN_STRATEGY_MODE_COM(0, "Indicates server domain com strategy.:COM模式"),
    SERVER_DOMAIN_STRATEGY_MODE_CN(1, "Indicates server domain cn strategy.:CN模式");

    public int value;
    public String description;

    ServerDomainStrategyMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the constant whose code matches; enumOf(1) gives SERVER_DOMAIN_STRATEGY_MODE_CN, and
     * any code besides 0 and 1 gives null.
     */
    public static ServerDomainStrategyMode enumOf(int value) {
        for (ServerDomainStrategyMode condItem : ServerDomainStrategyMode.values()) {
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
