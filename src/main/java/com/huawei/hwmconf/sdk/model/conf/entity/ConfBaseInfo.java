/*
 * Describes one listed conference and builds it from entries of two source types.
 * transform(HwmConfListInfo) parses start and end times from text and copies the media type and
 * webinar flag as ints. transform(ConfListItem) takes the times as longs and maps the media enum
 * and webinar boolean onto the same int codes. The list methods run the matching single-item
 * transform on each non-null entry, keeping order. Fields a source does not supply keep their
 * initial values.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.conflogic.HwmConfListInfo;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfState;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;
import com.huawei.hwmsdk.model.result.ConfListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@OpenSdkClass(name = "ConfBaseInfo")
public class ConfBaseInfo {
    public String confId;
    public String vmrConferenceId;
    public String confSubject;
    public String chairmanPwd;
    public String guestPwd;
    public String audiencePwd;
    public long startTime; // 开始时间，业务为yyyy-MM-dd HH:mm, sdk要求传入的长整形
    public long endTime; // 结束时间，业务为yyyy-MM-dd HH:mm, sdk要求传入的长整形
    public int mediaType; // 媒体类型，音频 17，视频 21
    public String scheduserName;
    public String chairJoinUri;
    public String guestJoinUri;
    public String audienceJoinUri;
    public int size; // 会议与会者规模
    /**
     * Holds 1 or 0 when filled from a ConfListItem; it is copied unchanged from HwmConfListInfo.
     */
    public int isWebinar;
    public String accessNumber;
    /**
     * Defaults to ATTENDEE; both transforms overwrite it from the source's role value.
     */
    public ConfRole confRole = ConfRole.ATTENDEE;
    /**
     * Neither transform sets this, so it stays 0 unless setConcurrentParticipants is called.
     */
    public int concurrentParticipants; // 会议并发入会总数

    /**
     * Only the ConfListItem transform sets this; entries built from HwmConfListInfo keep
     * AV_TYPE_UNDEFINED.
     */
    public MediaServerType mediaServerType = MediaServerType.AV_TYPE_UNDEFINED; // 会议媒体服务器类型
    /**
     * Entries built from HwmConfListInfo keep CONF_TYPE_COMMON here and also leave cycleParam and
     * subConfParam null.
     */
    public ConferenceType conferenceType = ConferenceType.CONF_TYPE_COMMON;
    public CycleConfParam cycleParam;
    public List<SubCycleConfParam> subConfParam;
    /**
     * Has no default; both transforms fill it, one through ConfState.enumOf and one directly from
     * the item.
     */
    public ConfState confStateType;

    public ConfBaseInfo() {
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getVmrConferenceId() {
        return vmrConferenceId;
    }

    public void setVmrConferenceId(String vmrConferenceId) {
        this.vmrConferenceId = vmrConferenceId;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public String getAudiencePwd() {
        return audiencePwd;
    }

    public void setAudiencePwd(String audiencePwd) {
        this.audiencePwd = audiencePwd;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getScheduserName() {
        return scheduserName;
    }

    public void setScheduserName(String scheduserName) {
        this.scheduserName = scheduserName;
    }

    public String getChairJoinUri() {
        return chairJoinUri;
    }

    public void setChairJoinUri(String chairJoinUri) {
        this.chairJoinUri = chairJoinUri;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public void setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getIsWebinar() {
        return isWebinar;
    }

    public void setIsWebinar(int isWebinar) {
        this.isWebinar = isWebinar;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public ConfRole getConfRole() {
        return confRole;
    }

    public void setConfRole(ConfRole confRole) {
        this.confRole = confRole;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public void setAudienceJoinUri(String audienceJoinUri) {
        this.audienceJoinUri = audienceJoinUri;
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

    public CycleConfParam getCycleParam() {
        return cycleParam;
    }

    public void setCycleParam(CycleConfParam cycleParam) {
        this.cycleParam = cycleParam;
    }

    public List<SubCycleConfParam> getSubConfParam() {
        return subConfParam;
    }

    public void setSubConfParam(List<SubCycleConfParam> subConfParam) {
        this.subConfParam = subConfParam;
    }

    public void setConcurrentParticipants(int concurrentParticipants) {
        this.concurrentParticipants = concurrentParticipants;
    }

    public int getConcurrentParticipants() {
        return concurrentParticipants;
    }

    public ConfState getConfStateType() {
        return confStateType;
    }

    public void setConfStateType(ConfState confStateType) {
        this.confStateType = confStateType;
    }

    /**
     * Returns null for a null input. The field names differ between the two types: the source's
     * general password becomes guestPwd.
     */
    public static ConfBaseInfo transform(HwmConfListInfo hwmConfListInfo) {
        if (hwmConfListInfo == null) {
            return null;
        }
        ConfBaseInfo confBaseInfo = new ConfBaseInfo();
        confBaseInfo.setConfId(hwmConfListInfo.getConfId());
        confBaseInfo.setVmrConferenceId(hwmConfListInfo.getVmrConferenceId());
        confBaseInfo.setConfSubject(hwmConfListInfo.getConfSubject());
        confBaseInfo.setChairmanPwd(hwmConfListInfo.getChairmanPwd());
        confBaseInfo.setGuestPwd(hwmConfListInfo.getGeneralPwd());
        confBaseInfo.setAudiencePwd(hwmConfListInfo.getAudiencePwd());
        // Start and end arrive as text in the yyyy-MM-dd HH:mm pattern and become long timestamps
        // through BaseDateUtil.dateToTimeStamp, so the source text must follow that pattern.
        confBaseInfo.setStartTime(BaseDateUtil.dateToTimeStamp(
                hwmConfListInfo.getStartTime(),"yyyy-MM-dd HH:mm"));
        confBaseInfo.setEndTime(BaseDateUtil.dateToTimeStamp(
                hwmConfListInfo.getEndTime(), "yyyy-MM-dd HH:mm"));
        // Copied as the raw int code with no mapping, unlike the ConfListItem path, which derives
        // it from an enum.
        confBaseInfo.setMediaType(hwmConfListInfo.getMediaType());
        confBaseInfo.setScheduserName(hwmConfListInfo.getScheduserName());
        confBaseInfo.setChairJoinUri(hwmConfListInfo.getChairJoinUri());
        confBaseInfo.setGuestJoinUri(hwmConfListInfo.getGuestJoinUri());
        confBaseInfo.setSize(hwmConfListInfo.getSize());
        confBaseInfo.setIsWebinar(hwmConfListInfo.getIsWebinar());
        confBaseInfo.setAccessNumber(hwmConfListInfo.getAccessNumber());
        // ConfRole.valueOf takes the source's role value here, and its result replaces the
        // ATTENDEE default.
        confBaseInfo.setConfRole(ConfRole.valueOf(hwmConfListInfo.getRole()));
        confBaseInfo.setAudienceJoinUri(hwmConfListInfo.getAudienceJoinUri());
        confBaseInfo.setConfStateType(ConfState.enumOf(hwmConfListInfo.getConfState()));
        return confBaseInfo;
    }

    /**
     * Always returns a new modifiable ArrayList, which is empty for a null or empty input. Null
     * elements are skipped, so an input of [a, null, b] yields two entries, in the same order.
     */
    public static List<ConfBaseInfo> transform(List<HwmConfListInfo> hwmConfInfoList) {
        List<ConfBaseInfo> confBaseInfoList = new ArrayList<>();
        if (hwmConfInfoList == null || hwmConfInfoList.isEmpty()) {
            return confBaseInfoList;
        }

        for (HwmConfListInfo hwmConfListInfo : hwmConfInfoList) {
            if (hwmConfListInfo != null) {
                confBaseInfoList.add(transform(hwmConfListInfo));
            }
        }

        return confBaseInfoList;
    }

    /**
     * Unlike the list transform above, a null or empty input yields Collections.emptyList(), which
     * is immutable, so callers must not add to that result. A non-empty input gives a new
     * ArrayList with null items dropped.
     */
    public static List<ConfBaseInfo> transformFrom(List<ConfListItem> confListItems) {
        if (confListItems == null || confListItems.isEmpty()) {
            return Collections.emptyList();
        }
        List<ConfBaseInfo> confBaseInfos = new ArrayList<>();
        for (ConfListItem item : confListItems) {
            if (item != null) {
                confBaseInfos.add(transform(item));
            }
        }
        return confBaseInfos;
    }

    /**
     * Returns null for a null input; otherwise every field except concurrentParticipants is set
     * from the item.
     */
    public static ConfBaseInfo transform(ConfListItem confListItem) {
        if (confListItem == null) {
            return null;
        }
        ConfBaseInfo confBaseInfo = new ConfBaseInfo();
        confBaseInfo.setConfId(confListItem.getConfId());
        confBaseInfo.setVmrConferenceId(confListItem.getVmrConfId());
        confBaseInfo.setConfSubject(confListItem.getConfSubject());
        // The item's host password and, further down, its host join URI fill chairmanPwd and
        // chairJoinUri.
        confBaseInfo.setChairmanPwd(confListItem.getHostPwd());
        confBaseInfo.setGuestPwd(confListItem.getGuestPwd());
        confBaseInfo.setAudiencePwd(confListItem.getAudiencePwd());
        confBaseInfo.setStartTime(confListItem.getStartTime());
        confBaseInfo.setEndTime(confListItem.getEndTime());
        // Maps onto the codes noted on the mediaType field: CONF_MEDIA_VIDEO gives 21, and any
        // other value, including null, gives 17.
        confBaseInfo.setMediaType(
            confListItem.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO ? 21 : 17);
        confBaseInfo.setScheduserName(confListItem.getScheduserName());
        confBaseInfo.setChairJoinUri(confListItem.getHostJoinUri());
        confBaseInfo.setGuestJoinUri(confListItem.getGuestJoinUri());
        confBaseInfo.setSize(confListItem.getSize());
        // true becomes 1 and false becomes 0, matching the int form of isWebinar.
        confBaseInfo.setIsWebinar(confListItem.getIsWebinar() ? 1 : 0);
        confBaseInfo.setAccessNumber(confListItem.getAccessNumber());
        confBaseInfo.setConferenceType(confListItem.getConferenceType());
        // cycleParam and subConfParam are taken by reference, so the item and this object share
        // them.
        confBaseInfo.setCycleParam(confListItem.getCycleParam());
        confBaseInfo.setSubConfParam(confListItem.getSubConfParam());
        // Converts between enum types through their int values. getConfServerType() and, on the
        // next line, getSelfConfRole() must not return null, since getValue is called on each.
        confBaseInfo.setMediaServerType(MediaServerType.valueOf(confListItem.getConfServerType().getValue()));
        confBaseInfo.setConfRole(ConfRole.valueOf(confListItem.getSelfConfRole().getValue()));
        confBaseInfo.setAudienceJoinUri(confListItem.getAudienceJoinUri());
        confBaseInfo.setConfStateType(confListItem.getConfStateType());
        return confBaseInfo;
    }
}
