/*
 * Holds a conference's common settings as public fields. Each field has a setter that only assigns
 * the value and returns the same object, so calls can be chained, and a getter that returns the
 * value as stored. No method checks or converts a value, and no field is derived from another.
 * Callers set only what they need; the rest keep Java defaults of false for flags, 0 for counts
 * and null for strings, enums and the list. Because the fields are public, writing them directly
 * has the same effect as calling the setters.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfResType;
import com.huawei.hwmsdk.enums.SummaryState;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.List;

/**
 * 会议通用参数封装
 */
public class ConfCommonParam {
    //是否VMR会
    public boolean vmrFlag;
    
    //会议ID
    public String vmrId;
    
    //会议ID类型
    public VmrIdType vmrIdType;
    
    //会议媒体类型
    public ConfMediaType confMediaType;
    
    //会议主题
    public String subject;
    
    //邀请人数
    public int numOfAttendee;
    
    //参会人员
    public List<AttendeeBaseInfo> attendees;
    
    //时区
    public Timezone timezone;
    
    //提示音语言
    public ConfPromptLanguageType promptLanguage;
    
    //录制模式
    public ConfRecordMode recordMode;
    
    //是否自动录制 : true|false
    public boolean isAutoRecord;
    
    //是否允许来宾无密码加入会议: true|false
    public boolean isGuestJoinConfWithoutPwd;
    
    //来宾密码
    public String guestPwd;
    
    //允许加入会议的用户类型
    public ConfAllowJoinUserType confAllowJoinUser;
    
    //是否发送SMS通知: true|false
    public boolean isSendSms;
    
    //是否发送EMAIL通知: true|false
    public boolean isSendEmail;
    
    //是否开启等候室功能 : true|false
    public boolean isOpenWaitingRoom;
    
    //是否是体验会议: true|false
    public boolean isExperienceConf;
    
    //并发与会方数
    public int concurrentParticipants;

    //是否是支持端到端会议
    public boolean  isSupportE2E;

    //资源类型
    public ConfResType confResType;

    //是否支持纪要
    public boolean supportSummary;

    //纪要默认状态
    public SummaryState defaultSummaryState;

    //设置自动静音入会
    public AutoMuteType autoMuteMode;
    
    //设置硬终端自动静音入会
    public AutoMuteType hardTerminalAutoMuteMode;

    /**
     * A setter does nothing beyond assignment, so new
     * ConfCommonParam().setVmrFlag(true).setVmrId(id) yields one object with both fields set. Call
     * order matters only when the same setter is called twice, and then the last value wins.
     */
    public ConfCommonParam setVmrFlag(boolean vmrFlag) {
        this.vmrFlag = vmrFlag;
        return this;
    }

    /**
     * Returns false until setVmrFlag(true) or a direct write changes it, since the field has no
     * initializer.
     */
    public boolean getVmrFlag() {
        return vmrFlag;
    }

    /**
     * vmrId and vmrIdType are separate fields, and setting one leaves the other as it was.
     */
    public ConfCommonParam setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public String getVmrId() {
        return vmrId;
    }

    public ConfCommonParam setVmrIdType(VmrIdType vmrIdType) {
        this.vmrIdType = vmrIdType;
        return this;
    }

    public VmrIdType getVmrIdType() {
        return vmrIdType;
    }

