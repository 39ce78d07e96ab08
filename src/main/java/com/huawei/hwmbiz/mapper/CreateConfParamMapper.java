/*
 * Converts the open API's create-conference request into the SDK's CreateConfParam.
 * transCreateConfParam builds the device settings and a ConfCommonParam from the request, the app
 * language and the device's default time zone. It gets its attendee list from buildAttendees,
 * which calls createSelfAttendee to add the logged-in user as host. For app-ID logins,
 * buildAttendees also reads LoginStatusCache, so the result depends on that cache at call time.
 */
package com.huawei.hwmbiz.mapper;

import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.ConfType;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.mapper.AttendeeModelMapper;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.sdk.util.timezone.TimeZoneUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;

import java.util.ArrayList;
import java.util.List;

public class CreateConfParamMapper {

    /**
     * Logs and returns null when the request is null; otherwise it always returns a filled object.
     * myInfo must be non-null, because createSelfAttendee dereferences it through buildAttendees.
     */
    public static com.huawei.hwmsdk.model.param.CreateConfParam transCreateConfParam(CreateConfParam createConfParam,
            MyInfoModel myInfo) {
        if (createConfParam == null) {
            HCLog.e("CreateConfParamMapper", " transCreateConfParam createConfParam is null ");
            return null;
        }

        com.huawei.hwmsdk.model.param.CreateConfParam confParam =
                new com.huawei.hwmsdk.model.param.CreateConfParam();


        ConfDeviceConfig confDeviceConfig = new ConfDeviceConfig();
        confDeviceConfig.setIsCamOn(createConfParam.isCameraOn());
        confDeviceConfig.setIsMicOn(createConfParam.isMicOn());
        // The speaker is forced on for every request; only the camera and microphone follow the
        // caller.
        confDeviceConfig.setIsSpkOn(true);
        confParam.setDevice(confDeviceConfig);

        ConfCommonParam confCommonParam = new ConfCommonParam();
        // This flag is the inverse of the request: a request that needs a password means guests
        // may not join without one.
        confCommonParam.setIsGuestJoinConfWithoutPwd(!createConfParam.isNeedPassword());
        // Any app language whose code starts with "zh", for example zh-TW as well as zh-CN, gets
        // Chinese prompts; every other language gets English prompts.
        if (LanguageUtil.getLanguage(Utils.getApp()).toLowerCase().startsWith("zh")) {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }

        confCommonParam.setIsAutoRecord(createConfParam.isAutoRecord());
        // The record mode is always sent as disabled, independently of the auto-record flag copied
        // just above.
        confCommonParam.setRecordMode(ConfRecordMode.CONF_RECORD_DISABLE);
        // The time zone does not come from the request: the device's default time-zone position is
        // mapped to an ID and then to the SDK enum.
        confCommonParam.setTimezone(Timezone.enumOf(
                TimeZoneUtil.getInstance()
                        .getTimeZoneIdByPos(TimeZoneUtil.getInstance().getDefaultTimeZonePos())));

        List<AttendeeBaseInfo> attendees = buildAttendees(createConfParam, myInfo);
        // Stops at the first entry flagged as self so that the creator is not auto-invited; if no
        // entry carries the flag, nothing is changed.
        for (AttendeeBaseInfo attendeeBaseInfo : attendees) {
            if (attendeeBaseInfo.getIsSelf()) {
                attendeeBaseInfo.setIsAutoInvite(false);
                break;
            }
        }
        confCommonParam.setAttendees(attendees);

        // The count is taken after buildAttendees, so it includes the creator whenever that method
        // appended the creator's entry.
        confCommonParam.setNumOfAttendee(attendees.size());
        // Only the two video conference types produce video media; any other type maps to audio.
        boolean showVideo = createConfParam.getConfType() == ConfType.CONF_VIDEO
                || createConfParam.getConfType() == ConfType.CONF_VIDEO_AND_DATA;
        confCommonParam.setConfMediaType(
                showVideo ? ConfMediaType.CONF_MEDIA_VIDEO : ConfMediaType.CONF_MEDIA_AUDIO);

        // The mapping goes through the restriction's numeric call-type code, so both enums must
        // use the same codes.
        confCommonParam.setConfAllowJoinUser(
                ConfAllowJoinUserType.enumOf(createConfParam.getJoinConfRestrictionType().getCallTypeCode()));

        // 会议主题
        confCommonParam.setSubject(createConfParam.getSubject());

        confCommonParam.setIsOpenWaitingRoom(createConfParam.isOpenWaitingRoom());
        confCommonParam.setGuestPwd(createConfParam.getGuestPwd());

        // SMS and email notifications are always switched off for conferences created through this
        // path.
        confCommonParam.setIsSendSms(false);
        confCommonParam.setIsSendEmail(false);

        // The VMR fields are set only when a non-empty VMR ID is given, and in that case
        // getVmrConfIdType must be non-null.
        if (!TextUtils.isEmpty(createConfParam.getVmrId())) {
            confCommonParam.setVmrFlag(true);
            confCommonParam.setVmrId(createConfParam.getVmrId());
            confCommonParam.setVmrIdType(VmrIdType.enumOf(createConfParam.getVmrConfIdType().getVmrIdType()));
        }
        //并发入会数量
        confCommonParam.setConcurrentParticipants(createConfParam.getConcurrentParticipants());
        confCommonParam.setConfResType(createConfParam.getConfResType());
        //增加自定义参数
        confParam.setOpenCustomPara(createConfParam.getCustomInfo());

        confParam.setConfCommonParam(confCommonParam);

        //配置第三方自定义参数
        confParam.setOpenCustomPara(createConfParam.getCustomInfo());
        buildAttendees(createConfParam, myInfo);
        return confParam;
    }

