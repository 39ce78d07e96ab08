/*
 * Marks two phases around a SIM card call, when it comes in (0) and after it ends (1), and enumOf
 * resolves a code to its phase.
 */
package com.huawei.hwmsdk.enums;

/**
 * The call phase
 *
 */
public enum SimCallPhase {

    ON_SIM_CALL(0, "Indicates the phase on sim call in.:sim卡来电时"),
    AFTER_SIM_CALL(1, "Indicates the phase after sim call end.:sim卡来电挂断后");

    public int value;
    public String description;

    SimCallPhase(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * An unmatched code returns null, so callers need a null check before switching on the result.
     */
    public static SimCallPhase enumOf(int value) {
        for (SimCallPhase condItem : SimCallPhase.values()) {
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
