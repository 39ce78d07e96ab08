/*
 * Starts a one-to-one call, set up as a conference, for the logged-in user. actionPerformed turns
 * the request away while a conference or call is already active, then runs a network check, and on
 * success calls actionStartP2PConf. That method reads the cached user profile and builds a
 * CreateConfParam through buildCreateCommonConfParam and generateAttendeeMembers, then passes it
 * to the native conference API. On success it routes the UI to the call screen with the callee's
 * display data and hands a ConfInfo to the callback. The constructor sets startP2PConfParam and
 * callback once, and later steps read them.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.api.param.StartP2PConfParam;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.BuildConfInfoUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.model.conf.entity.CalleeInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.CalleeInfoEx;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmconf.sdk.util.UTHandleForJoinConfTimeout;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.sdk.util.timezone.TimeZoneUtil;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfPromptLanguageType;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.CreateConfType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.Timezone;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfDeviceConfig;
import com.huawei.hwmsdk.model.result.CreateConfResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/*
 *发起一键通话
 *
 */
@OpenSdkClass(name = "StartP2PConfAction")
public class StartP2PConfAction implements IAction {
    public static final String TAG = "StartP2PConfAction";

    /**
     * Used only when ConfUIConfig reports an encrypted call, where it is set together with
     * setIsSupportE2E(true) in buildCreateCommonConfParam.
     */
    public final static int ENCRYPT_CALL_CONCURRENT_COUNT = 2; // 端到端加密呼叫默认设置并发与会人数为2人

    /**
     * Caller info decides the host nickname and whether a host attendee is added, callee info
     * supplies the invited attendee and the routed display name, and the meeting type decides
     * whether the camera starts on.
     */
    public StartP2PConfParam startP2PConfParam;

    /**
     * Receives onFailed, onCancel or onSuccess, depending on which stage ends the flow.
     */
    public HwmCancelableCallBack<ConfInfo> callback;

    public StartP2PConfAction(StartP2PConfParam startP2PConfParam,
        HwmCancelableCallBack<ConfInfo> callback) {
        this.startP2PConfParam = startP2PConfParam;
        this.callback = callback;
    }

