/*
 * Converts an SDK conference-detail result into a mutable model, and that model into a smaller
 * ConfInfo. The static transform reads the fields of ConfDetail and maps SDK enums to local enums
 * by their numeric value. It also folds the record mode into two flags and turns the media type
 * into a bit mask that isVideo later tests. transformToConfInfo copies a subset of the model and
 * formats the start and end times as text. A model produced by transform always passes
 * transformToConfInfo's null check, because transform never leaves the attendee list null.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;
import com.huawei.hwmsdk.model.result.ConfDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the full detail of one conference on top of ConfBaseInfo; each field here is public and
 * also has a getter and setter, so callers may use either.
 */
@OpenSdkClass(name = "IBizOpenApi")
public class ConfDetailModel extends ConfBaseInfo {
    /**
     * Log tag used by both converters when they reject input or fail on one field.
     */
    public static final String TAG = "ConfDetailModel";

    /**
     * transform sets this to a converted list or to an empty list, never null; a model built by
     * hand without it makes transformToConfInfo return null.
     */
    public List<AttendeeModel> attendeeModels;
    // 呼入限制
    public JoinConfPermissionType callInRestrictionType = JoinConfPermissionType.PERMIT_EVERYONE;

    // 是否录制
    public boolean isRecordOn;

    // 是否直播
    public boolean isLiveOn;

    // 是否自动录制
    public boolean isAutoRecord;

    // 是否邮件通知
    public boolean isMailOn;

    // 是否短信通知
    public boolean isSmsOn;

    // 邮件日历通知
    public boolean isEmailCalenderOn;

    // 是否为游客免密码
    public boolean isGuestFreePwd;

    // VMR ID
    public String vmrId;

    // VMR标识
    public int vmrFlag;

    // 时长
    public int minutes;

    /**
     * Defaults to NORMAL; transform replaces it with WEBINAR only when the SDK detail reports a
     * webinar, and transformToConfInfo passes it on.
     */
    public ConfType confType = ConfType.NORMAL;

    // 是否循环会议
    public boolean isCycleConf;

    // 循环会议参数
    public CycleConfParam cycleConfParam;

    // 循环会议子会议列表
    public List<SubCycleConfParam> subCycleConfList;

    // 是否允许游客开会
    public boolean allowGuestStartConf;

    // 允许游客开会的时间
    public int allowGuestStartConfTime;

    /**
     * Unlike the enum fields around it, this has no default and stays null until set; transform
     * sets it from the SDK value.
     */
    public VmrIdType vmrIdType;

    // 是否开启等候室功能
    public boolean isOpenWaitingRoom;

    // 自定义会议数据
    public String customInfo;

    // 会议时区
    public int timeZone;

    // 开会静音模式
    public AutoMuteType autoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    // 硬终端静音模式
    public AutoMuteType hardTerminalAutoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    public List<AttendeeModel> getAttendeeModels() {
        return attendeeModels;
    }

    public void setAttendeeModels(List<AttendeeModel> attendeeModels) {
        this.attendeeModels = attendeeModels;
    }

    /**
     * Tests bits 2 and 4 of the base-class media type. With the masks written by transform, 21 is
     * 16+4+1, so bit 4 is set and this returns true; 17 is 16+1, so neither bit is set and this
     * returns false.
     */
    public boolean isVideo() {
        return (getMediaType() & 2) != 0
                || (getMediaType() & 4) != 0;
    }

    public JoinConfPermissionType getCallInRestrictionType() {
        return callInRestrictionType;
    }

    public void setCallInRestrictionType(JoinConfPermissionType callInRestrictionType) {
        this.callInRestrictionType = callInRestrictionType;
    }

    public boolean isRecordOn() {
        return isRecordOn;
    }

    public void setRecordOn(boolean recordOn) {
        isRecordOn = recordOn;
    }

    public boolean isLiveOn() {
        return isLiveOn;
    }

    public void setLiveOn(boolean liveOn) {
        isLiveOn = liveOn;
    }

