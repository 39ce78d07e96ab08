/*
 * Defines two identity kinds coded 0 and 1, each with a description. It converts between code and
 * constant through enumOf and getValue.
 */
package com.huawei.hwmsdk.enums;

public enum ApplyDocIdentityType {
    QUERY_OPER_USER_APP(0,
        "Indicates used.:用户app"),

    QUERY_OPER_USER_TMP(1,
            "Indicates update.:临时使用");

    public int value;
    public String description;

    private ApplyDocIdentityType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the matching constant, or null when the code is neither 0 nor 1.
     */
    public static ApplyDocIdentityType enumOf(int value)
    {
        for (ApplyDocIdentityType enumObj : ApplyDocIdentityType.values())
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
