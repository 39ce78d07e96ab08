/*
 * Exposes a meeting SDK's public entry points (login, logout, calls, conferences, in-meeting UI
 * toggles and floating-window preferences) by checking preconditions and then either delegating to
 * action objects or calling the native SDK directly. Most methods first reject a missing callback,
 * a missing login (via LoginStatusCache) or a duplicate login, then run an action's
 * actionPerformed with a wrapper callback that translates SDK error codes. Conference teardown and
 * several results are posted through a main-looper Handler, so UI work and some callbacks run on
 * the main thread. Shared state read here includes the login cache, the native call and conference
 * state, and the current foreground activity.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.openapi.api.param.JoinPairConfParam;
import com.huawei.cloudlink.openapi.api.param.LanguageType;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.cloudlink.openapi.api.param.RandomJoinConfParam;
import com.huawei.cloudlink.openapi.api.param.StartP2PConfParam;
import com.huawei.cloudlink.openapi.api.param.ToolbarMenuType;
import com.huawei.cloudlink.openapi.model.HWMUserState;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.UiSdkErrorMessageTransformConstants;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.eventbus.LogoutResult;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmbiz.login.api.SsoAuthParam;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.sdk.model.conf.entity.CalleeInfoEx;
import com.huawei.hwmconf.sdk.model.conf.entity.CallerInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCallbackWithErrorData;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.StartProjectionParam;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.StartProjectionFailedInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Locale;

/**
 * Implementation registered under a fixed open-SDK name; every public method either answers from
 * cached state or forwards to an action, the native SDK or the current in-meeting activity.
 */
@OpenSdkClass(name = "CloudLinkOpenApiImpl")
public class CloudLinkOpenApiImpl implements ICloudLinkOpenApi {
    public static final String TAG = "CloudLinkOpenApiImpl";

    /**
     * Context passed to LoginAction and used as the Context for all floating-window preference
     * reads and writes.
     */
    public Application application;

    /**
     * Handler on the main looper. Leave, end and logout results are posted through it, so those
     * callbacks and the UI teardown run on the main thread whatever thread called in.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sentinel coordinate: only when both x and y equal this value does
     * setFloatWindowInitialPosition delete the stored position instead of saving it.
     */
    public static final int INVALID_POS = -1;

    public CloudLinkOpenApiImpl(Application application) {
        this.application = application;
    }

    @Override
    public boolean isActivated() {
        return false;
    }

    @Override
    public String getPairCode() {
        return "";
    }

    @Override
    public void activeByCode(String code, HwmCallback<Void> callback) {
        HCLog.w(TAG, " activeByCode api invalid");
    }

    @Override
    public void deactivate(HwmCallback<Void> callback) {
        HCLog.w(TAG, " deactivate api invalid");
    }

    /**
     * A null type logs and returns before anything changes, including the name notification at the
     * end. Each known type sets both the app locale and the native SDK's language string.
     */
    @Override
    public void setLanguage(LanguageType languageType, String customLang) {
        if (languageType == null) {
            HCLog.e(TAG, "languageType is null");
            return;
        }
        switch (languageType) {
            case LANGUAGE_TYPE_CN_ZH:
                LanguageUtil.setLocale(Utils.getApp(), Locale.SIMPLIFIED_CHINESE.getLanguage());
                NativeSDK.getConfMgrApi().setLocalLanguage("zh-CN");
                break;
            case LANGUAGE_TYPE_EN:
                LanguageUtil.setLocale(Utils.getApp(), Locale.US.getLanguage());
                NativeSDK.getConfMgrApi().setLocalLanguage("en-US");
                break;
            // The custom locale code goes only to the app locale; the native SDK is still given
            // "en-US" here.
            case LANGUAGE_TYPE_CUSTOMIZED:
                LanguageUtil.setLocale(Utils.getApp(), customLang);
                NativeSDK.getConfMgrApi().setLocalLanguage("en-US");
                break;
            default:
                break;
        }
        // Reached for every non-null type, including one matching no case, where nothing else has
        // changed.
        NameUtil.notifyLanguageChanged();
    }

