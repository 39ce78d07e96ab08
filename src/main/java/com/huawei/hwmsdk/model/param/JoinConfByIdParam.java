package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ProjectionRole;

/**
 * Parameters for joining a conference by ID. Every field is public and every setter only assigns
 * and returns this, so values can be set directly or through a chained call. Nothing is validated
 * or trimmed here.
 */
public class JoinConfByIdParam {

    /**
     * 会议ID
     */
    public String confId;
    /**
     * 会议密码
     */
    public String confPassword;
    /**
     * 加入会议时是否打开摄像头 false:不打开，true:打开。
     */
    public boolean isCamOn;
    /**
     * 加入会议时是否打开麦克风 false:不打开，true:打开。
     */
    public boolean isMicOn;
    /**
     * 加入会议时是否打开喇叭 false:不打开，true:打开。
     */
    public boolean isSpkOn;
    /**
     * 昵称。
     */
    public String nickname;
    /**
     * 是否结束正在会议中 false:不结束，true: 结束。
     */
    public boolean isStopConflictConf;
    /**
     * 呼叫随机数。
     */
    public String confRandom;
    /**
     * 采集或共享。
     */
    public ProjectionRole projectionRole;
    /**
     * 中文别名。
     */
    public String aliasCN;
    /**
     * 英文别名。
     */
    public String aliasEN;

    /**
     * 扩展字段。
     **/
    public String extendedField;

    /**
     * 设置会议ID。
     *
     * @param confId 会议ID。
     * @return 会议ID。
     */
    public JoinConfByIdParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    /**
     * 获取会议ID。
     *
     * @return 会议ID。
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置会议密码。
     *
     * @param confPassword 会议密码。
     * @return 会议密码。
     */
    public JoinConfByIdParam setConfPassword(String confPassword) {
        this.confPassword = confPassword;
        return this;
    }

    /**
     * 获取会议密码。
     *
     * @return 会议密码。
     */
    public String getConfPassword() {
        return confPassword;
    }

    /**
     * 设置加入会议时是否打开摄像头。
     *
     * @param isCamOn 加入会议时是否打开摄像头
     * @return 加入会议时是否打开摄像头。
     */
    public JoinConfByIdParam setIsCamOn(boolean isCamOn) {
        // The three device flags default to false, so camera, microphone and speaker must each be
        // set to true explicitly to be requested.
        this.isCamOn = isCamOn;
        return this;
    }

    /**
     * 获取加入会议时是否打开摄像头。
     *
     * @return 加入会议时是否打开摄像头。
     */
    public boolean getIsCamOn() {
        return isCamOn;
    }

    /**
     * 设置加入会议时是否打开麦克风。
     *
     * @param isMicOn 加入会议时是否打开麦克风。
     * @return 加入会议时是否打开麦克风。
     */
    public JoinConfByIdParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    /**
     * 获取加入会议时是否打开麦克风。
     *
     * @return 加入会议时是否打开麦克风。
     */
    public boolean getIsMicOn() {
        return isMicOn;
    }

    /**
     * 设置加入会议时是否打开喇叭。
     *
     * @param isSpkOn 加入会议时是否打开喇叭。
     * @return 加入会议时是否打开喇叭。
     */
    public JoinConfByIdParam setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    /**
     * 获取加入会议时是否打开喇叭。
     *
     * @return 加入会议时是否打开喇叭。
     */
    public boolean getIsSpkOn() {
        return isSpkOn;
    }

    /**
     * 设置昵称。
     *
     * @param nickname 昵称。
     * @return 昵称。
     */
    public JoinConfByIdParam setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    /**
     * 昵称。
     *
     * @return 昵称。
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 设置是否结束正在会议中。
     *
     * @param isStopConflictConf 是否结束正在会议中。
     * @return 是否结束正在会议中。
     */
    public JoinConfByIdParam setIsStopConflictConf(boolean isStopConflictConf) {
        // Defaults to false when never set, which is the value the field comment maps to not
        // ending the ongoing conference.
        this.isStopConflictConf = isStopConflictConf;
        return this;
    }

    /**
     * 是否结束正在会议中。
     *
     * @return 是否结束正在会议中。
     */
    public boolean getIsStopConflictConf() {
        return isStopConflictConf;
    }

    /**
     * 设置呼叫随机数。
     *
     * @param confRandom 呼叫随机数。
     * @return 呼叫随机数。
     */
    public JoinConfByIdParam setConfRandom(String confRandom) {
        // confRandom is kept as a String and stored as given, null or empty included.
        this.confRandom = confRandom;
        return this;
    }

    /**
     * 获取呼叫随机数。
     *
     * @return 呼叫随机数。
     */
    public String getConfRandom() {
        return confRandom;
    }

    /**
     * 设置加入会议是采集还是共享
     *
     * @param projectionRole {@link ProjectionRole} 采集或共享。
     * @return 采集或共享。
     */
    public JoinConfByIdParam setProjectionRole(ProjectionRole projectionRole) {
        // Accepts null. projectionRole stays null until set, so a reader of getProjectionRole must
        // handle the unset case.
        this.projectionRole = projectionRole;
        return this;
    }

    /**
     * 获取采集或共享。
     *
     * @return {@link ProjectionRole} 采集或共享。
     */
    public ProjectionRole getProjectionRole() {
        return projectionRole;
    }

    /**
     * 设置中文别名。
     *
     * @param aliasCN 中文别名。
     * @return 中文别名。
     */
    public JoinConfByIdParam setAliasCN(String aliasCN) {
        // The Chinese and English aliases are independent. Setting one leaves the other untouched,
        // and each is null by default.
        this.aliasCN = aliasCN;
        return this;
    }

    /**
     * 获取中文别名。
     *
     * @return 中文别名。
     */
    public String getAliasCN() {
        return aliasCN;
    }

    /**
     * 设置英文别名。
     *
     * @param aliasEN 英文别名。
     * @return 英文别名。
     */
    public JoinConfByIdParam setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    /**
     * 获取英文别名。
     *
     * @return 英文别名。
     */
    public String getAliasEN() {
        return aliasEN;
    }

    /**
     * 设置扩展字段。
     *
     * @param extendedField 扩展字段。
     * @return 扩展字段。
     */
    public JoinConfByIdParam setExtendedField(String extendedField) {
        // extendedField is carried as an opaque string; this class does not parse or check its
        // content.
        this.extendedField = extendedField;
        return this;
    }

    /**
     * 获取扩展字段。
     *
     * @return 扩展字段。
     */
    public String getExtendedField() {
        return extendedField;
    }
}
