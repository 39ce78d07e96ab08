/*
 * Represents whether server multi-picture is stopped (0) or started (1), and enumOf maps a code
 * back to that state.
 */
package com.huawei.hwmsdk.enums;

/**
 * ServerMultiPicState
 *
 */
public enum ServerMultiPicState {
    SERVER_MULTIPIC_STATE_STOP(0," TODO "),
    SERVER_MULTIPIC_STATE_START(1," TODO ");

    public int value;
    public String description;

    ServerMultiPicState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes other than 0 and 1 give null, which callers must check for before using the state.
     */
    public static ServerMultiPicState enumOf(int value) {
        for (ServerMultiPicState condItem : ServerMultiPicState.values()) {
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
