/*
 * Defines two answers to a help request, coded 3 for reject and 4 for accept. enumOf maps a
 * received code back to a constant.
 */
package com.huawei.hwmsdk.enums;

public enum AnswerHelpType {
    ANSWER_REJECT(3,
        "Indicates reject help:0:拒绝请求"),

    ANSWER_ACCEPT(4,
            "Indicates accept help:1:应答请求");

    public int value;
    public String description;

    private AnswerHelpType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Matches on value, not on the numbers inside the description text, so enumOf(3) gives
     * ANSWER_REJECT while enumOf(0) returns null.
     */
    public static AnswerHelpType enumOf(int value)
    {
        for (AnswerHelpType enumObj : AnswerHelpType.values())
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
