/*
 * Carries the connection, identity and initial device settings used to join a conference from a
 * link. Each public field has a setter that only assigns it and returns this for chaining, and a
 * getter that returns it unchanged. Nothing here validates, parses or combines values. Unset
 * fields keep Java defaults: the flags are false, serverPort is 0 and the strings are null.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 链接入会参数
 */
public class ConfJoinByLinkParam {
    
    //入会服务器
    public String serverUrl;
    
    //会议服务器地址
    public String confServerUrl;
    
    //随机数
    public String random;
    
    //打开与会者的摄像头
    public boolean isCamOn;
    
    //打开与会者的麦克风
    public boolean isMicOn;
    
    //打开扬声器
    public boolean isSpkOn;
    
    //是否需要短信验证: true|false
    public boolean isNeedSmsVerify;
    
    //会议ID
    public String confId;
    
    //会议ID前缀
    public String confIdPrefix;
    
    //入会名称
    public String nickName;
    
    //是否已经登录
    public boolean hasLogined;
    
    //是否离线入会
    public boolean isOfflineJoin;
    
    //会议别名：中文
    public String aliasCN;
    
    //会议别名：英文
    public String aliasEN;

    //服务器端口号
    public int serverPort;

    //扩展字段
    public String extendedField;

    /**
     * serverUrl and confServerUrl are separate fields with separate setters, and setting one does
     * not fill in the other.
     */
    public ConfJoinByLinkParam setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * The port is held apart from serverUrl and stored as any int, with no range check. If it is
     * never set, it is 0.
     */
    public ConfJoinByLinkParam setServerPort(int serverPort) {
        this.serverPort = serverPort;
        return this;
    }

    public int getServerPort() {
        return serverPort;
    }

    public ConfJoinByLinkParam setConfServerUrl(String confServerUrl) {
        this.confServerUrl = confServerUrl;
        return this;
    }

    public String getConfServerUrl() {
        return confServerUrl;
    }

    public ConfJoinByLinkParam setRandom(String random) {
        this.random = random;
        return this;
    }

    public String getRandom() {
        return random;
    }

    /**
     * The camera, microphone and speaker flags default to false, so an object built without these
     * setters leaves all three false.
     */
    public ConfJoinByLinkParam setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public ConfJoinByLinkParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }

    public ConfJoinByLinkParam setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    public boolean getIsSpkOn() {
        return isSpkOn;
    }

    public ConfJoinByLinkParam setIsNeedSmsVerify(boolean isNeedSmsVerify) {
        this.isNeedSmsVerify = isNeedSmsVerify;
        return this;
    }

    public boolean getIsNeedSmsVerify() {
        return isNeedSmsVerify;
    }

    /**
     * confId and confIdPrefix are stored separately and never joined here, so code that needs the
     * full identifier must read both.
     */
    public ConfJoinByLinkParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public ConfJoinByLinkParam setConfIdPrefix(String confIdPrefix) {
        this.confIdPrefix = confIdPrefix;
        return this;
    }

    public String getConfIdPrefix() {
        return confIdPrefix;
    }

    public ConfJoinByLinkParam setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public ConfJoinByLinkParam setHasLogined(boolean hasLogined) {
        this.hasLogined = hasLogined;
        return this;
    }

    public boolean getHasLogined() {
        return hasLogined;
    }

    public ConfJoinByLinkParam setIsOfflineJoin(boolean isOfflineJoin) {
        this.isOfflineJoin = isOfflineJoin;
        return this;
    }

    public boolean getIsOfflineJoin() {
        return isOfflineJoin;
    }

    /**
     * The two alias fields are plain strings set independently, and either may stay null while the
     * other is set.
     */
    public ConfJoinByLinkParam setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public ConfJoinByLinkParam setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    public ConfJoinByLinkParam setExtendedField(String extendedField) {
        this.extendedField = extendedField;
        return this;
    }

    public String getExtendedField() {
        return extendedField;
    }
}
