/*
 * Converts meeting settings between three shapes: the public EditConfParam, a ConfDetail returned
 * by the SDK, and the ModifyConfParam the SDK takes to change a meeting. An edit starts from
 * transform(ConfDetail) or the copy constructor, is adjusted through the inherited setters, and
 * ends in transform(EditConfParamEx), which nests a ConfCommonParam inside the ModifyConfParam.
 * Besides the parent's fields, it carries an experience-meeting flag, the SDK form of the VMR id
 * type and its own waiting-room flag.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.sdk.util.timezone.TimeZoneUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditConfParamEx extends EditConfParam {
    /**
     * Neither the copy constructor nor transform(ConfDetail) sets this, so it stays false unless
     * setExperienceConf is called. It is sent as ConfCommonParam.isExperienceConf.
     */
    public boolean isExperienceConf;
    /**
     * The SDK-side VMR id type, defaulting to RANDOM_ID while the parent's vmrConfIdType defaults
     * to FIXED_ID. Only this one reaches ModifyConfParam.
     */
    public com.huawei.hwmsdk.enums.VmrIdType vmrIdType = com.huawei.hwmsdk.enums.VmrIdType.RANDOM_ID;
    /**
     * Hides the parent field of the same name. The overridden isOpenWaitingRoom and
     * setOpenWaitingRoom use this one, and it is the value that gets sent.
     */
    public boolean isOpenWaitingRoom = false;

    public EditConfParamEx() {
        super();
    }

    /**
     * Copies the parent's fields through the setters. isExperienceConf is not copied and stays
     * false, and the attendee list is shared rather than duplicated. The VMR id type is converted
     * by its numeric code into the SDK enum, so getVmrConfIdType must be non-null.
     */
    public EditConfParamEx(@NonNull EditConfParam editConfParam) {
        setConfId(editConfParam.getConfId());
        setVmrIdFlag(editConfParam.isVmrIdFlag());
        setVmrId(editConfParam.getVmrId());
        setVmrIdType(com.huawei.hwmsdk.enums.VmrIdType.enumOf(editConfParam.getVmrConfIdType().getVmrIdType()));
        setConfSubject(editConfParam.getConfSubject());
        setStartTime(editConfParam.getStartTime());
        setDuration(editConfParam.getDuration());
        setConfType(editConfParam.getConfType());
        setNeedConfPwd(editConfParam.isNeedConfPwd());
        setAttendees(editConfParam.getAttendees());
        setTimeZone(editConfParam.getTimeZone());
        setJoinConfRestrictionType(editConfParam.getJoinConfRestrictionType());
        setRecordOn(editConfParam.isRecordOn());
        setLiveOn(editConfParam.isLiveOn());
        setAutoRecord(editConfParam.isAutoRecord());
        setMailOn(editConfParam.isMailOn());
        setSmsOn(editConfParam.isSmsOn());
        setEmailCalenderOn(editConfParam.isEmailCalenderOn());
        setMediaServerType(editConfParam.getMediaServerType());
        setAllowGuestStartConf(editConfParam.getAllowGuestStartConf());
        setAllowGuestStartConfTime(editConfParam.getAllowGuestStartConfTime());
        // This calls the override, so the copied flag lands in this class's field rather than the
        // parent's.
        setOpenWaitingRoom(editConfParam.isOpenWaitingRoom());
        setGuestPwd(editConfParam.getGuestPwd());
        setCustomInfo(editConfParam.getCustomInfo());
        setConcurrentParticipants(editConfParam.getConcurrentParticipants());
        setAutoMuteMode(editConfParam.getAutoMuteMode());
        setHardTerminalAutoMuteMode(editConfParam.getHardTerminalAutoMuteMode());
    }

    /**
     * Builds an edit model from meeting details, mapping back values the SDK stores in another
     * form. The guest-without-password flag is inverted, one record mode is split into two flags,
     * and the time zone id becomes a position. An empty VMR conference id gives RANDOM_ID; any
     * other value gives FIXED_ID.
     */
    @NonNull
    public static EditConfParamEx transform(@NonNull ConfDetail detail) {
        EditConfParamEx editConfParamEx = new EditConfParamEx();
        editConfParamEx.setConfId(detail.getConfId());
        editConfParamEx.setConfSubject(detail.getConfSubject());
        // Any media type other than CONF_MEDIA_VIDEO maps to CONF_AUDIO.
        editConfParamEx.setConfType(detail.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO
                ? MeetingType.CONF_VIDEO : MeetingType.CONF_AUDIO);
        editConfParamEx.setDuration(detail.getDurationMinutes());
        editConfParamEx.setMailOn(detail.getIsMailOn());
        editConfParamEx.setSmsOn(detail.getIsSmsOn());
        editConfParamEx.setEmailCalenderOn(detail.getIsEmailCalenderOn());
        editConfParamEx.setAllowGuestStartConf(detail.getAllowGuestStartConf());
        editConfParamEx.setAllowGuestStartConfTime(detail.getAllowGuestStartConfTime());
        editConfParamEx.setNeedConfPwd(!detail.getIsGuestJoinConfWithoutPwd());
        editConfParamEx.setStartTime(detail.getStartTime());
        editConfParamEx.setTimeZone(TimeZoneUtil.getInstance().getTimeZonePosById(detail.getTimeZone()));
        // CONF_RECORD_LIVE_AND_RECORD sets both this flag and the live flag. getRecordMode
        // rebuilds the same mode from the two, so the pair round-trips.
        editConfParamEx.setRecordOn(detail.getRecordMode() == ConfRecordMode.CONF_RECORD_RECORD
                || detail.getRecordMode() == ConfRecordMode.CONF_RECORD_LIVE_AND_RECORD);
        editConfParamEx.setLiveOn(detail.getRecordMode() == ConfRecordMode.CONF_RECORD_LIVE
                || detail.getRecordMode() == ConfRecordMode.CONF_RECORD_LIVE_AND_RECORD);
        editConfParamEx.setAutoRecord(detail.getIsAutoRecord());
        editConfParamEx.setVmrId(detail.getVmrId());
        editConfParamEx.setVmrIdFlag(detail.getIsVmr());
        editConfParamEx.setVmrIdType(TextUtils.isEmpty(detail.getVmrConfId())
                ? com.huawei.hwmsdk.enums.VmrIdType.RANDOM_ID : com.huawei.hwmsdk.enums.VmrIdType.FIXED_ID);
        editConfParamEx.setOpenWaitingRoom(detail.getIsOpenWaitingRoom());
        // Matches by the numeric value of the SDK allow-join type.
        editConfParamEx.setJoinConfRestrictionType(JoinConfPermissionType.valueOf(detail.getConfAllowJoinUserType().getValue()));
        // Anything other than MCU becomes AV_TYPE_RTC.
        editConfParamEx.setMediaServerType(detail.getConfServerType() == ConfServerType.MCU
                ? MediaServerType.AV_TYPE_MCU : MediaServerType.AV_TYPE_RTC);
        // getAttendeeList must be non-null here; transformAttendees handles a null inner list.
        editConfParamEx.setAttendees(transformAttendees(detail.getAttendeeList().getAttendees()));
        editConfParamEx.setGuestPwd(detail.getGuestPwd());
        editConfParamEx.setCustomInfo(detail.getOpenCustomPara());
        editConfParamEx.setConcurrentParticipants(detail.getConcurrentParticipants());
        editConfParamEx.setAutoMuteMode(detail.getAutoMuteMode());
        editConfParamEx.setHardTerminalAutoMuteMode(detail.getHardTerminalAutoMuteMode());
        return editConfParamEx;
    }

    /**
     * A null input gives an immutable empty list, so callers must not add to it. Otherwise a new
     * mutable list holds one model per attendee, skipping any for which AttendeeModel.transform
     * returns null, so the result can be shorter than the input.
     */
    @NonNull
    public static List<AttendeeModel> transformAttendees(@Nullable List<AttendeeBaseInfo> attendees) {
        if (attendees == null) {
            return Collections.emptyList();
        }
        List<AttendeeModel> models = new ArrayList<>();
        for (AttendeeBaseInfo attendee : attendees) {
            AttendeeModel model = AttendeeModel.transform(attendee);
            if (model != null) {
                models.add(model);
            }
        }
        return models;
    }

    /**
     * Builds the SDK modify request: timing and guest-start fields go directly on ModifyConfParam,
     * and the rest go into a nested ConfCommonParam. getConfType and getJoinConfRestrictionType
     * must be non-null because their codes are read.
     */
    @NonNull
    public static ModifyConfParam transform(@NonNull EditConfParamEx editConfParamEx) {
        ModifyConfParam modifyConfParam = new ModifyConfParam();
        modifyConfParam.setConfId(editConfParamEx.getConfId());
        modifyConfParam.setStartTime(editConfParamEx.getStartTime());
        modifyConfParam.setConfLen(editConfParamEx.getDuration());
        modifyConfParam.setIsSendCalendarNotify(editConfParamEx.isEmailCalenderOn());
        modifyConfParam.setAllowGuestStartConf(editConfParamEx.getAllowGuestStartConf());
        modifyConfParam.setAllowGuestStartConfTime(editConfParamEx.getAllowGuestStartConfTime());
        ConfCommonParam confCommonParam = new ConfCommonParam();
        confCommonParam.setIsExperienceConf(editConfParamEx.isExperienceConf());
        confCommonParam.setConfMediaType(ConfMediaType.enumOf(editConfParamEx.getConfType().getId()));
        confCommonParam.setSubject(editConfParamEx.getConfSubject());
        confCommonParam.setIsSendEmail(editConfParamEx.isMailOn());
        confCommonParam.setIsSendSms(editConfParamEx.isSmsOn());
        List<AttendeeBaseInfo> attendees = AttendeeModel.transform(editConfParamEx.getAttendees());
        // A null converted list counts as 0 attendees, so the count always matches what
        // setAttendees receives.
        confCommonParam.setNumOfAttendee(attendees == null ? 0 : attendees.size());
        confCommonParam.setAttendees(attendees);
        confCommonParam.setTimezone(Timezone.enumOf(editConfParamEx.getTimeZone()));
        // The prompt language follows the app's language. Any language starting with zh after
        // lowercasing, such as zh-CN or ZH_TW, picks Chinese; any other, such as en or fr, picks
        // US English.
        String language = LanguageUtil.getLanguage(Utils.getApp());
        if (language.toLowerCase().startsWith("zh")) {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }
        confCommonParam.setRecordMode(getRecordMode(editConfParamEx));
        confCommonParam.setIsAutoRecord(editConfParamEx.isAutoRecord());
        // Inverted again so the SDK receives the flag in its own sense.
        confCommonParam.setIsGuestJoinConfWithoutPwd(!editConfParamEx.isNeedConfPwd());
        confCommonParam.setGuestPwd(editConfParamEx.getGuestPwd());
        confCommonParam.setConfAllowJoinUser(
                ConfAllowJoinUserType.enumOf(editConfParamEx.getJoinConfRestrictionType().getCallTypeCode()));
        confCommonParam.setIsOpenWaitingRoom(editConfParamEx.isOpenWaitingRoom());
        confCommonParam.setConcurrentParticipants(editConfParamEx.getConcurrentParticipants());
        confCommonParam.setAutoMuteMode(editConfParamEx.getAutoMuteMode());
        confCommonParam.setHardTerminalAutoMuteMode(editConfParamEx.getHardTerminalAutoMuteMode());
        // VMR fields are written only when the flag is set; otherwise ConfCommonParam keeps
        // whatever values it holds for them.
        if (editConfParamEx.isVmrIdFlag()) {
            confCommonParam.setVmrFlag(true);
            confCommonParam.setVmrId(editConfParamEx.getVmrId());
            confCommonParam.setVmrIdType(editConfParamEx.getVmrIdType());
        }
        modifyConfParam.setConfCommonParam(confCommonParam);
        modifyConfParam.setOpenCustomPara(editConfParamEx.getCustomInfo());
        return modifyConfParam;
    }

    /**
     * Folds the two flags into one mode: record and live gives CONF_RECORD_LIVE_AND_RECORD, record
     * only gives CONF_RECORD_RECORD, live only gives CONF_RECORD_LIVE, and neither gives
     * CONF_RECORD_DISABLE.
     */
    @NonNull
    public static ConfRecordMode getRecordMode(@NonNull EditConfParam editConfParam) {
        boolean isRecord = editConfParam.isRecordOn();
        boolean isLive = editConfParam.isLiveOn();
        if (isRecord) {
            return isLive ? ConfRecordMode.CONF_RECORD_LIVE_AND_RECORD : ConfRecordMode.CONF_RECORD_RECORD;
        }
        return isLive ? ConfRecordMode.CONF_RECORD_LIVE : ConfRecordMode.CONF_RECORD_DISABLE;
    }

    public com.huawei.hwmsdk.enums.VmrIdType getVmrIdType() {
        return vmrIdType;
    }

    public void setVmrIdType(com.huawei.hwmsdk.enums.VmrIdType vmrIdType) {
        this.vmrIdType = vmrIdType;
    }

    /**
     * Reads this class's field, not the hidden parent field.
     */
    @Override
    public boolean isOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    /**
     * The declared return type is the parent's, so a chain continuing after this call sees only
     * EditConfParam methods.
     */
    @Override
    public EditConfParam setOpenWaitingRoom(boolean openWaitingRoom) {
        isOpenWaitingRoom = openWaitingRoom;
        return this;
    }

    public boolean isExperienceConf() {
        return isExperienceConf;
    }

    /**
     * Returns void, unlike the chained setters, so it cannot be used in a chain.
     */
    public void setExperienceConf(boolean experienceConf) {
        isExperienceConf = experienceConf;
    }
}
