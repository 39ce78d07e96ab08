/*
 * Defines a two-state load flag with codes 0 and 1. enumOf maps a code back to its constant, and
 * the getters return the code and its placeholder description.
 */
package com.huawei.hwmsdk.enums;

public enum AiModelLoadType {
    HWM_AI_MODEL_LOAD_TYPE_UNLOAD(0,
        " TODO "),

    HWM_AI_MODEL_LOAD_TYPE_LOAD(1,
            " TODO ");

    public int value;
    public String description;

    private AiModelLoadType(int value, String description)
    {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code other than 0 or 1 yields null.
     */
    public static AiModelLoadType enumOf(int value)
    {
        for (AiModelLoadType enumObj : AiModelLoadType.values())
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
