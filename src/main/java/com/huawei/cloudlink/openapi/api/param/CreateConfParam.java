package com.huawei.cloudlink.openapi.api.param;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfPermissionType;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrIdType;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.ConfResType;

import java.util.List;

/**
 * Parameter object for creating a conference. Every field is public and has a default, so callers
 * can assign fields directly or chain the setters. Setters store values as given with no
 * validation, so null enums or lists pass through unchanged. Every setter except setConfResType
 * returns this for chaining.
 */
@OpenSdkClass(name = "CreateConfParam")
public class CreateConfParam {
    /**
     * 会议主题
     */
    public String subject;

    /**
     * 与会人员 可选
     */
    @Deprecated
    public List<HwmAttendeeInfo> members;

    /**
     * 与会人员 可选
     */
    public List<AttendeeModel> attendeeMembers;

    /**
     * 语音 或者 视频
     */
    public ConfType confType = ConfType.CONF_AUDIO;

    /**
     * 专有会议号(个人会议号或者联系人ID)/临时会议号
     */
    public String vmrId;

    /**
     * 会议号类型
     */
    public VmrIdType vmrConfIdType = VmrIdType.FIXED_ID;

    /**
     * 与会人员设置
     */
    public JoinConfPermissionType joinConfRestrictionType = JoinConfPermissionType.PERMIT_EVERYONE;

    /**
     * 是否需要会议密码 默认false
     */
    public boolean needPassword = false;

    /**
     * 来宾密码
     */
    public String guestPwd;

    /**
     * isRecordOn and isAutoRecord are separate flags. Neither setter changes the other, so set
     * both when both are wanted.
     */
    public boolean isRecordOn = false;

    public boolean isAutoRecord = false;

    /**
     * isMicOn, isCameraOn and isSpeakerOff have no initializer and so start false: mic off, camera
     * off and speaker on, unless set.
     */
    public boolean isMicOn;

    public boolean isCameraOn;

    public boolean isSpeakerOff;

    /**
     * Stays AV_TYPE_UNDEFINED unless the caller picks a server type.
     */
    public MediaServerType mediaServerType = MediaServerType.AV_TYPE_UNDEFINED;

    /**
     * Deprecated. It is only stored and returned by isVmrFlag; nothing in this class reads it.
     */
    @Deprecated
    public boolean vmrFlag;

    //是否开启等候室
    public boolean isOpenWaitingRoom = false;

    //使用方自定义信息
    public String customInfo;

    //并发数
    public int concurrentParticipants = 0;

    /**
     * Defaults to CONF_RESTYPE_DEFAULT. Its setter returns void, so it must be called as its own
     * statement and cannot be part of a setter chain.
     */
    public ConfResType confResType = ConfResType.CONF_RESTYPE_DEFAULT;

    //手机端入会静音设置
    public AutoMuteType autoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    //硬终端入会静音设置
    public AutoMuteType hardTerminalAutoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    /**
     * 获取 与会人员
     *
     * @return list list
     */
    @Deprecated
    public List<HwmAttendeeInfo> getMembers() {
        return members;
    }

    /**
     * 设置 与会人员
     *
     * @param members 与会人员
     */
    @Deprecated
    public CreateConfParam setMembers(List<HwmAttendeeInfo> members) {
        // Keeps the caller's list reference, not a copy, so later changes to that list show
        // through. This list is separate from attendeeMembers; setting one leaves the other
        // untouched.
        this.members = members;
        return this;
    }

    /**
     * 获取会议主题
     *
     * @return subject 会议主题
     */
    public String getSubject() {
        return subject;
    }

    /**
     * 设置会议主题
     *
     * @param subject 会议主题
     * @return CreateConfParam
     */
    public CreateConfParam setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /**
     * 获取 语音 或者 视频
     *
     * @return ConfType
     */
    public ConfType getConfType() {
        return confType;
    }

    /**
     * 设置 语音 或者 视频
     *
     * @param confType 音频视频类型
     * @return createConfParam
     */
    public CreateConfParam setConfType(ConfType confType) {
        this.confType = confType;
        return this;
    }

    /**
     * 获取 专有会议号(个人会议号或者联系人ID)/临时会议号
     *
     * @return vmrId
     */
    public String getVmrId() {
        return vmrId;
    }

