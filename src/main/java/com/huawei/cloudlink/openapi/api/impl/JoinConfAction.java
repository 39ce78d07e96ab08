/*
 * Validates a conference-join request, checks the network, then joins by one of three routes and
 * reports the outcome through the caller's cancelable callback. actionPerformed rejects a bad
 * conference id, runs the network check on the main thread and, if it passes, calls doJoinConf.
 * doJoinConf reads the login state: a user who is not logged in, has no cached account and has no
 * pending login intent joins with the nonce when one was supplied and anonymously otherwise, while
 * everyone else joins by id. The anonymous and nonce routes save the nickname and set the native
 * server address and TLS settings through prepareJoinConf before the native call. Their results go
 * to the shared callback fields, which map failure codes to messages and open the conference
 * screen on success.
 */
package com.huawei.cloudlink.openapi.api.impl;

import static com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode.CONFID_NETWORK_ERROR;
import static com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_CONF_ID_INVALID;
import static com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_GET_NICKNAME_FAILED;
import static com.huawei.hwmsdk.enums.SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD;
import static com.huawei.hwmsdk.enums.SDKERR.CMS_CONF_DATA_NOT_FOUND;
import static com.huawei.hwmsdk.enums.SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.api.param.AnonymousJoinConfBySignatureParam;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundManager;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.PermissionCancel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.AnonymousJoinConfFrozenDetector;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.UTHandleForJoinConfTimeout;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.param.NonceJoinConfParam;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入会议的行为
 */
@OpenSdkClass(name = "JoinConfAction")
public class JoinConfAction implements IAction {
    public static final String TAG = "JoinConfAction";

    /**
     * Request data shared by every route; anonymousJoinConf may overwrite its nickname before
     * joining.
     */
    public PasswordJoinConfParam joinConfParam;

    /**
     * Where every route ends: validation errors, network cancellation, join failures and join
     * success are all reported here.
     */
    public HwmCancelableCallBack<Void> callback;

    /**
     * When non-null, a user with no login, no account info and no login intent joins through
     * nonceJoinConf instead of anonymousJoinConf.
     */
    public String loginNonce;

    /**
     * Empty or null makes prepareJoinConf fall back to the SDK config address; on the nonce route
     * a non-empty value is also persisted through updateLoginSetting.
     */
    public String serverUrl; //加入会议的服务器地址

    /**
     * Leaves nonce and server URL null, so doJoinConf can only pick the anonymous or by-id route.
     */
    public JoinConfAction(JoinConfParam param, HwmCancelableCallBack<Void> callback) {
        this(param, null, null, callback);
    }

