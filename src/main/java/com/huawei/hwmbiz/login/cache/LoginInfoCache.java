/*
 * Keeps the signed-in user's login data (token, uuid, server address and port, push url, SIP
 * number, call permission) in memory and shares it with the rest of the app. Everything starts in
 * updateLoginInfoV1, which receives a native LoginPrivateStateInfo. It updates the login setting
 * and the proxy/WebView address lists, then copies the fields into a LoginInfoData. It fills the
 * cache synchronously and posts sticky EventBus events for each changed value. Slower persistence
 * (login info, login record, push, crash id, debug print) then runs as one Rx chain on a private
 * HandlerThread. The *Block getters return the cached value, or wait for the matching sticky
 * event.
 */
package com.huawei.hwmbiz.login.cache;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.cloudlink.security.impl.KmcManager;
import com.huawei.cloudlink.security.model.ProxyPassword;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.eventbus.CorpTypeState;
import com.huawei.hwmbiz.eventbus.CtdUrlState;
import com.huawei.hwmbiz.eventbus.ExternalContactLoadState;
import com.huawei.hwmbiz.eventbus.LoginStatus;
import com.huawei.hwmbiz.eventbus.LogoutResult;
import com.huawei.hwmbiz.eventbus.PushUrlState;
import com.huawei.hwmbiz.eventbus.ServerPortState;
import com.huawei.hwmbiz.eventbus.ServerUportalAddresState;
import com.huawei.hwmbiz.eventbus.ServerUportalPortState;
import com.huawei.hwmbiz.eventbus.SipState;
import com.huawei.hwmbiz.eventbus.TokenState;
import com.huawei.hwmbiz.eventbus.UsgState;
import com.huawei.hwmbiz.eventbus.UuidState;
import com.huawei.hwmbiz.login.impl.LoginInfoImpl;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmbiz.proxy.ProxyExtensions;
import com.huawei.hwmbiz.setting.api.impl.PublicConfigImpl;
import com.huawei.hwmbiz.util.WebViewWhiteUrlUtils;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.api.ClearableApi;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AccessAddrType;
import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.NetWorkModeInfo;
import com.huawei.hwmsdk.model.result.NonceAuthInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cached model comes from AbsCache through getCacheData and checkLoadData; onClear, from
 * ClearableApi, stops the background thread.
 */
public class LoginInfoCache extends AbsCache<LoginInfoModel> implements ClearableApi {
    /**
     * Log tag shared by every message of this class, including those from the anonymous EventBus
     * subscribers.
     */
    public static final String TAG = "LoginInfoCache";

    /**
     * Preference key in "mjet_preferences"; checkInfoData writes true when the corp type is
     * LOGIN_CORP_TYPE_PUBLIC_REGISTER.
     */
    public static final String IS_PERSONAL_USER = "is_personal_user";

    /**
     * Used to obtain LoginInfoImpl, LoginSettingImpl, LoginSettingCache, PrivateDB and
     * PublicConfigImpl instances.
     */
    public final Application application;

    /**
     * Guarded by the synchronized setCrashUserId, so the crash reporter user id is set at most
     * once per cache instance.
     */
    public boolean hasSetCrashUserId;

    /**
     * Last state passed to updateLoginInfoV1; volatile because forceLoad may read it from another
     * thread.
     */
    public volatile LoginPrivateStateInfo cachedLoginStateInfo;

    /**
     * Dedicated thread started in the constructor; postTask runs updateInfoData on it, and clear
     * quits it.
     */
    public HandlerThread handlerThread;

    /**
     * Bound to handlerThread's looper; set to null in clear, after which postTask does nothing.
     */
    public Handler handler;

    /**
     * Keeps debugInfoPrint from running twice at the same time; every exit path of that method
     * calls tryUnlock.
     */
    public AtomicSyncLock debugInfoPrintLock = new AtomicSyncLock("debugInfoPrintLock");

    //首次登录是否更新过db
    public boolean dbConfigUpdated;

    /**
     * Passes the name "loadLoginInfo" to AbsCache and starts the worker thread at once, so handler
     * is ready before the first postTask.
     */
    public LoginInfoCache(Application application) {
        super("loadLoginInfo");
        HCLog.i(TAG, " new LoginInfoCache: " + this);
        this.application = application;
        handlerThread = new HandlerThread("LoginInfoCache");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Obtains the instance through ApiFactory instead of the constructor; synchronized so
     * concurrent first calls go through one lock.
     */
    public static synchronized LoginInfoCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(LoginInfoCache.class, application);
    }

    /**
     * Rebuilds the model from cachedLoginStateInfo instead of loading it, so before any
     * updateLoginInfoV1 call it is built from null.
     */
    @Override
    public Observable<LoginInfoModel> forceLoad() {
        HCLog.i(TAG, "forceLoad");
        return Observable.just(LoginInfoModel.newInstance(cachedLoginStateInfo));
    }

    /**
     * An empty uuid returns an Observable that completes with no items. Otherwise it waits for
     * checkLoadData, then stores uuid and the free-TV flag in the cache and persists them through
     * saveLoginInfo with an empty JSON array. It emits the save result but never calls onComplete.
     */
    public Observable<Boolean> updateLoginCompletedResult(String uuid, final boolean isFreeTV) {
        if (TextUtils.isEmpty(uuid)) {
            return Observable.empty();
        }
        // The outer create lets callers subscribe before the load has finished; errors from any
        // stage are passed on through e.onError.
        return Observable.create(e -> checkLoadData().map(result -> {
            JSONArray jsonArray = new JSONArray();
            HCLog.i(TAG, "[updateLoginCompletedResult]  uuid : " + StringUtil.formatString(uuid));
            // Posted before the cache is updated, so sticky UuidState subscribers (such as
            // registerUuidEventBus) get the new uuid even if they register later.
            if (!TextUtils.isEmpty(uuid)) {
                EventBus.getDefault().postSticky(new UuidState(uuid));
                this.getCacheData().setUserUuid(uuid);
            }
            this.getCacheData().setFreeUserTV(isFreeTV);
            return jsonArray;
        }).flatMap(jsonArray -> {
            return LoginInfoImpl.getInstance(application).saveLoginInfo(uuid, jsonArray);
        }).subscribe(success -> {
            HCLog.i(TAG, "saveLoginInfo success" + success);
            e.onNext(success);
        }, throwable -> {
            HCLog.i(TAG, "updateLoginCompletedResult failed: " + throwable.toString());
            e.onError(throwable);
        }));
    }