    public ConfCommonParam setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }

    public ConfCommonParam setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * The count is stored as given and is not derived from attendees. A list of 3 entries with
     * setNumOfAttendee never called still leaves this at 0.
     */
    public ConfCommonParam setNumOfAttendee(int numOfAttendee) {
        this.numOfAttendee = numOfAttendee;
        return this;
    }

    public int getNumOfAttendee() {
        return numOfAttendee;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later adds or clears on
     * that list change what getAttendees returns. A null argument is accepted and kept.
     */
    public ConfCommonParam setAttendees(List<AttendeeBaseInfo> attendees) {
        this.attendees = attendees;
        return this;
    }

    /**
     * Returns null when no list was set, so a caller iterating the result needs a null check.
     */
    public List<AttendeeBaseInfo> getAttendees() {
        return attendees;
    }

    public ConfCommonParam setTimezone(Timezone timezone) {
        this.timezone = timezone;
        return this;
    }

    public Timezone getTimezone() {
        return timezone;
    }

    public ConfCommonParam setPromptLanguage(ConfPromptLanguageType promptLanguage) {
        this.promptLanguage = promptLanguage;
        return this;
    }

    public ConfPromptLanguageType getPromptLanguage() {
        return promptLanguage;
    }

    public ConfCommonParam setRecordMode(ConfRecordMode recordMode) {
        this.recordMode = recordMode;
        return this;
    }

    public ConfRecordMode getRecordMode() {
        return recordMode;
    }

    public ConfCommonParam setIsAutoRecord(boolean isAutoRecord) {
        this.isAutoRecord = isAutoRecord;
        return this;
    }

    public boolean getIsAutoRecord() {
        return isAutoRecord;
    }

    /**
     * This flag and guestPwd are independent. Enabling guest join without a password does not
     * clear a stored guest password, and setting a password does not turn the flag off.
     */
    public ConfCommonParam setIsGuestJoinConfWithoutPwd(boolean isGuestJoinConfWithoutPwd) {
        this.isGuestJoinConfWithoutPwd = isGuestJoinConfWithoutPwd;
        return this;
    }

    public boolean getIsGuestJoinConfWithoutPwd() {
        return isGuestJoinConfWithoutPwd;
    }

    public ConfCommonParam setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public ConfCommonParam setConfAllowJoinUser(ConfAllowJoinUserType confAllowJoinUser) {
        this.confAllowJoinUser = confAllowJoinUser;
        return this;
    }

    public ConfAllowJoinUserType getConfAllowJoinUser() {
        return confAllowJoinUser;
    }

    public ConfCommonParam setIsSendSms(boolean isSendSms) {
        this.isSendSms = isSendSms;
        return this;
    }

    public boolean getIsSendSms() {
        return isSendSms;
    }

    public ConfCommonParam setIsSendEmail(boolean isSendEmail) {
        this.isSendEmail = isSendEmail;
        return this;
    }

    public boolean getIsSendEmail() {
        return isSendEmail;
    }

    public ConfCommonParam setIsOpenWaitingRoom(boolean isOpenWaitingRoom) {
        this.isOpenWaitingRoom = isOpenWaitingRoom;
        return this;
    }

    public boolean getIsOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    public ConfCommonParam setIsExperienceConf(boolean isExperienceConf) {
        this.isExperienceConf = isExperienceConf;
        return this;
    }

    public boolean getIsExperienceConf() {
        return isExperienceConf;
    }

    /**
     * Kept apart from numOfAttendee and the attendee list, and no setter adjusts either of them.
     * Any int is stored, including 0 or a negative value.
     */
    public ConfCommonParam setConcurrentParticipants(int concurrentParticipants) {
        this.concurrentParticipants = concurrentParticipants;
        return this;
    }

    public int getConcurrentParticipants() {
        return concurrentParticipants;
    }

    public ConfCommonParam setIsSupportE2E(boolean isSupportE2E) {
        this.isSupportE2E = isSupportE2E;
        return this;
    }

    public boolean getIsSupportE2E() {
        return isSupportE2E;
    }

    public ConfCommonParam setConfResType(ConfResType confResType) {
        this.confResType = confResType;
        return this;
    }

    public ConfResType getConfResType() {
        return confResType;
    }

    /**
     * supportSummary and defaultSummaryState are set separately, so turning summary support off
     * leaves a previously set default state in place.
     */
    public ConfCommonParam setSupportSummary(boolean supportSummary) {
        this.supportSummary = supportSummary;
        return this;
    }

    public boolean getSupportSummary() {
        return supportSummary;
    }

    public ConfCommonParam setDefaultSummaryState(SummaryState defaultSummaryState) {
        this.defaultSummaryState = defaultSummaryState;
        return this;
    }

    public SummaryState getDefaultSummaryState() {
        return defaultSummaryState;
    }

    /**
     * autoMuteMode and hardTerminalAutoMuteMode share the AutoMuteType enum but are independent
     * fields, so setting one does not change the other.
     */
    public ConfCommonParam setAutoMuteMode(AutoMuteType autoMuteMode) {
        this.autoMuteMode = autoMuteMode;
        return this;
    }

    public AutoMuteType getAutoMuteMode() {
        return autoMuteMode;
    }

    public ConfCommonParam setHardTerminalAutoMuteMode(AutoMuteType hardTerminalAutoMuteMode) {
        this.hardTerminalAutoMuteMode = hardTerminalAutoMuteMode;
        return this;
    }

    public AutoMuteType getHardTerminalAutoMuteMode() {
        return hardTerminalAutoMuteMode;
    }
}