    /**
     * createConfParam must be non-null. When getAttendeeMembers is non-null, its entries replace
     * those from getMembers rather than merging with them, because the list is cleared first.
     * Entries whose transform result is null are dropped. The self entry is appended last, and
     * only if AttendeeModel.findInList finds no matching entry already in the list.
     */
    public static List<AttendeeBaseInfo> buildAttendees(CreateConfParam createConfParam, MyInfoModel myInfo) {
        List<AttendeeBaseInfo> attendees = new ArrayList<>();
        AttendeeModelMapper mapper = new AttendeeModelMapper();
        if (createConfParam.getMembers() != null) {
            for (HwmAttendeeInfo member : createConfParam.getMembers()) {
                AttendeeBaseInfo attendeeInfo = mapper.transform(member);
                if (attendeeInfo != null) {
                    attendees.add(attendeeInfo);
                }
            }
        }
        if (createConfParam.getAttendeeMembers() != null) {
            attendees.clear();
            for (AttendeeModel model : createConfParam.getAttendeeMembers()) {
                if (AttendeeModel.transform(model) != null) {
                    attendees.add(AttendeeModel.transform(model));
                }
            }
        }

        AttendeeBaseInfo myAttendee = createSelfAttendee(myInfo);

        // For app-ID logins, the self entry carries the third-party user ID from the cached login
        // info before the duplicate check; for other login kinds that field stays unset.
        if (LoginStatusCache.getsLoginAccountInfo() instanceof AppIdAuthInfo) {
            myAttendee.setThirdAccount(((AppIdAuthInfo) LoginStatusCache.getsLoginAccountInfo()).getThirdUserId());
        }

        if (AttendeeModel.findInList(attendees, myAttendee) == null) {
            attendees.add(myAttendee);
        } else {
            HCLog.i("CreateConfParamMapper", " myAttendeeInfo in attendees ");
        }
        return attendees;
    }

    /**
     * Builds the creator as an unmuted, normal-type host flagged as self. A null mobile number
     * becomes an empty SMS string, while every other field is copied as it is, including nulls. A
     * MyInfoModel argument is accepted here as a CorporateContactInfoModel.
     */
    public static AttendeeBaseInfo createSelfAttendee(CorporateContactInfoModel myInfo) {
        AttendeeBaseInfo myAttendee = new AttendeeBaseInfo();
        myAttendee.setAccountId(myInfo.getAccount());
        myAttendee.setEmail(myInfo.getEmail());
        myAttendee.setIsMute(false);
        myAttendee.setName(myInfo.getName());
        myAttendee.setNumber(myInfo.getBindNum());
        myAttendee.setRole(ConfRole.ROLE_HOST);
        myAttendee.setSms(myInfo.getMobile() == null ? "" : myInfo.getMobile());
        myAttendee.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
        myAttendee.setIsSelf(true);
        return myAttendee;
    }
}
