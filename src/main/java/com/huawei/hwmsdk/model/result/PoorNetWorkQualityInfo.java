/*
 * Collects a participant's identity strings, a local flag and three LowNetWorkStatusInfo objects
 * into public fields. Every setter assigns its field and returns this, so the object can be filled
 * in one chained call, and the getters return the fields unchanged. Nothing checks that the fields
 * agree with one another. Object fields stay null and userId stays 0 until they are set.
 */
package com.huawei.hwmsdk.model.result;

public class PoorNetWorkQualityInfo {
    public int userId;
    public String nickName;
    public String aliasCN;
    public String aliasEN;
    /**
     * thirdUserId and accountId are separate strings, and setting one does not fill the other.
     */
    public String thirdUserId;
    public String accountId;
    public String number;
    /**
     * getIsLocal returns false until setIsLocal(true) is called.
     */
    public boolean isLocal;
    /**
     * The three status fields keep references to the objects passed in, so later changes to those
     * objects show through here.
     */
    public LowNetWorkStatusInfo audioStatus;
    public LowNetWorkStatusInfo videoStatus;
    public LowNetWorkStatusInfo shareStatus;

    /**
     * No value is validated, so any int, including 0 or a negative, is stored.
     */
    public PoorNetWorkQualityInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public PoorNetWorkQualityInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public PoorNetWorkQualityInfo setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public PoorNetWorkQualityInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    public PoorNetWorkQualityInfo setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
        return this;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public PoorNetWorkQualityInfo setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String getAccountId() {
        return accountId;
    }

    public PoorNetWorkQualityInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public PoorNetWorkQualityInfo setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
        return this;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public PoorNetWorkQualityInfo setAudioStatus(LowNetWorkStatusInfo audioStatus) {
        this.audioStatus = audioStatus;
        return this;
    }

    public LowNetWorkStatusInfo getAudioStatus() {
        return audioStatus;
    }

    public PoorNetWorkQualityInfo setVideoStatus(LowNetWorkStatusInfo videoStatus) {
        this.videoStatus = videoStatus;
        return this;
    }

    public LowNetWorkStatusInfo getVideoStatus() {
        return videoStatus;
    }

    public PoorNetWorkQualityInfo setShareStatus(LowNetWorkStatusInfo shareStatus) {
        this.shareStatus = shareStatus;
        return this;
    }

    public LowNetWorkStatusInfo getShareStatus() {
        return shareStatus;
    }
}