    /**
     * Order of checks: a null callback is only logged, an existing session fails with the
     * repeated-login error, and only then does LoginAction run.
     */
    @Override
    public void login(LoginParam param, HwmCallback<LoginResult> callback) {
        if (callback == null) {
            HCLog.e(TAG, "callback不能为空");
            return;
        }
        // Account info still cached means a session exists, so a second login is refused instead
        // of started.
        if (LoginStatusCache.hasAccountInfo()) {
            int errorCode = SDKERR.UISDK_REPEATED_LOGIN_ERROR.getValue();
            String errorDes = SDKERR.UISDK_REPEATED_LOGIN_ERROR.getDescription();
            callback.onFailed(errorCode, errorDes);
            return;
        }
        // The LoginCallback wrapper translates failure codes and resets cached account info before
        // the caller sees the failure.
        new LoginAction(application, param, new LoginCallback(callback)).actionPerformed();
    }

    /**
     * Uses the same callback and repeated-login guards as login, then copies domain, code and auth
     * server type into the SDK's auth structure.
     */
    @Override
    public void loginBySSO(SsoAuthParam ssoAuthParam, HwmCallback<LoginResult> callback) {
        if (callback == null) {
            HCLog.e(TAG, "callback不能为空");
            return;
        }
        if (LoginStatusCache.hasAccountInfo()) {
            int errorCode = SDKERR.UISDK_REPEATED_LOGIN_ERROR.getValue();
            String errorDes = SDKERR.UISDK_REPEATED_LOGIN_ERROR.getDescription();
            callback.onFailed(errorCode, errorDes);
            return;
        }

        SSOAuthInfo authInfo = new SSOAuthInfo();
        authInfo.setDomain(ssoAuthParam.getDomain());
        authInfo.setCode(ssoAuthParam.getCode());
        authInfo.setAuthServerType(ssoAuthParam.getAuthServerType());

        // Tablets identify as the pad client type and everything else as mobile, decided from the
        // layout helper at call time.
        LoginClientType clientType = LayoutUtil.isTablet(Utils.getApp()) ?
                LoginClientType.LOGINLOGIC_E_CLOUDLINK_PAD :
                LoginClientType.LOGINLOGIC_E_CLOUDLINK_MOBILE;
        authInfo.setClientType(clientType);
        authInfo.setIsSupportSignPrivacy(false);
        new SsoLoginAction(authInfo, new LoginCallback(callback)).actionPerformed();
    }

    /**
     * Argument errors are reported before the repeated-login check: first the globally configured
     * appid (null or over 64 characters), then the parameter fields, then the existing session. A
     * logged-in caller passing bad arguments therefore gets an argument error.
     */
    @Override
    public void loginByAppId(AppIdAuthParam appIdAuthParam, HwmCallback<LoginResult> callback) {
        if (callback == null) {
            HCLog.e(TAG, "callback不能为空");
            return;
        }
        if (Foundation.getAppid() == null || Foundation.getAppid().length() > 64) {
            int code = com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode();
            callback.onFailed(code, "The appid length is invalid." + ":appid长度不合法");
            return;
        }
        // An empty string means every field rule passed; any other text is the reason and goes
        // back as the callback description.
        String errorDes = validateAppidAuthParam(appIdAuthParam);
        if (!TextUtils.isEmpty(errorDes)) {
            int code = com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode();
            callback.onFailed(code, errorDes);
            return;
        }
        if (LoginStatusCache.hasAccountInfo()) {
            int errorCode = SDKERR.UISDK_REPEATED_LOGIN_ERROR.getValue();
            String errorDes1 = SDKERR.UISDK_REPEATED_LOGIN_ERROR.getDescription();
            callback.onFailed(errorCode, errorDes1);
            return;
        }
        new AppIdLoginAction(appIdAuthParam, new LoginCallback(callback)).actionPerformed();
    }

