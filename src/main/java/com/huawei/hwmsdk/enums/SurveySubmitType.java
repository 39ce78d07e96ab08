/*
 * Defines how survey results are reported, with a single presented mode coded 0x0000, and resolves
 * a numeric code to it.
 */
package com.huawei.hwmsdk.enums;

/**
* 问卷调查上报方式
*
*/
public enum SurveySubmitType {
    /**
     * 问卷调查上报方式
     */
    SURVEY_SUBMMIT_PRESENTED(0x0000, "Indicates attendee:呈现上报"),;

    public int value;
    public String description;

    SurveySubmitType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Only 0 resolves to SURVEY_SUBMMIT_PRESENTED; every other code returns null.
     */
    public static SurveySubmitType enumOf(int value) {
        for (SurveySubmitType temp : values()) {
            if (temp.value == value) {
                return temp;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
};
