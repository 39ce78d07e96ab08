/*
 * Records which meeting features are supported, as a set of independent boolean flags plus one
 * string field. Each field has a setter that returns the same instance for chaining and a getter
 * that reads the field back. Nothing links the flags: no setter reads or changes another field,
 * and no method combines them, so any mix of values can be stored. Because the fields are public,
 * a direct assignment and a setter call write the same storage, and whichever runs last wins.
 */
package com.huawei.hwmsdk.model.result;

/**
 * Fields left unset keep Java defaults, so every capability reads as unsupported (false) and
 * resolve reads as null until assigned.
 */
public class SupportCapability {

    /**
     * 是否支持联席主持人
     */
    public boolean isSupportCohosts;

    /**
     * 邀请共享功能支持情况，默认不支持
     */
    public boolean isSupportInviteSharing;

    /**
     * 支持切换嘉宾和观众
     */
    public boolean isSupportSwitchGuestAudience;

    /**
     * 支持等候室功能
     */
    public boolean isSupportWaitingRoom;

    /**
     * 支持邀请开麦功能
     */
    public boolean isSupportInviteTurnOnMicrophone;

    /**
     * 支持邀请开摄像机
     */
    public boolean isSupportInviteOpenCamera;

    /**
     * 是否支持私聊
     */
    public boolean isSupportPrivateChat;

    /**
     * 是否支持本地录制
     */
    public boolean isSupportClientLocalRecording;

    /**
     * 是否支持主持人关闭摄像机
     */
    public boolean isSupportChairmanCloseCamera;

    /**
     * 支持嘉宾等候功能
     */
    public boolean isSupportGuestWaiting;

    /**
     * 支持申请标注
     */
    public boolean isSupportRequestAnnotation;

    /**
     * 分组会议功能
     */
    public boolean isSupportBreakoutConf;

    /**
     * 是否支持IVR播放 默认不支持
     */
    public boolean isSupportIvrPlay;

    /**
     * 是否支持等候室聊天
     */
    public boolean isSupportWaitingRoomChat;

    /**
     * MMR实时传译功能，默认不支持
     */
    public boolean isSupportMmrInterpret;

    /**
     * 分辨率
     */
    public String resolve;

    /**
     * 多窗口功能
     */
    public boolean isSupportParticipantView;

    /**
     * 是否支持防截屏功能
     */
    public boolean isSupportForbidScreenShot;

    /**
     * 是否支持会中IM
     */
    public boolean isSupportConfIM;

    /**
     * 是否支持申请云录制
     */
    public boolean isSupportRequestCloudRecord;

    /**
     * 是否支持申请本地录制权限
     */
    public boolean isSupportRequestLocalRecordAbility;

    /**
     * 是否可以禁止手机投屏
     */
    public boolean isSupportForbiddenMobileViewShare;

    /**
     * 是否支持接收传译通道
     */
    public boolean isSupportAudienceInterpret;

    /**
     * 是否支持第三方自定义错误码
     */
    public boolean isSupportCustomErrorCode;

    /**
     * Does no setup beyond the field defaults; for example, new
     * SupportCapability().getIsSupportWaitingRoom() returns false.
     */
    public SupportCapability() {
    }

    /**
     * Chaining works because each setter returns this: new
     * SupportCapability().setIsSupportCohosts(true).setIsSupportPrivateChat(true) leaves those two
     * flags true and every other flag false.
     */
    public SupportCapability setIsSupportCohosts(boolean isSupportCohosts) {
        this.isSupportCohosts = isSupportCohosts;
        return this;
    }

    /**
     * The explicit this qualifier reads the same field that the unqualified getters below would,
     * and it changes nothing in behaviour.
     */
    public boolean getIsSupportCohosts() {
        return this.isSupportCohosts;
    }

    /**
     * Passing false is allowed and overwrites an earlier true, so the setters can switch features
     * off as well as on.
     */
    public SupportCapability setIsSupportInviteSharing(boolean isSupportInviteSharing) {
        this.isSupportInviteSharing = isSupportInviteSharing;
        return this;
    }

    public boolean getIsSupportInviteSharing() {
        return isSupportInviteSharing;
    }

