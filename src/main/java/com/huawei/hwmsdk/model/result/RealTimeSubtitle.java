/*
 * Holds one subtitle line: the speaker's user id, name and two aliases, the message text, a
 * SubtitileLanguageType and an isTranslate flag. Setters return this for chaining and getters
 * return fields unchanged. No field is derived from another.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.SubtitileLanguageType;

public class RealTimeSubtitle {
    /**
     * userId stays 0 and the name and alias strings stay null until set, since the class has no
     * constructor that fills them.
     */
    public int userId;
    public String name;
    public String aliasCN;
    public String aliasEN;
    public String msg;
    /**
     * languageType is stored independently of msg, and nothing here checks that the text matches
     * the language.
     */
    public SubtitileLanguageType languageType;
    /**
     * isTranslate is false until setIsTranslate(true) is called.
     */
    public boolean isTranslate;

    public RealTimeSubtitle setUserId(int userId) {
        this.userId = userId;
        return  this;
    }

    public int getUserId() {
        return this.userId;
    }

    public RealTimeSubtitle setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getMsg() {
        return this.msg;
    }

    public RealTimeSubtitle setLanguageType(SubtitileLanguageType languageType) {
        this.languageType = languageType;
        return this;
    }

    public SubtitileLanguageType getLanguageType() {
        return this.languageType;
    }

    public RealTimeSubtitle setIsTranslate(boolean isTranslate) {
        this.isTranslate = isTranslate;
        return this;
    }

    public boolean getIsTranslate() {
        return this.isTranslate;
    }

    public RealTimeSubtitle setName(String name) {
        this.name = name;
        return  this;
    }

    public String getName() {
        return this.name;
    }

    public RealTimeSubtitle setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public String getAliasCN() {
        return this.aliasCN;
    }

    public RealTimeSubtitle setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public String getAliasEN() {
        return this.aliasEN;
    }

}
