package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;

/**
 * @brief 敏感词配置信息
 */
public class SensitiveWordInfo {
    /**
     * sensitiveWords is a single String, not a list. Each entry pairs it with one langType, which
     * stays null until set.
     */
    public String sensitiveWords;
    public ConfSupportLanguageType langType;

    /**
     * @param sensitiveWords 敏感词
     * @return 敏感词配置信息
     */
    public SensitiveWordInfo setSensitiveWords(String sensitiveWords) {
        this.sensitiveWords = sensitiveWords;
        return this;
    }

    /**
     * @return String 敏感词
     */
    public String getSensitiveWords() {
        return sensitiveWords;
    }

    /**
     * @param langType 语言类型
     * @return 敏感词配置信息
     */
    public SensitiveWordInfo setLangType(ConfSupportLanguageType langType) {
        this.langType = langType;
        return this;
    }

    /**
     * @return ConfSupportLanguageType 语言类型
     */
    public ConfSupportLanguageType getLangType() {
        return langType;
    }
}
