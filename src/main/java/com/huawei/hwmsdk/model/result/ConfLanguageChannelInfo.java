/*
 * Describes one language channel with a display name, an abbreviation string and an enum code. All
 * three are public and set through chainable setters.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;

public class ConfLanguageChannelInfo {
    public String languageName;

    /**
     * Not derived from languageName or languageCode. The three values are set separately and may
     * disagree.
     */
    public String abbreviation;

    public ConfSupportLanguageType languageCode;

    public ConfLanguageChannelInfo setLanguageName(String languageName) {
        this.languageName = languageName;
        return this;
    }

    public String getLanguageName() {
        return languageName;
    }

    public ConfLanguageChannelInfo setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
        return this;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public ConfLanguageChannelInfo setLanguageCode(ConfSupportLanguageType languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    public ConfSupportLanguageType getLanguageCode() {
        return languageCode;
    }
}
