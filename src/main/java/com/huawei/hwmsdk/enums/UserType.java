package com.huawei.hwmsdk.enums;

/**
 * UserType enum definition.
 * <p>
 * UserType enum definition.
 */
public enum UserType {
    /**
     * Indicates unknow.:无效值
     */
    USER_TYPE_INVILD(-1, "Indicates unknow.:无效值"),

    /**
     * Indicates system administrator user.:系统管理用户
     */
    USER_TYPE_SYS(0, "Indicates system administrator user.:系统管理用户"),

    /**
     * Indicates sp administrator user.:SP管理用户
     */
    USER_TYPE_SP(1, "Indicates sp administrator user.:SP管理用户"),

    /**
     * Indicates company user.:企业用户
     */
    USER_TYPE_CORP(2, "Indicates company user.:企业用户"),

    /**
     * Indicates registered user.:注册用户
     */
    USER_TYPE_REGISTERED(3, "Indicates registered user.:注册用户"),

    /**
     * Indicates hard terminal user.:硬终端用户
     */
    USER_TYPE_HARD_TERMINAL(10, "Indicates hard terminal user.:硬终端用户"),

    /**
     * Indicates anonymous user.:匿名用户
     */
    USER_TYPE_ANONY(11, "Indicates anonymous user.:匿名用户"),

    /**
     * Indicates 智慧屏 user.:智慧屏用户
     */
    USER_TYPE_SMARTROOM(12, "Indicates 智慧屏 user.:智慧屏用户"),

    /**
     * Indicates IDEA HUB user.:IDEA HUB 用户
     */
    USER_TYPE_IDEAL_HUB(13, "Indicates IDEA HUB user.:IDEA HUB 用户");

    /**
     * These numbers are not ordinals: USER_TYPE_INVILD is -1, 4 to 9 are unused, and HARD_TERMINAL
     * has value 10 but ordinal 5. Convert with getValue and enumOf, never with ordinal() or
     * values()[n].
     */
    public int value;

    public String description;

    UserType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Parse Enum instance with value field.
     *
     * @param value Parse Enum instance from this value.
     * @return Enum instance contain this value.
     */
    public static UserType enumOf(int value) {
        for (UserType element : values()) {
            if (element.value == value) {
                return element;
            }
        }
        // enumOf(-1) returns USER_TYPE_INVILD, but an unlisted number such as 5 returns null.
        // Callers must handle both the invalid constant and null.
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
