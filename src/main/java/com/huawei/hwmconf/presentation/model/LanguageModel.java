/*
 * Holds one selectable conference language: its SDK language code, display name, and drawable
 * resource ids for the in-meeting, list, dark and participant-list views, plus a custom flag and
 * an abbreviation. The fields are public and also exposed through plain getters and setters, so
 * both access paths read and write the same state.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;

public class LanguageModel {
    public ConfSupportLanguageType code;
    public String languageName;
    public int inMeetingImageId;
    public int listImageId;
    public int darkImageId;
    public int participantListImageId;
    public boolean isCustom;
    public String abbreviation;

    /**
     * The last two int arguments are participantListImageId and then darkImageId, which is not the
     * field order above, so swapping them at a call site still compiles. isCustom and abbreviation
     * are not set here and stay false and null until their setters run.
     */
    public LanguageModel(ConfSupportLanguageType code, String languageName, int inMeetingImageId,
        int listImageId, int participantListImageId, int darkImageId) {
        this.code = code;
        this.languageName = languageName;
        this.inMeetingImageId = inMeetingImageId;
        this.listImageId = listImageId;
        this.participantListImageId = participantListImageId;
        this.darkImageId = darkImageId;
    }

    public ConfSupportLanguageType getCode() {
        return code;
    }

    public void setCode(ConfSupportLanguageType code) {
        this.code = code;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public int getInMeetingImageId() {
        return inMeetingImageId;
    }

    public void setInMeetingImageId(int inMeetingImageId) {
        this.inMeetingImageId = inMeetingImageId;
    }

    public int getListImageId() {
        return listImageId;
    }

    public void setListImageId(int listImageId) {
        this.listImageId = listImageId;
    }

    public int getParticipantListImageId() {
        return participantListImageId;
    }

    public void setParticipantListImageId(int participantListImageId) {
        this.participantListImageId = participantListImageId;
    }

    public int getDarkImageId() {
        return darkImageId;
    }

    public void setDarkImageId(int darkImageId) {
        this.darkImageId = darkImageId;
    }

    public boolean isCustom() {
        return isCustom;
    }

    /**
     * Writes the isCustom field, which the boolean getter above reads back.
     */
    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
