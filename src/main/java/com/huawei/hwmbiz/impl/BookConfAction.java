/*
 * Books a conference for the logged-in user, either as a single meeting or as a recurring one when
 * a CycleConfParam is given. actionPerformed checks the custom info length, then checkLoginStatus.
 * If the user is logged in, loadMyInfoAndBook loads the cached user info asynchronously and hands
 * it to doBookConf. doBookConf adds the user as host to the shared bookConfParam attendee list,
 * converts the parameters with convertToSdkBookConfParam and calls the native booking API with
 * createConfCallback. That callback queries the new conference's details and reports a ConfInfo or
 * an error code to the caller's callback.
 */
package com.huawei.hwmbiz.impl;

import android.text.TextUtils;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.hwmbiz.UiSdkErrorMessageTransformConstants;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParam;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParamEx;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.enums.VmrIdType;
import com.huawei.hwmsdk.model.param.BookCycleConfParam;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.CreateConfResult;

import java.util.ArrayList;
import java.util.List;

public class BookConfAction implements IAction {
    public static final String LOG_TAG = "BookConfAction";

    /**
     * Caller-supplied booking parameters; doBookConf changes their attendee list in place, so the
     * caller's object gains the self attendee.
     */
    public BookConfParam bookConfParam;
    /**
     * Stays null for a single meeting; when it is non-null, doBookConf books a recurring
     * conference instead.
     */
    public CycleConfParam cycleConfParam;

    /**
     * Receives the final result; most paths check it for null, so it may be omitted.
     */
    public HwmCallback<ConfInfo> callback;

    public BookConfAction(BookConfParam param, HwmCallback<ConfInfo> callback) {
        this.bookConfParam = param;
        this.callback = callback;
        this.cycleConfParam = null;
    }

    /**
     * Used for recurring bookings; the two-argument constructor leaves cycleConfParam null.
     */
    public BookConfAction(BookConfParam param, HwmCallback<ConfInfo> callback, CycleConfParam cycleConfParam) {
        this.bookConfParam = param;
        this.callback = callback;
        this.cycleConfParam = cycleConfParam;
    }

    @Override
    public void actionPerformed() {
        String customInfo = bookConfParam.getCustomInfo();
        // A null or empty custom info skips the check. A non-empty one must pass
        // StringUtil.isLengthValid with a limit of 64; otherwise the caller gets
        // UISDK_ARGS_LENGTH_OVERRUN and neither the login check nor the booking runs.
        if (!TextUtils.isEmpty(customInfo) && !StringUtil.isLengthValid(customInfo, 64)) {
            HCLog.e(LOG_TAG, "custom message length is too long");
            if (callback != null) {
                callback.onFailed(SDKERR.UISDK_ARGS_LENGTH_OVERRUN.getValue(),
                    "Args length overrun.:\u53c2\u6570\u957f\u5ea6\u8d85\u9650");
            }
            return;
        }
        // Receives the callback field, so the parameter of checkLoginStatus refers to the same
        // object.
        checkLoginStatus(callback);
    }

