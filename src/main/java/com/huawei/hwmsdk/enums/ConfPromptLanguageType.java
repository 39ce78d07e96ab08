/*
 * Chooses the conference prompt language, simplified Chinese (0) or US English (1), and maps codes
 * to constants and back.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfPromptLanguageType
 */
public enum ConfPromptLanguageType {
    /**
     * Indicates ZH_CN:简体中文
     */
    CONF_PROMPT_LANGUAGE_ZH_CN(0, "Indicates ZH_CN:简体中文"),

    /**
     * Indicates EN_US:美国英文
     */
    CONF_PROMPT_LANGUAGE_EN_US(1, "Indicates EN_US:美国英文");

    public int value;
    public String description;

    private ConfPromptLanguageType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * An unsupported language code returns null rather than a default language, so callers decide
     * the fallback.
     */
    public static ConfPromptLanguageType enumOf(int value) {
        for (ConfPromptLanguageType val : values()) {
            if (val.value == value) {
                return val;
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
}