    public boolean isAutoRecord() {
        return isAutoRecord;
    }

    public void setAutoRecord(boolean autoRecord) {
        isAutoRecord = autoRecord;
    }

    public boolean getIsMailOn() {
        return isMailOn;
    }

    public void setIsMailOn(boolean mailOn) {
        isMailOn = mailOn;
    }

    public boolean getIsSmsOn() {
        return isSmsOn;
    }

    public void setIsSmsOn(boolean smsOn) {
        isSmsOn = smsOn;
    }

    public boolean getIsEmailCalenderOn() {
        return isEmailCalenderOn;
    }

    public void setIsEmailCalenderOn(boolean emailCalenderOn) {
        isEmailCalenderOn = emailCalenderOn;
    }

    public boolean getIsGuestFreePwd() {
        return isGuestFreePwd;
    }

    public void setIsGuestFreePwd(boolean guestFreePwd) {
        isGuestFreePwd = guestFreePwd;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public int getVmrFlag() {
        return vmrFlag;
    }

    public void setVmrFlag(int vmrFlag) {
        this.vmrFlag = vmrFlag;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getMinutes() {
        return minutes;
    }

    public ConfType getConfType() {
        return confType;
    }

    public void setConfType(ConfType confType) {
        this.confType = confType;
    }

    public boolean isCycleConf() {
        return isCycleConf;
    }

    public void setIsCycleConf(boolean isCycleConf) {
        this.isCycleConf = isCycleConf;
    }

    public CycleConfParam getCycleConfParam() {
        return cycleConfParam;
    }

    public void setCycleConfParam(CycleConfParam cycleConfParam) {
        this.cycleConfParam = cycleConfParam;
    }

    public List<SubCycleConfParam> getSubCycleConfList() {
        return subCycleConfList;
    }

    public void setSubCycleConfList(List<SubCycleConfParam> subCycleConfList) {
        this.subCycleConfList = subCycleConfList;
    }

    public boolean isAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    public void setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
    }

    public int getAllowGuestStartConfTime() {
        return allowGuestStartConfTime;
    }

    public void setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        this.allowGuestStartConfTime = allowGuestStartConfTime;
    }

    public VmrIdType getVmrIdType() {
        return vmrIdType;
    }

    public void setVmrIdType(VmrIdType vmrIdType) {
        this.vmrIdType = vmrIdType;
    }

