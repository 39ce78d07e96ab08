/*
 * Defines the help request action, coded 0 for cancel and 1 for ask, with descriptions. enumOf
 * looks up a constant from the code.
 */
package com.huawei.hwmsdk.enums;

public enum AskHelpType {
    ASK_TYPE_CANCEL(0,
        "Indicates not ask help:0:取消请求"),

    ASK_TYPE_HELP(1,
            "Indicates ask help:1:请求帮助");

    public int value;
    public String description;

    private AskHelpType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Unlisted codes such as 2 return null, not a default constant.
     */
    public static AskHelpType enumOf(int value)
    {
        for (AskHelpType enumObj : AskHelpType.values())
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
