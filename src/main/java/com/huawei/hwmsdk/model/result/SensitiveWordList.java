/*
 * Holds a count and a list of sensitive-word entries, each pairing words with a language type;
 * setters return this so calls can be chained.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 敏感词配置列表
 */
public class SensitiveWordList {
    /**
     * 敏感词配置的列表大小
     */
    public int sensitiveWordListSize;

    /**
     * 敏感词配置的列表
     */
    public List<SensitiveWordInfo> sensitiveWordList;

    /**
     * @param sensitiveWordListSize 敏感词配置的列表大小
     * @return 敏感词配置列表
     */
    public SensitiveWordList setSensitiveWordListSize(int sensitiveWordListSize) {
        // The count is stored as given and nothing here ties it to the list's real size, so a
        // caller changing one must update the other itself.
        this.sensitiveWordListSize = sensitiveWordListSize;
        return this;
    }

    /**
     * @return 敏感词配置的列表大小
     */
    public int getSensitiveWordListSize() {
        return sensitiveWordListSize;
    }

    /**
     * @param sensitiveWordList 敏感词配置的列表
     * @return 敏感词配置列表
     */
    public SensitiveWordList setSensitiveWordList(List<SensitiveWordInfo> sensitiveWordList) {
        this.sensitiveWordList = sensitiveWordList;
        return this;
    }

    /**
     * @return 敏感词配置的列表
     */
    public List<SensitiveWordInfo> getSensitiveWordList() {
        return sensitiveWordList;
    }
}
