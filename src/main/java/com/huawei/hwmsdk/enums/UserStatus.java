package com.huawei.hwmsdk.enums;

/**
 * UserStatus enum definition.
 * <p>
 * UserStatus enum definition.
 */
public enum UserStatus {
    /**
     * Indicates user status enable.:用户状态-启用
     */
    USER_STATUS_ENABLE(0, "Indicates user status enable.:用户状态-启用"),

    /**
     * Indicates user status disable..:用户状态-禁用
     */
    USER_STATUS_DISABLE(1, "Indicates user status disable..:用户状态-禁用");

    /**
     * 0 is enabled and 1 disabled, the reverse of reading the number as a flag where nonzero means
     * on.
     */
    public int value;

    public String description;

    UserStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Parse Enum instance with value field.
     *
     * @param value Parse Enum instance from this value.
     * @return Enum instance contain this value.
     */
    public static UserStatus enumOf(int value) {
        for (UserStatus element : values()) {
            if (element.value == value) {
                return element;
            }
        }
        // Numbers other than 0 or 1 give null rather than either status.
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
