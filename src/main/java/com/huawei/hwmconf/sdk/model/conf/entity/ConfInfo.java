/*
 * Holds one conference's details as an SDK-exposed model whose public fields are also reachable
 * through plain getters and setters. Four static newInstance factories fill it: one copies another
 * ConfInfo field by field, and three convert native SDK results (MeetingInfo, ConfDetail,
 * BasicConfInfo). Each converter turns start and end times into "yyyy-MM-dd HH:mm" strings,
 * collapses the media type to 21 (video) or 17 (audio), and always picks a media server type. A
 * null source yields an instance holding only the field initializer values. isVideo later reads
 * back the media type code the converters wrote.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmbiz.util.ConfInfoUtil;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.BasicConfRole;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;
import com.huawei.hwmsdk.model.result.BasicConfInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@OpenSdkClass(name = "ConfInfo")
public class ConfInfo {
    /**
     * 会议主题
     */
    public String confSubject;

    /**
     * 入会号码
     */
    public String confId;

    /**
     * 是否为他方企业会议:true为他方,false为本方
     */
    public boolean isOtherCorpConf;

    /**
     * VMR的入会号
     */
    public String vmrConferenceId;

    /**
     * 与会方密码
     */
    public String confPwd;

    /**
     * 外部接入号码
     */
    public String confAccessNum;

    /**
     * 主持人密码
     */
    public String confChairPwd;

    /**
     * 与会方uri
     */
    public String confGuestUri;

    /**
     * 会议开始时间
     */
    public String confStartTime;

    /**
     * 会议结束时间
     */
    public String confEndTime;

    /**
     * 会议预约者
     */
    public String confScheduserName;

    /**
     * 企业ID
     */
    public String confOrgId = "";

    /**
     * 会议媒体类型
     */
    public int mediaType;

    /**
     * 观众uri
     */
    public String audienceJoinUri;

    /**
     * 观众密码
     */
    public String audienceJoinPwd;

    /**
     * 会议类型
     */
    public ConfType confType = ConfType.NORMAL;

    /**
     * 会议媒体服务器类型
     */
    public MediaServerType mediaServerType = MediaServerType.AV_TYPE_UNDEFINED;

     /**
      * 循环会议参数
      */
    public CycleConfParam cycleConfParam;

    /**
     * 多方会议类型
     */
    public ConferenceType conferenceType;

    /**
     * 分会场个数
     */
    public int subConfSize;

    /**
     * 子循环会议列表
     */
    public List<SubCycleConfParam> subConfParam;

    /**
     * Typed as the SDK's com.huawei.hwmsdk.enums.ConfRole, not the deprecated ConfRole enum in
     * this package; the BasicConfInfo factory derives it from the joining role, while the other
     * factories copy it from their source.
     */
    public com.huawei.hwmsdk.enums.ConfRole selfConfRole;

    /**
     * 是否在分组讨论子会议中
     */
    public boolean isInBreakoutSubConf;

    /**
     * Filled from getOpenCustomPara by the MeetingInfo and ConfDetail factories; the BasicConfInfo
     * factory leaves it null.
     */
    public String customInfo;

    /**
     * 自动静音类型
     */
    public AutoMuteType autoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    /**
     * 硬终端自动静音类型
     */
    public AutoMuteType hardTerminalAutoMuteMode = AutoMuteType.AUTO_MUTE_TYPE_DEFAULT;

    /**
     * 拷贝一份confInfo
     * @param confInfo 被拷贝的confInfo
     * @return 新的confInfo
     */
    public static ConfInfo newInstance(ConfInfo confInfo) {
        // Shallow copy of every field: strings and enums are shared without effect, but
        // cycleConfParam and the subConfParam list are the same objects as in the source, so a
        // change made through either instance is seen by both. confInfo must not be null, since
        // the first field read would throw NullPointerException.
        ConfInfo conf = new ConfInfo();
        conf.confSubject = confInfo.confSubject;
        conf.confId = confInfo.confId;
        conf.isOtherCorpConf = confInfo.isOtherCorpConf;
        conf.vmrConferenceId = confInfo.vmrConferenceId;
        conf.confPwd = confInfo.confPwd;
        conf.confAccessNum = confInfo.confAccessNum;
        conf.confChairPwd = confInfo.confChairPwd;
        conf.confGuestUri = confInfo.confGuestUri;
        conf.confStartTime = confInfo.confStartTime;
        conf.confEndTime = confInfo.confEndTime;
        conf.confScheduserName = confInfo.confScheduserName;
        conf.confOrgId = confInfo.confOrgId;
        conf.mediaType = confInfo.mediaType;
        conf.audienceJoinUri = confInfo.audienceJoinUri;
        conf.audienceJoinPwd = confInfo.audienceJoinPwd;
        conf.confType = confInfo.confType;
        conf.mediaServerType = confInfo.mediaServerType;
        conf.cycleConfParam = confInfo.cycleConfParam;
        conf.conferenceType = confInfo.conferenceType;
        conf.subConfSize = confInfo.subConfSize;
        conf.subConfParam = confInfo.subConfParam;
        conf.selfConfRole = confInfo.selfConfRole;
        conf.isInBreakoutSubConf = confInfo.isInBreakoutSubConf;
        conf.customInfo = confInfo.customInfo;

        conf.autoMuteMode = confInfo.autoMuteMode;
        conf.hardTerminalAutoMuteMode = confInfo.hardTerminalAutoMuteMode;
        return conf;
    }

    /**
     * 构造java侧confInfo
     * @param meetingInfo sdk侧会议信息
     * @return java侧的confInfo
     */
    public static ConfInfo newInstance(MeetingInfo meetingInfo) {
        // Created before the null check so that a null meetingInfo still returns a non-null
        // instance with default field values.
        ConfInfo conf = new ConfInfo();
        if (meetingInfo != null) {
            // Runs before any field is copied, so in a breakout sub-conference confId and
            // confSubject carry the main conference's values as the passwords do.
            ConfInfoUtil.modifyConfIdInBreakoutSubConf(meetingInfo);
            conf.confSubject = meetingInfo.getConfSubject();
            conf.confId = meetingInfo.getConfId();
            conf.vmrConferenceId = meetingInfo.getVmrConfId();
            conf.confPwd = meetingInfo.getGuestPwd();
            conf.confAccessNum = meetingInfo.getAccessNumber();
            conf.confChairPwd = meetingInfo.getHostPwd();
            conf.confGuestUri = meetingInfo.getGuestJoinUri();
            // A fresh formatter per call keeps the non-thread-safe SimpleDateFormat unshared
            // between callers.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            // Formats in GMT rather than the device's zone, so the strings are UTC wall-clock
            // times; with this all-numeric pattern the default locale affects only how the digits
            // are rendered.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            // The SDK start time is in seconds and Date takes milliseconds; for example 3600
            // becomes 3,600,000 ms and formats as "1970-01-01 01:00".
            conf.confStartTime = dateFormat.format(new Date(meetingInfo.getStartTime() * 1000L));
            conf.confEndTime = dateFormat.format(new Date(meetingInfo.getEndTime() * 1000L));
            conf.confScheduserName = meetingInfo.getScheduserName();
            conf.confOrgId = meetingInfo.getOrgId();
            // Any media type other than CONF_MEDIA_VIDEO, including null, becomes the audio code
            // 17; video becomes 21.
            conf.mediaType = getMediaType(meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
            conf.audienceJoinUri = meetingInfo.getAudienceJoinUri();
            conf.audienceJoinPwd = meetingInfo.getAudiencePwd();
            conf.confType = meetingInfo.getIsWebinar() ? ConfType.WEBINAR : ConfType.NORMAL;
            // When the SDK gives no server type, the MCU fallback is used instead of leaving
            // AV_TYPE_UNDEFINED in place.
            if (meetingInfo.getConfServerType() != null) {
                conf.mediaServerType = MediaServerType.valueOf(meetingInfo.getConfServerType().getValue());
            } else {
                conf.mediaServerType = MediaServerType.AV_TYPE_MCU;
            }
            conf.cycleConfParam = meetingInfo.getCycleParam();
            conf.conferenceType = meetingInfo.getConferenceType();
            conf.subConfSize = meetingInfo.getSubConfSize();
            conf.subConfParam = meetingInfo.getSubConfParam();
            conf.selfConfRole = meetingInfo.getSelfConfRole();
            // Queries the native login state during conversion: the meeting counts as another
            // enterprise's when the logged-in corp ID differs from the meeting's org ID, and
            // isOtherCorpConf stays false when there is no login state.
            LoginStateInfo loginStateInfo = NativeSDK.getLoginApi().getLoginStateInfo();
            if (loginStateInfo != null) {
                conf.isOtherCorpConf = !loginStateInfo.getCorpId().equals(meetingInfo.getOrgId());
            }
            conf.isInBreakoutSubConf = meetingInfo.getIsBreakoutSubConf();
            conf.customInfo = meetingInfo.getOpenCustomPara();

            conf.autoMuteMode = meetingInfo.getAutoMuteMode();
            conf.hardTerminalAutoMuteMode = meetingInfo.getHardTerminalAutoMuteMode();
        }
        return conf;
    }

    /**
     * 构造java侧confInfo
     * @param confDetail sdk侧会议信息
     * @return java侧的confInfo
     */
    public static ConfInfo newInstance(ConfDetail confDetail) {
        ConfInfo conf = new ConfInfo();
        if (confDetail != null) {
            // Unlike the MeetingInfo factory, this path runs no breakout-conference adjustment and
            // never sets confOrgId, isOtherCorpConf or isInBreakoutSubConf, so those keep "",
            // false and false.
            conf.confSubject = confDetail.getConfSubject();
            conf.confId = confDetail.getConfId();
            conf.vmrConferenceId = confDetail.getVmrConfId();
            conf.confPwd = confDetail.getGuestPwd();
            conf.confAccessNum = confDetail.getAccessNumber();
            conf.confChairPwd = confDetail.getHostPwd();
            conf.confGuestUri = confDetail.getGuestJoinUri();
            // Times go through BaseDateUtil.timeStamp2GMTDate with the same "yyyy-MM-dd HH:mm"
            // pattern instead of a local formatter.
            conf.confStartTime = BaseDateUtil.timeStamp2GMTDate(
                    confDetail.getStartTime(), "yyyy-MM-dd HH:mm");
            conf.confEndTime = BaseDateUtil.timeStamp2GMTDate(
                    confDetail.getEndTime(), "yyyy-MM-dd HH:mm");
            conf.confScheduserName = confDetail.getScheduserName();
            conf.mediaType = getMediaType(confDetail.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
            conf.audienceJoinUri = confDetail.getAudienceJoinUri();
            conf.audienceJoinPwd = confDetail.getAudiencePwd();
            conf.confType = confDetail.getIsWebinar() ? ConfType.WEBINAR : ConfType.NORMAL;
            conf.cycleConfParam = confDetail.getCycleParam();
            conf.conferenceType = confDetail.getConferenceType();
            conf.subConfSize = confDetail.getSubConfSize();
            conf.subConfParam = confDetail.getSubConfParam();
            conf.selfConfRole = confDetail.getSelfConfRole();
            conf.customInfo = confDetail.getOpenCustomPara();
            // Same MCU fallback as the MeetingInfo factory when no server type is given.
            if (confDetail.getConfServerType() != null) {
                conf.mediaServerType = MediaServerType.valueOf(confDetail.getConfServerType().getValue());
            } else {
                conf.mediaServerType = MediaServerType.AV_TYPE_MCU;
            }
            conf.autoMuteMode = confDetail.getAutoMuteMode();
            conf.hardTerminalAutoMuteMode = confDetail.getHardTerminalAutoMuteMode();
        }
        return conf;
    }

    /**
     * 构造java侧confInfo
     * @param basicConfInfo sdk侧会议基本信息
     * @return java侧的confInfo
     */
    public static ConfInfo newInstance(BasicConfInfo basicConfInfo) {
        ConfInfo conf = new ConfInfo();
        // Early return so callers always receive an instance, even for null input.
        if (basicConfInfo == null) {
            return conf;
        }
        // BasicConfInfo supplies only basic fields, so scheduler name, guest URI, org ID, cycle
        // and sub-conference data, custom info and both mute modes keep their defaults.
        conf.setConfAccessNum(basicConfInfo.getAccessCode());
        // The role decides which single password field receives getConfPass: attendee fills
        // confPwd, audience fills audienceJoinPwd, and every other role value takes the else
        // branch, storing the chair password with ROLE_HOST. For example, an attendee entry leaves
        // confChairPwd and audienceJoinPwd null.
        if (basicConfInfo.getRole() == BasicConfRole.BASIC_CONF_ROLE_ATTENDEE) {
            conf.setConfPwd(basicConfInfo.getConfPass());
            conf.setSelfConfRole(com.huawei.hwmsdk.enums.ConfRole.ROLE_ATTENDEE);
        } else if (basicConfInfo.getRole() == BasicConfRole.BASIC_CONF_ROLE_AUDIENCE) {
            conf.setAudienceJoinPwd(basicConfInfo.getConfPass());
            conf.setSelfConfRole(com.huawei.hwmsdk.enums.ConfRole.ROLE_AUDIENCE);
        } else {
            conf.setConfChairPwd(basicConfInfo.getConfPass());
            conf.setSelfConfRole(com.huawei.hwmsdk.enums.ConfRole.ROLE_HOST);
        }
        conf.setConfId(basicConfInfo.getConfId());
        conf.setVmrConferenceId(basicConfInfo.getVmrConfId());
        // Here the media type arrives as an int code and is mapped through ConfMediaType.enumOf
        // before the comparison; anything that is not video becomes 17.
        conf.setMediaType(getMediaType(ConfMediaType.enumOf(basicConfInfo.getMediaType()) == ConfMediaType.CONF_MEDIA_VIDEO));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String startTime = dateFormat.format(new Date(basicConfInfo.getStartTime() * 1000L));
        // The end time is the start time plus getLength seconds; for example start 3600 and length
        // 1800 give 5,400,000 ms, formatted as "1970-01-01 01:30".
        String endTime = dateFormat.format(new Date(basicConfInfo.getStartTime() * 1000L + basicConfInfo.getLength() * 1000));
        conf.setConfStartTime(startTime);
        conf.setConfEndTime(endTime);
        conf.setConfSubject(basicConfInfo.getMeetingSubject());
        conf.setConfType(basicConfInfo.getIs_webinar() ? ConfType.WEBINAR : ConfType.NORMAL);
        // Only two outcomes here: AV_TYPE_MCU when the conf mode equals MCU's type code, and
        // AV_TYPE_RTC for every other mode.
        conf.setMediaServerType(MediaServerType.AV_TYPE_MCU.getType() == basicConfInfo.getConfMode() ?
            MediaServerType.AV_TYPE_MCU : MediaServerType.AV_TYPE_RTC);
        return conf;
    }

    /**
     * These accessors read and write the same public fields, so direct field access and the
     * getters and setters always see the same state.
     */
    public String getConfSubject() {
        return confSubject;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public String getConfChairPwd() {
        return confChairPwd;
    }

    public void setConfChairPwd(String confChairPwd) {
        this.confChairPwd = confChairPwd;
    }

    public String getConfGuestUri() {
        return confGuestUri;
    }

    public void setConfGuestUri(String confGuestUri) {
        this.confGuestUri = confGuestUri;
    }

    public String getConfStartTime() {
        return confStartTime;
    }

    public void setConfStartTime(String confStartTime) {
        this.confStartTime = confStartTime;
    }

    public String getConfEndTime() {
        return confEndTime;
    }

    public void setConfEndTime(String confEndTime) {
        this.confEndTime = confEndTime;
    }

    public String getConfScheduserName() {
        return confScheduserName;
    }

    public void setConfScheduserName(String confScheduserName) {
        this.confScheduserName = confScheduserName;
    }

    public String getVmrConferenceId() {
        return vmrConferenceId;
    }

    public void setVmrConferenceId(String vmrConferenceId) {
        this.vmrConferenceId = vmrConferenceId;
    }

    public String getConfAccessNum() {
        return confAccessNum;
    }

    public void setConfAccessNum(String confAccessNum) {
        this.confAccessNum = confAccessNum;
    }

    public String getConfOrgId() {
        return confOrgId;
    }

    public void setConfOrgId(String confOrgId) {
        this.confOrgId = confOrgId;
    }

    // 媒体类型中 2 或 4 位为视频标志位
    public boolean isVideo() {
        // For example 21 (binary 10101) has the 4 bit set and reads as video, while 17 (binary
        // 10001) has neither bit and reads as audio.
        return (mediaType & 2) != 0 ||
                (mediaType & 4) != 0;
    }

    // 视频会议为 21，音频会议为 17
    public static int getMediaType(boolean isVideo) {
        // The converting factories store mediaType only through this method, so isVideo on a
        // converted instance agrees with the boolean passed here.
        return isVideo ? 21 : 17;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public void setAudienceJoinUri(String audienceJoinUri) {
        this.audienceJoinUri = audienceJoinUri;
    }

    public String getAudienceJoinPwd() {
        return audienceJoinPwd;
    }

    public void setAudienceJoinPwd(String audienceJoinPwd) {
        this.audienceJoinPwd = audienceJoinPwd;
    }

    public ConfType getConfType() {
        return confType;
    }

    public void setConfType(ConfType confType) {
        this.confType = confType;
    }

    public MediaServerType getMediaServerType() {
        return mediaServerType;
    }

    public void setMediaServerType(MediaServerType mediaServerType) {
        this.mediaServerType = mediaServerType;
    }

    public ConferenceType getConferenceType() {
        return conferenceType;
    }

    public void setConferenceType(ConferenceType conferenceType) {
        this.conferenceType = conferenceType;
    }

    public CycleConfParam getCycleConfParam() {
        return cycleConfParam;
    }

    public void setCycleConfParam(CycleConfParam cycleConfParam) {
        this.cycleConfParam = cycleConfParam;
    }

    public int getSubConfSize() {
        return subConfSize;
    }

    public void setSubConfSize(int subConfSize) {
        this.subConfSize = subConfSize;
    }

    public List<SubCycleConfParam> getSubConfParam() {
        return subConfParam;
    }

    public void setSubConfParam(List<SubCycleConfParam> subConfParam) {
        this.subConfParam = subConfParam;
    }

    public com.huawei.hwmsdk.enums.ConfRole getSelfConfRole() {
        return this.selfConfRole;
    }

    public void setSelfConfRole(com.huawei.hwmsdk.enums.ConfRole selfConfRole) {
        this.selfConfRole = selfConfRole;
    }

    /**
     * Only the MeetingInfo factory computes this flag; the other converters leave it false unless
     * it is copied or set through the setter.
     */
    public boolean isOtherCorpConf() {
        return isOtherCorpConf;
    }

    public void setOtherCorpConf(boolean otherCorpConf) {
        isOtherCorpConf = otherCorpConf;
    }

    /**
     * Set only by the MeetingInfo factory; the ConfDetail and BasicConfInfo factories leave it
     * false.
     */
    public boolean isInBreakoutSubConf() {
        return isInBreakoutSubConf;
    }

    public void setInBreakoutSubConf(boolean inBreakoutSubConf) {
        isInBreakoutSubConf = inBreakoutSubConf;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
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
}
