/*
 * Defines two audience layout modes, coded 1 for speaker view and 2 for gallery view. enumOf maps
 * a code back to a constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 观众观看布局类型定义
 */
public enum AudienceLayoutType {
    AUDIENCE_SPEAKER(1,
            "Indicates audience watch speaker mode.:观众观看演讲者模式"),

    AUDIENCE_GALLERY(2,
            "Indicates audience watch multiave mode.:观众观看画廊模式");

    public int value;
    public String description;

    private AudienceLayoutType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Numbering starts at 1, so enumOf(0) returns null, as does any code above 2.
     */
    public static AudienceLayoutType enumOf(int value)
    {
        for (AudienceLayoutType enumObj : AudienceLayoutType.values())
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
