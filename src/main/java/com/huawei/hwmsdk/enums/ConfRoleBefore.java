/*
 * Encodes participant roles as attendee (0), chairman (1) and audience (2), with an explicit
 * invalid role at -1 so that an absent role can be represented by a constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfRoleBefore
 */
public enum ConfRoleBefore {
    /**
     * Invalid:无效角色
     */
    CON_ROLE_INVALID(-1, "Invalid:无效角色"),

    /**
     * Indicates attendee:普通与会者
     */
    CON_ROLE_ATTENDEE(0, "Indicates attendee:普通与会者"),

    /**
     * Indicates chairman:主席
     */
    CON_ROLE_CHAIRMAN(1, "Indicates chairman:主席"),

    /**
     * Indicates audience:观众
     */
    CON_ROLE_AUDIENCE(2, "Indicates audience:观众");

    public int value;
    public String description;

    private ConfRoleBefore(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(-1) returns CON_ROLE_INVALID, but other unknown codes such as 3 still return null, so
     * callers must handle both outcomes.
     */
    public static ConfRoleBefore enumOf(int value) {
        for (ConfRoleBefore val : values()) {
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
