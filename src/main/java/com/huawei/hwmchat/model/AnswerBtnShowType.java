/*
 * Chooses which answer buttons to show: audio and video, audio only, or video only. Each constant
 * carries a numeric id from 0 to 2 and a Chinese description.
 */
package com.huawei.hwmchat.model;

public enum AnswerBtnShowType {
    AnswerBtnShowTypeAll(0, "语音接听视频接听都显示"),
    AnswerBtnShowTypeOnlyAudio(1, "只显示语音接听"),
    AnswerBtnShowTypeOnlyVideo(2, "只显示视频接听");

    /**
     * These fields are public and not final, so they can be read or reassigned directly as well as
     * through the getters.
     */
    public int id;
    public String description;

    AnswerBtnShowType(int id, String description) {
        this.id = id;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