    /**
     * 设置 专有会议号(个人会议号或者联系人ID)/临时会议号
     *
     * @param vmrId 专有会议号(个人会议号或者联系人ID)/临时会议号
     * @return CreateConfParam
     */
    public CreateConfParam setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    /**
     * 获取 会议号类型
     *
     * @return VmrIdType
     */
    public VmrIdType getVmrConfIdType() {
        return vmrConfIdType;
    }

    /**
     * 设置 会议号类型
     *
     * @param vmrConfIdType vmrConfIdType
     * @return createConfParam
     */
    public CreateConfParam setVmrConfIdType(VmrIdType vmrConfIdType) {
        this.vmrConfIdType = vmrConfIdType;
        return this;
    }

    /**
     * 获取 与会人员设置
     *
     * @return JoinConfRestrictionType
     */
    public JoinConfPermissionType getJoinConfRestrictionType() {
        return joinConfRestrictionType;
    }

    /**
     * 设置 与会人员设置
     *
     * @param joinConfRestrictionType joinConfRestrictionType
     * @return createConfParam
     */
    public CreateConfParam setJoinConfRestrictionType(JoinConfPermissionType joinConfRestrictionType) {
        this.joinConfRestrictionType = joinConfRestrictionType;
        return this;
    }

    /**
     * 获取 是否需要会议密码
     *
     * @return need password
     */
    public boolean isNeedPassword() {
        return needPassword;
    }

    /**
     * 设置 是否需要会议密码
     *
     * @param needPassword need password
     * @return createConfParam
     */
    public CreateConfParam setNeedPassword(boolean needPassword) {
        this.needPassword = needPassword;
        return this;
    }

    /**
     * 获取 来宾密码
     *
     * @return guestPwd
     */
    public String getGuestPwd() {
        return guestPwd;
    }

    /**
     * 设置 来宾密码
     *
     * @param guestPwd guestPwd
     * @return CreateConfParam
     */
    public CreateConfParam setGuestPwd(String guestPwd) {
        // needPassword and guestPwd are stored independently. Setting a guest password does not
        // turn needPassword on.
        this.guestPwd = guestPwd;
        return this;
    }

    /**
     * 获取 vmrFlag
     *
     * @return vmrFlag
     */
    @Deprecated
    public boolean isVmrFlag() {
        return vmrFlag;
    }

    /**
     * 设置 vmrFlag
     *
     * @param vmrFlag vmrFlag
     * @return CreateConfParam
     */
    @Deprecated
    public CreateConfParam setVmrFlag(boolean vmrFlag) {
        this.vmrFlag = vmrFlag;
        return this;
    }

    /**
     * 是否需要开启录制
     *
     * @param isRecordOn isRecordOn
     * @return CreateConfParam
     */
    public CreateConfParam setRecordOn(boolean isRecordOn) {
        this.isRecordOn = isRecordOn;
        return this;
    }

    /**
     * 是否需要入会开启麦克风
     *
     * @param isMicOn isMicOn
     * @return CreateConfParam
     */
    public CreateConfParam setMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    /**
     * 是否需要入会开启摄像头
     *
     * @param isCameraOn isCameraOn
     * @return CreateConfParam
     */
    public CreateConfParam setCameraOn(boolean isCameraOn) {
        this.isCameraOn = isCameraOn;
        return this;
    }

    /**
     * 是否需要关扬声器
     *
     * @param isSpeakerOff isSpeakerOff
     * @return CreateConfParam
     */
    public CreateConfParam setSpeakerOff(boolean isSpeakerOff) {
        this.isSpeakerOff = isSpeakerOff;
        return this;
    }

    /**
     * 获取入会是否开启麦克风
     *
     * @return boolean boolean
     */
    public boolean isMicOn() {
        return isMicOn;
    }

    /**
     * 获取入会是否开启摄像头
     *
     * @return boolean boolean
     */
    public boolean isCameraOn() {
        return isCameraOn;
    }

    /**
     * 获取入会是否关闭扬声器
     *
     * @return boolean speaker
     */
    public boolean isSpeakerOff() {
        return isSpeakerOff;
    }

    /**
     * 获取 是否需要开启录制
     *
     * @return isRecordOn
     */
    public boolean isRecordOn() {
        return isRecordOn;
    }

