/*
 * Mutable bean with one getter and setter per field, and no validation or derived values.
 */
package com.huawei.hwmconf.presentation.model;

/**
 * One line of the subtitle record: who spoke (user id, name and aliases), the text, its message id
 * and time.
 */
public class SubtitlesRecordModel {
    /**
     * Stays 0, and the strings stay null, until set; callers must handle a record that is filled
     * only in part.
     */
    private int userId;
    /**
     * Kept as given; nothing here checks that it is unique among records.
     */
    private String msgId;
    private String name;
    private String aliasCN;
    private String aliasEN;
    private String msg;
    /**
     * Stored as passed, with no unit or clock conversion here; 0 until set.
     */
    private long timeStamp;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public void setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    public void setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
