/*
 * Defines a binary setting coded 0 for not allowed and 1 for allowed, each with a description.
 * enumOf converts a raw code back into a constant.
 */
package com.huawei.hwmsdk.enums;

public enum AllowReturnType {
    ALLOW_NOT_RETURN(0,
        "Indicates not allow return:不允许返回"),

    ALLOW_RETURN(1,
            "Indicates allow return:允许返回");

    public int value;
    public String description;

    private AllowReturnType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any code other than 0 or 1, for example -1.
     */
    public static AllowReturnType enumOf(int value)
    {
        for (AllowReturnType enumObj : AllowReturnType.values())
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
