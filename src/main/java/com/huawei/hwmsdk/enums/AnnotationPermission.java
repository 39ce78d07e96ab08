/*
 * Defines two annotation permission levels, coded 0 for everyone and 1 for the sharer and hosts.
 * enumOf turns a stored code back into a constant.
 */
package com.huawei.hwmsdk.enums;

public enum AnnotationPermission {
     ANNOTATION_PERMISSION_ALL(0,
        "Indicates allow all:全员允许"),

    ANNOTATION_PERMISSION_SHARER_AND_HOST(1,
            "Indicates Sharer and host only:仅允许共享者、主持人、联席主持人");

    public int value;
    public String description;

    private AnnotationPermission(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Does a linear search, and any code besides 0 and 1 returns null.
     */
    public static AnnotationPermission enumOf(int value)
    {
        for (AnnotationPermission enumObj : AnnotationPermission.values())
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
