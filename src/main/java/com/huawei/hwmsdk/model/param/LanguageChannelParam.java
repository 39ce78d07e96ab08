/*
 * Holds language channel settings as a mutable parameter object. Each field is public and also has
 * a setter that stores the value and returns this, so calls chain as new
 * LanguageChannelParam().setIsInterpreter(true).setListenChannel(type). No setter here checks or
 * copies its argument. Fields that are never set keep Java defaults: false for isInterpreter and
 * null for the three enum fields.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.ExcludeOriginalVoiceSubType;
import com.huawei.hwmsdk.enums.IncludeOriginalVoiceType;

public class LanguageChannelParam {

    /**
     * 是否是同声传译。
     */
    public boolean isInterpreter;

    /**
     * 默认输出通道类型。
     */
    public ConfSupportLanguageType listenChannel;

    /**
     * 默认输入通道类型。
     */
    public ConfSupportLanguageType speakChannel;

    /**
     * 混音是否包含原声。
     * {@link IncludeOriginalVoiceType}
     */
    public IncludeOriginalVoiceType includeOriginalVoice;
    /**
     * 混音不包含原声的各种场景。
     * {@link ExcludeOriginalVoiceSubType}
     */
    public ExcludeOriginalVoiceSubType excludeOriginalVoiceSubType;

    /**
     * 设置是否是同声传译。
     *
     * @param isInterpreter 是否是同声传译。
     * @return 是否是同声传译。
     */
    public LanguageChannelParam setIsInterpreter(boolean isInterpreter) {
        this.isInterpreter = isInterpreter;
        // Returning this lets the next setter run on the same instance; calling a setter twice
        // keeps only the last value.
        return this;
    }

    /**
     * 获取是否是同声传译。
     *
     * @return 是否是同声传译。
     */
    public boolean getIsInterpreter() {
        return isInterpreter;
    }

    /**
     * 设置默认输出通道类型。
     *
     * @param listenChannel 默认输出通道类型。
     * @return 默认输出通道类型。
     */
    public LanguageChannelParam setListenChannel(ConfSupportLanguageType listenChannel) {
        this.listenChannel = listenChannel;
        // A null argument is stored as is, so code reading getListenChannel must allow for null
        // when no channel was given.
        return this;
    }

    /**
     * 获取默认输出通道类型。
     *
     * @return 默认输出通道类型。
     */
    public ConfSupportLanguageType getListenChannel() {
        return listenChannel;
    }

    /**
     * 设置默认输入通道类型。
     *
     * @param speakChannel 默认输入通道类型。
     * @return 默认输入通道类型。
     */
    public LanguageChannelParam setSpeakChannel(ConfSupportLanguageType speakChannel) {
        this.speakChannel = speakChannel;
        return this;
    }

    /**
     * 获取默认输入通道类型。
     *
     * @return 默认输入通道类型。
     */
    public ConfSupportLanguageType getSpeakChannel() {
        return speakChannel;
    }

    /**
     * 设置混音是否包含原声。
     *
     * @param includeOriginalVoice 混音是否包含原声。
     * @return 混音是否包含原声。
     */
    public LanguageChannelParam setIncludeOriginalVoice(IncludeOriginalVoiceType includeOriginalVoice) {
        this.includeOriginalVoice = includeOriginalVoice;
        return this;
    }

    /**
     * 获取混音是否包含原声。
     *
     * @return 混音是否包含原声。
     */
    public IncludeOriginalVoiceType getIncludeOriginalVoice() {
        return includeOriginalVoice;
    }

    /**
     * 设置混音不包含原声的各种场景。
     *
     * @param excludeOriginalVoiceSubType 混音不包含原声的各种场景。
     * @return 混音不包含原声的各种场景。
     */
    public LanguageChannelParam setExcludeOriginalVoiceSubType(ExcludeOriginalVoiceSubType excludeOriginalVoiceSubType) {
        // This value is stored on its own; nothing in this class ties it to the
        // includeOriginalVoice setting.
        this.excludeOriginalVoiceSubType = excludeOriginalVoiceSubType;
        return this;
    }

    /**
     * 获取混音不包含原声的各种场景。
     *
     * @return 混音不包含原声的各种场景。
     */
    public ExcludeOriginalVoiceSubType getExcludeOriginalVoiceSubType() {
        // Returns the field as stored, which is null unless the setter or a direct field write
        // gave it a value.
        return excludeOriginalVoiceSubType;
    }
}
