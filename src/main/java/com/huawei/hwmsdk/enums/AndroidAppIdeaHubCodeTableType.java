/*
 * Lists code table types numbered 0 through 6 in declaration order, each with a placeholder
 * description. enumOf resolves an integer back to a constant, and getValue returns the code.
 */
package com.huawei.hwmsdk.enums;

/**
 * code table type for idea hub
 */
public enum AndroidAppIdeaHubCodeTableType {
    CODE_TABLE_TYPE_DEFAULT(0,
        " TODO "),

    CODE_TABLE_TYPE_01(1,
            " TODO "),

    CODE_TABLE_TYPE_02(2,
            "TODO"),

    CODE_TABLE_TYPE_03(3,
            "TODO"),

    CODE_TABLE_TYPE_04(4,
            "TODO"),

    CODE_TABLE_TYPE_05(5,
            "TODO"),

    /**
     * Holds code 6, so enumOf(6) returns this constant like any other.
     */
    CODE_TABLE_TYPE_END(6,
            "TODO");

    public int value;
    public String description;

    private AndroidAppIdeaHubCodeTableType(int value, String description)
    {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes outside 0 to 6, such as 7, return null.
     */
    public static AndroidAppIdeaHubCodeTableType enumOf(int value)
    {
        for (AndroidAppIdeaHubCodeTableType enumObj : AndroidAppIdeaHubCodeTableType.values())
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
