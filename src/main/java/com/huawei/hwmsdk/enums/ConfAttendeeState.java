package com.huawei.hwmsdk.enums;

/**
 * Description: ConfAttendeeState
 */
public enum ConfAttendeeState {
    /**
     * Indicates in conference:会议中
     */
    CONF_ATTENDEE_STATE_IN_CONF(0, "Indicates in conference:会议中"),

    /**
     * Indicates is calling:正在呼叫
     */
    CONF_ATTENDEE_STATE_CALLING(1, "Indicates is calling:正在呼叫"),

    /**
     * Indicates is joining conference:正在加入会议
     */
    CONF_ATTENDEE_STATE_JOINING(2, "Indicates is joining conference:正在加入会议"),

    /**
     * Indicates have leaved:已经离开
     */
    CONF_ATTENDEE_STATE_LEAVED(3, "Indicates have leaved:已经离开"),

    /**
     * Indicates not exist:用户不存在
     */
    CONF_ATTENDEE_STATE_NO_EXIST(4, "Indicates not exist:用户不存在"),

    /**
     * Indicates callee is busy:被叫用户忙
     */
    CONF_ATTENDEE_STATE_BUSY(5, "Indicates callee is busy:被叫用户忙"),

    /**
     * Indicates no answer:用户无应答
     */
    CONF_ATTENDEE_STATE_NO_ANSWER(6, "Indicates no answer:用户无应答"),

    /**
     * Indicates user reject answer:用户拒绝接听
     */
    CONF_ATTENDEE_STATE_REJECT(7, "Indicates user reject answer:用户拒绝接听"),

    /**
     * Indicates call failed:呼叫失败
     */
    CONF_ATTENDEE_STATE_CALL_FAILED(8, "Indicates call failed:呼叫失败");

    public int value;
    public String description;

    /**
     * Values 0 to 8 follow declaration order, but nothing here relies on that, because lookup
     * reads the value field.
     */
    private ConfAttendeeState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear scan that compares value, not ordinal, so reordering the constants keeps every
     * mapping intact. Integers outside 0 to 8 return null. values() allocates a fresh array on
     * each call.
     */
    public static ConfAttendeeState enumOf(int value) {
        for (ConfAttendeeState val : values()) {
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