    /**
     * When nothing is cached yet, the name is applied asynchronously to the model that
     * checkLoadData loads. A load failure is only logged, and then the name is lost.
     */
    public void setDisplayName(String displayName) {
        if (getCacheData() == null) {
            checkLoadData().subscribe(loginInfoModel -> loginInfoModel.setDisplayName(displayName),
                    throwable -> HCLog.e(TAG, "checkLoadData exception"));
        } else {
            getCacheData().setDisplayName(displayName);
        }
    }

    /**
     * Builds the key/value entries that saveLoginInfo persists. For example, serverUri "" and
     * serverPort 0 leave only the conf_server_type and isBindPhone entries. A JSONException is
     * logged, and the entries added so far are returned.
     */
    public final JSONArray buildJsonDataFromLoginData(LoginInfoData loginInfoData) {
        JSONArray jsonArray = new JSONArray();
        try {
            if (!TextUtils.isEmpty(loginInfoData.serverUri)) {
                jsonArray.put(new JSONObject().put("key", "serverUri").put("value", loginInfoData.serverUri));
            }
            // A port of zero or less counts as "not provided" and is left out, matching the check
            // in checkInfoData.
            if (loginInfoData.serverPort > 0) {
                jsonArray.put(new JSONObject().put("key", "serverPort").put("value", loginInfoData.serverPort));
            }
            jsonArray.put(new JSONObject().put("key", "conf_server_type").put("value", loginInfoData.confServerType));
            jsonArray.put(new JSONObject().put("key", "isBindPhone").put("value", loginInfoData.isBindPhone));
        } catch (JSONException jsonException) {
            HCLog.e(TAG, "buildJsonDataFromLoginData json exception " + jsonException.getMessage());
        }
        return jsonArray;
    }

    /**
     * Applies a LoginInfoData to the cached model and announces it. It must run after
     * checkLoadData has produced a model, because getCacheData() is dereferenced without a null
     * check. updateCacheDataSync calls it from inside that subscription.
     */
    public final void checkInfoData(LoginInfoData loginInfoData) throws JSONException {
        // loginstatus is used as an index into LoginInfoModel.LoginStatus, so it must be a valid
        // ordinal or the array lookup throws.
        LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.values()[loginInfoData.loginstatus]);
        postTokenChange(loginInfoData);
        postPushUrlChange(loginInfoData);
        postIdChange(loginInfoData);
        HCLog.i(TAG, "corpType:" + loginInfoData.corpType);
        EventBus.getDefault().postSticky(new CorpTypeState(loginInfoData.corpType));
        // asyncSave writes in the background; the stored flag is true only for the public-register
        // corp type.
        PreferenceUtils.asyncSave("mjet_preferences", IS_PERSONAL_USER, loginInfoData.corpType ==
                LoginCorpType.LOGIN_CORP_TYPE_PUBLIC_REGISTER, Utils.getApp());

        // Fills token, uuid and SIP number and posts the CTD url. The same token, uuid and SIP
        // number checks below then run a second time against the updated cache.
        updateCacheData(loginInfoData);

