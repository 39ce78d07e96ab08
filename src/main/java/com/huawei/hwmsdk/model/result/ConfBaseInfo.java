/*
 * Aggregates the basic description of one conference: identifiers, subject and timing, passwords
 * and join URIs per role, media and server types, state, recurrence data, the local participant's
 * role, and a set of feature flags and mute settings. Each field has a setter that returns this,
 * so a whole record can be filled in one chain, plus a getter that returns the field as stored.
 * Nothing is derived, validated or cross-checked here. Reference fields stay null and primitives
 * stay 0 or false until set, and nested objects and the sub-conference list are kept by reference.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.ConfCreateMode;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConfState;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.enums.ShareState;
import com.huawei.hwmsdk.enums.SummaryState;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;

import java.util.List;

public class ConfBaseInfo {
    /*
     * 会议ID
     */
    public String confId;

    /*
     *虚拟会议室ID
     */
    public String vmrConfId;

    /*
     * 会议主题
     */
    public String confSubject;

    /*
     * 会议开始时间
     */
    public long startTime;

    /*
     * 会议结束时间
     */
    public long endTime;

    /*
     * 服务器当前时间
     */
    public long serverCurrentTime;

    /*
     * 会议使用时区
     */
    public String timeZone;

    /*
     * 主持人密码
     */
    public String hostPwd;

    /*
     * 与会者密码
     */
    public String guestPwd;

    /*
     * 会议媒体类型
     */
    public ConfMediaType mediaType;

    /*
     * 预约人UUID
     */
    public String scheduserUuid;

    /*
     * 预约人名称
     */
    public String scheduserName;

    /*
     * 主持人入会URI
     */
    public String hostJoinUri;

    /*
     * 与会者入会URI
     */
    public String guestJoinUri;

    /*
     * 入会号码
     */
    public String accessNumber;

    /*
     * 是否为Webinar会议
     */
    public boolean isWebinar;

    /*
     * 是否创建者
     */
    public boolean isCreator;

    /*
     * 会议服务器类型
     */
    public ConfServerType confServerType;

    /*
     * 观众入会URI
     */
    public String audienceJoinUri;

    /*
     *观众密码
     */
    public String audiencePwd;

    /*
     * 会议状态
     */
    public ConfState confStateType;

    /*
     * 会议类型
     */
    public ConferenceType conferenceType;

    /*
     * 循环会议参数
     */
    public CycleConfParam cycleParam;

    /*
     *子会议总数
     */
    public int subConfSize;

    /*
     * 子会议参数
     */
    public List<SubCycleConfParam> subConfParam;

    /*
     * 会议UUID
     */
    public String confUuid;

    /*
     *是否是体验会议
     */
    public boolean isExperienceConf;

    /*
     * 会议AppAttribute参数
     */
    public String appAttribute;

    /*
     * 自定义参数
     */
    public String openCustomPara;

    /*
     * 直播地址
     */
    public String liveRoomAddress;

    /*
     * 参会身份角色
     */
    public ConfRole selfConfRole;

    /*
     *分组会议的主会议ID
     */
    public String breakoutID;

    /*
     * 主会议可创建的子会议数上限
     */
    public int breakoutConfLimit;

    /*
     * 录制直播类型
     */
    public String recordLiveType;

    /*
     * 是否高清会议
     */
    public boolean isHighResolution;

    /*
     * 是否是P2P会议
     */
    public boolean isP2PConf;

    /*
     * 是否使用ConfCtrlMgr返回临时token
     */
    public boolean isUseConfctrlTempToken;

    /*
     *并发与会者数
     */
    public int concurrentParticipants;

    /*
     * 是否支持E2E加密
     */
    public boolean isSupportE2E;

    /*
     * 是否支持芯片加密
     */
    public boolean isChipEncryptCall;

    /*
     *  会议扩展属性
     */
    public ConfExtendConfig confExtendConfig;

    /*
     * 即时会议启动模式
     */
    public ConfCreateMode immediatelyConfStartMode;

    /*
     * 共享状态
     */
    public ShareState shareState;

    /*
     * 二次开发协同配置
     */
    public boolean enableCollaborate;

    /*
     * 是否支持会议摘要
     */
    public boolean supportSummary;

    /*
     * 默认会议摘要状态
     */
    public SummaryState defaultSummaryState;

    /*
     * 静音类型
     */
    public AutoMuteType autoMuteMode;

    /*
     * 硬终端静音类型
     */
    public AutoMuteType hardTerminalAutoMuteMode;

    /**
     * 会议ID
     * @param confId
     */
    public ConfBaseInfo setConfId(String confId) {
        // confId, vmrConfId and confUuid are three separate strings; setting one never fills or
        // checks the others.
        this.confId = confId;
        return this;
    }

    /**
     * 获取会议ID
     */
    public String getConfId() {
        return this.confId;
    }
    /**
     * 虚拟会议室ID
     * @param vmrConfId
     */
    public ConfBaseInfo setVmrConfId(String vmrConfId) {
        this.vmrConfId = vmrConfId;
        return this;
    }

    /**
     * 获取虚拟会议室ID
     */
    public String getVmrConfId() {
        return this.vmrConfId;
    }
    /**
     * 会议主题
     * @param confSubject
     */
    public ConfBaseInfo setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return this;
    }

    /**
     * 获取会议主题
     */
    public String getConfSubject() {
        return this.confSubject;
    }

    /**
     * 会议开始时间
     * @param startTime
     */
    public ConfBaseInfo setStartTime(long startTime) {
        // startTime, endTime and serverCurrentTime are longs stored as given; nothing ensures that
        // endTime is not earlier than startTime.
        this.startTime = startTime;
        return this;
    }

    /**
     * 获取会议开始时间
     */
    public long getStartTime() {
        return this.startTime;
    }
    /**
     * 会议结束时间
     * @param endTime
     */
    public ConfBaseInfo setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * 获取会议结束时间
     */
    public long getEndTime() {
        return this.endTime;
    }
    /**
     * 服务器当前时间
     * @param serverCurrentTime
     */
    public ConfBaseInfo setServerCurrentTime(long serverCurrentTime) {
        // serverCurrentTime is never refreshed by this class; it keeps the value from the last
        // setter call.
        this.serverCurrentTime = serverCurrentTime;
        return this;
    }

    /**
     * 获取服务器当前时间
     */
    public long getServerCurrentTime() {
        return this.serverCurrentTime;
    }
    /**
     * 会议使用时区
     * @param timeZone
     */
    public ConfBaseInfo setTimeZone(String timeZone) {
        // timeZone is a free-form String; nothing here parses it or applies it to the time fields.
        this.timeZone = timeZone;
        return this;
    }

    /**
     * 获取会议使用时区
     */
    public String getTimeZone() {
        return this.timeZone;
    }
    /**
     * 主持人密码
     * @param hostPwd
     */
    public ConfBaseInfo setHostPwd(String hostPwd) {
        // hostPwd and guestPwd are stored as plain Strings in public fields, so they can be read
        // through the getters and by direct field access alike.
        this.hostPwd = hostPwd;
        return this;
    }

    /**
     * 获取主持人密码
     */
    public String getHostPwd() {
        return this.hostPwd;
    }
    /**
     * 与会者密码
     * @param guestPwd
     */
    public ConfBaseInfo setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    /**
     * 获取与会者密码
     */
    public String getGuestPwd() {
        return this.guestPwd;
    }
    /**
     * 会议媒体类型
     * @param mediaType
     */
    public ConfBaseInfo setMediaType(ConfMediaType mediaType) {
        // A null media type is stored as null; no default type is assumed.
        this.mediaType = mediaType;
        return this;
    }

    /**
     * 获取会议媒体类型
     */
    public ConfMediaType getMediaType() {
        return this.mediaType;
    }
    /**
     * 预约人UUID
     * @param scheduserUuid
     */
    public ConfBaseInfo setScheduserUuid(String scheduserUuid) {
        // The field spelling scheduserUuid is used consistently by the field, setter and getter,
        // so renaming one alone breaks the pair.
        this.scheduserUuid = scheduserUuid;
        return this;
    }

    /**
     * 获取预约人UUID
     */
    public String getScheduserUuid() {
        return this.scheduserUuid;
    }
    /**
     * 预约人名称
     * @param scheduserName
     */
    public ConfBaseInfo setScheduserName(String scheduserName) {
        this.scheduserName = scheduserName;
        return this;
    }

    /**
     * 获取预约人名称
     */
    public String getScheduserName() {
        return this.scheduserName;
    }
    /**
     * 主持人入会URI
     * @param hostJoinUri
     */
    public ConfBaseInfo setHostJoinUri(String hostJoinUri) {
        // The host, guest and audience join URIs are held in separate fields, and none is derived
        // from another.
        this.hostJoinUri = hostJoinUri;
        return this;
    }

    /**
     * 获取主持人入会URI
     */
    public String getHostJoinUri() {
        return this.hostJoinUri;
    }
    /**
     * 与会者入会URI
     * @param guestJoinUri
     */
    public ConfBaseInfo setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
        return this;
    }

    /**
     * 获取与会者入会URI
     */
    public String getGuestJoinUri() {
        return this.guestJoinUri;
    }
    /**
     * 入会号码
     * @param accessNumber
     */
    public ConfBaseInfo setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
        return this;
    }

    /**
     * 获取入会号码
     */
    public String getAccessNumber() {
        return this.accessNumber;
    }
    /**
     * 参会身份角色
     * @param selfConfRole
     */
    public ConfBaseInfo setSelfConfRole(ConfRole selfConfRole) {
        // selfConfRole is the local participant's role per its field comment; it is independent of
        // isCreator, which a separate setter sets.
        this.selfConfRole = selfConfRole;
        return this;
    }

    /**
     * 获取参会身份角色
     */
    public ConfRole getSelfConfRole() {
        return this.selfConfRole;
    }
    /**
     * 是否为Webinar会议
     * @param isWebinar
     */
    public ConfBaseInfo setIsWebinar(boolean isWebinar) {
        // The parameter shares the field's name, so "this." is required here; without it the line
        // would assign the parameter to itself.
        this.isWebinar = isWebinar;
        return this;
    }

    /**
     * 获取是否为Webinar会议
     */
    public boolean getIsWebinar() {
        return this.isWebinar;
    }
    /**
     * 是否创建者
     * @param isCreator
     */
    public ConfBaseInfo setIsCreator(boolean isCreator) {
        this.isCreator = isCreator;
        return this;
    }

    /**
     * 获取是否创建者
     */
    public boolean getIsCreator() {
        return this.isCreator;
    }
    /**
     * 会议服务器类型
     * @param confServerType
     */
    public ConfBaseInfo setConfServerType(ConfServerType confServerType) {
        // As with the other enum fields, null is stored as null and no fallback server type is
        // chosen.
        this.confServerType = confServerType;
        return this;
    }

    /**
     * 获取会议服务器类型
     */
    public ConfServerType getConfServerType() {
        return this.confServerType;
    }
    /**
     * 观众入会URI
     * @param audienceJoinUri
     */
    public ConfBaseInfo setAudienceJoinUri(String audienceJoinUri) {
        this.audienceJoinUri = audienceJoinUri;
        return this;
    }

    /**
     * 获取观众入会URI
     */
    public String getAudienceJoinUri() {
        return this.audienceJoinUri;
    }
    /**
     * 观众密码
     * @param audiencePwd
     */
    public ConfBaseInfo setAudiencePwd(String audiencePwd) {
        this.audiencePwd = audiencePwd;
        return this;
    }

    /**
     * 获取观众密码
     */
    public String getAudiencePwd() {
        return this.audiencePwd;
    }
    /**
     * 会议状态
     * @param confStateType
     */
    public ConfBaseInfo setConfStateType(ConfState confStateType) {
        // The field is named confStateType but holds a ConfState; the getter and setter use the
        // field's name.
        this.confStateType = confStateType;
        return this;
    }

    /**
     * 获取会议状态
     */
    public ConfState getConfStateType() {
        return this.confStateType;
    }
    /**
     * 会议类型
     * @param conferenceType
     */
    public ConfBaseInfo setConferenceType(ConferenceType conferenceType) {
        this.conferenceType = conferenceType;
        return this;
    }

    /**
     * 获取会议类型
     */
    public ConferenceType getConferenceType() {
        return this.conferenceType;
    }
    /**
     * 循环会议参数
     * @param cycleParam
     */
    public ConfBaseInfo setCycleParam(CycleConfParam cycleParam) {
        // The CycleConfParam reference is stored as passed, so later changes to that object show
        // through getCycleParam.
        this.cycleParam = cycleParam;
        return this;
    }

    /**
     * 获取循环会议参数
     */
    public CycleConfParam getCycleParam() {
        return this.cycleParam;
    }
    /**
     * 子会议总数
     * @param subConfSize
     */
    public ConfBaseInfo setSubConfSize(int subConfSize) {
        // subConfSize is not tied to subConfParam: after setSubConfSize(3) with a two-element
        // list, the getter returns 3 while the list still holds 2.
        this.subConfSize = subConfSize;
        return this;
    }

    /**
     * 获取子会议总数
     */
    public int getSubConfSize() {
        return this.subConfSize;
    }
    /**
     * 子会议参数
     * @param subConfParam
     */
    public ConfBaseInfo setSubConfParam(List<SubCycleConfParam> subConfParam) {
        // The caller's list is stored as the same object, and null is accepted, so later edits to
        // that list show up in this record.
        this.subConfParam = subConfParam;
        return this;
    }

    /**
     * 获取子会议参数
     */
    public List<SubCycleConfParam> getSubConfParam() {
        // Returns the stored list itself, so a caller that modifies the result modifies this
        // record's list.
        return this.subConfParam;
    }
    /**
     * 会议UUID
     * @param confUuid
     */
    public ConfBaseInfo setConfUuid(String confUuid) {
        this.confUuid = confUuid;
        return this;
    }

    /**
     * 获取会议UUID
     */
    public String getConfUuid() {
        return this.confUuid;
    }
    /**
     * 是否是体验会议
     * @param isExperienceConf
     */
    public ConfBaseInfo setIsExperienceConf(boolean isExperienceConf) {
        // isExperienceConf defaults to false if it is never set.
        this.isExperienceConf = isExperienceConf;
        return this;
    }

    /**
     * 获取是否是体验会议
     */
    public boolean getIsExperienceConf() {
        return this.isExperienceConf;
    }
    /**
     * 会议AppAttribute参数
     * @param appAttribute
     */
    public ConfBaseInfo setAppAttribute(String appAttribute) {
        // appAttribute and openCustomPara are opaque strings that this class stores and returns
        // without interpreting them.
        this.appAttribute = appAttribute;
        return this;
    }

    /**
     * 获取会议AppAttribute参数
     */
    public String getAppAttribute() {
        return this.appAttribute;
    }
    /**
     * 自定义参数
     * @param openCustomPara
     */
    public ConfBaseInfo setOpenCustomPara(String openCustomPara) {
        this.openCustomPara = openCustomPara;
        return this;
    }

    /**
     * 获取自定义参数
     */
    public String getOpenCustomPara() {
        return this.openCustomPara;
    }
    /**
     * 直播地址
     * @param liveRoomAddress
     */
    public ConfBaseInfo setLiveRoomAddress(String liveRoomAddress) {
        // The live room address is a plain String; it is stored as given, with no format check.
        this.liveRoomAddress = liveRoomAddress;
        return this;
    }

    /**
     * 获取直播地址
     */
    public String getLiveRoomAddress() {
        return this.liveRoomAddress;
    }
    /**
     * 分组会议的主会议ID
     * @param breakoutID
     */
    public ConfBaseInfo setBreakoutID(String breakoutID) {
        // breakoutID holds the ID of the main conference for a breakout, per its field comment,
        // and is separate from confId.
        this.breakoutID = breakoutID;
        return this;
    }

    /**
     * 获取分组会议的主会议ID
     */
    public String getBreakoutID() {
        return this.breakoutID;
    }
    /**
     * 主会议可创建的子会议数上限
     * @param breakoutConfLimit
     */
    public ConfBaseInfo setBreakoutConfLimit(int breakoutConfLimit) {
        // breakoutConfLimit reads back 0 if never set; no upper or lower bound is applied.
        this.breakoutConfLimit = breakoutConfLimit;
        return this;
    }

    /**
     * 获取主会议可创建的子会议数上限
     */
    public int getBreakoutConfLimit() {
        return this.breakoutConfLimit;
    }
    /**
     * 录制直播类型
     * @param recordLiveType
     */
    public ConfBaseInfo setRecordLiveType(String recordLiveType) {
        // recordLiveType is a String rather than an enum, so any text, including an empty string,
        // is accepted.
        this.recordLiveType = recordLiveType;
        return this;
    }

    /**
     * 获取录制直播类型
     */
    public String getRecordLiveType() {
        return this.recordLiveType;
    }
    /**
     * 是否高清会议
     * @param isHighResolution
     */
    public ConfBaseInfo setIsHighResolution(boolean isHighResolution) {
        // Each boolean flag setter stores its argument directly; flags never set read back false.
        this.isHighResolution = isHighResolution;
        return this;
    }

    /**
     * 获取是否高清会议
     */
    public boolean getIsHighResolution() {
        return this.isHighResolution;
    }

    /**
     * 是否是P2P会议
     * @param isP2PConf
     */
    public ConfBaseInfo setIsP2PConf(boolean isP2PConf) {
        this.isP2PConf = isP2PConf;
        return this;
    }

    /**
     * 获取是否是P2P会议
     */
    public boolean getIsP2PConf() {
        return this.isP2PConf;
    }

    /**
     * 是否使用ConfCtrlMgr返回临时token
     * @param isUseConfctrlTempToken
     */
    public ConfBaseInfo setIsUseConfctrlTempToken(boolean isUseConfctrlTempToken) {
        // The field name keeps the lowercase "ctrl" spelling, and the setter and getter both
        // follow it.
        this.isUseConfctrlTempToken = isUseConfctrlTempToken;
        return this;
    }

    /**
     * 获取是否使用ConfCtrlMgr返回临时token
     */
    public boolean getIsUseConfctrlTempToken() {
        return this.isUseConfctrlTempToken;
    }
    /**
     * 并发与会者数
     * @param concurrentParticipants
     */
    public ConfBaseInfo setConcurrentParticipants(int concurrentParticipants) {
        // concurrentParticipants is an int stored as given; 0 is both the default and a valid
        // input.
        this.concurrentParticipants = concurrentParticipants;
        return this;
    }

    /**
     * 获取并发与会者数
     */
    public int getConcurrentParticipants() {
        return this.concurrentParticipants;
    }
    /**
     * 是否支持E2E加密
     * @param isSupportE2E
     */
    public ConfBaseInfo setIsSupportE2E(boolean isSupportE2E) {
        // isSupportE2E and isChipEncryptCall are separate flags; setting one does not change the
        // other.
        this.isSupportE2E = isSupportE2E;
        return this;
    }

    /**
     * 获取是否支持E2E加密
     */
    public boolean getIsSupportE2E() {
        return this.isSupportE2E;
    }
    /**
     * 是否支持芯片加密
     * @param isChipEncryptCall
     */
    public ConfBaseInfo setIsChipEncryptCall(boolean isChipEncryptCall) {
        this.isChipEncryptCall = isChipEncryptCall;
        return this;
    }

    /**
     * 获取是否支持芯片加密
     */
    public boolean getIsChipEncryptCall() {
        return this.isChipEncryptCall;
    }
    /**
     * 会议扩展属性
     * @param confExtendConfig
     */
    public ConfBaseInfo setConfExtendConfig(ConfExtendConfig confExtendConfig) {
        // The ConfExtendConfig object is stored by reference, so changes made to it after this
        // call are visible through getConfExtendConfig.
        this.confExtendConfig = confExtendConfig;
        return this;
    }

    /**
     * 获取会议扩展属性
     */
    public ConfExtendConfig getConfExtendConfig() {
        return this.confExtendConfig;
    }
    /**
     * 即时会议启动模式
     * @param immediatelyConfStartMode
     */
    public ConfBaseInfo setImmediatelyConfStartMode(
            ConfCreateMode immediatelyConfStartMode) {
        // The field is typed ConfCreateMode although its name speaks of a start mode; it is stored
        // unchanged.
        this.immediatelyConfStartMode = immediatelyConfStartMode;
        return this;
    }

    /**
     * 获取即时会议启动模式
     */
    public ConfCreateMode getImmediatelyConfStartMode() {
        return this.immediatelyConfStartMode;
    }


    /**
     * 共享状态
     * @param shareState
     */
    public ConfBaseInfo setShareState(ShareState shareState) {
        // shareState records the sharing state as it was set; this class does not update it when
        // sharing starts or stops.
        this.shareState = shareState;
        return this;
    }

    /**
     * 获取共享状态
     */
    public ShareState getShareState() {
        return this.shareState;
    }

    /**
     * 二次开发协同配置
     * @param enableCollaborate
     */
    public ConfBaseInfo setEnableCollaborate(boolean enableCollaborate) {
        // enableCollaborate defaults to false when the record is built without this setter.
        this.enableCollaborate = enableCollaborate;
        return this;
    }

    /**
     * 获取二次开发协同配置
     */
    public boolean getEnableCollaborate() {
        return this.enableCollaborate;
    }

    /**
     * 是否支持会议摘要
     * @param supportSummary
     */
    public ConfBaseInfo setSupportSummary(boolean supportSummary) {
        // supportSummary does not gate defaultSummaryState; each can be set without the other.
        this.supportSummary = supportSummary;
        return this;
    }

    /**
     * 获取是否支持会议摘要
     */
    public boolean getSupportSummary() {
        return this.supportSummary;
    }

    /**
     * 默认会议摘要状态
     * @param defaultSummaryState
     */
    public ConfBaseInfo setDefaultSummaryState(SummaryState defaultSummaryState) {
        // Stored even when supportSummary is false, because no check links the two fields.
        this.defaultSummaryState = defaultSummaryState;
        return this;
    }

    /**
     * 获取默认会议摘要状态
     */
    public SummaryState getDefaultSummaryState() {
        return this.defaultSummaryState;
    }

    /**
     * 设置静音类型
     * @param autoMuteMode
     */
    public ConfBaseInfo setAutoMuteMode(AutoMuteType autoMuteMode) {
        // autoMuteMode and hardTerminalAutoMuteMode share the AutoMuteType enum but are kept
        // apart, so a value set for one never applies to the other.
        this.autoMuteMode = autoMuteMode;
        return this;
    }

    /**
     * 获取静音类型
     */
    public AutoMuteType getAutoMuteMode() {
        return this.autoMuteMode;
    }

    /**
     * 设置硬终端静音类型
     * @param hardTerminalAutoMuteMode
     */
    public ConfBaseInfo setHardTerminalAutoMuteMode(AutoMuteType hardTerminalAutoMuteMode) {
        // Null is accepted and stored as null, like every other enum field in this class.
        this.hardTerminalAutoMuteMode = hardTerminalAutoMuteMode;
        return this;
    }

    /**
     * 获取硬终端静音类型
     */
    public AutoMuteType getHardTerminalAutoMuteMode() {
        return this.hardTerminalAutoMuteMode;
    }

}
