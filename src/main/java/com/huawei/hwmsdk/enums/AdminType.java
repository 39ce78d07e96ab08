/*
 * Maps admin roles to integer codes from -1 to 2, each with a bilingual description, and resolves
 * a code back to its role with enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum AdminType {
    ADMIN_INVILD(-1,
        "Indicates unknow.:无效值"),

    ADMIN_DEFAULT(0,
            "Indicates default administrator.:默认管理员"),

    ADMIN_NORMAL(1,
        "Indicates administrator.:普通管理员"),

    ADMIN_USER(2,
        "Indicates user.:非管理员");

    public int value;
    public String description;

    private AdminType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Only -1 yields ADMIN_INVILD. An unlisted code such as 5 returns null rather than that
     * constant.
     */
    public static AdminType enumOf(int value)
    {
        for (AdminType enumObj : AdminType.values())
        {
            if(enumObj.value == value)
            {
                return enumObj;
            }
        }

        return null;
    }

    public int getValue()
    {
        return value;
    }

    public String getDescription()
    {
        return description;
    }
}