    /**
     * Only proceeds when LoginStatusCache reports a login. Otherwise it records a
     * function-interrupt event for the not-logged-in case and fails with UISDK_UNLOGIN_ERROR.
     */
    public final void checkLoginStatus(HwmCallback<ConfInfo> callback) {
        HCLog.i(LOG_TAG, " checkLoginStatus ");
        if (LoginStatusCache.isLogin()) {
            loadMyInfoAndBook();
        } else {
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.BOOK_CONF_NOT_LOGIN.getErrorCode(),
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.BOOK_CONF_NOT_LOGIN.getErrorDesc());
            callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR.getValue(), SDKERR.UISDK_UNLOGIN_ERROR.getDescription());
        }
    }

    public final void loadMyInfoAndBook() {
        // doBookConf runs only once the cached user info is delivered. A load error is logged and
        // reported to callback as a login error.
        MyInfoCache.getInstance(Utils.getApp())
            .getCacheDataAsyncBlock()
            .subscribe(myInfoModel -> doBookConf(myInfoModel), throwable -> {
                // A failed user-info load is reported as a login error, not as a booking error.
                HCLog.e(LOG_TAG, throwable.toString());
                if (callback != null) {
                    callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR.getValue(), SDKERR.UISDK_UNLOGIN_ERROR.getDescription());
                }
            });
    }

    /**
     * Builds the current user as an auto-invited, unmuted HOST attendee marked as self, so the
     * booked meeting always has the booker in its list.
     */
    public final void doBookConf(MyInfoModel myInfoModel) {
        HCLog.i(LOG_TAG, " doBookConf get myInfo success ");
        AttendeeModel attendee = new AttendeeModel();
        attendee.setAccountId(myInfoModel.getAccount());
        attendee.setEmail(myInfoModel.getEmail());
        attendee.setIsAutoInvite(true);
        attendee.setIsMute(false);
        attendee.setName(myInfoModel.getName());
        attendee.setNumber(myInfoModel.getBindNum());
        attendee.setRole(ConfRole.HOST);
        String phoneNumber = myInfoModel.getMobile();
        // A missing mobile number becomes an empty string, so the SMS field is never null.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }
        attendee.setSms(phoneNumber);
        attendee.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
        attendee.setSelf(true);
        // Only app ID logins add the app id and third-party user id to the self attendee.
        if (LoginStatusCache.getsLoginAccountInfo() instanceof AppIdAuthInfo) {
            AppIdAuthInfo appIdAuthInfo = (AppIdAuthInfo) LoginStatusCache.getsLoginAccountInfo();
            attendee.setAppId(Foundation.getAppid());
            attendee.setThirdUserId(appIdAuthInfo.getThirdUserId());
        }

        // The duplicate check relies on AttendeeModel.equals. An existing list is extended in
        // place, and a null list is replaced by a new list holding only the user.
        if (bookConfParam.getAttendees() != null) {
            HCLog.i(LOG_TAG, " doBookConf attendees is not null ");
            // 与会人员中不包含自己，添加自己的信息
            if (!bookConfParam.getAttendees().contains(attendee)) {
                bookConfParam.getAttendees().add(attendee);
            }
        } else {
            HCLog.i(LOG_TAG, " doBookConf attendees is null ");
            List<AttendeeModel> attendees = new ArrayList<>();
            attendees.add(attendee);
            bookConfParam.setAttendees(attendees);
        }

        // Both branches convert through convertToSdkBookConfParam; a recurring booking only wraps
        // the result together with cycleConfParam.
        BookConfParamEx bookConfParamEx = new BookConfParamEx(bookConfParam);

        if (cycleConfParam != null) {
            BookCycleConfParam bookCycleConfParam = new BookCycleConfParam();
            bookCycleConfParam.setBookConfParam(convertToSdkBookConfParam(bookConfParamEx));
            bookCycleConfParam.setCycleParam(cycleConfParam);
            NativeSDK.getConfMgrApi().bookCycleConf(bookCycleConfParam, createConfCallback);
        } else {
            com.huawei.hwmsdk.model.param.BookConfParam sdkParam = convertToSdkBookConfParam(bookConfParamEx);
            // 预定会议回调，需要查询预定信息
            NativeSDK.getConfMgrApi().bookConf(sdkParam, createConfCallback);
        }
    }

    /**
     * Shared by bookConf and bookCycleConf. A successful booking starts a second request,
     * queryConfInfo, and only its result reaches callback. Failures at either stage are mapped
     * through switchSdkErrorCode before being reported.
     */
    public SdkCallback<CreateConfResult> createConfCallback = new SdkCallback<CreateConfResult>() {
        @Override
        public void onSuccess(CreateConfResult result) {
            // A null booking result makes the query run with an empty conference id.
            NativeSDK.getConfMgrApi().queryConfInfo(result != null ? result.getConfId() : "", new SdkCallback<ConfDetail>() {
                @Override
                public void onSuccess(ConfDetail confDetail) {
                    if (callback != null) {
                        callback.onSuccess(ConfInfo.newInstance(confDetail));
                    }
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    if (callback != null) {
                        int errorCode = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(sdkerr.getValue());
                        callback.onFailed(errorCode, sdkerr.getDescription());
                    }
                }
            });
        }

        @Override
        public void onFailed(SDKERR sdkerr) {
            if (callback != null) {
                int errorCode = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(sdkerr.getValue());
                callback.onFailed(errorCode, sdkerr.getDescription());
            }
        }
    };

    /**
     * Maps the app-level booking parameters onto the native SDK model. It requires a non-null
     * attendee list, which doBookConf ensures before calling it.
     */
    public final com.huawei.hwmsdk.model.param.BookConfParam convertToSdkBookConfParam (BookConfParamEx bookConfParamEx) {
        com.huawei.hwmsdk.model.param.BookConfParam sdkParam = new com.huawei.hwmsdk.model.param.BookConfParam();
        ConfCommonParam confCommonParam = new ConfCommonParam();
        confCommonParam.setSubject(bookConfParamEx.getConfSubject());
        confCommonParam.setAttendees(AttendeeModel.transform(bookConfParamEx.getAttendees()));
        confCommonParam.setTimezone(Timezone.enumOf(bookConfParamEx.getTimeZone()));
        // The count includes the self attendee added in doBookConf; for example, two invited
        // people plus the user gives 3.
        confCommonParam.setNumOfAttendee(bookConfParamEx.getAttendees().size());
        confCommonParam.setConfAllowJoinUser(ConfAllowJoinUserType.enumOf(bookConfParamEx.getJoinConfRestrictionType().getCallTypeCode()));
        confCommonParam.setConfMediaType(ConfMediaType.enumOf(bookConfParamEx.getConfType().getId()));
        confCommonParam.setIsAutoRecord(bookConfParamEx.isAutoRecord());
        // Inverted flag: when a conference password is needed, guests cannot join without one.
        confCommonParam.setIsGuestJoinConfWithoutPwd(!bookConfParamEx.isNeedConfPwd());
        // Any device language starting with "zh", such as "zh" or "zh-tw", selects Chinese
        // prompts; every other language selects US English.
        if (LanguageUtil.getLanguage(Utils.getApp()).toLowerCase().startsWith("zh")) {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        } else {
            confCommonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }

        // Recording is enabled if either auto record or record-on is set, and disabled only when
        // both are false.
        if (bookConfParamEx.isAutoRecord() || bookConfParamEx.isRecordOn()) {
            confCommonParam.setRecordMode(ConfRecordMode.CONF_RECORD_RECORD);
        } else {
            confCommonParam.setRecordMode(ConfRecordMode.CONF_RECORD_DISABLE);
        }
        confCommonParam.setIsSendEmail(bookConfParamEx.isMailOn());
        confCommonParam.setIsSendSms(bookConfParamEx.isSmsOn());
        confCommonParam.setGuestPwd(bookConfParamEx.getGuestPwd());
        // VMR fields are set only when the flag is on. An unrecognised VMR id type (enumOf
        // returning null) falls back to RANDOM_ID.
        if (bookConfParamEx.isVmrIdFlag()) {
            confCommonParam.setVmrFlag(true);
            confCommonParam.setVmrId(bookConfParamEx.getVmrId());
            VmrIdType vmrIdType = VmrIdType.enumOf(bookConfParamEx.getVmrIdType().getVmrIdType());
            confCommonParam.setVmrIdType(vmrIdType == null ? VmrIdType.RANDOM_ID : vmrIdType);
        }
        confCommonParam.setConfResType(bookConfParamEx.getConfResType());
        confCommonParam.setAutoMuteMode(bookConfParamEx.getAutoMuteMode());
        confCommonParam.setHardTerminalAutoMuteMode(bookConfParamEx.getHardTerminalAutoMuteMode());
        confCommonParam.setConcurrentParticipants(bookConfParamEx.getConcurrentParticipants());
        confCommonParam.setIsOpenWaitingRoom(bookConfParamEx.isOpenWaitingRoom());
        sdkParam.setConfCommonParam(confCommonParam);
        // Duration maps to confLen. The custom info passed on at the end of this method is the
        // value length-checked in actionPerformed.
        sdkParam.setConfLen(bookConfParamEx.getDuration());
        sdkParam.setStartTime(bookConfParamEx.getStartTime());
        sdkParam.setIsSendCalendarNotify(bookConfParamEx.isEmailCalenderOn());
        sdkParam.setAllowGuestStartConf(bookConfParamEx.isAllowGuestStartConf());
        sdkParam.setAllowGuestStartConfTime(bookConfParamEx.getAllowGuestStartConfTime());
        sdkParam.setOpenCustomPara(bookConfParamEx.getCustomInfo());
        return sdkParam;
    }
}
