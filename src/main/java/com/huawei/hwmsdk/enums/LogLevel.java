/*
 * Defines the log severities error, warning, info and debug with codes 0 to 3, plus a further
 * constant at code 4. enumOf and getValue convert between code and constant.
 */
package com.huawei.hwmsdk.enums;

public enum LogLevel {
    LOG_ERROR(0, "Indicates the error level:错误级别"),
    LOG_WARNING(1, "Indicates the warning level:警告级别"),
    LOG_INFO(2, "Indicates the info level:信息(一般)级别"),
    LOG_DEBUG(3, "Indicates the debug level:调试级别"),
    LOG_LEVEL_BUTT(4, "TODO");

    public int value;
    public String description;

    private LogLevel(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes 0 to 4 each resolve to a constant, with 4 resolving to LOG_LEVEL_BUTT. Negative codes
     * and codes from 5 up return null.
     */
    public static LogLevel enumOf(int value) {
        LogLevel[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LogLevel candidate = candidates[index];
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
