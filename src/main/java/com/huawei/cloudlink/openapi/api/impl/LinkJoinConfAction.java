/*
 * Joins a meeting by conference ID plus a random link code and reports the outcome through an
 * optional cancelable callback. First, actionPerformed rejects the request in three cases: a
 * conference or call is already active, the ID has a non-digit character, or a non-empty random
 * code contains something other than letters and digits. Otherwise checkNetWork confirms
 * connectivity and hands off to doLinkJoinConf. That method builds the native join parameters,
 * waits for cached login settings, applies TLS verification and calls joinConfByRandom, whose
 * callback goes to handleLinkJoinConfSuccess or handleLinkJoinConfFailed.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.text.TextUtils;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.openapi.api.param.RandomJoinConfParam;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.TupManager;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.presenter.JoinConfHelper;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.ConfJoinByRandomParam;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

@OpenSdkClass(name = "LinkJoinConfAction")
public class LinkJoinConfAction implements IAction {
    public static final String TAG = "JoinConfAction";

    public final RandomJoinConfParam joinConfParam;

    public final HwmCancelableCallBack<Void> callback;

    /**
     * Read once at construction, so changes to the cached anonymous-login state during the
     * asynchronous join do not alter the statistics type (6 anonymous, 3 otherwise) or the
     * in-meeting route.
     */
    public final boolean isAnonymous;

    public LinkJoinConfAction(JoinConfParam joinConfParam, HwmCancelableCallBack<Void> callback) {
        // The caller must pass a RandomJoinConfParam; any other JoinConfParam subtype makes this
        // cast throw ClassCastException.
        this.joinConfParam = (RandomJoinConfParam) joinConfParam;
        this.callback = callback;
        this.isAnonymous = LoginStatusCache.isIsAnonymousConfLogin();
    }

    @Override
    public void actionPerformed() {
        if (NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            if (callback != null) {
                // This rejection calls the callback on the calling thread, while every later
                // failure is posted to the main thread.
                callback.onFailed(SDKERR.UISDK_ALREADY_EXIST_CONF_OR_CALL.getValue(),
                    "conf or call has existed:已存在会议或呼叫");
            }
            Foundation.getUTHandle()
                .addUTFuncInterrupt("func_interrupt_join_conf",
                    FunctionInterruptErrorCode.JOIN_CONF_CONF_OR_CALL_EXISTED.getErrorCode(),
                    FunctionInterruptErrorCode.JOIN_CONF_CONF_OR_CALL_EXISTED.getErrorDesc());
            HCLog.i(TAG, "LinkJoinConfAction join conf failed since conf or call has existed");
            return;
        }
        HCLog.i(TAG, " userClick enter conf by id confId: " + StringUtil.formatString(joinConfParam.getConfId()));
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
        //会议号检测
        if (!StringUtil.onlyContainNum(joinConfParam.getConfId())) {
            // Reached when the ID has any non-digit character, e.g. "123-456", and the request
            // fails with an argument error.
            HCLog.i(TAG, "confId contain other character");
            Foundation.getUTHandle()
                .addUTFuncInterrupt("func_interrupt_join_conf",
                    FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID.getErrorCode(),
                    FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID.getErrorDesc());
            if (callback != null) {
                HwmContext.getInstance()
                    .runOnMainThread(
                        () -> callback.onFailed(Error.Common_Api_ArgsError.getCode(),
                            FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID.getErrorDesc()));
            }
            return;
        }

        // The random code is optional: an empty or null value is accepted, "ab12" is accepted, and
        // "ab-12" is rejected.
        if ((!StringUtil.onlyContainNumOrLetter(joinConfParam.getRandom()) && !TextUtils.isEmpty(
            joinConfParam.getRandom()))) {
            HCLog.i(TAG, "random contains illegal character!");
            Foundation.getUTHandle()
                .addUTFuncInterrupt("func_interrupt_join_conf",
                    FunctionInterruptErrorCode.JOIN_CONF_INVALID_RANDOM.getErrorCode(),
                    FunctionInterruptErrorCode.JOIN_CONF_INVALID_RANDOM.getErrorDesc());
            if (callback != null) {
                HwmContext.getInstance()
                    .runOnMainThread(
                        () -> callback.onFailed(Error.Common_Api_ArgsError.getCode(), "Random只能由字母或数字组成！"));
            }
            return;
        }
        // Reached only after every local check passes; from here the flow continues
        // asynchronously.
        checkNetWork();
    }

    public final void checkNetWork() {
        PreMeetingCheck.getInstance()
            .checkNetworkTypeV1()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(connected -> {
                // The emitted value is a boxed Boolean, so null is handled like false and treated
                // as no network.
                if (connected != null && connected) {
                    doLinkJoinConf();
                } else {
                    HCLog.i(TAG, "no network!");
                    if (callback != null) {
                        HwmContext.getInstance().runOnMainThread(() -> callback.onFailed(
                            Error.Common_Network_Disconnected.getCode(),
                            Error.Common_Network_Disconnected.getMessage()));
                    }
                    // No server result exists yet, so the statistics record uses the requested
                    // conference ID with an empty result code.
                    Foundation.getUTHandle()
                        .addUTCommonJoinConf(joinConfParam.getConfId(), isAnonymous ? 6 : 3, "", "检查网络连接失败");
                }
            }, throwable -> {
                // An error in the network-check stream is reported to the caller as the generic
                // UISDK error, not as a disconnection.
                HCLog.e(TAG, "link join conf by random failed: " + throwable.toString());
                if (callback != null) {
                    HwmContext.getInstance().runOnMainThread(() -> callback.onFailed(
                        SDKERR.UISDK_COMMON_ERROR.getValue(), SDKERR.UISDK_COMMON_ERROR.getDescription()));
                }
            });
    }

    /**
     * Camera and microphone are requested only when the parameter asks for them and the permission
     * is granted. For example, cameraOn true without camera permission joins with the camera off.
     * The speaker is always on in the native parameter, and the random code travels as the
     * password-map value.
     */
    public final void doLinkJoinConf() {
        ConfJoinByRandomParam randomParam = new ConfJoinByRandomParam().setIsCamOn(
            joinConfParam.isCameraOn() && PermissionUtil.hasCamPermission())
            .setIsMicOn(joinConfParam.isMicOn() && PermissionUtil.hasPermission("AUDIO_PERMISSION"))
            .setIsSpkOn(true)
            .setNickName(joinConfParam.getNickname())
            .setAliasCN(joinConfParam.getAliasCN())
            .setAliasEN(joinConfParam.getAliasEN())
            .setConfId(joinConfParam.getConfId())
            .setConfPwdMapVal(joinConfParam.getRandom())
            .setDomain(joinConfParam.getDomain())
            .setHasLogined(LoginStatusCache.isLogin());
        // The caller's speaker-off preference goes to TupConfig rather than into randomParam,
        // whose speaker flag is fixed to true.
        TupConfig.setSpeakerOff(joinConfParam.isSpeakerOff());
        // Both initializations run synchronously, before the wait on cached login settings starts.
        TupManager.getInstance().checkInit();
        // 调用登录模块内SDK初始化处理
        HWMBizSdk.getLoginApiV2().init();
        // The emitted settings are only logged; their arrival gates the join, which then runs on
        // the main thread. A stream error ends the join with the generic UISDK error.
        LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(loginSetting -> {
                    HCLog.i(TAG, " handleLinkJoinConfByRandom loginSetting ");
                    VerifyParam tlsVerifyParam = new VerifyParam();
                    // Server certificate verification is enabled only when the CA handle reports
                    // verified, and a null CA path is sent as an empty string. Both are applied
                    // before the join call below is issued.
                    tlsVerifyParam.setVerifyMode(
                            Login.getServerCaHandle().isVerified() ?
                                    VerifyMode.VERIFY_MODE_SERVER :
                                    VerifyMode.VERIFY_MODE_NONE);
                    tlsVerifyParam.setCertPath(
                            Login.getServerCaHandle().getCaPath() == null ? "" : Login.getServerCaHandle().getCaPath());
                    PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(tlsVerifyParam);
                    // The server address, port and SMS-verification flag are filled in here, after
                    // the settings load, so they are read only when the join is actually sent.
                    randomParam.setServerPort(HWMSdk.getSdkConfig().getServerPortIntValue());
                    randomParam.setServerUrl(HWMSdk.getSdkConfig().getServerAddress());
                    randomParam.setIsNeedSmsVerify(
                            ConfUI.getAnonymousJoinConfDifferenceHandle().isNeedPhoneVerfication());
                    PrivateNativeSDK.getPrivateConfMgrApi().joinConfByRandom(randomParam,
                            new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                                @Override
                                public void onSuccess(
                                        JoinConfResultInfo joinConfResultInfo) {
                                    HCLog.i(TAG, " joinConfByRandom success");
                                    handleLinkJoinConfSuccess(joinConfResultInfo);
                                }

                                @Override
                                public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                                    HCLog.i(TAG, "joinConfByRandom failed: "+ sdkerr);
                                    handleLinkJoinConfFailed(sdkerr, joinConfFailedInfo);
                                }
                            });
                }, throwable -> {
                    HCLog.i(TAG, " joinConfByRandom error ");
                    if (callback != null) {
                        HwmContext.getInstance().runOnMainThread(() -> callback.onFailed(
                            SDKERR.UISDK_COMMON_ERROR.getValue(), SDKERR.UISDK_COMMON_ERROR.getDescription()));
                    }
                });

    }

    /**
     * Uses the anonymous flag captured at construction to pick the anonymous join route or the
     * one-key join route.
     */
    public final void goRouteInMeetingActivity(JoinConfResultInfo result) {
        if (isAnonymous) {
            ConfRouter.actionAnonymousJoinConf(result);
        } else {
            ConfRouter.actionJoinConfOneKey(result);
        }
    }

    /**
     * Statistics use the conference ID from the failure info, or an empty string when none is
     * given. The caller receives the SDK error code with the server's message, or an empty message
     * when none is given. Two codes add follow-up handling: an invalid UUID opens the
     * phone-verification page, and an online-conference conflict hands the failure info to
     * JoinConfHelper.
     */
    public final void handleLinkJoinConfFailed(SDKERR retCode, JoinConfFailedInfo joinConfFailedInfo) {
        HCLog.i(TAG, " handleLinkJoinConfByRandomFailed retCode: " + retCode);
        Foundation.getUTHandle()
            .addUTCommonJoinConf(joinConfFailedInfo != null ? joinConfFailedInfo.getConfId() : "",
                isAnonymous ? 6 : 3, String.valueOf(retCode.getValue()), retCode.getDescription());
        String msg = "";
        if (joinConfFailedInfo != null && !TextUtils.isEmpty(joinConfFailedInfo.getErrMsg())) {
            msg = joinConfFailedInfo.getErrMsg();
        }
        // An effectively final copy is required because the lambda below captures it.
        String finalMsg = msg;
        if (callback != null) {
            HwmContext.getInstance().runOnMainThread(() -> callback.onFailed(retCode.getValue(), finalMsg));
        }
        if(retCode == SDKERR.CMS_AUTH_INVALID_UUID){
            Router.openUrl("cloudlink://hwmeeting/conf?action=phoneverification");
        } else if (retCode == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
            JoinConfHelper.joinConfConflict(joinConfFailedInfo);
        }
    }

    /**
     * Statistics record result code "0". The callback's onSuccess runs directly on the current
     * thread, before the in-meeting screen is opened.
     */
    public final void handleLinkJoinConfSuccess(JoinConfResultInfo joinConfResultInfo) {
        HCLog.i(TAG, " handleLinkConfByRandomSuccess ");
        Foundation.getUTHandle()
            .addUTCommonJoinConf(joinConfResultInfo != null ? joinConfResultInfo.getConfId() : "",
                isAnonymous ? 6 : 3, "0", "");
        if (callback != null) {
            callback.onSuccess(null);
        }
        goRouteInMeetingActivity(joinConfResultInfo);
    }
}
