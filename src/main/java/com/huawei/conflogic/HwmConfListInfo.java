/*
 * Carries one conference's details as public mutable fields, mostly Strings and int codes, plus a
 * nested HwmExtraConfigInfo for further settings. The full constructor copies its arguments into
 * the fields. Only confState is converted on the way in: it arrives as an HwmConfStateType and is
 * stored as that enum's int index, and setConfState does the same. Every other setter stores its
 * value unchecked. Because the fields are public, code can also write confState or the other codes
 * directly, without the enum conversion or any setter.
 */
package com.huawei.conflogic;

/**
 * 会议相关信息
 */
public class HwmConfListInfo {

    /**
     * 会议状态
     * 0 未开始; 1 已进行; 2 失败
     */
    public int confState;

    /**
     * 是否录制辅流
     * 0 不录制; 1 统一录制; 2 用户选择
     */
    public int recordAuxStream;

    /**
     * 录制类型
     * 0 音视频默认录制; 1 仅录制音频
     */
    public int recordType;

    /**
     * 允许联席主持人参与会议前签到
     */
    public int enableConfSignIn;

    /**
     * 会议唯一id
     */
    public String scheduleUuid;

    /**
     * vmr id
     */
    public String vmrId;

    /**
     * 会议容量
     */
    public int size;

    /**
     * 与会人员加入地址
     */
    public String guestJoinUri;

    /**
     * 游客页面二维码信息
     */
    public String audienceJoinUri;

    /**
     * 普通与会者密码
     */
    public String generalPwd;

    /**
     * 联席主持密码
     */
    public String chairmanPwd;

    /**
     * 观众密码
     */
    public String audiencePwd;

    /**
     * 会前签到时间(分钟)
     */
    public int signInTimeBeforeConf;

    /**
     * 媒体类型
     * 0 音频; 1音视频; 2智真
     */
    public int mediaType;

    /**
     * vmr标志
     */
    public int vmrFlag;

    /**
     * 联席主持加入uri
     */
    public String chairJoinUri;

    /**
     * 主持人号码
     */
    public String scheduserNumber;

    /**
     * 会议开始时间
     */
    public String startTime;

    /**
     * 联席主持人uuid
     */
    public String chairmanUuid;

    /**
     * 加入提前时间(分钟)
     */
    public String joinAdvanceTime;

    /**
     * 86会议号码
     */
    public String confId;

    /**
     * 与会人员UUID
     */
    public String guestUuid;

    /**
     * 是否为vmr号码
     * 0 否;1 是
     */
    public int scheduleVmr;

    /**
     * 会议密码
     */
    public String token;

    /**
     * 会议主题
     */
    public String confSubject;

    /**
     * 会议接入号
     */
    public String accessNumber;

    /**
     * 终止时间
     */
    public String endTime;

    /**
     * 主持人的名字
     */
    public String scheduserName;

    /**
     * 会议的其余配置信息
     */
    public HwmExtraConfigInfo exConfigInfo;

    /**
     * 会议号码
     */
    public String vmrConferenceId;

    /**
     * 服务器类型
     * 0 公有云; 1私有VPLC; 2私有VCMP; 3私有SVC; 4以上版本号+AI小训的私有VPLC
     */
    public int confServerType;

    /**
     * 当前用户角色
     * 1 主持人; 2联席主持人； 3 普通与会者;4 旁观者; 5 免登游客
     */
    public int role;

    /**
     * 是否是研讨会
     * 0 否; 1 是
     */
    public int isWebinar;

    /**
     * 自动录制
     * 0 不自动录制; 1 分组会议不录制会前与幕间，统一录制; 2 分组会议不录制会前与幕间，大组录制; 3 分组会议录制会前与幕间，大组统一录制; 4 分组会议录制会前与幕间，大组录制; 5 会前、会中都自动录制
     */
    public int isAutoRecord;

    /**
     * Leaves every int at 0 and every reference at null, including exConfigInfo.
     */
    public HwmConfListInfo() {
    }

    /**
     * Arguments are matched by position, and the order differs from the field order. For example,
     * vmrConferenceId is the seventh argument, right after vmrId, and long runs of Strings and
     * ints sit side by side, so swapping two of the same type still compiles and fills the wrong
     * fields.
     */
    public HwmConfListInfo(HwmConfStateType confState, int recordAuxStream, int recordType, int enableConfSignIn,
                           String scheduleUuid, String vmrId, String vmrConferenceId, int size, String guestJoinUri,
                           String audienceJoinUri, String generalPwd, String chairmanPwd, String audiencePwd,
                           int signInTimeBeforeConf, int mediaType, int vmrFlag, String chairJoinUri, String scheduserNumber,
                           String startTime, String chairmanUuid, String joinAdvanceTime, String confId, String guestUuid,
                           int scheduleVmr, String token, String confSubject, String accessNumber, String endTime,
                           String scheduserName, HwmExtraConfigInfo exConfigInfo, int confServerType, int role, int isWebinar,
                           int isAutoRecord) {
        // Converts the enum to its int index, so a null confState throws NullPointerException
        // before any field is set.
        this.confState = confState.getIndex();
        this.recordAuxStream = recordAuxStream;
        this.recordType = recordType;
        this.enableConfSignIn = enableConfSignIn;
        this.scheduleUuid = scheduleUuid;
        this.vmrId = vmrId;
        this.size = size;
        this.guestJoinUri = guestJoinUri;
        this.audienceJoinUri = audienceJoinUri;
        this.generalPwd = generalPwd;
        this.chairmanPwd = chairmanPwd;
        this.audiencePwd = audiencePwd;
        this.signInTimeBeforeConf = signInTimeBeforeConf;
        this.mediaType = mediaType;
        this.vmrFlag = vmrFlag;
        this.chairJoinUri = chairJoinUri;
        this.scheduserNumber = scheduserNumber;
        this.startTime = startTime;
        this.chairmanUuid = chairmanUuid;
        this.joinAdvanceTime = joinAdvanceTime;
        this.confId = confId;
        this.guestUuid = guestUuid;
        this.scheduleVmr = scheduleVmr;
        this.token = token;
        this.confSubject = confSubject;
        this.accessNumber = accessNumber;
        this.endTime = endTime;
        this.scheduserName = scheduserName;
        // Keeps the caller's HwmExtraConfigInfo reference rather than a copy, so later changes to
        // that object show through this one.
        this.exConfigInfo = exConfigInfo;
        // Assigned near the end although passed seventh; the position in the argument list, not
        // this order, decides which value lands here.
        this.vmrConferenceId = vmrConferenceId;
        this.confServerType = confServerType;
        // Stored as a plain int, unlike HwmAttendeeInfo, which converts a role enum to its index.
        this.role = role;
        this.isWebinar = isWebinar;
        this.isAutoRecord = isAutoRecord;
    }

