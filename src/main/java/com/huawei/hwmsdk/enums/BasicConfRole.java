/*
 * Gives the basic conference roles attendee, chairman and audience the codes 0, 1 and 2, converted
 * by enumOf and getValue.
 */
package com.huawei.hwmsdk.enums;

public enum BasicConfRole {
    BASIC_CONF_ROLE_ATTENDEE(0, "Indicates attendee:普通与会者"),
    BASIC_CONF_ROLE_CHAIRMAN(1, "Indicates chairman:主席"),
    BASIC_CONF_ROLE_AUDIENCE(2, "Indicates audience:观众");

    public int value;
    public String description;

    BasicConfRole(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any code outside 0 to 2, such as 3.
     */
    public static BasicConfRole enumOf(int i) {
        for (BasicConfRole type : values()) {
            if (type.getValue() == i) {
                return type;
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
