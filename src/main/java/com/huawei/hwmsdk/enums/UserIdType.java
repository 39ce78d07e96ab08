package com.huawei.hwmsdk.enums;

/**
 * UserIdType enum definition.
 * <p>
 * UserIdType enum definition.
 */

public enum UserIdType {
    /**
     * Indicates xxx.:用户ID
     */
    USER_ID(0, "Indicates xxx.:用户ID"),

    /**
     * Indicates xxx.:第三方账户
     */
    USER_ID_THIRD_ACCOUNT(1, "Indicates xxx.:第三方账户");

    /**
     * 0 means a user ID and 1 a third-party account; enumOf maps back through this number.
     */
    public int value;

    public String description;

    UserIdType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Parse Enum instance with value field.
     *
     * @param value Parse Enum instance from this value.
     * @return Enum instance contain this value.
     */
    public static UserIdType enumOf(int value) {
        for (UserIdType element : values()) {
            if (element.value == value) {
                return element;
            }
        }
        // Any other number returns null, so callers must check before use.
        return null;
    }

    /**
     * Get Enum value field.
     *
     * @return Enum value field.
     */
    public int getValue() {
        return value;
    }

    /**
     * Get Enum description field.
     *
     * @return Enum description field.
     */
    public String getDescription() {
        return description;
    }
}
