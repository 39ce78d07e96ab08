/*
 * Holds the settings a caller fills in to book a conference: subject, attendees, start time and
 * length, password and join rules, recording and reminder switches, and mute and resource options.
 * Every field is public and starts with a default, so only values that differ need to be set,
 * either directly or through the accessors. All setters but setConfResType return this, so calls
 * can be chained in one expression. BookConfParamEx copies every field through these getters and
 * setters, and toString builds a one-line text form with the subject masked.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.ConfResType;

import java.util.List;

/**
 * The fields are public and also wrapped by accessors, so a value set either way is the same
 * value. Nothing here checks ranges or whether related fields agree, such as vmrIdFlag, vmrId and
 * vmrIdType, or allowGuestStartConf and allowGuestStartConfTime.
 */
@OpenSdkClass(name = "BookConfParam")
public class BookConfParam {

    /**
     * 会议主题
     */
    public String confSubject;

    /**
     * 与会人
     */
    public List<AttendeeModel> attendees;

    /**
     * 录制
     */
    public boolean isRecordOn = false;

    /**
     * 自动录制
     */
    public boolean isAutoRecord = false;

    /**
     * 短信提醒
     */
    public boolean isSmsOn = false;

    /**
     * 邮件提醒
     */
    public boolean isMailOn = false;

    /**
     * 日程设置
     */
    public boolean isEmailCalenderOn = false;

    /**
     * 时区
     */
    public int timeZone = 56;

    /**
     * 会议开始时间
     */
    public long startTime;

    /**
     * 会议时长
     */
    public int duration = 60;

    /**
     * 会议类型
     */
    public MeetingType confType = MeetingType.CONF_VIDEO;

    /**
     * 是否要设置密码
     */
    public boolean isNeedConfPwd = true;

    /**
     * 与会者入会限制
     */
    public JoinConfPermissionType joinConfRestrictionType = JoinConfPermissionType.PERMIT_EVERYONE;

    /**
     * 服务器类型
     */
    public MediaServerType mediaServerType = MediaServerType.AV_TYPE_UNDEFINED;

    /**
     * 自定义ID
     */
    public boolean vmrIdFlag = false;

    /**
     * 自定义会议ID
     */
    public String vmrId;

    /**
     * 自定义普通与会人密码
     */
    public String guestPwd;

    /**
     * 自定义ID类型
     */
    public VmrIdType vmrIdType =  VmrIdType.RANDOM_ID;

    /**
     * 是否允许与会者在我之前入会
     */
    public boolean allowGuestStartConf = true;

    /**
     * 分钟 允许与会者在我之前入会时间
     */
    public int allowGuestStartConfTime = 0;

    /**
     * Starts false and, unlike most of the switches, is not printed by toString; BookConfParamEx
     * still copies it.
     */
    public boolean isOpenWaitingRoom = false;

    /**
     * Free-form text with no initializer, so it is null until set; it is copied by BookConfParamEx
     * and left out of toString.
     */
    public String customInfo;

    /**
     * 并发参会人数
     */
    public int concurrentParticipants = 0;

    /**
     * 会议终端资源
     */
    public ConfResType confResType = ConfResType.CONF_RESTYPE_DEFAULT;

