/*
 * Holds the editable settings of an existing meeting as public fields with setters that return
 * this, so callers can write either style. EditConfParamEx copies it field by field in its
 * constructor and turns it into the SDK's ModifyConfParam; its transform method also builds one
 * from a ConfDetail. Several fields only take their meaning in those conversions: the password
 * flag is inverted, the two recording flags combine into one record mode, and timeZone is a
 * position index rather than an offset.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import androidx.annotation.Nullable;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.AutoMuteType;

import java.util.List;

@OpenSdkClass(name = "EditConfParam")
public class EditConfParam {
    /**
     * Identifies the meeting to edit; EditConfParamEx.transform copies it unchanged into
     * ModifyConfParam.
     */
    public String confId;
    /**
     * Defaults to FIXED_ID. The EditConfParamEx copy constructor converts it to the SDK VmrIdType
     * through its getVmrIdType code, so it must not be null when that constructor runs.
     */
    public VmrIdType vmrConfIdType = VmrIdType.FIXED_ID;
    public String vmrId;
    /**
     * EditConfParamEx.transform sends vmrId and the VMR id type only when this is true; when it is
     * false, both are left out of the request.
     */
    public boolean vmrIdFlag;
    public String confSubject;
    /**
     * Passed as-is to ModifyConfParam.setStartTime; the shown code does no unit conversion.
     */
    public long startTime;
    /**
     * In minutes: it is filled from ConfDetail.getDurationMinutes and sent as the conference
     * length. Defaults to 60.
     */
    public int duration = 60;
    /**
     * Has no default, and EditConfParamEx.transform calls getId on it, so it must be set before
     * converting. The mapping from a ConfDetail yields only CONF_VIDEO or CONF_AUDIO.
     */
    public MeetingType confType;
    /**
     * A position index, filled by TimeZoneUtil.getTimeZonePosById and turned back into a Timezone
     * through Timezone.enumOf. The default 56 goes through the same lookup.
     */
    public int timeZone = 56;
    /**
     * Stored as the opposite of the SDK flag. True here becomes isGuestJoinConfWithoutPwd = false
     * on the way out, and the reverse applies on the way in.
     */
    public boolean isNeedConfPwd;
    @Nullable
    public JoinConfPermissionType joinConfRestrictionType = JoinConfPermissionType.PERMIT_EVERYONE;
    /**
     * Together with isLiveOn, this encodes one ConfRecordMode. For example, true for both gives
     * CONF_RECORD_LIVE_AND_RECORD in getRecordMode.
     */
    public boolean isRecordOn = false;
    public boolean isLiveOn = false;
    public boolean isAutoRecord = false;
    public boolean isSmsOn = false;
    public boolean isMailOn = false;
    public boolean isEmailCalenderOn = false;
    @Nullable
    public List<AttendeeModel> attendees;
    @Nullable
    public MediaServerType mediaServerType = MediaServerType.AV_TYPE_UNDEFINED;
    public boolean allowGuestStartConf = true; // 允许来宾主持会议， 默认true
    /**
     * Sent alongside allowGuestStartConf; defaults to 0.
     */
    public int allowGuestStartConfTime = 0;
    /**
     * EditConfParamEx declares its own field with this name and overrides the accessors, so on
     * that subclass setOpenWaitingRoom does not change this inherited field.
     */
    public boolean isOpenWaitingRoom = false;
    public String guestPwd; // 来宾密码
    public String customInfo; // 用户自定义信息
    public int concurrentParticipants = 0; // 并发方数
    public AutoMuteType autoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT; // 哑音会议
    public AutoMuteType hardTerminalAutoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT; // 入会静音

    public String getConfId() {
        return confId;
    }

    /**
     * Like every setter in this class, it assigns the field and returns this so calls can be
     * chained.
     */
    public EditConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public boolean isVmrIdFlag() {
        return vmrIdFlag;
    }

    public EditConfParam setVmrIdFlag(boolean vmrIdFlag) {
        this.vmrIdFlag = vmrIdFlag;
        return this;
    }

    public List<AttendeeModel> getAttendees() {
        return attendees;
    }

    public EditConfParam setAttendees(List<AttendeeModel> attendees) {
        this.attendees = attendees;
        return this;
    }

    public boolean isRecordOn() {
        return isRecordOn;
    }

    public EditConfParam setRecordOn(boolean recordOn) {
        isRecordOn = recordOn;
        return this;
    }

    public boolean isAutoRecord() {
        return isAutoRecord;
    }

    public EditConfParam setAutoRecord(boolean autoRecord) {
        isAutoRecord = autoRecord;
        return this;
    }

    public boolean isSmsOn() {
        return isSmsOn;
    }

    /**
     * The parameter is spelled isSMSOn, but it writes isSmsOn.
     */
    public EditConfParam setSmsOn(boolean isSMSOn) {
        this.isSmsOn = isSMSOn;
        return this;
    }

    public boolean isMailOn() {
        return isMailOn;
    }

    public EditConfParam setMailOn(boolean mailOn) {
        isMailOn = mailOn;
        return this;
    }

    public boolean isEmailCalenderOn() {
        return isEmailCalenderOn;
    }

    public EditConfParam setEmailCalenderOn(boolean emailCalenderOn) {
        isEmailCalenderOn = emailCalenderOn;
        return this;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public EditConfParam setTimeZone(int timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public EditConfParam setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public EditConfParam setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public EditConfParam setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return this;
    }

    public MeetingType getConfType() {
        return confType;
    }

    public EditConfParam setConfType(MeetingType confType) {
        this.confType = confType;
        return this;
    }

    public boolean isNeedConfPwd() {
        return isNeedConfPwd;
    }

    public EditConfParam setNeedConfPwd(boolean needConfPwd) {
        isNeedConfPwd = needConfPwd;
        return this;
    }

    public String getVmrId() {
        return vmrId;
    }

    public EditConfParam setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public MediaServerType getMediaServerType() {
        return mediaServerType;
    }

    public EditConfParam setMediaServerType(MediaServerType mediaServerType) {
        this.mediaServerType = mediaServerType;
        return this;
    }

    public JoinConfPermissionType getJoinConfRestrictionType() {
        return joinConfRestrictionType;
    }

    public EditConfParam setJoinConfRestrictionType(JoinConfPermissionType joinConfRestrictionType) {
        this.joinConfRestrictionType = joinConfRestrictionType;
        return this;
    }

    public EditConfParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    /**
     * Uses a get prefix instead of is, unlike the other boolean accessors; both the Ex copy
     * constructor and transform call it by this name.
     */
    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    public EditConfParam setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    public int getAllowGuestStartConfTime() {
        return allowGuestStartConfTime;
    }

    public VmrIdType getVmrConfIdType() {
        return vmrConfIdType;
    }

    public EditConfParam setVmrConfIdType(VmrIdType vmrConfIdType) {
        this.vmrConfIdType = vmrConfIdType;
        return this;
    }

    public boolean isOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    public EditConfParam setOpenWaitingRoom(boolean openWaitingRoom) {
        isOpenWaitingRoom = openWaitingRoom;
        return this;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public EditConfParam setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public boolean isLiveOn() {
        return isLiveOn;
    }

    public EditConfParam setLiveOn(boolean liveOn) {
        isLiveOn = liveOn;
        return this;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public EditConfParam setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
        return this;
    }

    public int getConcurrentParticipants() {
        return concurrentParticipants;
    }

    public EditConfParam setConcurrentParticipants(int concurrentParticipants) {
        this.concurrentParticipants = concurrentParticipants;
        return this;
    }

    public AutoMuteType getAutoMuteMode() {
        return autoMuteMode;
    }

    public EditConfParam setAutoMuteMode(AutoMuteType autoMuteMode) {
        this.autoMuteMode = autoMuteMode;
        return this;
    }

    public AutoMuteType getHardTerminalAutoMuteMode() {
        return hardTerminalAutoMuteMode;
    }

    public EditConfParam setHardTerminalAutoMuteMode(AutoMuteType hardTerminalAutoMuteMode) {
        this.hardTerminalAutoMuteMode = hardTerminalAutoMuteMode;
        return this;
    }

}
