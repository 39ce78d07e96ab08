/*
 * Encodes who may join a conference, from anyone (0) through logged-in users (1) and in-company
 * users (2) to invited users only (3). Each constant carries its code and a bilingual label.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfAllowJoinUserType
 */
public enum ConfAllowJoinUserType {
    /**
     * Anyone:任何人
     */
    CONF_ALLOW_JOIN_ANYONE(0, "Anyone:任何人"),

    /**
     * logined user:已登录用户
     */
    CONF_ALLOW_JOIN_LOGINED_USER(1, "logined user:已登录用户"),

    /**
     * Company user:企业内用户
     */
    CONF_ALLOW_JOIN_IN_COMPANY_USER(2, "Company user:企业内用户"),

    /**
     * Invited user:被邀请用户
     */
    CONF_ALLOW_JOIN_INVITED_USER(3, "Invited user:被邀请用户");

    public int value;
    public String description;

    private ConfAllowJoinUserType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Performs a linear search over the four constants; a code outside 0 to 3 returns null, which
     * leaves the handling of an unknown join policy to the caller.
     */
    public static ConfAllowJoinUserType enumOf(int value) {
        for (ConfAllowJoinUserType val : values()) {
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