    /**
     * Returns the message for the first failed rule, or an empty string when all pass. thirdUserId
     * is required at 1–64 characters; nonce is required at 32–64 inclusive, so a 31-character
     * nonce fails and a 32-character one passes. userName (≤64), userEmail (≤255) and userPhone
     * (≤32) may be null but are capped when present.
     */
    public final String validateAppidAuthParam(AppIdAuthParam appIdAuthParam) {
        if (appIdAuthParam == null) {
            return com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getMessage();
        }
        if (StringUtil.isEmpty(appIdAuthParam.getThirdUserId()) || appIdAuthParam.getThirdUserId().length() > 64) {
            return "userId长度不合法";
        }
        if (appIdAuthParam.getNonce() == null
                || appIdAuthParam.getNonce().length() < 32
                || appIdAuthParam.getNonce().length() > 64) {
            return "nonce长度不合法";
        }
        if (appIdAuthParam.getUserName() != null
                && appIdAuthParam.getUserName().length() > 64) {
            return "userName长度不合法";
        }
        if (appIdAuthParam.getUserEmail() != null
                && appIdAuthParam.getUserEmail().length() > 255) {
            return "userEmail长度不合法";
        }
        if (appIdAuthParam.getUserPhone() != null
                && appIdAuthParam.getUserPhone().length() > 32) {
            return "userPhone长度不合法";
        }
        return "";
    }

    /**
     * An active call takes precedence: if the call API and the conference API both report
     * activity, the state is IN_CALL.
     */
    @Override
    public HWMUserState getHWMUserState() {
        boolean isInCall = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        HWMUserState state;
        if (isInCall) {
            state = HWMUserState.HWM_STATE_IN_CALL;
        } else if (isInConf) {
            state = HWMUserState.HWM_STATE_IN_CONF;
        } else {
            state = HWMUserState.HWM_STATE_IDLE;
        }
        HCLog.i(TAG, "getHWMUserState state: " + state.getDescription());
        return state;
    }

