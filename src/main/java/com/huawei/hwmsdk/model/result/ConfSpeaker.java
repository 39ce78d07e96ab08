/*
 * Holds one speaker's state in a conference: identity (user id, number, name and aliases), device
 * type, whether they are speaking and at what volume. Every setter assigns its public field and
 * returns this, so calls can be chained in any order, and each getter simply reads the field back.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientDeviceType;

/**
 * speaker information
 *
 */
public class ConfSpeaker {

    /**
     * user id
     */
    public int userId;

    /**
     * client device type
     */
    public ClientDeviceType clientDeviceType;

    /**
     * 号码,字符串
     */
    public String number;

    /**
     * 会议中名称
     */
    public String name;

    /**
     * 是否的说话
     */
    public boolean isSpeaking;

    /**
     * 当前说话人的音量大小
     */
    public int speakingVolume;

    /**
     * 中文名
     */
    public String aliasCN;

    /**
     * 英文名
     */
    public String aliasEN;

    public ConfSpeaker setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public ConfSpeaker setClientDeviceType(ClientDeviceType clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }

    public ClientDeviceType getClientDeviceType() {
        return clientDeviceType;
    }

    public ConfSpeaker setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public ConfSpeaker setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * Sets the speaking flag only; speakingVolume is a separate field and is not cleared or
     * adjusted when this flag turns false.
     */
    public ConfSpeaker setIsSpeaking(boolean isSpeaking) {
        this.isSpeaking = isSpeaking;
        return this;
    }

    public boolean getIsSpeaking() {
        return isSpeaking;
    }

    /**
     * The volume is stored unchecked, so any int, including a negative one, passes through
     * unchanged.
     */
    public ConfSpeaker setSpeakingVolume(int speakingVolume) {
        this.speakingVolume = speakingVolume;
        return this;
    }

    public int getSpeakingVolume() {
        return speakingVolume;
    }

    /**
     * The two alias fields are independent of name and of each other; setting one does not fill
     * the others.
     */
    public ConfSpeaker setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public ConfSpeaker setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public String getAliasEN() {
        return aliasEN;
    }
}
