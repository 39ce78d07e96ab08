/*
 * Creates a conference for an open-API caller and reports the outcome through a cancelable
 * callback. actionPerformed rejects the request when a conference or call is already active or the
 * custom info fails its length check, then runs a network check. A positive network result leads
 * to actionCreateConf, which reads the cached server type and then the signed-in user's cached
 * profile. doCreateConf turns the caller's options into the native SDK's CreateConfParam through
 * buildCreateCommonConfParam and getAttendeeList, then passes it to createCommonConf. The native
 * result ends in handleCreateConfSuccess or handleCreateConfFailed, and every step reads the
 * caller options and callback held in the fields.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.ConfType;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.mapper.AttendeeModelMapper;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.BuildConfInfoUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmconf.sdk.util.UTHandleForJoinConfTimeout;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.sdk.util.timezone.TimeZoneUtil;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;
import com.huawei.hwmsdk.model.result.CreateConfResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

@OpenSdkClass(name = "CreateConfAction")
public class CreateConfAction implements IAction {
    public static final String TAG = CreateConfAction.class.getSimpleName();

    /**
     * Written inside actionCreateConf's flatMap and read when the profile arrives. It starts as
     * MCU and is replaced by the cached type only when the cached value differs from MCU's value
     * and the caller did not ask for the AV_TYPE_MCU media server type.
     */
    public ConfServerType selectedConfServerType;

    /**
     * Caller-supplied options. Building reads them, and after the native call the subject, camera
     * and mic flags are read again to open the conference screen.
     */
    public CreateConfParam createConfParam;

    /**
     * Null-checked only in the two early rejections of actionPerformed; the later paths call it
     * directly.
     */
    public HwmCancelableCallBack<ConfInfo> callback;

    public CreateConfAction(CreateConfParam createConfParam, HwmCancelableCallBack<ConfInfo> callback) {
        this.createConfParam = createConfParam;
        this.callback = callback;
    }

    @Override
    public void actionPerformed() {
        // An active conference or an active private call blocks creation. The caller gets
        // UISDK_ALREADY_EXIST_CONF_OR_CALL and an interrupt is recorded under the join-conf key
        // with the CREATE_CONF_OR_CALL_EXISTED code.
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            if (callback != null) {
                callback.onFailed(SDKERR.UISDK_ALREADY_EXIST_CONF_OR_CALL.getValue(),
                        "conf or call has existed:\u5df2\u5b58\u5728\u4f1a\u8bae\u6216\u547c\u53eb");
            }
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_OR_CALL_EXISTED.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_OR_CALL_EXISTED.getErrorDesc());
            HCLog.i(TAG, "CreateConfAction create conf failed since conf or call has existed");
            return;
        }

        String customMsg = createConfParam.getCustomInfo();
        // Empty or null custom info passes. Non-empty custom info must pass
        // StringUtil.isLengthValid with limit 64, otherwise the caller gets
        // UISDK_ARGS_LENGTH_OVERRUN and no network check is started.
        if (!TextUtils.isEmpty(customMsg) && !StringUtil.isLengthValid(customMsg, 64)) {
            HCLog.e(TAG, "custom message length is too long");
            if (callback != null) {
                callback.onFailed(SDKERR.UISDK_ARGS_LENGTH_OVERRUN.getValue(),
                        "Args length overrun.:\u53c2\u6570\u957f\u5ea6\u8d85\u9650");
            }
            return;
        }
        Activity currentActivity = HCActivityManager.getInstance().getCurrentActivity();
        // The check gets the current foreground activity, and its result is observed on the
        // Android main thread, so both lambdas below, and actionCreateConf itself, start there.
        PreMeetingCheck.getInstance().checkNetworkTypeV1(currentActivity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isNetServiceOk -> {
                    // A null or false network result counts as a user cancel and reaches onCancel,
                    // not onFailed. Errors from the check itself are logged and reach onFailed.
                    if (isNetServiceOk == null || !isNetServiceOk) {
                        HCLog.i(TAG, "create conf canceled.");

                        Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                                        FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_NETWORK_ERROR.getErrorCode(),
                                        FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_NETWORK_ERROR.getErrorDesc());
                        callback.onCancel();
                        return;
                    }
                    // The fields are passed as arguments. actionCreateConf uses the arguments for
                    // its server-type decision and error reporting, while the building steps read
                    // the fields.
                    actionCreateConf(createConfParam, callback);
                }, e -> {
                    HCLog.e(TAG,"create conf failed: " + e.toString());
                    callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                            SDKERR.UISDK_COMMON_ERROR.getDescription());
                });
    }

    /**
     * Chains two cache reads: the conference server type first, then the user's own profile,
     * switching to the main thread before building. A failure in either read is reported as
     * UISDK_COMMON_ERROR and recorded as CREATE_CONF_MYINFO_CACHE_FAILED.
     */
    public final void actionCreateConf(CreateConfParam createConfParam, HwmCancelableCallBack<ConfInfo> callback) {
        LoginInfoCache.getInstance(Utils.getApp())
                .getConfServerType()
                .flatMap(integer -> {
                    // Example: a cached value equal to MCU's value keeps MCU. A different cached
                    // value with any media server type other than AV_TYPE_MCU becomes
                    // ConfServerType.enumOf of that value. Requesting AV_TYPE_MCU keeps MCU
                    // whatever is cached.
                    selectedConfServerType = ConfServerType.MCU;
                    if (integer != selectedConfServerType.getValue() &&
                            !MediaServerType.AV_TYPE_MCU.equals(createConfParam.getMediaServerType())) {
                        selectedConfServerType = ConfServerType.enumOf(integer);
                    }

                    // Returning the profile read from flatMap makes it start only after the server
                    // type is known, and its result is what reaches the subscriber.
                    return MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myInfoModel -> {
                            doCreateConf(myInfoModel, selectedConfServerType);
                        },
                        throwable -> {
                            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_MYINFO_CACHE_FAILED.getErrorCode(),
                                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_MYINFO_CACHE_FAILED.getErrorDesc());
                            // The failure callback is delivered through HwmContext's main-thread
                            // runner after the interrupt is recorded.
                            HwmContext.getInstance().runOnMainThread(() -> {
                                callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(),
                                        SDKERR.UISDK_COMMON_ERROR.getDescription());
                            });
                            HCLog.e(TAG, "getConfServerType onError");
                        }
                );
    }

    /**
     * Builds the native request from the profile and hands it straight to createCommonConf, on the
     * main thread when called from actionCreateConf.
     */
    public final void doCreateConf(MyInfoModel myInfoModel, ConfServerType type) {
        createCommonConf(buildCreateCommonConfParam(myInfoModel, type));
    }

    /**
     * The parameter shadows the field: here it is the native request, while this.createConfParam
     * still holds the caller's options, used for the speaker flag. A UT event is started and the
     * join timeout tracker is prepared before the native createConf, so both are in place when its
     * callback fires.
     */
    public final void createCommonConf(com.huawei.hwmsdk.model.param.CreateConfParam createConfParam) {
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
        UTHandleForJoinConfTimeout.instance().prepare();
        TupConfig.setSpeakerOff(this.createConfParam.isSpeakerOff());
        HCLog.i(TAG, " enter createCommonConf ");
        NativeSDK.getConfMgrApi().createConf(createConfParam, new SdkCallback<CreateConfResult>() {
            @Override
            public void onSuccess(CreateConfResult createConfResult) {
                ConfInfo confInfo = BuildConfInfoUtil.buildConfInfo(createConfResult);
                handleCreateConfSuccess(confInfo);
            }

            @Override
            public void onFailed(SDKERR sdkerror) {
                // The failure goes to the timeout tracker prepared in createCommonConf before the
                // caller is told.
                UTHandleForJoinConfTimeout.instance().onActionFailed(7, sdkerror, null);
                handleCreateConfFailed(sdkerror);
            }
        });
    }

    /**
     * Maps the caller's options onto a native CreateConfParam and its ConfCommonParam. Only
     * CONF_VIDEO and CONF_VIDEO_AND_DATA count as video. Any other type gives an audio conference
     * and also forces the camera off.
     */
    public final com.huawei.hwmsdk.model.param.CreateConfParam buildCreateCommonConfParam(final MyInfoModel myInfoModel, final ConfServerType type) {
        boolean isVideoConf = createConfParam.getConfType() == ConfType.CONF_VIDEO ||
                createConfParam.getConfType() == ConfType.CONF_VIDEO_AND_DATA;
        // From here the unqualified name is the native request; caller options are read through
        // this.
        com.huawei.hwmsdk.model.param.CreateConfParam createConfParam = new com.huawei.hwmsdk.model.param.CreateConfParam();
        ConfCommonParam confCommonParam = new ConfCommonParam();
        confCommonParam.setConfMediaType(isVideoConf ? ConfMediaType.CONF_MEDIA_VIDEO : ConfMediaType.CONF_MEDIA_AUDIO);
        confCommonParam.setConfAllowJoinUser(ConfAllowJoinUserType.enumOf(
                this.createConfParam.getJoinConfRestrictionType().getCallTypeCode()));
        // Guests may join without a password exactly when the caller did not ask for one.
        confCommonParam.setIsGuestJoinConfWithoutPwd(!this.createConfParam.isNeedPassword());

        // The prompt language follows the app language. Any code starting with zh, in any letter
        // case, gives ZH_CN; everything else gives EN_US.
        if (LanguageUtil.getLanguage(Utils.getApp()).toLowerCase().startsWith("zh")) {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }
        confCommonParam.setIsAutoRecord(this.createConfParam.isAutoRecord());
        ConfDeviceConfig kdev = new ConfDeviceConfig();
        // Example: CONF_VIDEO with isCameraOn true gives camera on; an audio type with isCameraOn
        // true gives camera off.
        kdev.setIsCamOn(isVideoConf && this.createConfParam.isCameraOn());
        kdev.setIsMicOn(this.createConfParam.isMicOn());
        // 默认打开扬声器
        kdev.setIsSpkOn(true);
        createConfParam.setDevice(kdev);
        // Recording is disabled only when both auto record and record-on are false; either flag
        // true selects CONF_RECORD_RECORD.
        boolean isRecordOff = !this.createConfParam.isAutoRecord() && !this.createConfParam.isRecordOn();
        confCommonParam.setRecordMode(isRecordOff ? ConfRecordMode.CONF_RECORD_DISABLE : ConfRecordMode.CONF_RECORD_RECORD);
        // The timezone comes from TimeZoneUtil's default position, mapped to an id and then to the
        // Timezone enum.
        confCommonParam.setTimezone(Timezone.enumOf(TimeZoneUtil.getInstance()
                .getTimeZoneIdByPos(TimeZoneUtil.getInstance().getDefaultTimeZonePos())));
        confCommonParam.setSubject(this.createConfParam.getSubject());
        confCommonParam.setIsOpenWaitingRoom(this.createConfParam.isOpenWaitingRoom());
        confCommonParam.setGuestPwd(this.createConfParam.getGuestPwd());
        List<AttendeeBaseInfo> attendees = getAttendeeList(myInfoModel);

        // Only the first attendee flagged as self loses auto-invite, and the loop stops there. If
        // the caller's list already held a matching entry, no flagged entry may exist and nothing
        // changes.
        for (AttendeeBaseInfo attendeeBaseInfo : attendees) {
            if (attendeeBaseInfo.getIsSelf()) {
                attendeeBaseInfo.setIsAutoInvite(false);
                break;
            }
        }

        confCommonParam.setAttendees(attendees);
        // The count equals the final list size, which holds either the appended self entry or the
        // caller's matching entry.
        confCommonParam.setNumOfAttendee(attendees.size());

        // A non-empty VMR id sets the flag, the id and the id type together. With an empty id none
        // of the three is set.
        if (!TextUtils.isEmpty(this.createConfParam.getVmrId())) {
            confCommonParam.setVmrFlag(true);
            confCommonParam.setVmrId(this.createConfParam.getVmrId());
            confCommonParam.setVmrIdType(VmrIdType.enumOf(this.createConfParam.getVmrConfIdType().getVmrIdType()));
        }

        confCommonParam.setConcurrentParticipants(this.createConfParam.getConcurrentParticipants());
        confCommonParam.setConfResType(this.createConfParam.getConfResType());
        confCommonParam.setAutoMuteMode(this.createConfParam.getAutoMuteMode());
        confCommonParam.setHardTerminalAutoMuteMode(this.createConfParam.getHardTerminalAutoMuteMode());

        // Passed through unchanged; its length was already checked in actionPerformed.
        createConfParam.setOpenCustomPara(this.createConfParam.getCustomInfo());

        createConfParam.setConfCommonParam(confCommonParam);

        return createConfParam;
    }

    /**
     * Builds the invite list from getAttendeeMembers when it is non-null, otherwise from
     * getMembers. When both are set, the clear before the second loop discards the first result.
     * Entries whose mapping returns null are dropped. The creator is appended last unless already
     * present.
     */
    public final List<AttendeeBaseInfo> getAttendeeList(MyInfoModel myInfoModel) {
        List<AttendeeBaseInfo> attendeeBaseInfoList = new ArrayList<>();
        AttendeeModelMapper mapper = new AttendeeModelMapper();
        if (this.createConfParam.getMembers() != null) {
            attendeeBaseInfoList.clear();
            for (HwmAttendeeInfo item: this.createConfParam.getMembers()) {
                AttendeeBaseInfo attendeeBaseInfo = mapper.transform(item);
                if (attendeeBaseInfo != null) {
                    attendeeBaseInfoList.add(attendeeBaseInfo);
                }
            }
        }

        if (this.createConfParam.getAttendeeMembers() != null) {
            attendeeBaseInfoList.clear();
            for (AttendeeModel item: this.createConfParam.getAttendeeMembers()) {
                if (AttendeeModel.transform(item) != null) {
                    attendeeBaseInfoList.add(AttendeeModel.transform(item));
                }
            }
        }

        // The self entry comes from the cached profile. For app-id logins it also carries the
        // third-party user id.
        AttendeeBaseInfo selfAttendee = this.getMyAttendeeInfo(myInfoModel);
        if (LoginStatusCache.getsLoginAccountInfo() instanceof AppIdAuthInfo) {
            selfAttendee.setThirdAccount(((AppIdAuthInfo) LoginStatusCache.getsLoginAccountInfo()).getThirdUserId());
        }

        // AttendeeModel.findInList decides the match. When the caller already listed the creator,
        // that entry stays as supplied and no host-role self entry is added.
        AttendeeBaseInfo duplicatedSelfAttendee = AttendeeModel.findInList(attendeeBaseInfoList, selfAttendee);
        if (duplicatedSelfAttendee == null) {
            attendeeBaseInfoList.add(selfAttendee);
        } else {
            HCLog.i(TAG, "has myInfo in attendees");
        }

        return attendeeBaseInfoList;
    }

    /**
     * Describes the creator as an unmuted normal attendee with host role and isSelf set. A null
     * mobile becomes an empty SMS string. getAttendeeList passes its MyInfoModel here as a
     * CorporateContactInfoModel.
     */
    public final AttendeeBaseInfo getMyAttendeeInfo(CorporateContactInfoModel myAccountInfo) {
        AttendeeBaseInfo myAttendee = new AttendeeBaseInfo();
        myAttendee.setAccountId(myAccountInfo.getAccount());
        myAttendee.setEmail(myAccountInfo.getEmail());
        myAttendee.setIsMute(false);
        myAttendee.setName(myAccountInfo.getName());
        myAttendee.setNumber(myAccountInfo.getBindNum());
        myAttendee.setRole(ConfRole.ROLE_HOST);
        myAttendee.setSms(myAccountInfo.getMobile() == null ? "" : myAccountInfo.getMobile());
        myAttendee.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
        myAttendee.setIsSelf(true);
        return myAttendee;
    }

    /**
     * Records the result in UT with the error value and description. On CMS_USER_TOKEN_AUTH_FAILED
     * it also starts a token refresh before the caller gets the error.
     */
    public final void handleCreateConfFailed(SDKERR retCode) {
        HCLog.i(TAG, " handleCreateConfFailed retCode: " + retCode);
        Foundation.getUTHandle().addUTCommonJoinConf("", 7,
                String.valueOf(retCode.getValue()), retCode.getDescription());
        if (retCode == SDKERR.CMS_USER_TOKEN_AUTH_FAILED) {
            HWMBizSdk.getLoginApiV2().refreshToken();
        }
        callback.onFailed(retCode.getValue(), retCode.getDescription());
    }

    public final void handleCreateConfSuccess(ConfInfo confInfo) {
        // A null ConfInfo ends silently: no UT record, no screen change and no callback.
        if (confInfo == null) {
            return;
        }
        boolean isVideoConf = createConfParam.getConfType() == ConfType.CONF_VIDEO ||
                createConfParam.getConfType() == ConfType.CONF_VIDEO_AND_DATA;
        // 给UT上报创建会议成功
        Foundation.getUTHandle().addUTCommonJoinConf(confInfo.getConfId(), 7, "0", "");
        // 创会成功后，跳转界面
        ConfRouter.actionStartConf(createConfParam.getSubject(), isVideoConf, createConfParam.isCameraOn(),
                createConfParam.isMicOn());
        // The caller is notified only after the conference screen has been requested.
        callback.onSuccess(confInfo);
    }
}
