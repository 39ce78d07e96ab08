/*
 * Defines hide or show mode for the audience count, coded 0 and 1, each with a description. enumOf
 * resolves a constant from an integer.
 */
package com.huawei.hwmsdk.enums;

/**
 * 观众人数显示模式类型定义
 */
public enum AudienceSizeShowMode {
    AUDIENCE_HIDE_MODE(0,
            "hide mode:隐藏模式"),

    AUDIENCE_SHOW_MODE(1,
            "show mode:显示模式");

    public int value;
    public String description;

    private AudienceSizeShowMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any code other than 0 or 1.
     */
    public static AudienceSizeShowMode enumOf(int value)
    {
        for (AudienceSizeShowMode enumObj : AudienceSizeShowMode.values())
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
