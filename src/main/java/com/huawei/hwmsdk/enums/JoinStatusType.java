/*
 * Maps conference join states to integer codes -1 through 6. The states run from not being in a
 * conference to being in a breakout group or returning to the main conference, and enumOf and
 * getValue convert between code and constant.
 */
package com.huawei.hwmsdk.enums;

public enum JoinStatusType {
    /**
     * This is the only negative code. Because the codes start at -1, each constant's ordinal() is
     * one more than its value, so ordinal() must not stand in for getValue.
     */
    JOIN_STATUS_NOT_INCONF(-1, "Indicates not in conf.:不在会议中"),
    JOIN_STATUS_INCONF(0, "Indicates in conf.:正常入会"),
    JOIN_STATUS_AUDIENCE_WAITING(1, "Indicates audience waiting.:观众等待"),
    JOIN_STATUS_AUDIENCE_PAUSE_INCONF(2, "Indicates audience pause in conf.:观众会中暂停"),
    JOIN_STATUS_GUEST_WAITING_BEFORE_CONF(3, "Indicates guest waiting before conf.:来宾会前等待"),
    JOIN_STATUS_WAITINGROOM(4, "Indicates waiting room.:进入等候室"),
    JOIN_STATUS_BREAKOUT_SUB_CONF(5, "Indicates breakout sub conf.:加入讨论组"),
    JOIN_STATUS_RETURN_TO_MAIN_CONF(6, "Indicates return to main conf.:返回主会场");

    public int value;
    public String description;

    private JoinStatusType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any code below -1 or above 6, for example enumOf(7), and returns
     * JOIN_STATUS_NOT_INCONF for enumOf(-1).
     */
    public static JoinStatusType enumOf(int value) {
        JoinStatusType[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            JoinStatusType candidate = candidates[index];
            if (candidate.value == value) {
                return candidate;
            }
        }

        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