    @Override
    public void actionPerformed() {
        // Both the conference manager and the private call API are checked, so the call cannot
        // start while either kind of session is active.
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            if (callback != null) {
                callback.onFailed(SDKERR.UISDK_ALREADY_EXIST_CONF_OR_CALL.getValue(),
                    "conf or call has existed:" + "已存在会议或呼叫");
            }
            // The interrupt is recorded under the join-conference key with the
            // conf-or-call-existed code before the method returns.
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_OR_CALL_EXISTED.getErrorCode(),
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_OR_CALL_EXISTED.getErrorDesc());
            HCLog.i(TAG, "StartP2PConfAction start p2p conf failed since conf or call has existed");
            return;
        }

        // The network check is observed on the Android main thread, so actionStartP2PConf always
        // runs there. A null or false result counts as a user cancel and is reported through
        // onCancel, not onFailed. An error in the check is logged and also reported through onCancel.
        Activity ctx = HCActivityManager.getInstance().getCurrentActivity();
        PreMeetingCheck.getInstance().checkNetworkTypeV1(ctx).observeOn(AndroidSchedulers.mainThread())
            .subscribe(prepareSuccess -> {
                if (prepareSuccess == null || !prepareSuccess) {
                    HCLog.i(TAG, "start p2p conf canceled.");
                    Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                        FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_NETWORK_ERROR.getErrorCode(),
                        FunctionInterruptUTConstant.FunctionInterruptErrorCode.CREATE_CONF_NETWORK_ERROR.getErrorDesc());
                    callback.onCancel();
                    return;
                }
                actionStartP2PConf();
            }, throwable -> {
                HCLog.e(TAG, "start p2p conf failed: " + throwable.toString());
                callback.onCancel();
            });
    }

    /**
     * Runs on the main thread after a successful network check. The join event and the timeout
     * tracker start before the profile check, so they are started even when the method then fails
     * with UISDK_UNLOGIN_ERROR.
     */
    public final void actionStartP2PConf() {
        HCLog.i(TAG, " enter " + "actionStartP2PConf ");
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
        UTHandleForJoinConfTimeout.instance().prepare();
        MyInfoModel myInfo = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
        // A missing cached profile is treated as not logged in, and nothing is sent to the native
        // SDK.
        if (myInfo == null) {
            HCLog.e(TAG, " actionStartP2PConf MyInfoCache is null ");
            callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR.getValue(),
                SDKERR.UISDK_UNLOGIN_ERROR.getDescription());
            return;
        }
        // The profile name is the default, and a non-empty caller nickname overrides it. With
        // profile name "Li" and caller nickname "Wang", "Wang" goes into both the subject and the
        // host attendee; an empty caller nickname keeps "Li".
        String nickName = myInfo.getName();
        if (startP2PConfParam.getCallerInfo() != null && !TextUtils.isEmpty(
            startP2PConfParam.getCallerInfo().getNickName())) {
            nickName = startP2PConfParam.getCallerInfo().getNickName();
        }
        // The subject also serves as the title passed to ConfRouter on success, since the
        // anonymous callback captures sub.
        String sub = String.format(Utils.getResContext().getString(R.string.hwmconf_p2p_conf_subject), nickName);
        // Passed as the host attendee name, so the attendee list and the subject use the same
        // chosen nickname.
        final String finalNickName = nickName;
        NativeSDK.getConfMgrApi()
            .startP2PConf(buildCreateCommonConfParam(sub, finalNickName, myInfo), new SdkCallback<CreateConfResult>() {
                @Override
                public void onFailed(SDKERR sdkerr) {
                    // The failure is reported under the same code, 7, to both the UT common-join
                    // record and the timeout tracker.
                    Foundation.getUTHandle()
                        .addUTCommonJoinConf("", 7,
                            String.valueOf(sdkerr.getValue()), sdkerr.getDescription());
                    UTHandleForJoinConfTimeout.instance()
                        .onActionFailed(7, sdkerr, null);
                    // A token authentication failure triggers a token refresh, but the call is not
                    // retried here; the failure still goes to the callback.
                    if (sdkerr == SDKERR.CMS_USER_TOKEN_AUTH_FAILED) {
                        HWMBizSdk.getLoginApiV2().refreshToken();
                    }
                    callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
                }

                @Override
                public void onSuccess(CreateConfResult ret) {
                    // A null result is only logged, and the callback receives neither success nor
                    // failure.
                    if (ret == null) {
                        HCLog.e(TAG, " actionStartP2PConf onSuccess result is null ");
                        return;
                    }
                    // For an encrypted call the SDK-ready flag is set and an encrypt-conference
                    // counter is bumped before the UI is routed.
                    if (ConfUIConfig.getInstance().isEncryptCall()) {
                        HCLog.i(TAG, "start encrypt conf success");
                        ConfUIConfig.getInstance().setNsdkReady(true);
                        Foundation.getUTHandle().addUTActionCounter("ut_event_encrypt_conf", "", "1");
                    }
                    ConfInfo confInfo = BuildConfInfoUtil.buildConfInfo(ret);
                    final CalleeInfo calleeInfo = startP2PConfParam.getCalleeInfo();
                    String calleeName = "";
                    String calleeNumber = "";
                    String accountId = "";
                    // The display name comes from the nickname first, then the number, then the
                    // third-party user id. For example, an empty nickname with number "1001" gives
                    // "1001". calleeNumber is always taken from getNumber, and accountId is filled
                    // only for a CalleeInfoEx.
                    if (calleeInfo != null) {
                        if (!TextUtils.isEmpty(calleeInfo.getNickName())) {
                            calleeName = calleeInfo.getNickName();
                        } else if (!TextUtils.isEmpty(calleeInfo.getNumber())) {
                            calleeName = calleeInfo.getNumber();
                        } else if (!TextUtils.isEmpty(calleeInfo.getThirdUserId())) {
                            calleeName = calleeInfo.getThirdUserId();
                        }
                        calleeNumber = calleeInfo.getNumber();

                        if (calleeInfo instanceof CalleeInfoEx) {
                            accountId = ((CalleeInfoEx) calleeInfo).getAccountId();
                        }
                    }
                    // Routing happens before onSuccess, so the call screen is already requested
                    // when the caller is told the call started.
                    ConfRouter.actionStartP2PConf(isVideoConf(), sub, calleeName, calleeNumber, accountId);
                    callback.onSuccess(confInfo);
                }
            });
    }

    /**
     * The media type is always video and anyone may join. An audio-only call differs only in that
     * the camera starts off, through isVideoConf. Guests need the generated password because
     * joining without one and the waiting room are both turned off.
     */
    public final CreateConfParam buildCreateCommonConfParam(String confName, String myName, MyInfoModel myInfo) {
        CreateConfParam param = new CreateConfParam();
        ConfCommonParam commonParam = new ConfCommonParam();
        commonParam.setConfMediaType(ConfMediaType.CONF_MEDIA_VIDEO);
        commonParam.setConfAllowJoinUser(ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE);
        commonParam.setIsGuestJoinConfWithoutPwd(false);
        // The language tag is lower-cased before the prefix test, so "zh-CN" and "ZH_tw" both pick
        // the Chinese prompt, and any other language picks English.
        boolean isZhLang = LanguageUtil.getLanguage(Utils.getApp()).toLowerCase().startsWith("zh");
        //中文语言环境使用中文入会提示音
        if (isZhLang) {
            // 中文
            commonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_ZH_CN);
        }
        else {
            // 英文
            commonParam.setPromptLanguage(ConfPromptLanguageType.CONF_PROMPT_LANGUAGE_EN_US);
        }
        commonParam.setIsAutoRecord(false);

        // 设置入会视频开关
        ConfDeviceConfig confDeviceConfig = new ConfDeviceConfig();
        // The camera follows the meeting type, while the microphone and speaker always start on.
        confDeviceConfig.setIsCamOn(isVideoConf());
        confDeviceConfig.setIsMicOn(true);
        confDeviceConfig.setIsSpkOn(true);
        param.setDevice(confDeviceConfig);

        // 是否有录制权限
        commonParam.setRecordMode(hasRecordPermission() ? ConfRecordMode.CONF_RECORD_RECORD : ConfRecordMode.CONF_RECORD_DISABLE);
        // The timezone is taken from the default timezone position and its id, then converted to
        // the SDK enum.
        Timezone timezone = Timezone.enumOf(TimeZoneUtil.getInstance()
            .getTimeZoneIdByPos(TimeZoneUtil.getInstance().getDefaultTimeZonePos()));
        commonParam.setTimezone(timezone);
        commonParam.setSubject(confName);
        commonParam.setIsOpenWaitingRoom(false);
        // A fresh random guest password is generated on each call through
        // StringUtil.getRandomNum(6).
        commonParam.setGuestPwd(StringUtil.getRandomNum(6));
        List<AttendeeBaseInfo> attendeeBaseInfoList = generateAttendeeMembers(myName, myInfo);
        commonParam.setAttendees(attendeeBaseInfoList); //添加与会人数组
        // The attendee count equals the list size: 0, 1 or 2, depending on which of caller info
        // and callee info are present.
        commonParam.setNumOfAttendee(attendeeBaseInfoList.size());
        param.setConfCommonParam(commonParam);
        param.setCreateType(CreateConfType.CREATE_CONF_P2P);

        // 当前如果是端到端加密呼叫，通过SDK设置并发与会人数为2人
        if (ConfUIConfig.getInstance().isEncryptCall()) {
            commonParam.setIsSupportE2E(true);
            commonParam.setConcurrentParticipants(ENCRYPT_CALL_CONCURRENT_COUNT);
        }
        return param;
    }

    /**
     * The host entry is added only when caller info is present, yet its fields come from the
     * cached profile, except the name passed in. The callee entry is added when callee info is
     * present. With both, the list is [host, callee], and with neither it is empty.
     */
    public final List<AttendeeBaseInfo> generateAttendeeMembers(String myName, MyInfoModel myInfo) {
        List<AttendeeBaseInfo> list = new ArrayList<>();
        if (startP2PConfParam.getCallerInfo() != null) {
            AttendeeBaseInfo attendeeBaseInfo = new AttendeeBaseInfo();
            attendeeBaseInfo.setAccountId(myInfo.getAccount());
            attendeeBaseInfo.setUserUuid(myInfo.getContactId());
            // A third account id that is empty or the literal text "null", in any case, is sent as
            // an empty string.
            attendeeBaseInfo.setThirdAccount(!TextUtils.isEmpty(myInfo.getThirdAccountId()) && !"null".equalsIgnoreCase(
                myInfo.getThirdAccountId()) ? myInfo.getThirdAccountId() : "");
            attendeeBaseInfo.setEmail(myInfo.getEmail());
            attendeeBaseInfo.setIsMute(false);
            attendeeBaseInfo.setName(myName);
            attendeeBaseInfo.setNumber(myInfo.getBindNum());
            attendeeBaseInfo.setRole(ConfRole.ROLE_HOST);
            attendeeBaseInfo.setSms(!TextUtils.isEmpty(myInfo.getMobile()) ? myInfo.getMobile() : "");
            attendeeBaseInfo.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
            attendeeBaseInfo.setIsSelf(true);
            attendeeBaseInfo.setIsAutoInvite(false);
            list.add(attendeeBaseInfo);
        }
        final CalleeInfo calleeInfo = startP2PConfParam.getCalleeInfo();
        if (calleeInfo != null) {
            AttendeeBaseInfo baseInfo = new AttendeeBaseInfo();
            // The callee's number is used both as its dial number and as its SMS target.
            baseInfo.setThirdAccount(calleeInfo.getThirdUserId());
            baseInfo.setIsMute(false);
            baseInfo.setName(calleeInfo.getNickName());
            baseInfo.setNumber(calleeInfo.getNumber());
            baseInfo.setRole(ConfRole.ROLE_ATTENDEE);
            baseInfo.setSms(calleeInfo.getNumber());
            baseInfo.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
            baseInfo.setIsSelf(false);
            // Only the callee is auto-invited; the host entry sets auto-invite to false.
            baseInfo.setIsAutoInvite(true);
            if (calleeInfo instanceof CalleeInfoEx) {
                // A CalleeInfoEx supplies its account id as the callee's user UUID; a plain
                // CalleeInfo leaves it unset.
                baseInfo.setUserUuid(((CalleeInfoEx) calleeInfo).getAccountId());
            }
            list.add(baseInfo);
        }
        return list;
    }

    /**
     * Returns false when the enterprise config is unavailable, so recording is then disabled.
     */
    public final boolean hasRecordPermission() {
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        boolean ret = corpConfigParam != null && corpConfigParam.getHasRecordPerm();
        HCLog.i(TAG, " hasRecordPermission : " + ret);
        return ret;
    }

    /**
     * Returns false for a null parameter or any meeting type other than CONF_VIDEO, which treats
     * the call as audio-only.
     */
    public final boolean isVideoConf() {
        return startP2PConfParam != null && startP2PConfParam.getMeetingType() == MeetingType.CONF_VIDEO;
    }
}
