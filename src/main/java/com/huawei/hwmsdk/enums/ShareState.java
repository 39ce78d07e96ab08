/*
 * Records whether anyone in the conference is sharing data, with closed as 0 and open as 1; enumOf
 * resolves the code.
 */
package com.huawei.hwmsdk.enums;

/**
 * ShareState
 *
 */
public enum ShareState {
    CONF_SHARE_STATE_CLOSE(0, "Indicates no one is sharingh:非数据共享状态"),
    CONF_SHARE_STATE_OPEN(1, "Indicates some one is sharing:数据共享状态");

    public int value;
    public String description;

    ShareState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code other than 0 or 1 yields null, not CONF_SHARE_STATE_CLOSE.
     */
    public static ShareState enumOf(int value) {
        for (ShareState condItem : ShareState.values()) {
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
