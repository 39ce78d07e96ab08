package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfInviteMode;
import com.huawei.hwmsdk.enums.ConfServerType;

/**
 * Parameters for joining a conference. Fields are public, so the setters are optional. Each one
 * assigns without checks and returns this for chaining.
 */
public class JoinConfParam {

    /**
     * 会议ID。
     */
    public String confId;
    /**
     * 会议密码。
     */
    public String confPassword;
    /**
     * 接入码。
     */
    public String confAccessNum;
    /**
     * 是否视频会议。
     */
    public boolean isVideoConf;
    /**
     * 加入会议时是否打开麦克风 false:不打开，true:打开。
     */
    public boolean isMicOn;
    /**
     * 加入会议时是否打开摄像头 false:不打开，true:打开。
     */
    public boolean isCamOn;
    /**
     * 是否结束会议 true:结束正在进行的会议。
     */
    public boolean isStopConflictConf;
    /**
     * 会议类型。
     */
    public ConfServerType confServerType;
    /**
     * 呼叫方式。
     */
    public ConfInviteMode inviteMode;

    /**
     * 设置会议ID。
     *
     * @param confId 会议ID。
     * @return 会议ID。
     */
    public JoinConfParam setConfId(String confId) {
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
     * @return 返回会议密码。
     */
    public JoinConfParam setConfPassword(String confPassword) {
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
     * 设置接入码。
     *
     * @param confAccessNum 接入码。
     * @return 接入码。
     */
    public JoinConfParam setConfAccessNum(String confAccessNum) {
        this.confAccessNum = confAccessNum;
        return this;
    }

    /**
     * 获取接入码。
     *
     * @return 接入码。
     */
    public String getConfAccessNum() {
        return confAccessNum;
    }

    /**
     * 设置是否视频会议
     *
     * @param isVideoConf 是否视频会议。
     * @return 是否视频会议。
     */
    public JoinConfParam setIsVideoConf(boolean isVideoConf) {
        // isVideoConf defaults to false, so unless this is called the join is not marked as video.
        this.isVideoConf = isVideoConf;
        return this;
    }

    /**
     * 获取是否视频会议，默认为false
     *
     * @return 是否视频会议。
     */
    public boolean getIsVideoConf() {
        return isVideoConf;
    }

    /**
     * 设置是否结束会议。
     *
     * @param isStopConflictConf 是否结束会议。
     * @return 是否结束会议。
     */
    public JoinConfParam setIsStopConflictConf(boolean isStopConflictConf) {
        // Defaults to false when never set, so an instance built without this call leaves the flag
        // off.
        this.isStopConflictConf = isStopConflictConf;
        return this;
    }

    /**
     * 获取是否结束会议 true:结束会议。
     *
     * @return 是否结束会议默认为false。
     */
    public boolean getIsStopConflictConf() {
        return isStopConflictConf;
    }

    /**
     * 设置加入会议时是否打开摄像头。
     *
     * @param isCamOn 加入会议时是否打开摄像头。
     * @return 加入会议时是否打开摄像头。
     */
    public JoinConfParam setIsCamOn(boolean isCamOn) {
        // The camera and microphone flags are separate from isVideoConf. Setting the camera on
        // does not change isVideoConf, and the reverse holds too.
        this.isCamOn = isCamOn;
        return this;
    }

    /**
     * 获取加入会议时是否打开摄像头。
     *
     * @return 是否打开摄像头。
     */
    public boolean getIsCamOn() {
        return isCamOn;
    }

    /**
     * 设置加入会议时是否打开麦克风。
     *
     * @param isMicOn 是否打开麦克风。
     * @return 是否打开麦克风。
     */
    public JoinConfParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    /**
     * 获取加入会议时是否打开麦克风。
     *
     * @return 是否打开麦克风。
     */
    public boolean getIsMicOn() {
        return isMicOn;
    }

    /**
     * 设置会议类型。
     *
     * @param confServerType 会议类型。
     * @return 会议类型。
     */
    public JoinConfParam setConfServerType(ConfServerType confServerType) {
        // confServerType and inviteMode are both enum references that stay null until set, so
        // callers reading them must allow for null.
        this.confServerType = confServerType;
        return this;
    }

    /**
     * 获取会议类型。
     *
     * @return {@link ConfServerType}会议类型。
     */
    public ConfServerType getConfServerType() {
        return confServerType;
    }

    /**
     * 设置呼叫方式。
     *
     * @param inviteMode 会议邀请模式。
     * @return 会议邀请模式。
     */
    public JoinConfParam setInviteMode(ConfInviteMode inviteMode) {
        this.inviteMode = inviteMode;
        return this;
    }

    /**
     * 获取呼叫方式。
     *
     * @return 呼叫方式。
     */
    public ConfInviteMode getInviteMode() {
        return inviteMode;
    }
}