    public JoinConfAction(JoinConfParam param, String nonce, String serverUrl, HwmCancelableCallBack<Void> callback) {
        // The param must actually be a PasswordJoinConfParam; any other JoinConfParam subtype
        // makes this cast throw ClassCastException.
        this.joinConfParam = (PasswordJoinConfParam) param;
        this.callback = callback;
        this.loginNonce = nonce;
        this.serverUrl = serverUrl;
        // param must be non-null, because its toString is called here.
        HCLog.i(TAG, "on init with param : " + param.toString());
        // Registering here lets a PermissionCancel event cancel this action. It is unregistered
        // when the action ends early, once the network check answers or when that event arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void actionPerformed() {
        // Starts the common join UT event; anonymousJoinConf starts the same event name again
        // later on that route.
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
        // Signature-based params may leave out the conf id when a conf random is given; they are
        // rejected only when both are empty.
        if (joinConfParam instanceof AnonymousJoinConfBySignatureParam) {
            if (TextUtils.isEmpty(((AnonymousJoinConfBySignatureParam) joinConfParam).getConfRandom()) && TextUtils.isEmpty(joinConfParam.getConfId())) {
                HCLog.e("TAG", "lack of ConfId and conf Random");
                EventBus.getDefault().unregister(this);
                Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                        JOIN_CONF_CONF_ID_INVALID.getErrorCode(), JOIN_CONF_CONF_ID_INVALID.getErrorDesc());
                callback.onFailed(Error.Common_Api_ArgsError.getCode(), JOIN_CONF_CONF_ID_INVALID.getErrorDesc());
                return;
            }
        } else {
            HCLog.i(TAG, " userClick enter conf by id confId: " + StringUtil.formatString(joinConfParam.getConfId()));
            // Every other param type is rejected when StringUtil.onlyContainNum reports that the
            // id has characters other than digits.
            if (!StringUtil.onlyContainNum(joinConfParam.getConfId())) {
                HCLog.i(TAG, "confId contain other character");
                // Unregistering before reporting the failure means a later PermissionCancel cannot
                // also call onCancel on a request that has already failed.
                EventBus.getDefault().unregister(this);
                Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                        JOIN_CONF_CONF_ID_INVALID.getErrorCode(), JOIN_CONF_CONF_ID_INVALID.getErrorDesc());
                callback.onFailed(Error.Common_Api_ArgsError.getCode(), JOIN_CONF_CONF_ID_INVALID.getErrorDesc());
                return;
            }
        }
        // The foreground activity is passed to the network check.
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        PreMeetingCheck.getInstance().checkNetworkTypeV1(activity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkNetwork -> {
                    // A null result counts the same as false. A failed check is reported as a
                    // cancel with the network interrupt code, not as a failure.
                    if (checkNetwork != null && checkNetwork) {
                        doJoinConf();
                        // doJoinConf only starts asynchronous SDK calls, so unregistering happens
                        // while the join is still running. A PermissionCancel that arrives
                        // afterwards no longer reaches this action.
                        EventBus.getDefault().unregister(this);
                    }
                    else {
                        EventBus.getDefault().unregister(this);
                        Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                                CONFID_NETWORK_ERROR.getErrorCode(), CONFID_NETWORK_ERROR.getErrorDesc());
                        callback.onCancel();
                    }
                }, error -> {
                    // An error from the check is treated like a failed check: unregister, record
                    // the network interrupt, then onCancel.
                    EventBus.getDefault().unregister(this);
                    Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                            CONFID_NETWORK_ERROR.getErrorCode(), CONFID_NETWORK_ERROR.getErrorDesc());
                    callback.onCancel();
                    HCLog.e(TAG, "join conf failed: " + error.toString());
                });
    }

    /**
     * 加入会议入口方法
     */
    public final void doJoinConf() {
        // A nonzero login intent means a login is pending, and that counts like being logged in. A
        // null state info means there is no intent.
        LoginPrivateStateInfo loginStateInfo = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
        boolean needLogin = loginStateInfo != null && loginStateInfo.getLoginIntent() != 0;
        HCLog.i(TAG, "enter doJoinConf needLogin : " + needLogin);
        // Example: logged out, no account info, intent 0 and nonce "abc" leads to nonceJoinConf;
        // the same state with a null nonce leads to anonymousJoinConf. If any one of the three
        // conditions is present, enterConfById runs.
        if (!LoginStatusCache.isLogin() && !LoginStatusCache.hasAccountInfo() && !needLogin) {
            if (loginNonce != null) {
                nonceJoinConf();
            } else {
                anonymousJoinConf();
            }
        } else {
            enterConfById();
        }
    }

    /**
     * 已登录用户输入id加入会议.
     */
    public final void enterConfById() {
        HCLog.i(TAG, "enter joinConfById " + StringUtil.formatConfId(joinConfParam.getConfId()));

        // The camera is turned on only when the param asks for it and camera permission is
        // granted. The speaker flag is always true here; the caller's speaker-off choice goes to
        // TupConfig separately.
        JoinConfByIdParam joinConfByIdParam = new JoinConfByIdParam().setConfId(joinConfParam.getConfId())
                .setConfPassword(joinConfParam.getPassword())
                .setIsCamOn(joinConfParam.isCameraOn() && PermissionUtil.hasCamPermission()).setIsMicOn(joinConfParam.isMicOn())
                .setIsSpkOn(true).setIsStopConflictConf(joinConfParam.isStopConflictConf())
                .setNickname(joinConfParam.getNickname()).setAliasCN(joinConfParam.getAliasCN()).setAliasEN(joinConfParam.getAliasEN());

        // Prepares the join-timeout UT before the native call; onFailed below reports to it with
        // the same type 0.
        UTHandleForJoinConfTimeout.instance().prepare();
        TupConfig.setSpeakerOff(joinConfParam.isSpeakerOff());
        NativeSDK.getConfMgrApi().joinConfById(joinConfByIdParam, new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
            @Override
            public void onFailed(SDKERR code, JoinConfFailedInfo error) {
                HCLog.i(TAG, " enterConfById onFailed retCode: " + code);
                String confId = joinConfByIdParam != null ? joinConfByIdParam.getConfId() : "";
                // Type 0 marks by-id joins in the UT records. The anonymous route uses 2 and the
                // nonce route uses 8.
                Foundation.getUTHandle().addUTCommonJoinConf(confId,
                        0, String.valueOf(code.getValue()), code.getDescription());
                UTHandleForJoinConfTimeout.instance().onActionFailed(0, code, confId);
                // The need-password and not-found-or-auth-failed codes are rewritten into the
                // dedicated notify methods. Every other code is passed to the caller with its SDK
                // value and description.
                if (code == CMS_CONF_AUTHEN_NEED_PASSWORD) {
                    handleJoinConfNeedPwdNotify();
                } else if (code == CMS_CONF_DATA_NOT_FOUND || code == CMS_CONF_NOT_FOUND_OR_AUTH_FAILED) {
                    handleJoinConfPwdErrorNotify();
                } else {
                    if (callback != null) {
                        callback.onFailed(code.getValue(), code.getDescription());
                    }
                }
            }

            @Override
            public void onSuccess(JoinConfResultInfo info) {
                HCLog.i(TAG, " enterConfById onSuccess  ");
                if (callback != null) {
                    // The success UT record and the routing to the conference screen happen only
                    // when a callback exists.
                    callback.onSuccess(null);
                    Foundation.getUTHandle().addUTCommonJoinConf(info.getConfId(),
                            0, "0", "");
                    ConfRouter.actionJoinConfById(info);
                }
            }
        });
    }

    /**
     * 匿名加入会议
     */
    public final void anonymousJoinConf() {
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
        HCLog.i(TAG, " anonymousJoinConf id: " + joinConfParam.getConfId());
        AnonymousJoinConfParam anonymousJoinConfParam = new AnonymousJoinConfParam();
        anonymousJoinConfParam.setNickname(joinConfParam.getNickname());
        anonymousJoinConfParam.setAliasCN(joinConfParam.getAliasCN());
        anonymousJoinConfParam.setAliasEN(joinConfParam.getAliasEN());
        // Whether SMS verification is needed comes from ConfUI's anonymous-join difference handle,
        // not from the request.
        anonymousJoinConfParam.setIsNeedSmsVerify(ConfUI.getAnonymousJoinConfDifferenceHandle().isNeedPhoneVerfication());
        anonymousJoinConfParam.setConfId(joinConfParam.getConfId());
        anonymousJoinConfParam.setConfPassword(joinConfParam.getPassword());
        // On this route the camera flag is copied as given, without the permission check used in
        // enterConfById.
        anonymousJoinConfParam.setIsCamOn(joinConfParam.isCameraOn());
        anonymousJoinConfParam.setIsSpkOn(true);
        anonymousJoinConfParam.setIsMicOn(joinConfParam.isMicOn());
        // The conf random and app auth info exist only on signature params, so plain anonymous
        // joins send neither.
        if (joinConfParam instanceof AnonymousJoinConfBySignatureParam) {
            AnonymousJoinConfBySignatureParam signatureParam = (AnonymousJoinConfBySignatureParam) joinConfParam;
            anonymousJoinConfParam.setConfRandom(signatureParam.getConfRandom());
            anonymousJoinConfParam.setAppAuthInfo(signatureParam.getAppAuthInfo());
        }
        TupConfig.setSpeakerOff(joinConfParam.isSpeakerOff());
        // The login API is initialised before joining, as on the nonce route.
        HWMBizSdk.getLoginApiV2().init();
        // With an empty nickname, the stored nickname is loaded first, and the device name is used
        // if that is empty too. The chosen value is written into both the native param and
        // joinConfParam before the join.
        if (StringUtil.isEmpty(joinConfParam.getNickname())) {
            ConfSysDaoImpl.getInstance(Utils.getApp()).getNickName().observeOn(AndroidSchedulers.mainThread()).subscribe(aString -> {
                if (TextUtils.isEmpty(aString)) {
                    aString = DeviceUtil.getDeviceName(Utils.getApp());
                }
                anonymousJoinConfParam.setNickname(aString);
                joinConfParam.setNickname(aString);
                doEnterAnonymousConf(anonymousJoinConfParam, anonymousJoinConfCallback);
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
                Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                        JOIN_CONF_GET_NICKNAME_FAILED.getErrorCode(), JOIN_CONF_GET_NICKNAME_FAILED.getErrorDesc());
                if (anonymousJoinConfCallback != null) {
                    // The failure goes through handleAnonymousJoinConfFailed. UISDK_COMMON_ERROR
                    // matches neither special code there, so the caller receives
                    // ErrorMessageFactory's text or the generic join-failure tip, not this desc.
                    anonymousJoinConfCallback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(), "getNickName failed" + ":" + "获取昵称失败");
                }
            });
        } else {
            doEnterAnonymousConf(anonymousJoinConfParam, anonymousJoinConfCallback);
        }
    }


    /**
     * 匿名加入会议的业务逻辑
     *
     * @param anonymousParam 匿名加入会议的param
     * @param callback       接口回调
     */
    public final void doEnterAnonymousConf(AnonymousJoinConfParam anonymousParam, HwmCallback<JoinConfResultInfo> callback) {
        // The nickname save is fire-and-forget. The join does not wait for it, and a save error is
        // only logged.
        ConfSysDaoImpl.getInstance(Utils.getApp()).saveNickName(anonymousParam.getNickname()).subscribe(
                success -> {
                    HCLog.i(TAG, "saveNickName");
                },
                error -> {
                    HCLog.e(TAG, error.toString());
                }
        );

        // Server address and TLS verification must be set on the native layer before the anonymous
        // join call uses them.
        prepareJoinConf();
        UTHandleForJoinConfTimeout.instance().prepare();
        NativeSDK.getConfMgrApi().joinConfAnonymouslyById(anonymousParam, new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
            @Override
            public void onFailed(SDKERR retCode, JoinConfFailedInfo error) {
                HCLog.i(TAG, " anonymousEnterConfWithConfId failed");
                // Failure clears cloud virtual background support by passing null; success passes
                // the result info instead.
                VirtualBackgroundManager.getInstance().setSupportCloudVirtualBackground(null);
                Foundation.getUTHandle().addUTCommonJoinConf(
                        anonymousParam.getConfId(),
                        2, String.valueOf(retCode.getValue()), retCode.getDescription());
                // The timeout UT takes the conf id from the failure info, which may be null, while
                // the UT record above uses the requested id.
                UTHandleForJoinConfTimeout.instance().onActionFailed(2, retCode, error != null ? error.getConfId() : null);
                callback.onFailed(retCode.getValue(), retCode.getDescription());
            }

            @Override
            public void onSuccess(JoinConfResultInfo info) {
                HCLog.i(TAG, " anonymousEnterConfWithConfId success");
                // The frozen detector is prepared only when the configured app id differs from
                // this fixed product name.
                if (!TextUtils.equals("HUAWEI CLOUD Meeting", HWMSdk.getSdkConfig().getAppId())) {
                    AnonymousJoinConfFrozenDetector.instance().prepare();
                }
                VirtualBackgroundManager.getInstance().setSupportCloudVirtualBackground(info);
                Foundation.getUTHandle().addUTCommonJoinConf(info != null ? info.getConfId() : "",
                        2, "0", "");
                callback.onSuccess(info);
            }
        });
    }

    /**
     * 处理匿名加入会议的结果
     */
    public final void handleAnonymousJoinConfFailed(int retCode, String desc) {
        // Handles failures from both the anonymous and the nonce routes. An invalid UUID finishes
        // the current activity and opens the phone-verification route without calling the
        // callback. The need-password code is reported with a localized message. Any other code
        // gets ErrorMessageFactory's text, or the generic join-failure text when that is empty.
        // desc is only logged.
        HCLog.i(TAG, " handleAnonymousJoinConfFailed retCode: " + retCode + ", desc:" + desc);
        if (retCode == SDKERR.CMS_AUTH_INVALID_UUID.getValue()) {
            // 跳转手机验证
            HCActivityManager.getInstance().getCurrentActivity().finish();
            Router.openUrl("cloudlink://hwmeeting/conf?action=phoneverification");
        } else if (retCode == CMS_CONF_AUTHEN_NEED_PASSWORD.getValue()) {
            // 入会失败， 需要提示输入密码
            if (callback != null) {
                callback.onFailed(CMS_CONF_AUTHEN_NEED_PASSWORD.getValue(),
                        Utils.getResContext().getString(R.string.hwmconf_id_psd_not_exist));
            }
        } else {
            // Example: retCode UISDK_COMMON_ERROR with an empty factory result gives the caller
            // that code with the hwmconf_join_fail_tip string.
            String tip = ErrorMessageFactory.create(retCode);
            if (TextUtils.isEmpty(tip)) {
                tip = Utils.getResContext().getString(R.string.hwmconf_join_fail_tip);
            }
            if (callback != null) {
                callback.onFailed(retCode, tip);
            }
        }
    }

    /**
     * 匿名入会的回调
     */
    public HwmCallback<JoinConfResultInfo> anonymousJoinConfCallback = new HwmCallback<JoinConfResultInfo>() {
        @Override
        public void onFailed(int retCode, String desc) {
            // Failures on both routes share handleAnonymousJoinConfFailed; only the success
            // routing differs.
            handleAnonymousJoinConfFailed(retCode, desc);
        }

        @Override
        public void onSuccess(JoinConfResultInfo info) {
            HCLog.i(TAG, " anonymousJoinConf onSuccess ");
            // Reporting success and routing to the anonymous conference screen both depend on a
            // callback being present.
            if (callback != null) {
                callback.onSuccess(null);
                ConfRouter.actionAnonymousJoinConf(info);
            }
        }
    };

    /**
     * 免密登录这加入会议的回调
     */
    public HwmCallback<JoinConfResultInfo> nonceJoinConfCallback = new HwmCallback<JoinConfResultInfo>() {
        @Override
        public void onFailed(int retCode, String desc) {
            handleAnonymousJoinConfFailed(retCode, desc);
        }

        @Override
        public void onSuccess(JoinConfResultInfo info) {
            HCLog.i(TAG, "nonceJoinConf onSuccess ");
            // Same pattern as the anonymous callback, but success routes through
            // actionNonceJoinConf.
            if (callback != null) {
                callback.onSuccess(null);
                ConfRouter.actionNonceJoinConf(info);
            }
        }
    };

    /**
     * The server asked for a password. With none supplied, the caller gets
     * UISDK_JOINCONF_NEED_PASSWORD so it can prompt for one. With one supplied, that password was
     * wrong and is reported as not-found-or-auth-failed.
     */
    public final void handleJoinConfNeedPwdNotify() {
        HCLog.i(TAG, " handleJoinConfNeedPwdNotify ");
        if (TextUtils.isEmpty(joinConfParam.getPassword())) {
            if (callback != null) {
                callback.onFailed(SDKERR.UISDK_JOINCONF_NEED_PASSWORD.getValue(),
                        SDKERR.UISDK_JOINCONF_NEED_PASSWORD.getDescription());
            }
        } else {
            if (callback != null) {
                callback.onFailed(CMS_CONF_NOT_FOUND_OR_AUTH_FAILED.getValue(), "会议id或者密码错误");
            }
        }
    }

    /**
     * 会议ID或密码错误时通知回调
     */
    public final void handleJoinConfPwdErrorNotify() {
        // Reports the same code as the wrong-password case above, for a conference that was not
        // found or failed authentication.
        HCLog.i(TAG, " handleJoinConfPwdErrorNotify ");
        if (callback != null) {
            callback.onFailed(CMS_CONF_NOT_FOUND_OR_AUTH_FAILED.getValue(), "会议ID或密码错误");
        }
    }

    /**
     * 免密登录加入会议.
     */
    public final void nonceJoinConf() {
        HCLog.i(TAG, " nonceJoinConf id: " + joinConfParam.getConfId());
        // The by-id fields are wrapped inside a nonce param with the mobile client type. The
        // camera flag is copied without a permission check, and the speaker flag is always true.
        NonceJoinConfParam nonceParam = new NonceJoinConfParam();
        JoinConfByIdParam joinConfByIdParam = new JoinConfByIdParam();
        joinConfByIdParam.setNickname(joinConfParam.getNickname());
        joinConfByIdParam.setAliasCN(joinConfParam.getAliasCN());
        joinConfByIdParam.setAliasEN(joinConfParam.getAliasEN());
        joinConfByIdParam.setConfId(joinConfParam.getConfId());
        joinConfByIdParam.setConfPassword(joinConfParam.getPassword());
        joinConfByIdParam.setIsStopConflictConf(joinConfParam.isStopConflictConf());
        joinConfByIdParam.setIsCamOn(joinConfParam.isCameraOn());
        joinConfByIdParam.setIsSpkOn(true);
        joinConfByIdParam.setIsMicOn(joinConfParam.isMicOn());
        TupConfig.setSpeakerOff(joinConfParam.isSpeakerOff());

        nonceParam.setClientType(LoginClientType.LOGINLOGIC_E_CLOUDLINK_MOBILE);
        nonceParam.setNonce(loginNonce);
        nonceParam.setBaseJoinConfParam(joinConfByIdParam);

        // This returns at once for an empty serverUrl, and the setting update itself runs
        // asynchronously, so it may finish after the join has started. prepareJoinConf reads
        // serverUrl directly, so the join does not depend on it.
        updateLoginSetting(serverUrl);
        HWMBizSdk.getLoginApiV2().init();
        doEnterNonceConf(nonceParam, nonceJoinConfCallback);
    }

    /**
     * 免密登录进入会议的业务逻辑
     *
     * @param joinConfParam 加入会议的param
     * @param callback      接口回调
     */
    public final void doEnterNonceConf(NonceJoinConfParam joinConfParam, HwmCallback<JoinConfResultInfo> callback) {
        // The nickname comes from the nested by-id param that nonceJoinConf built. The save is not
        // awaited.
        ConfSysDaoImpl.getInstance(Utils.getApp()).saveNickName(joinConfParam.getBaseJoinConfParam().getNickname()).subscribe(
                success -> {
                    HCLog.i(TAG, "saveNickName");
                },
                error -> {
                    HCLog.e(TAG, error.toString());
                }
        );
        prepareJoinConf();

        // Uses the private conference API with type 8 UT records. The conf id is read from the
        // failure info when one is present.
        PrivateNativeSDK.getPrivateConfMgrApi().joinConfByNonce(joinConfParam, new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
            @Override
            public void onFailed(SDKERR retCode, JoinConfFailedInfo error) {
                HCLog.i(TAG, " NonceEnterConfWithConfId failed");
                Foundation.getUTHandle().addUTCommonJoinConf(
                        error != null ? error.getConfId() : "",
                        8, String.valueOf(retCode.getValue()), retCode.getDescription());
                callback.onFailed(retCode.getValue(), retCode.getDescription());
            }

            @Override
            public void onSuccess(JoinConfResultInfo info) {
                HCLog.i(TAG, " nonceEnterConfWithConfId success");
                Foundation.getUTHandle().addUTCommonJoinConf(info != null ? info.getConfId() : "",
                        8, "0", "");
                callback.onSuccess(info);
            }
        });
    }


    /**
     * 加入会议前的准备工作
     * 配置server地址
     */
    public final void prepareJoinConf() {
        ServerInfo serverInfo = new ServerInfo();
        // Example: a null or empty serverUrl uses the SDK config address, while a non-empty one
        // wins. The port always comes from the SDK config.
        serverInfo.setServerAddr(TextUtils.isEmpty(serverUrl) ? HWMSdk.getSdkConfig().getServerAddress() : serverUrl);
        serverInfo.setServerPort(HWMSdk.getSdkConfig().getServerPortIntValue());
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);
        VerifyParam verifyParam = new VerifyParam();
        // Server verification is used only when the CA handle reports verified; otherwise no
        // verification is done. A null CA path is sent as an empty string.
        verifyParam.setVerifyMode(Login.getServerCaHandle().isVerified() ? VerifyMode.VERIFY_MODE_SERVER :
                VerifyMode.VERIFY_MODE_NONE);
        verifyParam.setCertPath(Login.getServerCaHandle().getCaPath() == null ? "" : Login.getServerCaHandle().getCaPath());
        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(verifyParam);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberPermissionCancel(PermissionCancel cancel) {
        // The action cancels whatever isCancelPermission returns; the value is only logged. This
        // is the third point where the action unregisters itself.
        HCLog.i(TAG, "subscriberPermissionCancel ：" + cancel.isCancelPermission());
        if (callback != null) {
            callback.onCancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新登陆配置
     *
     * @param confServerAddr 会议地址
     */
    public final void updateLoginSetting(String confServerAddr) {
        // Without an address there is nothing to persist, and the SDK config keeps its current
        // server address.
        if (TextUtils.isEmpty(confServerAddr)) {
            HCLog.w(TAG, "updateLoginSetting, confServerAddr is empty");
            return;
        }

        try {
            // Builds the one-entry setting list [{"key":"serverAddress","value":addr}].
            JSONArray jsonArray = new JSONArray()
                    .put(new JSONObject()
                            .put("key", "serverAddress")
                            .put("value", confServerAddr));

            // The update runs on a background thread. Only when it succeeds are the app edition
            // and the SDK config server address switched to the new address; a failure is only
            // logged and leaves both unchanged.
            LoginSettingCache.getInstance(Utils.getApp()).updateLoginSetting(jsonArray)
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .subscribe(loginSetting -> {
                        LoginSetting.setAppEditionByAddress(confServerAddr);
                        HWMSdk.getSdkConfig().setServerAddress(confServerAddr);
                        HCLog.i(TAG, "updateLoginSetting success.");
                    }, throwable -> {
                        HCLog.e(TAG, "updateLoginSetting " + throwable.toString());
                    });
        } catch (JSONException e) {
            // Only the JSONObject puts above can throw here; the update is then skipped.
            HCLog.e(TAG, "updateLoginSetting JSONException. ");
        }
    }
}