    public SupportCapability setIsSupportSwitchGuestAudience(boolean isSupportSwitchGuestAudience) {
        this.isSupportSwitchGuestAudience = isSupportSwitchGuestAudience;
        return this;
    }

    public boolean getIsSupportSwitchGuestAudience() {
        return isSupportSwitchGuestAudience;
    }

    /**
     * The waiting room flag and the waiting room chat flag set further down are stored separately,
     * so enabling one leaves the other unchanged.
     */
    public SupportCapability setIsSupportWaitingRoom(boolean isSupportWaitingRoom) {
        this.isSupportWaitingRoom = isSupportWaitingRoom;
        return this;
    }

    public boolean getIsSupportWaitingRoom() {
        return isSupportWaitingRoom;
    }

    /**
     * The microphone invitation and camera invitation flags are independent, and the flag for the
     * chairman closing a camera is a third, separate one.
     */
    public SupportCapability setIsSupportInviteTurnOnMicrophone(boolean isSupportInviteTurnOnMicrophone) {
        this.isSupportInviteTurnOnMicrophone = isSupportInviteTurnOnMicrophone;
        return this;
    }

    public boolean getIsSupportInviteTurnOnMicrophone() {
        return isSupportInviteTurnOnMicrophone;
    }

    public SupportCapability setIsSupportInviteOpenCamera(boolean isSupportInviteOpenCamera) {
        this.isSupportInviteOpenCamera = isSupportInviteOpenCamera;
        return this;
    }

    public boolean getIsSupportInviteOpenCamera() {
        return isSupportInviteOpenCamera;
    }

    public SupportCapability setIsSupportPrivateChat(boolean isSupportPrivateChat) {
        this.isSupportPrivateChat = isSupportPrivateChat;
        return this;
    }

    public boolean getIsSupportPrivateChat() {
        return isSupportPrivateChat;
    }

    /**
     * Local recording and the request for local recording ability are separate fields, and this
     * setter touches only the first.
     */
    public SupportCapability setIsSupportClientLocalRecording(boolean isSupportClientLocalRecording) {
        this.isSupportClientLocalRecording = isSupportClientLocalRecording;
        return this;
    }

    public boolean getIsSupportClientLocalRecording() {
        return isSupportClientLocalRecording;
    }

    public SupportCapability setIsSupportChairmanCloseCamera(boolean isSupportChairmanCloseCamera) {
        this.isSupportChairmanCloseCamera = isSupportChairmanCloseCamera;
        return this;
    }

    public boolean getIsSupportChairmanCloseCamera() {
        return isSupportChairmanCloseCamera;
    }

    /**
     * Guest waiting is stored apart from isSupportWaitingRoom, and nothing forces one to be true
     * when the other is.
     */
    public SupportCapability setIsSupportGuestWaiting(boolean isSupportGuestWaiting) {
        this.isSupportGuestWaiting = isSupportGuestWaiting;
        return this;
    }

    public boolean getIsSupportGuestWaiting() {
        return isSupportGuestWaiting;
    }

    public SupportCapability setIsSupportRequestAnnotation(boolean isSupportRequestAnnotation) {
        this.isSupportRequestAnnotation = isSupportRequestAnnotation;
        return this;
    }

    public boolean getIsSupportRequestAnnotation() {
        return isSupportRequestAnnotation;
    }

    public SupportCapability setIsSupportBreakoutConf(boolean isSupportBreakoutConf) {
        this.isSupportBreakoutConf = isSupportBreakoutConf;
        return this;
    }

    public boolean getIsSupportBreakoutConf() {
        return isSupportBreakoutConf;
    }

    public SupportCapability setIsSupportIvrPlay(boolean isSupportIvrPlay) {
        this.isSupportIvrPlay = isSupportIvrPlay;
        return this;
    }

    public boolean getIsSupportIvrPlay() {
        return isSupportIvrPlay;
    }

    public SupportCapability setIsSupportWaitingRoomChat(boolean isSupportWaitingRoomChat) {
        this.isSupportWaitingRoomChat = isSupportWaitingRoomChat;
        return this;
    }

    public boolean getIsSupportWaitingRoomChat() {
        return isSupportWaitingRoomChat;
    }

