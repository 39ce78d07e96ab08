/*
 * Holds the in-conference notification types a client can subscribe to, a single constant with
 * code 0x1, and converts a code back into it.
 */
package com.huawei.hwmsdk.enums;

/**
* 订阅会议中通知类型
 *
*/
public enum SubscribeConfNotifysType {

    /**
     * Indicates reject help
     */
    SUBSCRIBE_NOTIFY_ALL_BREAKOUT_CONF_ATTENDEE(0x1,"Indicates reject help:0:支持分组"),;

    public int value;
    public String description;
    SubscribeConfNotifysType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Only 1 resolves to SUBSCRIBE_NOTIFY_ALL_BREAKOUT_CONF_ATTENDEE; 0 or any other code returns
     * null.
     */
    public static SubscribeConfNotifysType enumOf(int value) {
        for (SubscribeConfNotifysType temp : values()) {
            if (temp.value == value) {
                return temp;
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
};
