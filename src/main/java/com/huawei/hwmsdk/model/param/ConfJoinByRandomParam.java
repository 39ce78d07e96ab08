/*
 * Carries the server, conference, identity and initial device settings for a join request. Every
 * field is public and paired with a chaining setter that only assigns it and a getter that returns
 * it as stored. No method validates a value or links one field to another.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 随机数入会参数封装
 */
public class ConfJoinByRandomParam {

    //入会服务器
    public String serverUrl;

    //服务器端口号
    public int serverPort;

    //会议域名
    public String domain;

    //会议密码映射值
    public String confPwdMapVal;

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

    //入会名称
    public String nickName;

    //是否已经登录
    public boolean hasLogined;

    //扩展字段
    public String extendedField;

    //会议别名：中文
    public String aliasCN;

    //会议别名：英文
    public String aliasEN;

    public ConfJoinByRandomParam setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * serverPort defaults to 0 and is stored as given, with no range check, separately from
     * serverUrl.
     */
    public ConfJoinByRandomParam setServerPort(int serverPort) {
        this.serverPort = serverPort;
        return this;
    }

    public int getServerPort() {
        return serverPort;
    }

    /**
     * The device flags default to false, and each setter changes only its own flag.
     */
    public ConfJoinByRandomParam setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public ConfJoinByRandomParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }

    public ConfJoinByRandomParam setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    public boolean getIsSpkOn() {
        return isSpkOn;
    }

    public ConfJoinByRandomParam setIsNeedSmsVerify(boolean isNeedSmsVerify) {
        this.isNeedSmsVerify = isNeedSmsVerify;
        return this;
    }

    public boolean getIsNeedSmsVerify() {
        return isNeedSmsVerify;
    }

    public ConfJoinByRandomParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    /**
     * confPwdMapVal is stored as an opaque string next to confId, and neither setter reads or
     * alters the other.
     */
    public ConfJoinByRandomParam setConfPwdMapVal(String confPwdMapVal) {
        this.confPwdMapVal = confPwdMapVal;
        return this;
    }

    public String getConfPwdMapVal() {
        return confPwdMapVal;
    }

    public ConfJoinByRandomParam setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public ConfJoinByRandomParam setHasLogined(boolean hasLogined) {
        this.hasLogined = hasLogined;
        return this;
    }

    public boolean getHasLogined() {
        return hasLogined;
    }

    /**
     * domain is held separately from serverUrl, and no method here combines them into an address.
     */
    public ConfJoinByRandomParam setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String getDomain() {
        return domain;
    }


    public ConfJoinByRandomParam setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public ConfJoinByRandomParam setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    /**
     * extendedField is kept as a plain string with no format imposed here, and it is null until
     * set.
     */
    public ConfJoinByRandomParam setExtendedField(String extendedField) {
        this.extendedField = extendedField;
        return this;
    }

    public String getExtendedField() {
        return extendedField;
    }
}