    /**
     * Stores only this flag; the audience interpretation flag set by setIsSupportAudienceInterpret
     * is separate, so the two can disagree.
     */
    public SupportCapability setIsSupportMmrInterpret(boolean isSupportMmrInterpret) {
        this.isSupportMmrInterpret = isSupportMmrInterpret;
        return this;
    }

    public boolean getIsSupportMmrInterpret() {
        return isSupportMmrInterpret;
    }

    public SupportCapability setIsSupportRequestCloudRecord(boolean isSupportRequestCloudRecord) {
        this.isSupportRequestCloudRecord = isSupportRequestCloudRecord;
        return this;
    }

    /**
     * Reports only the cloud record request flag and does not look at
     * isSupportClientLocalRecording.
     */
    public boolean getIsSupportRequestCloudRecord() {
        return isSupportRequestCloudRecord;
    }

    public SupportCapability setIsSupportRequestLocalRecordAbility(boolean isSupportRequestLocalRecordAbility) {
        this.isSupportRequestLocalRecordAbility = isSupportRequestLocalRecordAbility;
        return this;
    }

    public boolean getIsSupportRequestLocalRecordAbility() {
        return isSupportRequestLocalRecordAbility;
    }

    /**
     * This is the only non-boolean field; the string is stored as given, with no parsing or format
     * check, so a null argument is kept and later returned by getResolve.
     */
    public SupportCapability setResolve(String resolve) {
        this.resolve = resolve;
        return this;
    }

    /**
     * Returns null on a fresh instance, whereas the boolean getters return false, so callers that
     * dereference the result must handle null.
     */
    public String getResolve() {
        return resolve;
    }

    public SupportCapability setIsSupportParticipantView(boolean isSupportParticipantView) {
        this.isSupportParticipantView = isSupportParticipantView;
        return this;
    }

    public boolean getIsSupportParticipantView() {
        return isSupportParticipantView;
    }

    public SupportCapability setIsSupportForbidScreenShot(boolean isSupportForbidScreenShot) {
        this.isSupportForbidScreenShot = isSupportForbidScreenShot;
        return this;
    }

    public boolean getIsSupportForbidScreenShot() {
        return isSupportForbidScreenShot;
    }

    public SupportCapability setIsSupportConfIM(boolean isSupportConfIM) {
        this.isSupportConfIM = isSupportConfIM;
        return this;
    }

    public boolean getIsSupportConfIM() {
        return isSupportConfIM;
    }

    /**
     * Forbidding mobile view sharing is a separate flag from isSupportForbidScreenShot, so setting
     * this one leaves the screenshot flag as it was.
     */
    public SupportCapability setIsSupportForbiddenMobileViewShare(boolean isSupportForbiddenMobileViewShare) {
        this.isSupportForbiddenMobileViewShare = isSupportForbiddenMobileViewShare;
        return this;
    }

    public boolean getIsSupportForbiddenMobileViewShare() {
        return isSupportForbiddenMobileViewShare;
    }

    /**
     * 设置是否支持接收语音传译通道
     *
     * @param isSupportAudienceInterpret 设置是否支持接收语音传译通道
     */
    public SupportCapability setIsSupportAudienceInterpret(boolean isSupportAudienceInterpret) {
        // Overwrites the flag and returns this, like the other setters, so it can sit in the same
        // chain.
        this.isSupportAudienceInterpret = isSupportAudienceInterpret;
        return this;
    }

    /**
     * 获取是否支持接收语音传译通道
     */
    public boolean getIsSupportAudienceInterpret() {
        return isSupportAudienceInterpret;
    }

    /**
     * Defaults to false on a new instance like every other flag, so custom error code support must
     * be switched on explicitly.
     */
    public SupportCapability setIsSupportCustomErrorCode(boolean isSupportCustomErrorCode) {
        this.isSupportCustomErrorCode = isSupportCustomErrorCode;
        return this;
    }

    public boolean getIsSupportCustomErrorCode() {
        // Returns the stored value with no caching or computation, so repeated calls agree until a
        // setter or a direct field write changes it.
        return isSupportCustomErrorCode;
    }
}