    /**
     * Not logged in: the failure is posted to the main thread instead of being delivered
     * synchronously. Otherwise any call or conference is left, then the SDK logout runs; both
     * outcomes are posted to the main thread.
     */
    @Override
    public void logout(HwmCallback<LogoutResult> callback) {
        if (!LoginStatusCache.hasAccountInfo()) {
            mainHandler.post(() -> {
                int errorCode = SDKERR.UISDK_UNLOGIN_ERROR.getValue();
                String errorDes = SDKERR.UISDK_UNLOGIN_ERROR.getDescription();
                callback.onFailed(errorCode, errorDes);
            });
            return;
        }
        // Read synchronously before the logout request is sent; this same object is handed to the
        // caller on success.
        LogoutResult logoutResult = LoginInfoCache.getInstance(Utils.getApp()).getLogoutResultSyn();
        boolean isInCall = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        if (isInCall || isInConf) {
            // The end-call or leave-conference request is started but not awaited, so the logout
            // request below is issued while it may still be pending.
            handleLeaveCallOrConf(isInCall);
        }
        HWMBizSdk.getLoginApiV2().logout(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Clearing the cached account info is what lets the login methods' repeated-login
                // guard pass on the next attempt.
                LoginStatusCache.setLoginAccountInfo(null);
                mainHandler.post(() -> callback.onSuccess(logoutResult));
            }

            @Override
            public void onFailed(SDKERR sdkError) {
                mainHandler.post(() -> callback.onFailed(sdkError.getValue(), sdkError.getDescription()));
            }

        });
    }

    /**
     * Ends the private call when isInCall is true, otherwise leaves the conference. Both outcomes
     * of either path release the conference UI resources. Only a failed leave also records a leave
     * statistic, with the end-conference flag false.
     */
    public final void handleLeaveCallOrConf(boolean isInCall) {
        if (isInCall) {
            PrivateNativeSDK.getPrivateCallApi().endCall(new SdkCallback<Void>() {
                @Override
                public void onFailed(SDKERR sdkError) {
                    HCLog.e(TAG, " endCall onFailed ");
                    ConfUIConfig.getInstance().clearConfUIResource();
                }

                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.i(TAG, " endCall onSuccess ");
                    ConfUIConfig.getInstance().clearConfUIResource();
                }
            });
        } else {
            NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                @Override
                public void onFailed(SDKERR sdkError) {
                    HCLog.e(TAG, " leaveConf onFailed ");
                    int errorCode = sdkError.getValue();
                    Foundation.getUTHandle().addUTLeaveConf(errorCode, false);
                    ConfUIConfig.getInstance().clearConfUIResource();
                }

                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.i(TAG, " leaveConf onSuccess ");
                    ConfUIConfig.getInstance().clearConfUIResource();
                }
            });
        }
    }

    /**
     * Needs a callback and a logged-in account. The config result maps true to success(true),
     * false to the common error with its standard description, and a stream error to the common
     * error carrying the throwable's text.
     */
    @Override
    public void changeInComingNotice(boolean vibrate, boolean ring, HwmCallback<Boolean> callback) {
        if (callback == null) {
            HCLog.e(TAG, "changeInComingNotice callback is null");
            return;
        }
        if (!LoginStatusCache.hasAccountInfo()) {
            int errorCode = SDKERR.UISDK_UNLOGIN_ERROR.getValue();
            String errorDes = SDKERR.UISDK_UNLOGIN_ERROR.getDescription();
            callback.onFailed(errorCode, errorDes);
            return;
        }

        HWMBizSdk.getPrivateConfigApi().setCallComingVibrateAndRing(vibrate, ring)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        callback.onSuccess(true);
                    } else {
                        callback.onFailed(ErrorMessageFactory.COMMON_ERROR,
                                SDKERR.UISDK_COMMON_ERROR.getDescription());
                    }
                }, throwable -> {
                    callback.onFailed(ErrorMessageFactory.COMMON_ERROR, throwable.toString());
                });
    }

    /**
     * Turns a legacy call into a point-to-point conference. It needs a number or a third-party
     * account id, and a null callback is tolerated on every path.
     */
    @Override
    @Deprecated
    public void startCall(CallParam callParam, HwmCancelableCallBack<Void> callback) {
        HCLog.i(TAG, "Start call with P2PConf mode!");
        if (TextUtils.isEmpty(callParam.getNumber()) && TextUtils.isEmpty(callParam.getThirdAccountId())) {
            HCLog.e(TAG, "Start call with empty number and third account id");
            if (callback != null) {
                int errorCode = SDKERR.UISDK_API_INVALID_PARAMETERS.getValue();
                String errorDes = SDKERR.UISDK_API_INVALID_PARAMETERS.getDescription();
                callback.onFailed(errorCode, errorDes);
            }
            return;
        }

        // Loads the user's own profile asynchronously and switches to the main thread. A null
        // profile and a load error both surface as the not-logged-in error.
        MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myInfoModel -> {
                    if (myInfoModel == null) {
                        HCLog.e(TAG, "Start call with empty login cache");
                        if (callback != null) {
                            int errorCode = SDKERR.UISDK_UNLOGIN_ERROR.getValue();
                            String errorDes = SDKERR.UISDK_UNLOGIN_ERROR.getDescription();
                            callback.onFailed(errorCode, errorDes);
                        }
                        return;
                    }
                    // The caller name comes from the loaded profile and the callee fields from
                    // callParam.
                    StartP2PConfParam startP2PConfParam = buildStartP2PConfParam(callParam, myInfoModel);
                    // Adapts the ConfInfo result to the Void callback: success forwards null.
                    // Failure codes were already translated by startP2PConf's wrapper.
                    startP2PConf(startP2PConfParam, new HwmCancelableCallBack<ConfInfo>() {
                        @Override
                        public void onSuccess(ConfInfo data) {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String description) {
                            if (callback != null) {
                                callback.onFailed(errorCode, description);
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    });
                }, throwable -> {
                    HCLog.e(TAG, "Start call error while getting login cache : " + throwable);
                    if (callback != null) {
                        int errorCode = SDKERR.UISDK_UNLOGIN_ERROR.getValue();
                        String errorDes = SDKERR.UISDK_UNLOGIN_ERROR.getDescription();
                        callback.onFailed(errorCode, errorDes);
                    }
                });
    }

    /**
     * Failure codes are translated by TransformCancelableCallback before reaching the caller;
     * success and cancel pass through unchanged.
     */
    @Override
    public void startP2PConf(StartP2PConfParam startP2PConfParam, HwmCancelableCallBack<ConfInfo> callback) {
        new StartP2PConfAction(startP2PConfParam, new TransformCancelableCallback<>(callback)).actionPerformed();
    }

    @Override
    public void createConf(CreateConfParam createConfParam, HwmCancelableCallBack<ConfInfo> callback) {
        new CreateConfAction(createConfParam, new TransformCancelableCallback<>(callback)).actionPerformed();
    }

    /**
     * The callback goes in unwrapped, so error codes and failure data reach the caller as the
     * action reports them.
     */
    @Override
    public void startProjection(StartProjectionParam param, HwmCallbackWithErrorData<Void,
            StartProjectionFailedInfo> callback) {
        new StartProjectionAction(param, callback).actionPerformed();
    }

    /**
     * The concrete parameter subtype chooses the action: a random-link parameter uses the
     * link-join action and a password parameter the regular join. Any other type only produces a
     * log line.
     */
    @Override
    public void joinConf(JoinConfParam joinConfParam, HwmCancelableCallBack<Void> callback) {
        if (joinConfParam instanceof RandomJoinConfParam) {
            new LinkJoinConfAction(joinConfParam, new TransformCancelableCallback<>(callback)).actionPerformed();
        } else if (joinConfParam instanceof PasswordJoinConfParam) {
            new JoinConfAction(joinConfParam, new TransformCancelableCallback<>(callback)).actionPerformed();
        } else {
            HCLog.i(TAG, "JoinConfParam is illegal!");
        }
    }

    /**
     * Callback passed through unwrapped, unlike the conference joins above.
     */
    @Override
    public void joinPairConf(JoinPairConfParam pairConfParam, HwmCallback<Void> callback) {
        new JoinPairConfAction(pairConfParam, callback).actionPerformed();
    }

    /**
     * Fails at once when no conference is active. Otherwise the leave request is posted to the
     * main thread. Both outcomes run the local teardown, so the UI is dismissed even when the
     * server call fails. Success reports 0; a failure records a leave statistic and translates the
     * code.
     */
    @Override
    public void leaveConf(HwmCallback<Integer> callback) {
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.i(TAG, "leaveConf error : Conference not exist");
            if (callback != null) {
                int errorCode = SDKERR.UISDK_COMMON_ERROR.getValue();
                String errorDes = "Conference not exist:会议不存在";
                callback.onFailed(errorCode, errorDes);
            }
            return;
        }

        mainHandler.post(() -> NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR sdkError) {
                int errorCode = sdkError.getValue();
                Foundation.getUTHandle().addUTLeaveConf(errorCode, false);
                onLeaveOrEndConf();
                if (callback != null) {
                    errorCode = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(errorCode);
                    callback.onFailed(errorCode, sdkError.getDescription());
                }
            }

            @Override
            public void onSuccess(Void aVoid) {
                onLeaveOrEndConf();
                if (callback != null) {
                    callback.onSuccess(0);
                }
            }
        }));
    }

    /**
     * instanceof is false for null, so a missing activity is also skipped. Only in-meeting screens
     * (base type) are finished.
     */
    public final void finishConfUI() {
        Activity curActivity = HCActivityManager.getInstance().getCurActivity();
        if (curActivity == null || !(curActivity instanceof InMeetingBaseActivity)) {
            HCLog.i(TAG, "no need to finish ui since activity is " + curActivity);
            return;
        }
        curActivity.finish();
    }

    /**
     * Teardown posted to the main thread in a fixed order: release conference UI resources, stop
     * the foreground service, tell the audio router the call is over, then close the in-meeting
     * screen.
     */
    public final void onLeaveOrEndConf() {
        mainHandler.post(() -> {
            ConfUIConfig.getInstance().clearConfUIResource();
            ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
            HWAudioManager.getInstance().setInCall(false);
            finishConfUI();
        });
    }

    /**
     * Like leaveConf, but also requires the local participant to be the host. The statistic's end
     * flag is true here, which separates ending from leaving.
     */
    @Override
    public void endConf(HwmCallback<Integer> callback) {
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.i(TAG, "endConf error : Conference not exist");
            if (callback != null) {
                int errorCode = SDKERR.UISDK_COMMON_ERROR.getValue();
                String errorDes = "Conference not exist:会议不存在";
                callback.onFailed(errorCode, errorDes);
            }
            return;
        }

        // Any role other than host, including an unknown one, is refused before anything is
        // posted.
        if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_HOST) {
            HCLog.i(TAG, "endConf error : no permission to end conf");
            if (callback != null) {
                int errorCode = SDKERR.UISDK_COMMON_ERROR.getValue();
                String errorDes = "no permission to end conf:没有结束会议的权限";
                callback.onFailed(errorCode, errorDes);
            }
            return;
        }

        mainHandler.post(() -> NativeSDK.getConfCtrlApi().endConf(new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR sdkError) {
                int errorCode = sdkError.getValue();
                Foundation.getUTHandle().addUTLeaveConf(errorCode, true);
                onLeaveOrEndConf();
                if (callback != null) {
                    errorCode = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(errorCode);
                    callback.onFailed(errorCode, sdkError.getDescription());
                }
            }

            @Override
            public void onSuccess(Void aVoid) {
                onLeaveOrEndConf();
                if (callback != null) {
                    callback.onSuccess(0);
                }
            }
        }));
    }

    /**
     * A null callParam yields a bare parameter object with no caller, callee or media type.
     * Otherwise myInfoModel must be non-null; startCall ensures that before calling. isVideo
     * chooses a video rather than an audio meeting.
     */
    public final StartP2PConfParam buildStartP2PConfParam(CallParam callParam, MyInfoModel myInfoModel) {
        StartP2PConfParam startP2PConfParam = new StartP2PConfParam();
        if (callParam != null) {
            startP2PConfParam.setCallerInfo(new CallerInfo(myInfoModel.getName()));

            CalleeInfoEx calleeInfo = new CalleeInfoEx(callParam.getNickName());
            calleeInfo.setThirdUserId(callParam.getThirdAccountId());
            calleeInfo.setNumber(callParam.getNumber());
            calleeInfo.setAccountId(callParam.getCalleeUuid());
            startP2PConfParam.setCalleeInfo(calleeInfo);

            // isVideo true gives CONF_VIDEO, false gives CONF_AUDIO; there is no third choice.
            startP2PConfParam.setMeetingType(callParam.isVideo() ? MeetingType.CONF_VIDEO : MeetingType.CONF_AUDIO);
        }
        return startP2PConfParam;
    }

    /**
     * Only acts when the foreground activity is the concrete InMeetingActivity. Hidden maps to
     * GONE, not INVISIBLE, so the menu gives up its layout space. Outside a meeting the request is
     * only logged.
     */
    @Override
    public void setMenuVisible(ToolbarMenuType menuType, boolean visible) {
        HCLog.i(TAG, "setMenuVisible:" + menuType.getMenuId() + "; isVisible:" + visible);

        Activity curActivity = HCActivityManager.getInstance().getCurActivity();
        if ((curActivity instanceof InMeetingActivity)) {
            InMeetingActivity confUIActivity = (InMeetingActivity) curActivity;
            confUIActivity.setToolbarMenuVisibility(menuType.getMenuId(), visible ? View.VISIBLE : View.GONE);
        } else {
            HCLog.e(TAG, "setMenuVisible while not in meeting");
        }
    }

    /**
     * Same foreground-activity check as setMenuVisible; the whole toolbar switches between VISIBLE
     * and GONE.
     */
    @Override
    public void showConfToolBar(boolean show) {
        HCLog.i(TAG, "show conf toolbar:" + show);

        Activity curActivity = HCActivityManager.getInstance().getCurActivity();
        if ((curActivity instanceof InMeetingActivity)) {
            InMeetingActivity confUIActivity = (InMeetingActivity) curActivity;
            confUIActivity.setToolbarVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            HCLog.e(TAG, "showConfToolBar while not in meeting");
        }
    }

    /**
     * Same pattern for the top bar: ignored with an error log unless an InMeetingActivity is in
     * front.
     */
    @Override
    public void showConfTopBar(boolean show) {
        HCLog.i(TAG, "show conf topbar:" + show);

        Activity curActivity = HCActivityManager.getInstance().getCurActivity();
        if ((curActivity instanceof InMeetingActivity)) {
            InMeetingActivity confUIActivity = (InMeetingActivity) curActivity;
            confUIActivity.setTopBarVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            HCLog.e(TAG, "showConfTopBar while not in meeting");
        }

    }

    /**
     * A pair is saved when at least one coordinate differs from the sentinel, so (-1, 200) stores
     * x = -1 and y = 200. Removal is a direct call, while saving uses the asynchronous preference
     * write.
     */
    @Override
    public void setFloatWindowInitialPosition(int x, int y) {
        // Both coordinates invalid: drop the stored position so the default is used
        if (x == INVALID_POS && y == INVALID_POS) {
            PreferenceUtils.remove("mjet_preferences", "floating_window_initial_x", application);
            PreferenceUtils.remove("mjet_preferences", "floating_window_initial_y", application);
        } else {
            PreferenceUtils.asyncSave("mjet_preferences", "floating_window_initial_x", x, application);
            PreferenceUtils.asyncSave("mjet_preferences", "floating_window_initial_y", y, application);
        }
    }

    /**
     * The orientation is stored as given, with no range check, in the same preference file as the
     * position.
     */
    @Override
    public void setFloatWindowInitialOrientation(int orientation) {
        PreferenceUtils.asyncSave("mjet_preferences", "floating_window_initial_orientation",
                orientation, application);
    }

    /**
     * Wraps a cancelable callback and only rewrites failure codes through the SDK-to-UI error
     * table; descriptions, success data and cancel pass through unchanged. The wrapped callback is
     * dereferenced without a null check, so it must be non-null.
     */
    public static class TransformCancelableCallback<T> implements HwmCancelableCallBack<T> {
        public HwmCancelableCallBack<T> callback;

        public TransformCancelableCallback(HwmCancelableCallBack<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T data) {
            callback.onSuccess(data);
        }

        @Override
        public void onFailed(int code, String description) {
            // The translated code replaces the raw SDK code; the description is kept.
            int retCode = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(code);
            callback.onFailed(retCode, description);
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }
    }

    /**
     * Null-tolerant login callback wrapper: built with the no-argument constructor, it discards
     * every event. When a delegate is set, a failure also resets the cached login account info
     * consulted by the repeated-login guards before passing on the translated code.
     */
    public static class LoginCallback implements HwmCallback<LoginResult> {

        public HwmCallback<LoginResult> callback;

        public LoginCallback() {

        }

        public LoginCallback(HwmCallback<LoginResult> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(LoginResult data) {
            if (callback != null) {
                callback.onSuccess(data);
            }
        }

        @Override
        public void onFailed(int code, String description) {
            if (callback != null) {
                // Runs only when a delegate exists; with no delegate the cached account info stays
                // unchanged on failure.
                LoginStatusCache.setLoginAccountInfo(null);
                int retCode = UiSdkErrorMessageTransformConstants.switchSdkErrorCode(code);
                callback.onFailed(retCode, description);
            }
        }

    }
}
