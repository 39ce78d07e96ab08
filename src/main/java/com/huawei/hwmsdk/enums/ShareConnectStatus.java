/*
 * Reports the connection status of the sharing conference (connected, connecting or failed) as
 * codes 0 to 2, and enumOf turns a reported code into its status.
 */
package com.huawei.hwmsdk.enums;

/**
 * Share Connect
 *
 */
public enum ShareConnectStatus {
    /**
     * Success is coded 0 and failure 2, so a code cannot be read as a true/false flag.
     */
    SHARE_CONNECTED_SUCCESS(0,"Indicates The share conference is successfully connected and can use share capability.:共享会议连接成功，可以使用共享能力"),
    SHARE_CONNECTING(1,"Indicates The share conference is connecting.:共享会议正在连接中"),
    SHARE_CONNECTED_FAILED(2,"Indicates The share conference is connected failed, no sharing capability.:共享会议连接失败");

    public int value;
    public String description;

    ShareConnectStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for codes outside 0 to 2.
     */
    public static ShareConnectStatus enumOf(int value) {
        for (ShareConnectStatus condItem : ShareConnectStatus.values()) {
            if (condItem.value == value) {
                return condItem;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription(){
        return description;
    }
}
