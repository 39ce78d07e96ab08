/*
 * Tracks the stages of a pairing process (idle, pairing, success, cancelling and failure) as codes
 * 0 to 4. All five share the same description text, so only names and codes distinguish the
 * states.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfPairState
 */
public enum ConfPairState {
    STATE_IDLE(0, "TODO"),

    STATE_PAIRING(1, "TODO"),

    STATE_PAIR_SUCCESS(2, "TODO"),

    STATE_CANCEL_PAIRING(3, "TODO"),

    STATE_PAIR_FAILED(4, "TODO");

    public int value;
    public String description;

    private ConfPairState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * A code outside 0 to 4 returns null.
     */
    public static ConfPairState enumOf(int value) {
        for (ConfPairState val : values()) {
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
