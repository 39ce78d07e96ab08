/*
 * Holds interpreter settings: whether this is an interpreter, whether it has confirmed, two
 * languages, the listen and speak channels, and original-voice settings. The state and language
 * fields are enum references, so they are null rather than any constant until set. Setters return
 * this for chaining and check nothing, for instance not whether speakChannel matches firstLanguage
 * or secondLanguage.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.ExcludeOriginalVoiceSubType;
import com.huawei.hwmsdk.enums.InterpreterStateType;

public class InterpreterInfo {
    /**
     * Null until set; code that switches on getInterpreterState needs a null check, because a
     * switch on a null enum throws NullPointerException.
     */
    public InterpreterStateType interpreterState;
    public boolean isInterpreter;
    public boolean hasConfirm;
    /**
     * The four language fields share the ConfSupportLanguageType enum, so any value accepted for
     * one is accepted for the others, and each is stored independently.
     */
    public ConfSupportLanguageType firstLanguage;
    public ConfSupportLanguageType secondLanguage;
    public ConfSupportLanguageType listenChannel;
    public ConfSupportLanguageType speakChannel;
    /**
     * isListenOriginalVoice and excludeOriginalVoiceSubType are set separately, and neither setter
     * changes the other field.
     */
    public boolean isListenOriginalVoice;
    public ExcludeOriginalVoiceSubType excludeOriginalVoiceSubType;

    public InterpreterInfo setInterpreterState(InterpreterStateType interpreterState) {
        this.interpreterState = interpreterState;
        return this;
    }

    public InterpreterStateType getInterpreterState() {
        return interpreterState;
    }

    public InterpreterInfo setIsInterpreter(boolean isInterpreter) {
        this.isInterpreter = isInterpreter;
        return this;
    }

    public boolean getIsInterpreter() {
        return isInterpreter;
    }

    public InterpreterInfo setHasConfirm(boolean hasConfirm) {
        this.hasConfirm = hasConfirm;
        return this;
    }

    public boolean getHasConfirm() {
        return hasConfirm;
    }

    public InterpreterInfo setFirstLanguage(ConfSupportLanguageType firstLanguage) {
        this.firstLanguage = firstLanguage;
        return this;
    }

    public ConfSupportLanguageType getFirstLanguage() {
        return firstLanguage;
    }

    public InterpreterInfo setSecondLanguage(ConfSupportLanguageType secondLanguage) {
        this.secondLanguage = secondLanguage;
        return this;
    }

    public ConfSupportLanguageType getSecondLanguage() {
        return secondLanguage;
    }

    public InterpreterInfo setListenChannel(ConfSupportLanguageType listenChannel) {
        this.listenChannel = listenChannel;
        return this;
    }

    public ConfSupportLanguageType getListenChannel() {
        return listenChannel;
    }

    public InterpreterInfo setSpeakChannel(ConfSupportLanguageType speakChannel) {
        this.speakChannel = speakChannel;
        return this;
    }

    public ConfSupportLanguageType getSpeakChannel() {
        return speakChannel;
    }

    public InterpreterInfo setIsListenOriginalVoice(boolean isListenOriginalVoice) {
        this.isListenOriginalVoice = isListenOriginalVoice;
        return this;
    }

    public boolean getIsListenOriginalVoice() {
        return isListenOriginalVoice;
    }

    public InterpreterInfo setExcludeOriginalVoiceSubType(ExcludeOriginalVoiceSubType excludeOriginalVoiceSubType) {
        this.excludeOriginalVoiceSubType = excludeOriginalVoiceSubType;
        return this;
    }

    public ExcludeOriginalVoiceSubType getExcludeOriginalVoiceSubType() {
        return excludeOriginalVoiceSubType;
    }
}
