/*
 * Distinguishes logging that prints text as is, logging that tries to anonymize it, and
 * track-event data, under codes 0 to 2.
 */
package com.huawei.hwmsdk.enums;

public enum LogType {
    LOG_TYPE_NOTHING(0, "Indicates anonymize nothing:直接打印"),
    LOG_TYPE_DIRECT(1, "Indicates try anonymizing something:尝试匿名化"),
    LOG_TYPE_DOTDATA(2, "Indicates track events:错误级别");

    public int value;
    public String description;

    private LogType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for codes outside 0 to 2, such as enumOf(5). A caller that wants a default log
     * type must supply it after checking for null.
     */
    public static LogType enumOf(int value) {
        LogType[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LogType candidate = candidates[index];
            if (candidate.value == value) {
                return candidate;
            }
        }

        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