    public boolean isOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    public void setOpenWaitingRoom(boolean isOpenWaitingRoom) {
        this.isOpenWaitingRoom = isOpenWaitingRoom;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public AutoMuteType getAutoMuteMode() {
        return autoMuteMode;
    }

    public void setAutoMuteMode(AutoMuteType autoMuteMode) {
        this.autoMuteMode = autoMuteMode;
    }

    public AutoMuteType getHardTerminalAutoMuteMode() {
        return hardTerminalAutoMuteMode;
    }

    public void setHardTerminalAutoMuteMode(AutoMuteType hardTerminalAutoMuteMode) {
        this.hardTerminalAutoMuteMode = hardTerminalAutoMuteMode;
    }

    /**
     * Builds a model from an SDK ConfDetail, returning null after an info log when given null. The
     * timezone is parsed last, inside its own try, so a bad value loses only that field instead of
     * the whole result.
     */
    public static ConfDetailModel transform(ConfDetail confDetail) {
        if (confDetail == null) {
            HCLog.i(TAG, " transform error confDetail is null ");
            return null;
        }

        ConfDetailModel confDetailModel = new ConfDetailModel();
        // Both the wrapper and its inner list are checked, since either may be missing; the
        // empty-list fallback keeps attendeeModels non-null.
        if (confDetail.getAttendeeList() != null && confDetail.getAttendeeList().getAttendees() != null) {
            confDetailModel.setAttendeeModels(AttendeeModel
                    .transformFromWithAlias(confDetail.getAttendeeList().getAttendees()));
        } else {
            confDetailModel.setAttendeeModels(new ArrayList<>());
        }
        // The host password is stored as the chairman password, which transformToConfInfo later
        // copies as the chair password.
        confDetailModel.setChairmanPwd(confDetail.getHostPwd());

        // The VMR conference id and the plain conference id are kept as two separate fields, and
        // neither replaces the other.
        String conferenceId = confDetail.getVmrConfId();
        confDetailModel.setConfId(confDetail.getConfId());
        confDetailModel.setVmrConferenceId(conferenceId);
        confDetailModel.setConfSubject(confDetail.getConfSubject());
        confDetailModel.setGuestPwd(confDetail.getGuestPwd());
        confDetailModel.setChairJoinUri(confDetail.getHostJoinUri());
        confDetailModel.setGuestJoinUri(confDetail.getGuestJoinUri());
        // Only CONF_MEDIA_VIDEO yields 21; every other SDK media type yields 17, so isVideo is
        // true only for video conferences.
        confDetailModel.setMediaType(confDetail.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO ? 21 : 17);
        confDetailModel.setScheduserName(confDetail.getScheduserName());
        confDetailModel.setStartTime(confDetail.getStartTime());
        confDetailModel.setEndTime(confDetail.getEndTime());
        confDetailModel.setAccessNumber(confDetail.getAccessNumber());

        // One record mode feeds two flags: RECORD sets only recordOn, LIVE sets only liveOn, and
        // LIVE_AND_RECORD sets both; any other mode leaves both false.
        confDetailModel.setRecordOn(confDetail.getRecordMode() == ConfRecordMode.CONF_RECORD_RECORD
                || confDetail.getRecordMode() == ConfRecordMode.CONF_RECORD_LIVE_AND_RECORD);
        confDetailModel.setLiveOn(confDetail.getRecordMode() == ConfRecordMode.CONF_RECORD_LIVE
                || confDetail.getRecordMode() == ConfRecordMode.CONF_RECORD_LIVE_AND_RECORD);
        confDetailModel.setAutoRecord(confDetail.getIsAutoRecord());
        // The SDK enum is converted through its numeric value, so the local and SDK enums must
        // keep matching values. The same holds for the VMR id type, media server type and
        // conference role below.
        confDetailModel.setCallInRestrictionType(JoinConfPermissionType
                .valueOf(confDetail.getConfAllowJoinUserType().getValue()));
        confDetailModel.setIsMailOn(confDetail.getIsMailOn());
        confDetailModel.setIsSmsOn(confDetail.getIsSmsOn());
        confDetailModel.setIsEmailCalenderOn(confDetail.getIsEmailCalenderOn());
        confDetailModel.setIsGuestFreePwd(confDetail.getIsGuestJoinConfWithoutPwd());
        confDetailModel.setVmrId(confDetail.getVmrId());
        // The boolean VMR state is stored as an int flag: 1 for a VMR conference and 0 otherwise.
        confDetailModel.setVmrFlag(confDetail.getIsVmr() ? 1 : 0);
        confDetailModel.setVmrIdType(VmrIdType.enumOf(confDetail.getVmrIdType().getValue()));
        // The guest-start flag and its time are copied as separate values; nothing here ties the
        // time to the flag.
        confDetailModel.setAllowGuestStartConf(confDetail.getAllowGuestStartConf());
        confDetailModel.setAllowGuestStartConfTime(confDetail.getAllowGuestStartConfTime());
        confDetailModel.setMinutes(confDetail.getDurationMinutes());
        confDetailModel.setMediaServerType(MediaServerType.valueOf(confDetail.getConfServerType().getValue()));
        confDetailModel.setConfType(confDetail.getIsWebinar() ? ConfType.WEBINAR : ConfType.NORMAL);
        confDetailModel.setConfRole(ConfRole.valueOf(confDetail.getSelfConfRole().getValue()));
        confDetailModel.setAudiencePwd(confDetail.getAudiencePwd());
        confDetailModel.setAudienceJoinUri(confDetail.getAudienceJoinUri());
        confDetailModel.setConfStateType(confDetail.getConfStateType());
        // Only CONF_TYPE_CYCLE marks a cycle conference. The cycle parameters and sub-conference
        // list on the next lines are copied as given, whatever the conference type.
        confDetailModel.setIsCycleConf(confDetail.getConferenceType() == ConferenceType.CONF_TYPE_CYCLE);
        confDetailModel.setCycleConfParam(confDetail.getCycleParam());
        confDetailModel.setSubCycleConfList(confDetail.getSubConfParam());
        confDetailModel.setOpenWaitingRoom(confDetail.getIsOpenWaitingRoom());
        confDetailModel.setCustomInfo(confDetail.getOpenCustomPara());
        confDetailModel.setConcurrentParticipants(confDetail.getConcurrentParticipants());
        // Both mute modes replace the AUTO_MUTE_TYPE_DEFAULT field defaults with whatever the SDK
        // reports.
        confDetailModel.setAutoMuteMode(confDetail.getAutoMuteMode());
        confDetailModel.setHardTerminalAutoMuteMode(confDetail.getHardTerminalAutoMuteMode());

        // A timezone string that is not an integer is logged and skipped, and so is null, for
        // which Integer.parseInt also throws NumberFormatException. timeZone then stays 0 while
        // the rest of the model is still returned. For example, "8" gives 8, but "+08:00" fails
        // and gives 0.
        try {
            confDetailModel.setTimeZone(Integer.parseInt(confDetail.getTimeZone()));
        } catch (NumberFormatException exp) {
            HCLog.e(TAG, " transform TimeZone Exception: " + confDetail.getTimeZone());
        }
        return confDetailModel;
    }

    /**
     * Builds a ConfInfo from a model, returning null when the model or its attendee list is null.
     * The attendees themselves are not copied. Neither are the chair join URI, the record and live
     * flags, the cycle data, the waiting-room flag or the timezone.
     */
    public static ConfInfo transformToConfInfo(ConfDetailModel conf) {
        if (conf == null || conf.attendeeModels == null) {
            HCLog.i(TAG, " transform error ckGetConfInfoResult is null ");
            return null;
        }
        ConfInfo confInfo = new ConfInfo();
        confInfo.setConfChairPwd(conf.getChairmanPwd());
        String conferenceId = conf.getVmrConferenceId();
        confInfo.setConfId(conf.getConfId());
        confInfo.setVmrConferenceId(conferenceId);
        confInfo.setConfSubject(conf.getConfSubject());
        // The guest password becomes ConfInfo's conference password, and the guest join URI on the
        // next line becomes its guest URI.
        confInfo.setConfPwd(conf.getGuestPwd());
        confInfo.setConfGuestUri(conf.getGuestJoinUri());
        confInfo.setMediaType(conf.getMediaType());
        confInfo.setConfScheduserName(conf.getScheduserName());
        // Start and end times are handed to BaseDateUtil with the pattern yyyy-MM-dd HH:mm, so
        // ConfInfo holds text dates rather than the model's raw time values.
        confInfo.setConfStartTime(BaseDateUtil.timeStamp2GMTDate(conf.getStartTime(), "yyyy-MM-dd HH:mm"));
        confInfo.setConfEndTime(BaseDateUtil.timeStamp2GMTDate(conf.getEndTime(), "yyyy-MM-dd HH:mm"));
        confInfo.setConfAccessNum(conf.getAccessNumber());
        confInfo.setConfType(conf.getConfType());
        confInfo.setAudienceJoinPwd(conf.getAudiencePwd());
        confInfo.setAudienceJoinUri(conf.getAudienceJoinUri());
        confInfo.setMediaServerType(conf.getMediaServerType());
        confInfo.setCustomInfo(conf.getCustomInfo());
        confInfo.setAutoMuteMode(conf.getAutoMuteMode());
        confInfo.setHardTerminalAutoMuteMode(conf.getHardTerminalAutoMuteMode());
        return confInfo;
    }
}
