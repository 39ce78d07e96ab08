/*
 * Defines the help request state, coded 0 for not asking and 1 for asking, each with a
 * description. enumOf resolves a raw code into a constant.
 */
package com.huawei.hwmsdk.enums;

public enum AskHelpStateType {
    ASK_STATE_NO_HELP(0,
        "Indicates not ask help:0:未请求帮助"),

    ASK_STATE_HELP(1,
            "Indicates is asking help:1:正在请求帮助");

    public int value;
    public String description;

    private AskHelpStateType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for codes other than 0 and 1.
     */
    public static AskHelpStateType enumOf(int value)
    {
        for (AskHelpStateType enumObj : AskHelpStateType.values())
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