    /**
     * Returns the stored index, not an HwmConfStateType, so callers compare it against getIndex()
     * values.
     */
    public int getConfState() {
        return confState;
    }

    public String getVmrConferenceId() {
        return vmrConferenceId;
    }

    public void setVmrConferenceId(String vmrConferenceId) {
        this.vmrConferenceId = vmrConferenceId;
    }

    /**
     * Passing null throws NullPointerException, because getIndex() is called on the argument.
     */
    public void setConfState(HwmConfStateType confState) {
        this.confState = confState.getIndex();
    }

    public int getRecordAuxStream() {
        return recordAuxStream;
    }

    public void setRecordAuxStream(int recordAuxStream) {
        this.recordAuxStream = recordAuxStream;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getEnableConfSignIn() {
        return enableConfSignIn;
    }

    public void setEnableConfSignIn(int enableConfSignIn) {
        this.enableConfSignIn = enableConfSignIn;
    }

    public String getScheduleUuid() {
        return scheduleUuid;
    }

    public void setScheduleUuid(String scheduleUuid) {
        this.scheduleUuid = scheduleUuid;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public void setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
    }

    public String getGeneralPwd() {
        return generalPwd;
    }

    public void setGeneralPwd(String generalPwd) {
        this.generalPwd = generalPwd;
    }

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public int getSignInTimeBeforeConf() {
        return signInTimeBeforeConf;
    }

    public void setSignInTimeBeforeConf(int signInTimeBeforeConf) {
        this.signInTimeBeforeConf = signInTimeBeforeConf;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getVmrFlag() {
        return vmrFlag;
    }

    public void setVmrFlag(int vmrFlag) {
        this.vmrFlag = vmrFlag;
    }

    public String getChairJoinUri() {
        return chairJoinUri;
    }

    public void setChairJoinUri(String chairJoinUri) {
        this.chairJoinUri = chairJoinUri;
    }

    public String getScheduserNumber() {
        return scheduserNumber;
    }

    public void setScheduserNumber(String scheduserNumber) {
        this.scheduserNumber = scheduserNumber;
    }

    /**
     * Kept as an opaque String, with no parsing and no check that it comes before endTime.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getChairmanUuid() {
        return chairmanUuid;
    }

    public void setChairmanUuid(String chairmanUuid) {
        this.chairmanUuid = chairmanUuid;
    }

    /**
     * Kept as a String even though it holds a count, so any arithmetic on it needs the caller to
     * parse it first.
     */
    public String getJoinAdvanceTime() {
        return joinAdvanceTime;
    }

    public void setJoinAdvanceTime(String joinAdvanceTime) {
        this.joinAdvanceTime = joinAdvanceTime;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getGuestUuid() {
        return guestUuid;
    }

    public void setGuestUuid(String guestUuid) {
        this.guestUuid = guestUuid;
    }

    public int getScheduleVmr() {
        return scheduleVmr;
    }

    public void setScheduleVmr(int scheduleVmr) {
        this.scheduleVmr = scheduleVmr;
    }

    /**
     * Returns the stored String as is; nothing here checks or changes it.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getScheduserName() {
        return scheduserName;
    }

    public void setScheduserName(String scheduserName) {
        this.scheduserName = scheduserName;
    }

    /**
     * May return null, for example after the no-arg constructor, so callers must check before
     * reading nested settings.
     */
    public HwmExtraConfigInfo getExConfigInfo() {
        return exConfigInfo;
    }

    public void setExConfigInfo(HwmExtraConfigInfo exConfigInfo) {
        this.exConfigInfo = exConfigInfo;
    }

    public int getConfServerType() {
        return confServerType;
    }

    /**
     * Stores any int as given, with no check against the server types listed on the field.
     */
    public void setConfServerType(int confServerType) {
        this.confServerType = confServerType;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public void setAudienceJoinUri(String audienceJoinUri) {
        this.audienceJoinUri = audienceJoinUri;
    }

    public String getAudiencePwd() {
        return audiencePwd;
    }

    public void setAudiencePwd(String audiencePwd) {
        this.audiencePwd = audiencePwd;
    }

    public int getRole() {
        return role;
    }

    /**
     * Accepts any int, with no check against the role values listed on the field.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public int getIsWebinar() {
        return isWebinar;
    }

    public void setIsWebinar(int isWebinar) {
        this.isWebinar = isWebinar;
    }

    public int getIsAutoRecord() {
        return isAutoRecord;
    }

    /**
     * Accepts any int, with no check that it is one of the six listed auto-record modes.
     */
    public void setIsAutoRecord(int isAutoRecord) {
        this.isAutoRecord = isAutoRecord;
    }
}