    /**
     * 入会默认麦克风启用状态
     */
    public AutoMuteType autoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    /**
     * 第三方硬终端设备自动静音模式
     */
    public AutoMuteType hardTerminalAutoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<AttendeeModel> getAttendees() {
        return attendees;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it; a null list is accepted and
     * stays null.
     */
    public BookConfParam setAttendees(List<AttendeeModel> attendees) {
        this.attendees = attendees;
        return this;
    }

    public boolean isRecordOn() {
        return isRecordOn;
    }

    public BookConfParam setRecordOn(boolean recordOn) {
        isRecordOn = recordOn;
        return this;
    }

    public boolean isAutoRecord() {
        return isAutoRecord;
    }

    public BookConfParam setAutoRecord(boolean autoRecord) {
        isAutoRecord = autoRecord;
        return this;
    }

    public boolean isSmsOn() {
        return isSmsOn;
    }

    public BookConfParam setSmsOn(boolean smsOn) {
        isSmsOn = smsOn;
        return this;
    }

    public boolean isMailOn() {
        return isMailOn;
    }

    public BookConfParam setMailOn(boolean mailOn) {
        isMailOn = mailOn;
        return this;
    }

    public boolean isEmailCalenderOn() {
        return isEmailCalenderOn;
    }

    public BookConfParam setEmailCalenderOn(boolean emailCalenderOn) {
        isEmailCalenderOn = emailCalenderOn;
        return this;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public BookConfParam setTimeZone(int timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * startTime is the only scheduling value without an initializer, so it stays 0 until this is
     * called; the value is stored as given.
     */
    public BookConfParam setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Replaces the default of 60; no bound is applied, so 0 or a negative value is stored as is.
     */
    public BookConfParam setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public BookConfParam setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return this;
    }

    public MeetingType getConfType() {
        return confType;
    }

    public BookConfParam setConfType(MeetingType confType) {
        this.confType = confType;
        return this;
    }

    public boolean isNeedConfPwd() {
        return isNeedConfPwd;
    }

    /**
     * isNeedConfPwd starts true, so a password is requested unless this is called with false; the
     * guest password itself is the separate guestPwd field.
     */
    public BookConfParam setNeedConfPwd(boolean needConfPwd) {
        isNeedConfPwd = needConfPwd;
        return this;
    }

    public boolean isVmrIdFlag() {
        return vmrIdFlag;
    }

    public BookConfParam setVmrIdFlag(boolean vmrIdFlag) {
        this.vmrIdFlag = vmrIdFlag;
        return this;
    }

    public String getVmrId() {
        return vmrId;
    }

    public BookConfParam setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public MediaServerType getMediaServerType() {
        return mediaServerType;
    }

    public BookConfParam setMediaServerType(MediaServerType mediaServerType) {
        this.mediaServerType = mediaServerType;
        return this;
    }

    public JoinConfPermissionType getJoinConfRestrictionType() {
        return joinConfRestrictionType;
    }

    public BookConfParam setJoinConfRestrictionType(JoinConfPermissionType joinConfRestrictionType) {
        this.joinConfRestrictionType = joinConfRestrictionType;
        return this;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public BookConfParam setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public VmrIdType getVmrIdType() {
        return vmrIdType;
    }

    public BookConfParam setVmrIdType(VmrIdType vmrIdType) {
        this.vmrIdType = vmrIdType;
        return this;
    }

    public boolean isAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    public BookConfParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    public int getAllowGuestStartConfTime() {
        return allowGuestStartConfTime;
    }

    /**
     * Minutes, per the field's note. It starts at 0 while allowGuestStartConf starts true, and the
     * two are stored independently with no check between them.
     */
    public BookConfParam setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    public boolean isOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    public BookConfParam setOpenWaitingRoom(boolean openWaitingRoom) {
        isOpenWaitingRoom = openWaitingRoom;
        return this;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public BookConfParam setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
        return this;
    }

    public int getConcurrentParticipants() {
        return concurrentParticipants;
    }

    /**
     * Starts at 0 and is stored without any bounds check.
     */
    public BookConfParam setConcurrentParticipants(int concurrentParticipants) {
        this.concurrentParticipants = concurrentParticipants;
        return this;
    }

    public ConfResType getConfResType() {
        return confResType;
    }

    /**
     * This is the only setter here that returns void, so it cannot appear inside a chain and must
     * be called as its own statement, as BookConfParamEx does.
     */
    public void setConfResType(ConfResType confResType) {
        this.confResType = confResType;
    }

    public AutoMuteType getAutoMuteMode() {
        return autoMuteMode;
    }

    public BookConfParam setAutoMuteMode(AutoMuteType autoMuteMode) {
        this.autoMuteMode = autoMuteMode;
        return this;
    }

    public AutoMuteType getHardTerminalAutoMuteMode() {
        return hardTerminalAutoMuteMode;
    }

    public BookConfParam setHardTerminalAutoMuteMode(AutoMuteType hardTerminalAutoMuteMode) {
        this.hardTerminalAutoMuteMode = hardTerminalAutoMuteMode;
        return this;
    }

    /**
     * The text form leaves out attendees, vmrId, guestPwd, customInfo, isAutoRecord,
     * isEmailCalenderOn, mediaServerType, vmrIdType and isOpenWaitingRoom, and passes the subject
     * through SecurityUtils.maskName.
     */
    @Override
    public String toString() {
        // Each enum field is dereferenced through getDescription or getDesc. If confType,
        // joinConfRestrictionType, confResType, autoMuteMode or hardTerminalAutoMuteMode has been
        // set to null, this therefore throws NullPointerException.
        return "BookConfParam{" +
            "isRecordOn=" + isRecordOn +
            ", isSmsOn=" + isSmsOn +
            ", isMailOn=" + isMailOn +
            ", TimeZone=" + timeZone +
            ", startTime='" + startTime + '\'' +
            ", duration=" + duration +
            ", confSubject='" + SecurityUtils.maskName(confSubject) + '\'' +
            ", confType=" + confType.getDescription() +
            ", isNeedConfPwd=" + isNeedConfPwd +
            ", allowGuestStartConf =" + allowGuestStartConf +
            ", allowGuestStartConfTime =" + allowGuestStartConfTime +
            ", vmrIdFlag=" + vmrIdFlag +
            ", joinConfRestrictionType=" + joinConfRestrictionType.getDesc() +
            ", concurrentParticipants=" + concurrentParticipants +
            ", confResType=" + confResType.getDescription() +
            ", autoMuteMode=" + autoMuteMode.getDescription() +
            ", hardTerminalAutoMuteMode=" + hardTerminalAutoMuteMode.getDescription() +
            '}';
    }
}
