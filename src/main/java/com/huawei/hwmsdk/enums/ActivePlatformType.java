/*
 * Ties three platform constants to the integer codes 0, 1 and 2 plus a description. It converts
 * between code and constant through enumOf and getValue.
 */
package com.huawei.hwmsdk.enums;

public enum ActivePlatformType {
    PLATFORM_HUAWEI_MEETING(0,
                        "huawei meeting:华为云"),
    PLATFORM_WELINK(1,
            "welink:welink"),
    PLATFORM_IDEAMANAGER(2,
        "ideamanager.:ideamanager");

    public int value;

    public String description;

    private ActivePlatformType(int value, String description)
    {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the constant whose value equals the argument. Any code outside 0 to 2, for example
     * 3, returns null.
     */
    public static ActivePlatformType enumOf(int value)
    {
        for (ActivePlatformType enumObj : ActivePlatformType.values())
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
