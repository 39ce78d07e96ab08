/*
 * Defines reject and accept answers coded 0 and 1, each with a bilingual description. enumOf
 * resolves a code, and getValue returns it.
 */
package com.huawei.hwmsdk.enums;

public enum AnswerType {
    ANSWER_TYPE_REJECT(0,
        "reject.:拒绝"),

    ANSWER_TYPE_ACCEPT(1,
            "accept.:同意");

    public int value;
    public String description;

    private AnswerType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any other code, such as 2, yields null.
     */
    public static AnswerType enumOf(int value)
    {
        for (AnswerType enumObj : AnswerType.values())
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
