/*
 * Enumerates subtitle translation targets, code 0 for no translation and 1 to 3 for Chinese,
 * English and German, and maps a code back to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 翻译语言类型
 *
 */
public enum TargetLanguageType {
    /**
     * Indicates is default lan.:默认不翻译
     */
    SUBTITLE_LANGUAGE_DEFAULT(0, "Indicates is default lan.:默认不翻译"),
    /**
     * Indicates is Chinese lan.:中文
     */
    SUBTITLE_LANGUAGE_CN(1, "Indicates is Chinese lan.:中文"),
    /**
     * Indicates is English lan.:英文
     */
    SUBTITLE_LANGUAGE_EN(2, "Indicates is English lan.:英文"),
    /**
     * Indicates is Germany lan.:德文
     */
    SUBTITLE_LANGUAGE_GE(3, "Indicates is Germany lan.:德文"),;

    public int value;
    public String description;

    TargetLanguageType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() for an equal code, so 2 gives SUBTITLE_LANGUAGE_EN; codes outside 0 to 3
     * return null rather than SUBTITLE_LANGUAGE_DEFAULT.
     */
    public static TargetLanguageType enumOf(int value) {
        for (TargetLanguageType temp : values()) {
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
