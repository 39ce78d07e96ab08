/*
 * Lists the roles a participant can hold in a conference as codes 0 to 4: attendee, host,
 * audience, co-host and waiting-room member.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfRole
 */
public enum ConfRole {
    /**
     * Indicates attendee:普通与会者
     */
    ROLE_ATTENDEE(0, "Indicates attendee:普通与会者"),

    /**
     * Indicates host:会议主持人
     */
    ROLE_HOST(1, "Indicates host:会议主持人"),

    /**
     * Indicates audience:观众
     */
    ROLE_AUDIENCE(2, "Indicates audience:观众"),

    /**
     * Indicates cohost:联席主持人
     */
    ROLE_COHOST(3, "Indicates cohost:联席主持人"),

    /**
     * Indicates waiting:等候室成员
     */
    ROLE_WAITING(4, "Indicates waiting:等候室成员");

    public int value;
    public String description;

    private ConfRole(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Converts a received role code to its constant; a code outside 0 to 4 returns null.
     * ConfRoleBefore differs here, since it has an explicit -1 constant for an invalid role.
     */
    public static ConfRole enumOf(int value) {
        for (ConfRole val : values()) {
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
