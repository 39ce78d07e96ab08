/*
 * Carries the conference roles attendee, chairman and audience as codes 0 to 2. enumOf converts a
 * code to a role and getValue converts it back.
 */
package com.huawei.hwmsdk.enums;

public enum LoginBasicConfRole {
    LOGIN_CONF_ROLE_ATTENDEE(0, "Indicates attendee:普通与会者"),
    LOGIN_CONF_ROLE_CHAIRMAN(1, "Indicates chairman:主席"),
    LOGIN_CONF_ROLE_AUDIENCE(2, "Indicates audience:观众");

    public int value;
    public String description;

    private LoginBasicConfRole(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans the three constants in order and returns the first whose value matches, or null if
     * none does. For example, enumOf(1) gives LOGIN_CONF_ROLE_CHAIRMAN.
     */
    public static LoginBasicConfRole enumOf(int value) {
        LoginBasicConfRole[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LoginBasicConfRole candidate = candidates[index];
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