    /**
     * 获取 是否需要开启自动录制
     *
     * @return isAutoRecord
     */
    public boolean isAutoRecord() {
        return isAutoRecord;
    }

    /**
     * 设置 是否需要开启自动录制
     *
     * @param isAutoRecord isAutoRecord
     * @return CreateConfParam
     */
    public CreateConfParam setAutoRecord(boolean isAutoRecord) {
        this.isAutoRecord = isAutoRecord;
        return this;
    }

    /**
     * 获取 媒体服务器类型
     *
     * @return MediaServerType
     */
    public MediaServerType getMediaServerType() {
        return mediaServerType;
    }

    /**
     * 设置 媒体服务器类型
     *
     * @param mediaServerType mediaServerType
     * @return createConfParam
     */
    public CreateConfParam setMediaServerType(MediaServerType mediaServerType) {
        this.mediaServerType = mediaServerType;
        return this;
    }

    /**
     * 获取入会是否开启等候室
     *
     * @return boolean
     */
    public boolean isOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    /**
     * 设置入会是否开启等候室
     *
     * @param openWaitingRoom openWaitingRoom
     * @return CreateConfParam
     */
    public CreateConfParam setOpenWaitingRoom(boolean openWaitingRoom) {
        isOpenWaitingRoom = openWaitingRoom;
        return this;
    }

    /**
     * 设置使用方自定义信息
     *
     * @param customInfo 自定义信息
     * @return CreateConfParam
     */
    public CreateConfParam setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
        return this;
    }

    /**
     * 获取自定义信息
     *
     * @return String
     */
    public String getCustomInfo() {
        return customInfo;
    }

    /**
     * 获取会议并发数
     *
     * @return 并发数
     */
    public int getConcurrentParticipants() {
        return concurrentParticipants;
    }

    /**
     * 设置会议并发数
     *
     * @param concurrentParticipants 并发数
     * @return CreateConfParam
     */
    public CreateConfParam setConcurrentParticipants(int concurrentParticipants) {
        // Stored as given with no range check, so zero or negative values pass through. The
        // default is 0.
        this.concurrentParticipants = concurrentParticipants;
        return this;
    }

    public ConfResType getConfResType() {
        return confResType;
    }

    public void setConfResType(ConfResType confResType) {
        this.confResType = confResType;
    }

    /**
     * 获取手机端入会静音模式
     *
     * @return AutoMuteType
     */
    public AutoMuteType getAutoMuteMode() {
        return autoMuteMode;
    }

    /**
     * 设置手机端入会静音模式
     *
     * @param autoMuteMode 入会静音模式
     * @return CreateConfParam
     */
    public CreateConfParam setAutoMuteMode(AutoMuteType autoMuteMode) {
        this.autoMuteMode = autoMuteMode;
        return this;
    }

    /**
     * 获取硬终端入会静音模式
     *
     * @return AutoMuteType {@link AutoMuteType}
     */
    public AutoMuteType getHardTerminalAutoMuteMode() {
        return hardTerminalAutoMuteMode;
    }

    /**
     * 设置硬终端入会静音模式
     *
     * @param hardTerminalAutomuteMode AutoMuteType {@link AutoMuteType}
     * @return CreateConfParam
     */
    public CreateConfParam setHardTerminalAutoMuteMode(AutoMuteType hardTerminalAutomuteMode) {
        // Sets only the hard-terminal mode. The mobile autoMuteMode is a separate field with its
        // own default.
        this.hardTerminalAutoMuteMode = hardTerminalAutomuteMode;
        return this;
    }

    /**
     * 获取与会人员，可选
     *
     * @return List<AttendeeModel> 与会人员
     */
    public List<AttendeeModel> getAttendeeMembers() {
        return attendeeMembers;
    }

    /**
     * 设置与会人员，可选
     *
     * @param attendeeMembers List<AttendeeModel> 与会人员
     * @return createConfParam
     */
    public CreateConfParam setAttendeeMembers(List<AttendeeModel> attendeeMembers) {
        // Keeps the caller's list reference, not a copy. The deprecated members list is not
        // updated.
        this.attendeeMembers = attendeeMembers;
        return this;
    }
}
