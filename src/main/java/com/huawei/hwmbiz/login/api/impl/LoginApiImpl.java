/*
 * Drives the private login lifecycle: it performs one-time SDK setup, dispatches each kind of
 * credential to the matching native login call, and handles logout and token refresh. Every login
 * overload first runs prepareLogin under instanceLock, which clears cached profile data, records
 * the credential, calls init and clears the logout flag. Logout sets that flag first, so state
 * notifications that arrive during logout are ignored. Token refresh looks up the saved login
 * records, picks one, and logs in again with its refresh token through the same login path.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmbiz.eventbus.PrivacyState;
import com.huawei.hwmbiz.login.LoginCallbackWrapper;
import com.huawei.hwmbiz.login.LogoutCallbackWrapper;
import com.huawei.hwmbiz.login.LogoutUtil;
import com.huawei.hwmbiz.login.api.LoginApiV2;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.DevicePerformanceLevelUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.callback.simple.PrivateLoginNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.AuthTypePrivate;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AuthCodeAuthInfo;
import com.huawei.hwmsdk.model.result.DeviceInfoForGetCpu;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.MiddleTokenAuthInfo;
import com.huawei.hwmsdk.model.result.NonceAuthInfo;
import com.huawei.hwmsdk.model.result.RegisterAuthInfo;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.ThirdUserInfo;
import com.huawei.hwmsdk.model.result.UsgTokenAuthInfo;
import com.huawei.hwmsdk.model.result.VerifyCodeAuthInfo;
import com.huawei.hwmsdk.model.result.WechatAuthInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;

public class LoginApiImpl implements LoginApiV2 {
    public static final String TAG = "LoginApiImpl";

    public static final String SPARK_RTC_LIB_NAME = "librtc_sdk.so";

    /**
     * Monitor used only by the token refresh path, so concurrent refreshes run one at a time and
     * the waiting thread can be woken by the async result.
     */
    public final Object tokenLock = new Object();

    /**
     * Points to the object itself, so code that synchronizes on the instance uses the same monitor
     * as login, logout and the state callback.
     */
    public final Object instanceLock = this;

    public Application application;

    /**
     * Guards init so registration and device setup happen once. It is not synchronized itself; it
     * relies on callers such as prepareLogin and logout holding instanceLock.
     */
    public boolean hasInited = false;

    /**
     * Registered with the native private login API in init. It mirrors each state update into the
     * login caches and checks whether a newer privacy version still needs signing.
     */
    public PrivateLoginNotifyCallback privateLoginNotifyCallback = new PrivateLoginNotifyCallback() {
        @Override
        public void onLoginPrivateStateInfoChanged(LoginPrivateStateInfo loginStateInfo) {
            if (loginStateInfo == null) {
                return;
            }

            HCLog.i(TAG, "onLoginPrivateStateInfoChanged: " + loginStateInfo.getImDisable());
            // Holding instanceLock keeps this update from interleaving with a login or logout in
            // progress. Updates that arrive after logout has set the flag are dropped.
            synchronized (instanceLock) {
                if (!LoginStatusCache.isIsInLogout()) {
                    LoginInfoCache.getInstance(application).updateLoginInfoV1(loginStateInfo);
                    LoginStatusCache.setIsAnonymousConfLogin(loginStateInfo.getIsAnonymousConfLogin());
                    String lastSignPrivacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_version", "", application);
                    // An empty version from the server means nothing is checked. A non-empty
                    // version different from the stored signed one, for example latest "3" against
                    // signed "2", is saved as not signed, and a sticky PrivacyState event is
                    // posted so subscribers that register later still receive it.
                    if (!TextUtils.isEmpty(loginStateInfo.getPrivacyVersion())) {
                        HCLog.i(TAG, "latest privacy version:" + loginStateInfo.getPrivacyVersion() +
                                " signed privacy version: " + lastSignPrivacyVersion);
                        if (!loginStateInfo.getPrivacyVersion().equals(lastSignPrivacyVersion)) {
                            PreferenceUtils.asyncSave("mjet_preferences", "privacy_not_sign_version",
                                    loginStateInfo.getPrivacyVersion(), application);
                            EventBus.getDefault().postSticky(new PrivacyState());
                        }
                    }
                }
            }
        }
    };

    public LoginApiImpl(Application application) {
        this.application = application;
    }

    /**
     * Obtains the instance through ApiFactory rather than calling the constructor. The class-level
     * lock serializes only concurrent getInstance calls.
     */
    public synchronized static LoginApiV2 getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(LoginApiImpl.class, application, true);
    }

    /**
     * Opens the installed package file (sourceDir) as a zip and reports whether the rtc_sdk
     * library is bundled for either the 32-bit or the 64-bit ARM ABI. Any IOException is logged
     * and treated as not present.
     */
    public final boolean hasSparkRtcLib(Application application) {
        ApplicationInfo applicationInfo = application.getApplicationInfo();
        try (ZipFile zipFile = new ZipFile(applicationInfo.sourceDir)) {
            ZipEntry entrySoV7 = zipFile.getEntry("lib/armeabi-v7a/" + SPARK_RTC_LIB_NAME);
            ZipEntry entrySoV8 = zipFile.getEntry("lib/arm64-v8a/" + SPARK_RTC_LIB_NAME);
            return entrySoV7 != null || entrySoV8 != null;
        } catch (IOException e) {
            HCLog.e(TAG, "IOException");
            return false;
        }
    }

    /**
     * Loads the native library only when Foundation reports RTC support and the package contains
     * it. A link failure is logged and otherwise ignored, so init continues.
     */
    public final void loadSparkRTC() {
        if (!Foundation.isIsSupportRtc() || !hasSparkRtcLib(application)) {
            return;
        }
        try {
            System.loadLibrary("rtc_sdk");
        } catch (UnsatisfiedLinkError error) {
            HCLog.i(TAG, "UnsatisfiedLink rtc_sdk lib");
        }
    }


    /**
     * Smart-room clients report only the product type as the device name. Other clients report the
     * CPU frequency and memory instead, so the unused fields keep their defaults.
     */
    public final DeviceInfoForGetCpu buildDeviceInfo(Application application) {
        DeviceInfoForGetCpu deviceInfoForGetCpu = new DeviceInfoForGetCpu();
        if (SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS) {
            deviceInfoForGetCpu.setDeviceName(SdkPreInit.getInstance().getProductType());
        } else {
            // The KHz value is divided by 1000, so 2400000 becomes 2400.
            deviceInfoForGetCpu.setCpuFrequency(DevicePerformanceLevelUtil.getCPUMaxFreqKHz() / 1000);
            // Rounded up, so a value of exactly 4 × 1.048576E09 gives 4, while anything slightly
            // above it gives 5.
            deviceInfoForGetCpu.setMemory((int)Math.ceil(DevicePerformanceLevelUtil.getTotalMemory(application) /
                    1.048576E09));
        }

        HCLog.i(TAG, "buildDeviceInfo cpuFrequency:" +
                deviceInfoForGetCpu.getCpuFrequency() + " memory:" +
                deviceInfoForGetCpu.getMemory() + " productType:" +
                deviceInfoForGetCpu.getDeviceName());
        return deviceInfoForGetCpu;
    }

    /**
     * Pushes the device description to the native device manager before logging the CPU level it
     * derives. The AI howling model is then updated, after the level is known.
     */
    public final void setDeviceInfo() {
        NativeSDK.getDeviceMgrApi().setDeviceInfo(buildDeviceInfo(application));
        HCLog.i(TAG, "judge device level: " + NativeSDK.getDeviceMgrApi().getCpuLevel());
        DynamicModelManager.getInstance().updateAiHowlingModel();
    }

    /**
     * The private login callback is registered here, so login state changes are seen only after
     * init has run. prepareLogin and logout call init themselves, so callers need not call it
     * first.
     */
    @Override
    public void init() {
        if (hasInited) {
            return;
        }
        hasInited = true;
        PrivateNativeSDK.getPrivateLoginApi().addPrivateLoginNotifyCallback(privateLoginNotifyCallback);
        LocalIpUtils.INSTANCE.setLocalIpAndRegisterNetworkObserver(application);
        SdkPreInit.getInstance().initAudioManager(application);
        Foundation.getUTHandle().addUTDevicePerformanceLevel();
        loadSparkRTC();
        setDeviceInfo();
    }

    /**
     * All login overloads follow the same pattern: validate and prepare under instanceLock, then
     * hand the credential to the native call wrapped in a LoginCallbackWrapper. If the credential
     * is null, the method returns without ever invoking the callback.
     */
    @Override
    public void login(AccountAuthInfo authInfo, final SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if (!prepareLogin(authInfo, AuthTypePrivate.AUTH_ACCOUNT_PRIVATE)) {
                return;
            }
            PrivateNativeSDK.getPrivateLoginApi().loginByAccount(authInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(AppIdAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if (!prepareLogin(authInfo, AuthTypePrivate.AUTH_APPID_PRIVATE)) {
                return;
            }
            HCLog.i(TAG, "login app id " +
                    authInfo.getThirdClientType());
            PrivateNativeSDK.getPrivateLoginApi().loginByAppIdPrivate(authInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(AuthCodeAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if (!prepareLogin(authInfo, AuthTypePrivate.AUTH_AUTHCODE_PRIVATE)) {
                return;
            }
            PrivateNativeSDK.getPrivateLoginApi().loginByAuthCode(authInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(RegisterAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if (!prepareLogin(authInfo, AuthTypePrivate.AUTH_REGISTER_TOKEN_PRIVATE)) {
                return;
            }
            PrivateNativeSDK.getPrivateLoginApi().loginByRegister(authInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(UsgTokenAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if (!prepareLogin(authInfo, AuthTypePrivate.AUTH_USG_TOKEN_PRIVATE)) {
                return;
            }
            PrivateNativeSDK.getPrivateLoginApi().loginByUsgToken(authInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(VerifyCodeAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if (!prepareLogin(authInfo, AuthTypePrivate.AUTH_VERIFYCODE_PRIVATE)) {
                return;
            }
            PrivateNativeSDK.getPrivateLoginApi().loginByVerifyCode(authInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(MiddleTokenAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if (!prepareLogin(authInfo, AuthTypePrivate.AUTH_MIDDLE_TOKEN_PRIVATE)) {
                return;
            }
            PrivateNativeSDK.getPrivateLoginApi().loginByMiddleToken(authInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(WechatAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if (!prepareLogin(authInfo, AuthTypePrivate.AUTH_WECHAT_PRIVATE)) {
                return;
            }
            PrivateNativeSDK.getPrivateLoginApi().loginByWechat(authInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(SSOAuthInfo authInfo, SdkCallbackWithErrorData<LoginPrivateResultInfo, LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if (!prepareLogin(authInfo, AuthTypePrivate.AUTH_SSO_PRIVATE)) {
                return;
            }
            PrivateNativeSDK.getPrivateLoginApi().loginBySSO(authInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    @Override
    public void login(NonceAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if (!prepareLogin(authInfo, AuthTypePrivate.AUTH_NONCE_PRIVATE)) {
                return;
            }
            PrivateNativeSDK.getPrivateLoginApi().loginByNonce(authInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    /**
     * Uses the SSO auth type for the third-party user login. prepareLogin uses the type only for
     * its null check and logging.
     */
    @Override
    public void login(ThirdUserInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        synchronized (instanceLock) {
            if (!prepareLogin(authInfo, AuthTypePrivate.AUTH_SSO_PRIVATE)) {
                return;
            }
            PrivateNativeSDK.getPrivateLoginApi().loginByThirdUserInfo(authInfo, new LoginCallbackWrapper(application, callback));
        }
    }

    /**
     * Returns false only for a null credential or type. Otherwise, before init, it drops the
     * cached MyInfoCache instance so a different account does not see stale profile data, and it
     * stores the credential as the current account.
     */
    public final boolean prepareLogin(Object authInfo, AuthTypePrivate authType) {
        if (authInfo == null || authType == null) {
            return false;
        }
        ApiFactory.getInstance().releaseCacheInstance(MyInfoCache.class);
        LoginStatusCache.setLoginAccountInfo(authInfo);

        HCLog.i(TAG, " login auth type: " + authType);
        HCLog.i(TAG, " login ClientType : " + SdkPreInit.getInstance().getClientType());
        HCLog.i(TAG, " login isWeLink : " + (authType == AuthTypePrivate.AUTH_MIDDLE_TOKEN_PRIVATE));

        init();
        // Cleared after init so state notifications for the new session are processed again.
        LoginStatusCache.setIsInLogout(false);
        return true;
    }


    /**
     * Resets the login status under instanceLock before reading the push data. The logout flag is
     * set first so the state callback ignores late updates.
     */
    @Override
    public void logout(SdkCallback<Void> callback) {
        synchronized (instanceLock) {
            init();
            LoginStatusCache.setIsInLogout(true);
            LoginStatusCache.setWeworkLogin(false);
            LoginStatusCache.setLoginAccountInfo(null);
            LoginStatusCache.resetLoginStatus();
            final String pushToken = LoginInfoCache.getInstance(application).getTokenSyn();
            final String userUuid = LoginInfoCache.getInstance(application).getUserUuidSyn();
            final String pushUrl = LoginInfoCache.getInstance(application).getPushUrlSyn();

            // Push is unregistered only when token, user id and push URL are all non-empty. The
            // result is only logged, and the native logout does not wait for it.
            if (!TextUtils.isEmpty(pushToken) && !TextUtils.isEmpty(userUuid) && !TextUtils.isEmpty(pushUrl)) {
                HCLog.i(TAG, " token and userUuid and pushUrl is not null do unregisterPush ");
                LogoutUtil.unregisterPush().subscribe(aBoolean ->
                                HCLog.i(TAG, " logout unregisterPush result " + aBoolean),
                        throwable -> HCLog.e(TAG, " logout unregisterPush failed " + throwable));
            }
            NativeSDK.getLoginApi().logout(new LogoutCallbackWrapper(application, callback));
        }
    }

    /**
     * Runs refreshTokenSubThread on the sub-thread scheduler and copies the emitted Boolean into a
     * one-element array, because a lambda can only write to an effectively final holder. An error
     * stores false.
     */
    @Override
    public boolean refreshToken() {
        final boolean[] result = new boolean[1];
        Observable.create(emitter -> emitter.onNext(refreshTokenSubThread())
        ).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(value -> result[0] = (Boolean) value, t -> {
            result[0] = false;
            HCLog.e(TAG, t.toString());
        });
        return result[0];
    }

    /**
     * Holds tokenLock so only one refresh runs at a time. The loaded records are handed to
     * handleRefreshToken, whose emitter reports the outcome.
     */
    public final boolean refreshTokenSubThread() {
        synchronized (tokenLock) {
            final boolean[] result = new boolean[1];
            final boolean[] done = new boolean[1];
            Observable.create(emitter -> LoginSettingImpl.getInstance(application)
                    .queryAllLoginRecord().subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .subscribe(loginRecords -> handleRefreshToken(loginRecords, emitter), emitter::onError)
            ).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(value -> {
                result[0] = (Boolean) value;
                synchronized (tokenLock) {
                    done[0] = true;
                    tokenLock.notifyAll();
                }
            }, t -> {
                result[0] = false;
                synchronized (tokenLock) {
                    done[0] = true;
                    tokenLock.notifyAll();
                }
                HCLog.e(TAG, t.toString());
            });

            // The loop re-checks done so a spurious wakeup does not return early. An interrupt
            // stops the wait, and the method then returns whatever result holds, which is false if
            // nothing has arrived yet.
            try {
                while (!done[0]) {
                    tokenLock.wait();
                }
            } catch (InterruptedException e) {
                HCLog.e(TAG, e.toString());
            }
            return result[0];
        }
    }

    /**
     * Picks the first record marked for auto-login, otherwise the last record. For example,
     * [A(no), B(yes), C(yes)] gives B, and [A(no), C(no)] gives C. A null or empty list, or a
     * missing refresh token, emits FALSE immediately.
     */
    public final Boolean handleRefreshToken(List<LoginRecord> loginRecords, ObservableEmitter<Object> emitter) {
        LoginRecord loginRecord = null;
        if (loginRecords != null && loginRecords.size() > 0) {
            for (int i = 0; i < loginRecords.size(); i++) {
                //是否自动登录
                if (loginRecords.get(i).isIsAutoLogin()) {
                    loginRecord = loginRecords.get(i);
                    break;
                }
            }
            if (loginRecord == null) {
                loginRecord = loginRecords.get(loginRecords.size() - 1);
            }
        }
        if (loginRecord == null) {
            HCLog.e(TAG, "loginRecord is null");
            emitter.onNext(Boolean.FALSE);
            return Boolean.FALSE;
        }

        String refreshToken = loginRecord.getRefreshToken();
        if (TextUtils.isEmpty(refreshToken)) {
            emitter.onNext(Boolean.FALSE);
            return Boolean.FALSE;
        }

        // The stored refresh token is sent as a USG token, so the refresh goes through the normal
        // login path, including prepareLogin and the state caches.
        UsgTokenAuthInfo authInfo = new UsgTokenAuthInfo();
        authInfo.setUsgToken(refreshToken);
        login(authInfo, new SdkCallback<LoginPrivateResultInfo>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.e(TAG, " onFailed " + sdkerr );
                emitter.onNext(Boolean.FALSE);
            }

            @Override
            public void onSuccess(LoginPrivateResultInfo loginPrivateResultInfo) {
                emitter.onNext(Boolean.TRUE);
            }
        });
        // TRUE here only means the login request was issued. The actual outcome reaches the
        // waiting caller through the emitter in the callback above.
        return Boolean.TRUE;
    }
}