        HCLog.i(TAG, "check in getLoginToken: " + StringUtil.formatTokenString(loginInfoData.token));
        if (!TextUtils.isEmpty(loginInfoData.token)) {
            String oldToken = getCacheData().getToken();
            if (!TextUtils.isEmpty(oldToken) && !oldToken.equals(loginInfoData.token)) {
                HCLog.i(TAG, "token Refreshed. old token:" + StringUtil.formatTokenString(oldToken));
            }
            getCacheData().setToken(loginInfoData.token);
        }
        if (!TextUtils.isEmpty(loginInfoData.uuid)) {
            getCacheData().setUserUuid(loginInfoData.uuid);
        }
        if (!TextUtils.isEmpty(loginInfoData.sipNumber)) {
            getCacheData().setSipNumber(loginInfoData.sipNumber);
        }
        // 登录成功且（可呼叫或非MCU会议服务器）时才可呼叫
        boolean isCallEnable = loginInfoData.loginstatus == 2
                && (loginInfoData.isCallEnable
                || loginInfoData.confServerType != LoginConfServerType.LOGIN_CONF_SERVER_TYPE_MCU);
        // Example: loginstatus 2 with confServerType MCU and isCallEnable false gives false; the
        // same status with any non-MCU server type gives true, whatever isCallEnable says.
        getCacheData().setCallEnable(isCallEnable);
        // SipState carries the derived permission, while UsgState depends only on whether
        // loginstatus equals 2.
        EventBus.getDefault().postSticky(new SipState(isCallEnable));
        EventBus.getDefault().postSticky(new UsgState(loginInfoData.loginstatus == 2));
        HCLog.i(TAG, " updateLoginInfo isCallEnable\uff1a " + loginInfoData.isCallEnable
                + "; confServerType:" + loginInfoData.confServerType
                + "; loginStatus:" + loginInfoData.loginstatus);
        // An empty uri or a non-positive port keeps the previously cached value instead of
        // clearing it.
        if (!TextUtils.isEmpty(loginInfoData.serverUri)) {
            getCacheData().setServerUri(loginInfoData.serverUri);
        }
        if (loginInfoData.serverPort > 0) {
            getCacheData().setServerPort(loginInfoData.serverPort);
        }
        getCacheData().setConfServerType(loginInfoData.confServerType);
        getCacheData().setBindPhone(loginInfoData.isBindPhone);
        getCacheData().setAccount(loginInfoData.account);
        getCacheData().setThirdAccount(loginInfoData.thirdAccount);
        getCacheData().setImDisable(loginInfoData.imDisable);
    }

    /**
     * Stores and broadcasts the push url only when it is non-empty, so an empty value never
     * overwrites an earlier one.
     */
    public final void postPushUrlChange(LoginInfoData loginInfoData) {
        if (!TextUtils.isEmpty(loginInfoData.pushUrl)) {
            HCLog.i(TAG, "event post sticky pushUrl: " + StringUtil.formatString(loginInfoData.pushUrl));
            getCacheData().setPushUrl(loginInfoData.pushUrl);
            EventBus.getDefault().postSticky(new PushUrlState(loginInfoData.pushUrl));
        }
    }

    /**
     * Writes only the non-empty fields into the cache. The token check compares with the old token
     * just to log a refresh; the new token replaces it either way.
     */
    public final void updateCacheData(LoginInfoData loginInfoData) throws JSONException {
        HCLog.i(TAG, "update cache getLoginToken: " + StringUtil.formatTokenString(loginInfoData.token));
        if (!TextUtils.isEmpty(loginInfoData.token)) {
            String oldTokenJsonArray = getCacheData().getToken();
            if (!TextUtils.isEmpty(oldTokenJsonArray) && !oldTokenJsonArray.equals(loginInfoData.token)) {
                HCLog.i(TAG, "token Refreshed. old token:" + StringUtil.formatTokenString(oldTokenJsonArray));
            }
            getCacheData().setToken(loginInfoData.token);
        }
        if (!TextUtils.isEmpty(loginInfoData.uuid)) {
            getCacheData().setUserUuid(loginInfoData.uuid);
        }
        if (!TextUtils.isEmpty(loginInfoData.sipNumber)) {
            getCacheData().setSipNumber(loginInfoData.sipNumber);
        }
        // The CTD url is only broadcast as a sticky event; it is not stored in the cached model.
        if (!TextUtils.isEmpty(loginInfoData.ctdServerUrl)) {
            EventBus.getDefault().postSticky(new CtdUrlState(loginInfoData.ctdServerUrl));
        }
    }

    /**
     * Broadcasts the token as a sticky TokenState, which getTokenBlock subscribers wait for when
     * the cache has no token.
     */
    public final void postTokenChange(LoginInfoData loginInfoData) {
        HCLog.i(TAG, "post change getLoginToken: " + StringUtil.formatTokenString(loginInfoData.token));
        if (!TextUtils.isEmpty(loginInfoData.token)) {
            EventBus.getDefault().postSticky(new TokenState(loginInfoData.token));
        }
    }

    /**
     * Sends the sticky events that registerUuidEventBus and registerServerAddrEventbus listen for.
     * Empty uri or port values are only logged, so subscribers keep waiting for a later event.
     */
    public final void postIdChange(LoginInfoData loginInfoData) {
        HCLog.i(TAG, "post uuid: " + StringUtil.formatString(loginInfoData.uuid));
        if (!TextUtils.isEmpty(loginInfoData.uuid)) {
            EventBus.getDefault().postSticky(new UuidState(loginInfoData.uuid));
        }
        if (!TextUtils.isEmpty(loginInfoData.serverUri)) {
            EventBus.getDefault().postSticky(new ServerUportalAddresState(loginInfoData.serverUri));
        } else {
            HCLog.i(TAG, "serverUri empty" + loginInfoData.serverUri);
        }
        if (loginInfoData.serverPort > 0) {
            EventBus.getDefault().postSticky(new ServerUportalPortState(loginInfoData.serverPort));
        } else {
            HCLog.i(TAG, "serverPort empty" + loginInfoData.serverPort);
        }
    }

    /**
     * Blocks the caller for at most one second while the cache loads and checkInfoData runs. This
     * lets updateLoginInfoV1 see a filled cache before it schedules the background task.
     */
    public final void updateCacheDataSync(LoginInfoData loginInfoData) {
        HCLog.i(TAG, " updateInfoDataSync checkLoadData start");
        // One count, released only on the success path after checkInfoData finishes.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // If checkLoadData fails, only the error is logged and the latch is not released, so the
        // await below waits out its whole timeout.
        checkLoadData().subscribe(loginInfoModel -> {
            checkInfoData(loginInfoData);
            countDownLatch.countDown();
            HCLog.i(TAG, " updateInfoDataSync checkLoadData end");
        }, throwable -> HCLog.e(TAG, throwable.getMessage()));
        try {
            // The result of await is ignored; after the timeout the method simply returns, and the
            // cache may not be updated yet.
            countDownLatch.await(1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException interruptedException) {
            HCLog.e(TAG, "update login cache data failed");
        }
        HCLog.i(TAG, " updateInfoDataSync end");
    }

    /**
     * A cold Observable: nothing runs until postTask subscribes to it on the handler thread. Each
     * step waits for the one before it: save login info, check the private DB, save the login
     * record, read the push switch. Then one map step runs the side effects. It emits true and
     * completes on success, or passes on the first error.
     */
    public final Observable<Boolean> updateInfoData(LoginInfoData loginInfoData) {
        return Observable.create(e -> {
            HCLog.i(TAG, " updateInfoData enter. isAnonymousConfLogin:"
                    + loginInfoData.isAnonymousConfLogin
                    + " isNonceConfLogin:" + loginInfoData.isNonceConfLogin);
            // The first step persists the entries from buildJsonDataFromLoginData under the user's
            // uuid.
            LoginInfoImpl.getInstance(application).saveLoginInfo(loginInfoData.uuid,
                    buildJsonDataFromLoginData(loginInfoData)).flatMap(result -> {
                HCLog.i(TAG, " updateInfoData checkinitPrivateDb finished");
                // 初始化私有配置
                return PrivateDB.getInstance(application, loginInfoData.uuid).isPrivateDBInit();
            }).flatMap(result -> {
                HCLog.i(TAG, " updateInfoData saveLoginInfo finished");
                return saveLoginRecord(loginInfoData);
            }).flatMap(b -> {
                HCLog.i(TAG, " updateInfoData saveLoginRecord finished");
                return HWMBizSdk.getPrivateConfigApi().isEnablePush();
            }).map(isEnablePush -> {
                HCLog.i(TAG, " updateInfoData isEnablePush finished. isEnablePush: " + isEnablePush);
                // 更新摄像头和麦克风的默认开关
                if (!dbConfigUpdated) {
                    updateDbMicAndCamera();
                } else {
                    HCLog.d(TAG, "dbConfigUpdated no needUpdate");
                }
                // App登录成功后，统一初始化推送
                initPush(loginInfoData, isEnablePush);
                HCLog.i(TAG, " updateInfoData initPush finished");
                // Runs after initPush in the same map step; setCrashUserId ignores later calls
                // once the id has been set.
                setCrashUserId(loginInfoData.uuid);
                HCLog.i(TAG, " updateInfoData setCrashUserId finished");
                debugInfoPrint(loginInfoData.uuid);
                HCLog.i(TAG, " updateInfoData debugInfoPrint finished");
                // Only the isCallEnable flag from the native state is checked here, not the
                // derived permission that checkInfoData computes.
                if (loginInfoData.isCallEnable) {
                    EventBus.getDefault().postSticky(new ExternalContactLoadState(true));
                }
                // The value is thrown away; the subscriber below only needs one emission to report
                // success.
                return "";
            }).subscribe(result -> {
                HCLog.i(TAG, " updateInfoData total finished");
                e.onNext(true);
                e.onComplete();
            }, throwable -> {
                HCLog.e(TAG, " updateInfoData total failed " + throwable.toString());
                e.onError(throwable);
            }, () -> HCLog.e(TAG, " updateInfoData total comlete "));
        });
    }


    /**
     * App登录成功后，统一初始化推送
     * 1 如果不支持推送的手机，则不用操作。
     * 2 没有推送平台时，先获取regId
     * 3 按推送开关注册或注销Push
     */
    public static void initPush(LoginInfoData loginInfoData, Boolean isEnablePush) {
        // isEnablePush is unboxed further down, so callers must pass a non-null Boolean.
        if (Login.getPushApi() == null || !Login.getPushApi().isSupport()) {
            HCLog.i(TAG, "not support push");
            return;
        }
        if (!Login.getPushApi().hasPushPlatform()) {
            HCLog.i(TAG, "push platform is null, get regId first!");
            Login.getPushApi().register();
            return;
        }
        // Compares against the ordinal of LOGIN_SUCCESS, so any other status skips both
        // registering and unregistering.
        boolean isLoginSuccess = loginInfoData.loginstatus == LoginInfoModel.LoginStatus.LOGIN_SUCCESS.ordinal();
        HCLog.i(TAG, "isLoginSuccess: " + isLoginSuccess + " isEnablePush: " + isEnablePush);
        if (!isLoginSuccess) {
            return;
        }
        // Registration and unregistration are fire-and-forget: results and errors are only logged
        // and never reach updateInfoData.
        if (isEnablePush) {
            Login.getPushApi()
                 .registerPush()
                 .subscribe(pushResult -> HCLog.i(TAG, " registerPush result: " + pushResult),
                         throwable -> HCLog.i(TAG, " registerPush error: " + throwable));
        } else {
            Login.getPushApi()
                 .unRegisterPush()
                 .subscribe(pushResult -> HCLog.i(TAG, " unRegisterPush result: " + pushResult),
                         throwable -> HCLog.i(TAG, " unRegisterPush error: " + throwable));
        }
    }

    /**
     * Emits true or false and never an error, so a failed save does not break the updateInfoData
     * chain. The record holds the refresh token encrypted by KmcManager, with its random value and
     * IV.
     */
    public final ObservableSource<? extends Boolean> saveLoginRecord(LoginInfoData loginInfoData) {
        return Observable.create(e -> {
            HCLog.i(TAG, "[saveLoginRecord] uuid:" + StringUtil.formatString(loginInfoData.uuid)
                    + " refreshToken:" + StringUtil.formatTokenString(loginInfoData.refreshToken));
            // A nonce login account emits false without onComplete, unlike the isSaveLoginRecord
            // branch below.
            if (LoginStatusCache.getsLoginAccountInfo() instanceof NonceAuthInfo) {
                HCLog.i(TAG, "[saveLoginRecord] not save record");
                e.onNext(false);
                return;
            }
            // Turns record saving off globally; it is checked before the per-login reasons below.
            if (!Login.isSaveLoginRecord()) {
                HCLog.i(TAG, "do not save login record.");
                e.onNext(false);
                e.onComplete();
                return;
            }
            // Anonymous or nonce conference logins, and logins missing a uuid or refresh token,
            // are never recorded.
            if (loginInfoData.isAnonymousConfLogin || loginInfoData.isNonceConfLogin || TextUtils.isEmpty(loginInfoData.uuid)
                    || TextUtils.isEmpty(loginInfoData.refreshToken)) {
                HCLog.i(TAG, "[saveLoginRecord] not save record");
                e.onNext(false);
            } else {
                // Encryption happens first, and the cipher text, random value and IV go into
                // createRecordInfo. An error in either encryption or saving gives false.
                KmcManager.getInstance(Utils.getApp())
                          .encryptPassword(loginInfoData.refreshToken)
                          .subscribe(proxyPassword -> LoginSettingImpl.getInstance(application)
                                                                      .saveLoginRecord(createRecordInfo(loginInfoData, proxyPassword))
                                                                      .subscribe(b -> e.onNext(b),
                                                                              throwable -> e.onNext(false)),
                                  throwable -> e.onNext(false));
            }
        });
    }

    /**
     * Builds the JSON row that LoginSettingImpl saves. Only the display name, uuid, encryption
     * random value, IV, cipher text and a millisecond timestamp string change between calls. The
     * other fields are fixed defaults, with auto-login and remember-password set to true.
     */
    public final JSONObject createRecordInfo(LoginInfoData loginInfoData, ProxyPassword proxyPassword) throws JSONException {
        HCLog.i(TAG, "[createRecordInfo] display name:" + StringUtil.formatString(getCacheData().getDisplayName()));
        return new JSONObject().put("displayaccount", getCacheData().getDisplayName() == null ? "" : getCacheData().getDisplayName())
                                                                                      .put("account", loginInfoData.uuid)
                                                                                      .put("tenantcn", "")
                                                                                      .put("tenanten", "")
                                                                                      .put("thirdaccount", "")
                                                                                      .put("tenantid", "")
                                                                                      .put("thirdcertype", false)
                                                                                      .put("userpwd", "")
                                                                                      .put("isrememberpwd", true)
                                                                                      .put("isautologin", true)
                                                                                      .put("userrandom", proxyPassword.getRandom())
                                                                                      .put("isMaxhubWorkplace", false)
                                                                                      .put("timestamp", String.valueOf(System.currentTimeMillis()))
                                                                                      .put("maxhubMiddleEndAddress", "")
                                                                                      .put("setPasswordToken", "")
                                                                                      .put("useriv", proxyPassword.getIV())
                                                                                      .put("refreshToken", proxyPassword.getCiperPassword());
    }

    /**
     * Entry point for each native login-state update. A null input is ignored. It must finish the
     * synchronous cache update before postTask queues the slower persistence work.
     */
    public void updateLoginInfoV1(LoginPrivateStateInfo loginInfo) {
        if (loginInfo == null) {
            return;
        }
        // Stored before any checks, so forceLoad reflects even states that have no uuid.
        this.cachedLoginStateInfo = loginInfo;
        HCLog.i(TAG, " updateLoginInfoV1 " + loginInfo.getLoginState());
        // This ordinal becomes LoginInfoData.loginstatus, which checkInfoData later uses to index
        // LoginInfoModel.LoginStatus.
        int loginStatus = loginInfo.getLoginState().ordinal();
        // The getLoginState() call here already needs a non-null state, before the null check
        // further down.
        if (loginInfo.getLoginState() == LoginState.LOGIN_STATUS_LOGINED) {
            LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.LOGIN_SUCCESS);
        }
        // Runs for every update, even without a uuid, so the login setting and proxy lists follow
        // the current auth server.
        updateLoginSetting(loginInfo.getAuthServerAddr(), loginInfo.getAuthServerPort());
        updateProxySetting(loginInfo.getAuthServerAddr());

        String userUuid = loginInfo.getUuid();

        // Posted before the uuid check, so listeners are told of logged-out or partial states as
        // well.
        EventBus.getDefault().postSticky(new LoginStatus(userUuid, loginStatus));
        // Without a uuid only the status is recorded; the cache, persistence and MyInfo steps are
        // skipped.
        if (TextUtils.isEmpty(userUuid)) {
            HCLog.e(TAG, "uuid is empty");
            if(loginInfo.getLoginState() != null) {
                // Relies on LoginState and LoginInfoModel.LoginStatus having matching ordinals.
                LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.values()[loginInfo.getLoginState().ordinal()]);
            }
            return;
        }
        HCLog.i(TAG, "<loginstatus>: " + loginStatus + ", isCallEnable: " + loginInfo.getIsCallEnable());

        // Copies each native field into the flat carrier that the cache and persistence methods
        // read.
        LoginInfoData loginInfoData = new LoginInfoData();
        loginInfoData.uuid = userUuid;
        loginInfoData.loginstatus = loginStatus;
        loginInfoData.isFreeUser = loginInfo.getIsFreeUser();
        loginInfoData.token = loginInfo.getAccessToken();
        loginInfoData.pushUrl = loginInfo.getPushServerUrl();
        loginInfoData.isCallEnable = loginInfo.getIsCallEnable();
        loginInfoData.serverUri = loginInfo.getAuthServerAddr();
        loginInfoData.serverPort = loginInfo.getAuthServerPort();
        loginInfoData.sipNumber = loginInfo.getSipNumber();
        loginInfoData.isBindPhone = loginInfo.getIsBindPhone();
        loginInfoData.maaUri = loginInfo.getMaaUri();
        loginInfoData.confServerType = loginInfo.getConfServerType();
        loginInfoData.grayUser = loginInfo.getIsGrayUser();
        loginInfoData.corpType = loginInfo.getCorpType();
        loginInfoData.refreshToken = loginInfo.getRefreshToken();
        loginInfoData.isAnonymousConfLogin = loginInfo.getIsAnonymousConfLogin();
        loginInfoData.isNonceConfLogin = loginInfo.getIsNonceConfLogin();
        loginInfoData.account = loginInfo.getAccount();
        loginInfoData.thirdAccount = loginInfo.getThirdAccount();
        loginInfoData.ctdServerUrl = loginInfo.getCtdServerUrl();
        loginInfoData.imDisable = loginInfo.getImDisable();
        // Blocks for up to one second, so the cache and sticky events are updated before this
        // method returns.
        updateCacheDataSync(loginInfoData);
        // Any updateInfoData task that was queued but has not started yet is dropped in favour of
        // this one.
        postTask(loginInfoData);
        // MyInfo is loaded only for a fully logged-in state and only when it is not already
        // loaded.
        if (loginInfo.getLoginState() == LoginState.LOGIN_STATUS_LOGINED) {
            initMyInfoCache();
        }
    }

    /**
     * Every non-empty access address from the native network API is added to both the proxy server
     * list and the WebView whitelist. The auth server address is then added as well.
     */
    public final void updateProxySetting(String serverAddress) {
        // Each AccessAddrType is queried; a type with no mode info or an empty address is skipped.
        for (AccessAddrType accessAddrType : AccessAddrType.values()) {
            NetWorkModeInfo networkModeInfo = NativeSDK.getNetworkApi().getNetworkModeInfo(accessAddrType);
            if (networkModeInfo != null && !TextUtils.isEmpty(networkModeInfo.getAccessAddr())) {
                String address = networkModeInfo.getAccessAddr();
                HCLog.i(TAG, " updateProxySetting address : " + SecurityUtils.maskIp(address)
                        + " , type : " + accessAddrType + " , accessType : " + networkModeInfo.getAccessType());
                Foundation.addProxyServerAddress(address);
                WebViewWhiteUrlUtils.addWhiteUrl(address);
            }
        }
        // Added with no emptiness check, unlike the access addresses above, so clear's empty
        // address also reaches these calls through updateLoginSetting's caller.
        Foundation.addProxyServerAddress(serverAddress);
        WebViewWhiteUrlUtils.addWhiteUrl(serverAddress);
        ProxyExtensions.injectCustomServerAddress(serverAddress);
    }

    /**
     * Changes the cached LoginSetting object in place; when no setting is cached it only logs a
     * warning.
     */
    public final void updateLoginSetting(String address, int port) {
        LoginSetting loginSetting = LoginSettingCache.getInstance(application).getLoginSetting();
        if(loginSetting == null){
            HCLog.w(TAG, "updateLoginSetting, loginSetting is null.");
            return;
        }
        HCLog.i(TAG, " updateLoginInfoV1 address:" + address + "  port:" + port);
        loginSetting.setServerAddress(address);
        // A non-positive port is stored as an empty string. For example, 0 becomes "" and 443
        // becomes "443".
        loginSetting.setServerPort(port <= 0 ? "" : String.valueOf(port));
    }

    /**
     * synchronized so that building the task, clearing the queue and posting cannot interleave
     * with another postTask or with clear.
     */
    public final synchronized void postTask(LoginInfoData loginInfoData) {
        if (handler == null) {
            HCLog.e(TAG, "postTask, handler is null");
            return;
        }
        // Only builds the Observable; no work starts until the subscribe call on the handler
        // thread.
        Observable observable = updateInfoData(loginInfoData);
        // Removes every pending callback, so when updates arrive quickly only the newest queued
        // task runs. A task already running is not stopped.
        handler.removeCallbacksAndMessages(null);
        HCLog.i(TAG, "post updateInfoData task " + observable);
        // The subscription is made on handlerThread, so the chain's own synchronous steps begin
        // there.
        handler.post(() -> {
            HCLog.i(TAG, "execute updateInfoData task " + observable);
            // After 10 seconds without an emission, the fallback source just calls onComplete, so
            // a timeout shows up as completion rather than as an error.
            observable.timeout(10000, TimeUnit.MILLISECONDS, Observer::onComplete)
                      .subscribe(o -> HCLog.i(TAG, "execute updateInfoData task finished :"),
                              throwable -> HCLog.i(TAG, "execute updateInfoData task , exception: "
                                      + throwable.toString()),
                              () -> HCLog.i(TAG, "execute updateInfoData task onComplete"));
        });
    }

    /**
     * Uses Utils.getApp() rather than the field. The load runs on the foundation sub-thread
     * scheduler, and its result is only logged.
     */
    public final void initMyInfoCache() {
        Application application = Utils.getApp();
        // Skipped when MyInfoCache already has data.
        if (MyInfoCache.getInstance(application).getMyInfo() == null) {
            MyInfoCache.getInstance(application)
                       .getCacheDataAsyncBlock()
                       .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                       .subscribe(myInfoModel -> HCLog.i(TAG, "initMyInfoCache end"),
                               throwable -> HCLog.e(TAG, "initMyInfoCache failed " + throwable.getMessage()));
        }
    }

    /**
     * 打印用户的相关信息
     */
    public final void debugInfoPrint(String uuid) {
        // When the lock refuses the action, the else branch only logs and releases it.
        if (debugInfoPrintLock.shouldDoAndTryLockWhenAction()) {
            // A user who is not logged in releases the lock and returns an empty stream. zipWith
            // then completes without calling the BiFunction, and the completion handler releases
            // the lock again.
            isUserLogin().flatMap(login -> {
                HCLog.i(TAG, " debugInfoPrint isUserLogin: " + login);
                if (login) {
                    return LoginSettingImpl.getInstance(application).queryAllLoginRecord();
                }
                HCLog.e(TAG, "print debugInfo isUserLogin: " + login);
                debugInfoPrintLock.tryUnlock();
                // An empty source makes the zip complete with no value.
                return Observable.empty();
            }).zipWith(ConfSysDaoImpl.getInstance(Utils.getApp())
                                     .getNickName(), new BiFunction<List<LoginRecord>, String, String>() {
                @Override
                public String apply(List<LoginRecord> loginRecords, String username) throws Exception {
                    // With no stored records it falls back to the masked nickname; otherwise it
                    // uses the first record's display account.
                    if (loginRecords.isEmpty()) {
                        HCLog.e(TAG, "loginRecords isEmpty");
                        return SecurityUtils.maskName(username);
                    }
                    return loginRecords.get(0).getDisplayAccount();
                }
            }).subscribe(displayAccount -> {
                // The lock is released on success, error and completion alike, so a later call can
                // print again.
                FileUtil.debugInfoPrint(application, displayAccount, uuid);
                debugInfoPrintLock.tryUnlock();
            }, throwable -> {
                HCLog.e(TAG, "print debugInfo failed: " + throwable.toString());
                debugInfoPrintLock.tryUnlock();
            }, () -> {
                HCLog.i(TAG, "print debugInfo completed");
                debugInfoPrintLock.tryUnlock();
            });
        } else {
            // Calls tryUnlock even though this call did not take the lock.
            HCLog.i(TAG, "debugInfoPrint has done");
            debugInfoPrintLock.tryUnlock();
        }
    }

    /**
     * The flag is set even when no crash reporter exists, so later calls never retry.
     */
    public final synchronized void setCrashUserId(String uuid) {
        // synchronized, because updateInfoData tasks and other callers may reach this from
        // different threads.
        if (!hasSetCrashUserId) {
            if (Foundation.getCrashReporter() != null) {
                Foundation.getCrashReporter().setUserId(uuid);
            }
            HCLog.i(TAG, "after login set CrashReporter user id: " + StringUtil.formatString(uuid));
            hasSetCrashUserId = true;
        } else {
            HCLog.i(TAG, "crash user id has been set.");
        }
    }

    /**
     * Emits a single uuid, or "" when the model or its uuid is missing. It never completes, and
     * load errors are only logged, so subscribers receive nothing then.
     */
    public Observable<String> getUUid() {
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel == null || TextUtils.isEmpty(loginInfoModel.getUserUuid())) {
                e.onNext("");
            } else {
                e.onNext(loginInfoModel.getUserUuid());
            }
        }, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    /**
     * Same pattern as getUUid: it emits the cached token or "", never completes, and only logs
     * load errors.
     */
    public Observable<String> getToken() {
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel == null || TextUtils.isEmpty(loginInfoModel.getToken())) {
                e.onNext("");
            } else {
                e.onNext(loginInfoModel.getToken());
            }
        }, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    /**
     * Unlike getToken, this waits instead of emitting "": with no cached token it listens for the
     * next TokenState. It expects checkLoadData to produce a non-null model.
     */
    public Observable<String> getTokenBlock() {
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            // A cached non-empty token is emitted at once, and no subscriber is registered.
            if (!TextUtils.isEmpty(loginInfoModel.getToken())) {
                e.onNext(loginInfoModel.getToken());
            } else {
                // Because the subscription is sticky, a TokenState that was already posted is
                // delivered during register. The subscriber runs on the main thread and
                // unregisters after its first delivery.
                Object subscriber = new Object() {
                    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                    public void subscriberTokenState(TokenState tokenState) {
                        HCLog.i(TAG, "subscriberTokenState");
                        if (tokenState != null) {
                            e.onNext(tokenState.getToken());
                            EventBus.getDefault().unregister(this);
                        }
                    }
                };
                // If no TokenState is ever posted, the subscriber stays registered and the
                // Observable never emits.
                EventBus.getDefault().register(subscriber);
            }
        }, throwable -> HCLog.e(TAG, "getTokenBlock failed:" + throwable.toString())));
    }

    /**
     * Emits the cached server uri, or waits for the sticky ServerUportalAddresState that
     * postIdChange posts. It expects a non-null model.
     */
    public Observable<String> getServerUriBlock() {
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (!TextUtils.isEmpty(loginInfoModel.getServerUri())) {
                e.onNext(loginInfoModel.getServerUri());
            } else {
                registerServerAddrEventbus(e);
            }
        }, throwable -> HCLog.e(TAG, "getServerUriBlock failed:" + throwable.toString())));
    }

    /**
     * One-shot sticky listener: a null event is ignored, and the first real event is passed on
     * before the listener unregisters itself.
     */
    public final void registerServerAddrEventbus(ObservableEmitter<String> e) {
        Object subscriber = new Object() {
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscribeServerUportalAddresState(ServerUportalAddresState serverUportalAddresState) {
                HCLog.i(TAG, "subscribeServerUportalAddresState");
                if (serverUportalAddresState != null) {
                    e.onNext(serverUportalAddresState.getServerAddress());
                    EventBus.getDefault().unregister(this);
                }
            }
        };
        EventBus.getDefault().register(subscriber);
    }

    /**
     * Emits a positive cached port at once; zero or a negative value means not yet known and waits
     * for a ServerPortState event.
     */
    public Observable<Integer> getServerPortBlock() {
        return Observable.create(e -> {
            checkLoadData().subscribe(loginInfoModel -> {
                if (loginInfoModel.getServerPort() > 0) {
                    e.onNext(loginInfoModel.getServerPort());
                } else {
                    registerServerPortEventBus(e);
                }
            }, throwable -> HCLog.e(TAG, "getServerPortBlock failed:" + throwable.toString()));
        });
    }

    /**
     * Unregisters after the first non-null event even when onNext throws, because the exception is
     * caught and logged first.
     */
    public final void registerServerPortEventBus(ObservableEmitter<Integer> e) {
        Object subscriber = new Object() {
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberServerPortState(ServerPortState serverPortState) {
                HCLog.i(TAG, "subscriberServerPortState");
                if (serverPortState != null) {
                    // onNext can throw here, and catching it keeps the unregister call below
                    // reachable.
                    try {
                        e.onNext(serverPortState.getServerPort());
                    } catch (Exception ex) {
                        HCLog.e(TAG, "getServerPort, not valide port");
                    }
                    EventBus.getDefault().unregister(this);
                }
            }
        };
        EventBus.getDefault().register(subscriber);
    }

    /**
     * @deprecated 获取pushUrl的阻塞方法
     */
    @Deprecated
    public Observable<String> getPushUrlBlock() {
        // A non-empty cached push url is emitted; otherwise it waits once for a sticky
        // PushUrlState, which postPushUrlChange posts.
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (!TextUtils.isEmpty(loginInfoModel.getPushUrl())) {
                e.onNext(loginInfoModel.getPushUrl());
            } else {
                Object subscriber = new Object() {
                    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                    public void subscriberPushUrl(PushUrlState pushUrlState) {
                        HCLog.i(TAG, "subscriberPushUrl");
                        if (pushUrlState == null) {
                            return;
                        }
                        try {
                            e.onNext(pushUrlState.getPushUrl());
                        } catch (RuntimeException runtimeException) {
                            HCLog.e(TAG, "getPushUrl, not valid pushUrl");
                        }
                        EventBus.getDefault().unregister(this);
                    }
                };
                EventBus.getDefault().register(subscriber);
            }
        }, throwable -> HCLog.e(TAG, "getPushUrlBlock failed:" + throwable.toString())));
    }

    /**
     * Non-blocking: emits the cached push url as it is, or "" when no model is loaded. Load errors
     * are only logged.
     */
    public Observable<String> getPushUrl() {
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel == null) {
                HCLog.i(TAG, "[getPushUrl] loginInfoModel is null");
                e.onNext("");
                return;
            }
            e.onNext(loginInfoModel.getPushUrl());
        }, throwable -> HCLog.e(TAG, "[getPushUrl] failed:" + throwable.toString())));
    }

    /**
     * Emits a non-empty cached uuid; otherwise it waits through registerUuidEventBus for a
     * UuidState with a non-empty uuid.
     */
    public Observable<String> getUserUuidBlock() {
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (!TextUtils.isEmpty(loginInfoModel.getUserUuid())) {
                e.onNext(loginInfoModel.getUserUuid());
            } else {
                registerUuidEventBus(e);
            }
        }, throwable -> HCLog.e(TAG, "getUserUuidBlock failed:" + throwable.toString())));
    }

    /**
     * Synchronous read of the current cache. When nothing is cached, an empty LogoutResult is
     * returned instead of null.
     */
    public LogoutResult getLogoutResultSyn() {
        LoginInfoModel loginInfoModel = getCacheData();
        LogoutResult logoutResult = new LogoutResult();
        if (loginInfoModel != null) {
            logoutResult.setUserUuid(loginInfoModel.getUserUuid());
            logoutResult.setAccount(loginInfoModel.getAccount());
            logoutResult.setThirdAccount(loginInfoModel.getThirdAccount());
            return logoutResult;
        }
        HCLog.e(TAG, "loginInfoModel is null when getLogoutResultSyn");
        return logoutResult;
    }

    /**
     * Synchronous; "" only when no model is cached, otherwise the stored uuid as it is.
     */
    public String getUserUuidSyn() {
        LoginInfoModel loginInfoModel = getCacheData();
        return loginInfoModel != null ? loginInfoModel.getUserUuid() : "";
    }

    /**
     * Empty uuids are ignored and keep the listener registered. The first non-empty one is
     * emitted, whether or not it is marked temporary, and then the listener unregisters.
     */
    public final void registerUuidEventBus(ObservableEmitter<String> e) {
        Object subscriber = new Object() {
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberUserUuid(UuidState uuidState) {
                // Returning without unregistering makes the listener wait for a later, usable
                // UuidState.
                if (uuidState == null || TextUtils.isEmpty(uuidState.getUuid())) {
                    return;
                }
                HCLog.i(TAG, " subscriberUserUuid isTempUuid : " + uuidState.getIsTempUuid());
                try {
                    e.onNext(uuidState.getUuid());
                } catch (Exception ex) {
                    HCLog.e(TAG, "getUserUuidBlock, not valid userUuid");
                }
                EventBus.getDefault().unregister(this);
            }
        };
        EventBus.getDefault().register(subscriber);
    }

    /**
     * Emits false when no model is loaded; otherwise it emits LoginStatusCache's view of the
     * login, not a field of the model.
     */
    public Observable<Boolean> isUserLogin() {
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel == null) {
                e.onNext(false);
            } else {
                e.onNext(LoginStatusCache.isLogin());
            }
        }, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    /**
     * Emits 0 when no model is loaded; otherwise it emits the status held by LoginStatusCache.
     */
    public Observable<Integer> getUserLoginStatus() {
        return Observable.create(e -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel == null) {
                e.onNext(0);
            } else {
                e.onNext(LoginStatusCache.getLoginStatus());
            }
        }, throwable -> HCLog.e(TAG, throwable.toString())));
    }

    /**
     * Emits the enum's numeric value, or 0 when no model is loaded. A model whose server type is
     * unset would fail on getValue.
     */
    public Observable<Integer> getConfServerType() {
        return Observable.create(emitter -> checkLoadData().subscribe(loginInfoModel -> {
            if (loginInfoModel != null) {
                emitter.onNext(loginInfoModel.getConfServerType().getValue());
            } else {
                emitter.onNext(0);
            }
        }, throwable -> HCLog.e(TAG, "getConfServerType onError")));
    }

    /**
     * Synchronous; defaults to false when no model is cached.
     */
    public boolean getImDisableSyn() {
        LoginInfoModel loginInfoModel = getCacheData();
        return loginInfoModel != null ? loginInfoModel.isImDisable() : false;
    }

    /**
     * Synchronous read that does not load the cache; "" only when no model is cached.
     */
    public String getTokenSyn() {
        LoginInfoModel loginInfoModel = getCacheData();
        return loginInfoModel != null ? loginInfoModel.getToken() : "";
    }

    /**
     * Synchronous; "" only when no model is cached, otherwise the stored url, which may be empty.
     */
    public String getPushUrlSyn() {
        LoginInfoModel loginInfoModel = getCacheData();
        return loginInfoModel != null ? loginInfoModel.getPushUrl() : "";
    }

    /**
     * Called from updateInfoData only while dbConfigUpdated is false. The camera and mic updates
     * run independently, and each result is only logged.
     */
    public final void updateDbMicAndCamera() {
        HCLog.i(TAG,"enter updateDbMicAndCamera");
        // Set before the asynchronous updates start, so a failed update is not retried on later
        // logins of this instance.
        dbConfigUpdated = true;
        PublicConfigImpl.getInstance(application).updateDbCamera().subscribe(aBoolean -> {
            HCLog.i(TAG, "[updateDbCamera] success." + "updated : " + aBoolean);
        }, throwable -> HCLog.e(TAG, "[updateDbCamera] failed: " + throwable.toString()));
        PublicConfigImpl.getInstance(application).updateDbMic().subscribe(aBoolean -> {
            HCLog.i(TAG, "[updateDbMic] success." + " updated : " + aBoolean);
        }, throwable -> HCLog.e(TAG, "[updateDbMic] failed: " + throwable.toString()));
    }

    /**
     * Hook that AbsCache calls before it replaces the cached model; nothing has to be reset here.
     */
    @Override
    public void beforeSetNewCacheData(LoginInfoModel newData) {
        // nothing to do
    }

    /**
     * Runs when the cache is cleared through ClearableApi; all the work is done in clear.
     */
    @Override
    public void onClear() {
        HCLog.i(TAG, " enter onClear ");
        clear();
    }

    /**
     * synchronized with postTask, so a task cannot be posted to a handler that is being torn down.
     */
    public final synchronized void clear() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Once handler is null, postTask returns early, so this instance runs no more
            // background updates.
            handler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }

        // Blanks the saved server address and port: an address of "" and a port of 0 become two
        // empty strings in LoginSetting.
        updateLoginSetting("", 0);
    }

    /**
     * A flat carrier filled by updateLoginInfoV1 from the native state. It is an inner class, so
     * each instance is tied to an enclosing LoginInfoCache.
     */
    public class LoginInfoData {
        public boolean isFreeUser;

        public boolean isCallEnable;

        public boolean isBindPhone;

        /**
         * Ordinal of the native LoginState; checkInfoData and updateInfoData compare it with 2 and
         * with LOGIN_SUCCESS's ordinal.
         */
        public int loginstatus;

        /**
         * A value of zero or less means no port, and it is then neither cached nor persisted.
         */
        public int serverPort;

        public String thirdAccount;

        public String serverUri;

        public String uuid;

        public String sipNumber;

        public String token;

        public String pushUrl;

        public String maaUri;

        public boolean grayUser;

        public LoginCorpType corpType;

        public LoginConfServerType confServerType;

        /**
         * Together with isNonceConfLogin, it stops saveLoginRecord from storing a login record.
         */
        public boolean isAnonymousConfLogin;

        public boolean isNonceConfLogin;

        public String account;

        /**
         * Encrypted by KmcManager before it is stored in the login record; it is never written in
         * plain text.
         */
        public String refreshToken;

        /**
         * Only broadcast as a sticky CtdUrlState; it is not stored in the cache.
         */
        public String ctdServerUrl;

        public boolean imDisable;
    }
}
