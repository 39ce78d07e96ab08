/*
 * Assigns contiguous codes 0 to 7 to AR assist states that cover start and stop, screen freezing,
 * laser pen toggling and page closing. enumOf maps a reported code to a state.
 */
package com.huawei.hwmsdk.enums;

/**
 * AR协作状态
 */
public enum ArAssistState {
    AR_ASSIST_STATE_STOP(0,
        "Indicates stop.:未开始AR协作"),
    AR_ASSIST_STATE_PREPARE(1,
            "Indicates start.:准备进行AR协作"),
    AR_ASSIST_STATE_START(2,
            "Indicates start.:正在进行AR协作"),
    /**
     * Frozen and unfrozen screen, and laser pen on and off, each use a separate code rather than a
     * shared flag.
     */
    AR_ASSIST_STATE_FROZEN_SCREEN(3,
        "Indicates was frozen screen.:已冻屏"),
    AR_ASSIST_STATE_UNFROZEN_SCREEN(4,
            "Indicates is unfrozen screen.:未冻屏"),
    AR_ASSIST_STATE_OPEN_LASER_PEN(5,
            "Indicates is open laser pen.:开启激光笔"),
    AR_ASSIST_STATE_CLOSE_LASER_PEN(6,
            "Indicates is close laser pen.:关闭激光笔"),
    AR_ASSIST_STATE_CLOSE(7,
            "Indicates close.:关闭AR协作页面");

    public int value;
    public String description;

    private ArAssistState(int value, String description)
    {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code outside 0 to 7 returns null.
     */
    public static ArAssistState enumOf(int value)
    {
        for (ArAssistState enumObj : ArAssistState.values())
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
