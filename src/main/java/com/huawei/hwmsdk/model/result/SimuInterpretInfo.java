/*
 * Groups the simultaneous-interpretation language channels with their count, using setters that
 * return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 同声传译信息
 */
public class SimuInterpretInfo {

    /**
     * 语言通道个数
     */
    public int languageChannelNum;
    /**
     * 语言通道的信息
     */
    public List<ConfLanguageChannelInfo> languageChannels;

    /**
     * @param languageChannelNum 语言通道个数
     * @return 同声传译信息
     */
    public SimuInterpretInfo setLanguageChannelNum(int languageChannelNum) {
        // Kept separately from the list; nothing here checks that it equals
        // languageChannels.size().
        this.languageChannelNum = languageChannelNum;
        return this;
    }

    /**
     * @return int 语言通道个数
     */
    public int getLanguageChannelNum() {
        return languageChannelNum;
    }

    /**
     * @param languageChannels 语言通道的信息
     * @return 同声传译信息
     */
    public SimuInterpretInfo setLanguageChannels(List<ConfLanguageChannelInfo> languageChannels) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // getLanguageChannels; null is accepted.
        this.languageChannels = languageChannels;
        return this;
    }

    /**
     * @return List<ConfLanguageChannelInfo> 语言通道的信息
     */
    public List<ConfLanguageChannelInfo> getLanguageChannels() {
        return languageChannels;
    }
}
