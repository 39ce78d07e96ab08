/*
 * Fetches privacy-statement and user-improvement-plan versions and their localized URLs from the
 * server, caches them in the "mjet_preferences" store, and records and uploads the user's sign or
 * refuse decision. Most network methods first resolve the server address and port from
 * LoginSettingCache, then issue an HWMHttp request and push the parsed model through the emitter
 * of an Observable they create. Preference keys tie the methods together: httpGetLatestVersion and
 * getTVLatestHtmlPath write privacy_not_sign_version, sign copies it into privacy_version, and
 * isSignLatest compares the two. That comparison also decides whether getAndroidId hashes the real
 * Android ID or a random ID. The URL getters re-read the UI language on each call and fall back
 * from the cached value to a caller default or a DBConfig default.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.hwmbiz.activation.ActivationDeviceType;
import com.huawei.hwmbiz.contact.api.impl.ContactRequestDepency;
import com.huawei.hwmbiz.login.api.PrivacyApi;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.DevicePrivacyModel;
import com.huawei.hwmbiz.login.model.PrivacyContentModel;
import com.huawei.hwmbiz.login.model.PrivacyModel;
import com.huawei.hwmbiz.login.model.PrivacyType;
import com.huawei.hwmbiz.login.model.UserImprovePlanModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.Base64Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance state is limited to the language flags, the last read not-signed version and two TV
 * save directories; everything else persists in preferences, so separate instances see the same
 * signing state.
 */
public class PrivacyApiImpl implements PrivacyApi {
    public static final String TAG = PrivacyApiImpl.class.getSimpleName();

    /**
     * These static defaults are read from DBConfig once, at class initialization, and are used
     * only as fallbacks when neither the caller nor the cached preference supplies a URL.
     */
    public static final String USER_IMPROVEMENT_PLAN_URL = DBConfig.Default.getInstance().getUserImprovementPlanUrl();

    public static final String PRIVACY_URL_CN = DBConfig.Default.getInstance().getPrivacyChineseUrl();

    public static final String PRIVACY_URL_EN = DBConfig.Default.getInstance().getPrivacyEnglishUrl();

    public static final String SERVICE_URL_CN = DBConfig.Default.getInstance().getServiceChineseUrl();

    public static final String SERVICE_URL_EN = DBConfig.Default.getInstance().getServiceEnglishUrl();

    /**
     * True only when the selected locale's string form equals that of Locale.SIMPLIFIED_CHINESE
     * exactly; refreshed by updateLanguage.
     */
    public boolean isChinese;

    public Application mApplication;

    /**
     * Derived from isChinese; its getLanguage() value is sent as Accept-Language in signVersion
     * and passed to the UT sign records.
     */
    public PrivacyModel.LanguageType language;

    /**
     * Holds the last value read from privacy_not_sign_version; sign, refuseSign and isSignLatest
     * each overwrite it before use.
     */
    public String notSignPrivacyVersion;

    public static final String TV_PRIVACY_FILE_NAME = "privacy_statement.html";

    /**
     * Fixed at construction from the system language, so a later language change does not move
     * where TV HTML is saved.
     */
    public String tvPrivacySavedDirPath;

    public static final String TV_AGREEMENT_FILE_NAME = "user_agreement.html";

    public String tvAgreementSavedDirPath;

    /**
     * updateLanguage must run here because signVersion dereferences language; without it the first
     * upload would fail on a null field. Both TV paths take the form
     * filesDir/privacy/systemLanguage and filesDir/agreement/systemLanguage.
     */
    public PrivacyApiImpl(Application app) {
        mApplication = app;
        updateLanguage();
        // 隐私
        tvPrivacySavedDirPath = FileUtil.getFileDirPath(mApplication) + File.separator +
                "privacy" + File.separator + LanguageUtil.getSystemLanguageStr(mApplication);
        // 用户服务协议
        tvAgreementSavedDirPath = FileUtil.getFileDirPath(mApplication) + File.separator +
                "agreement" + File.separator + LanguageUtil.getSystemLanguageStr(mApplication);
    }

    /**
     * When the stored signed version matches the latest version the device Android ID is used,
     * otherwise DeviceUtil's random ID; either way the value is passed through encryptSHA256, so
     * the same hash serves as deviceId and X-Request-ID.
     */
    public final String getAndroidId() {
        String androidId = isSignLatest() ? DeviceUtil.getAndroidId(mApplication) :
                DeviceUtil.getRandomId(mApplication);
        androidId = FileUtil.encryptSHA256(androidId.getBytes(StandardCharsets.UTF_8));
        return androidId;
    }

    public final void updateLanguage() {
        // Locales are compared by their string form: a locale equal to Locale.SIMPLIFIED_CHINESE
        // matches, while any other Chinese variant or bare language code falls through to English.
        isChinese = LanguageUtil.getSelectedLocale(Utils.getResContext()).toString()
                .equals(Locale.SIMPLIFIED_CHINESE.toString());
        language = isChinese ? PrivacyModel.LanguageType.Chinese : PrivacyModel.LanguageType.English;
    }

    /**
     * Instances come from ApiFactory rather than the constructor; the application and the true
     * flag are passed through unchanged.
     */
    public static synchronized PrivacyApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(PrivacyApiImpl.class, application, true);
    }

    @Override
    public Observable<PrivacyModel> getLatestVersion() {
        // Failures never reach onError here: a null setting, a cache error or an HTTP error is
        // emitted as a PrivacyModel carrying the message text, so subscribers must inspect the
        // model. The emitter is never completed.
        return Observable.create(emitter -> {
                    // The cache result is observed on the sub-thread scheduler, so the request is
                    // built and started off the subscriber's thread.
                    LoginSettingCache.getInstance(mApplication).getCacheDataAsyncBlock()
                            .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .subscribe(loginSetting -> {
                                if (loginSetting != null) {
                                    httpGetLatestVersion(emitter, loginSetting.getServerAddress(),
                                            loginSetting.getServerPort());
                                } else {
                                    HCLog.i(TAG, "loginSetting is null");
                                    emitter.onNext(new PrivacyModel("loginSetting is null"));
                                }
                            }, throwable -> emitter.onNext(new PrivacyModel(throwable.toString())));
                }
        );
    }

    @Override
    public Observable<PrivacyModel> getLatestVersionSmartRooms() {
        // Same flow as getLatestVersion, but the cache is resolved with Utils.getApp() and there
        // is no separate branch for a null login setting.
        return Observable.create(emitter -> {
                    LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
                            .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .subscribe(loginSetting ->
                                            httpGetLatestVersion(emitter, loginSetting.getServerAddress(),
                                                    loginSetting.getServerPort()),
                                    throwable -> emitter.onNext(new PrivacyModel(throwable.toString())));

                }
        );
    }

    @Override
    public Observable<UserImprovePlanModel> getUserImprovePlanVersion() {
        // Unlike the privacy lookup, cache errors go to onError here, while a null login setting
        // is still emitted as a message-bearing model.
        return Observable.create(emitter ->
                LoginSettingCache.getInstance(mApplication).getCacheDataAsyncBlock()
                        .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .subscribe(loginSetting -> {
                            if (loginSetting != null) {
                                httpGetUserImprovePlanVersion(emitter, loginSetting.getServerAddress(),
                                        loginSetting.getServerPort());
                            } else {
                                HCLog.i(TAG, "loginSetting is null");
                                emitter.onNext(new UserImprovePlanModel("loginSetting is null"));
                            }
                        }, emitter::onError));
    }

    @Override
    public Observable<UserImprovePlanModel> getOnlineUserImprovePlanVersion() {
        // In this online variant every failure path, namely a null setting, an empty address,
        // token lookup errors and HTTP errors, ends in onError; onNext fires only after a
        // successful parse.
        return Observable.create(emitter ->
                LoginSettingCache.getInstance(mApplication).getCacheDataAsyncBlock()
                        .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .subscribe(loginSetting -> {
                            if (loginSetting != null) {
                                httpGetOnlineUserImprovePlanVersion(emitter, loginSetting.getServerAddress(), loginSetting.getServerPort());
                            } else {
                                HCLog.i(TAG, "loginSetting is null");
                                emitter.onError(new Throwable("loginSetting is null"));
                            }
                        }, emitter::onError));
    }

    /**
     * Shared by both getLatestVersion variants; the address and port come from the login setting,
     * and the port is formatted with %s, so it is used as text.
     */
    public final void httpGetLatestVersion(ObservableEmitter<PrivacyModel> emitter, String address,
                                      String port) {
        // An empty address stops before any request and is reported as a model with a message, in
        // keeping with the caller's no-onError contract.
        if (TextUtils.isEmpty(address)) {
            HCLog.e(TAG, "[httpGetLatestVersion] return serverAddress isEmpty");
            emitter.onNext(new PrivacyModel("serverAddress isEmpty"));
            return;
        }
        HCLog.i(TAG, "[httpGetLatestVersion] start ");

        // Locale.ENGLISH keeps the formatted URL independent of the device locale.
        HWMHttp.get(String.format(Locale.ENGLISH, "https://%s:%s/v1/usg/acs/privacy/latestversion",
                        address, port))
                .add("privacyType", PrivacyType.MOBILE_PRIVACY_STATEMENT.getValue())
                .asString()
                .subscribe(responseString -> {
                            HCLog.i(TAG, "[httpGetLatestVersion] get response ");
                            JSONObject json = new JSONObject(responseString);
                            PrivacyModel model = new PrivacyModel(json);
                            // These cached values feed getServiceUrl, getPrivacyUrl and
                            // getPrivacyChangeUrl; privacy_not_sign_version holds the server's
                            // latest version, which sign later copies into privacy_version.
                            PreferenceUtils.asyncSave("mjet_preferences", "service_url_ch", model.getServiceProtocolUrl(), mApplication);
                            PreferenceUtils.asyncSave("mjet_preferences", "service_url_en", model.getServiceProtocolUrlEn(), mApplication);
                            PreferenceUtils.asyncSave("mjet_preferences", "privacy_url_ch", model.getPrivacyFileUrl(), mApplication);
                            PreferenceUtils.asyncSave("mjet_preferences", "privacy_url_en", model.getPrivacyFileUrlEn(), mApplication);
                            PreferenceUtils.asyncSave("mjet_preferences", "privacy_not_sign_version", model.getVersion(), mApplication);
                            PreferenceUtils.asyncSave("mjet_preferences", "PRIVACY_CHANGE_URL", model.getPrivacyChangeUrl(), mApplication);
                            PreferenceUtils.asyncSave("mjet_preferences", "PRIVACY_CHANGE_URL_EN", model.getPrivacyChangeUrlEn(), mApplication);

                            // Emitted only after all seven preference writes have been issued.
                            emitter.onNext(model);
                        },
                        throwable -> emitter.onNext(new PrivacyModel(throwable.toString())));
    }

    /**
     * Hits the same endpoint with the same MOBILE_PRIVACY_STATEMENT type as httpGetLatestVersion
     * but parses the body into UserImprovePlanModel, and sends HTTP errors to onError instead of a
     * message model.
     */
    public final void httpGetUserImprovePlanVersion(ObservableEmitter<UserImprovePlanModel> emitter,
                                               String address, String port) {
        if (TextUtils.isEmpty(address)) {
            HCLog.e(TAG, "[httpGetUserImprovePlanVersion] return serverAddress isEmpty");
            emitter.onNext(new UserImprovePlanModel("serverAddress isEmpty"));
            return;
        }
        HWMHttp.get(String.format(Locale.ENGLISH,
                        "https://%s:%s/v1/usg/acs/privacy/latestversion",
                        address,
                        port))
                .add("privacyType", PrivacyType.MOBILE_PRIVACY_STATEMENT.getValue())
                .asString()
                .subscribe(responseString -> {
                            HCLog.i(TAG, "[httpGetUserImprovePlanVersion] get response");
                            JSONObject json = new JSONObject(responseString);
                            UserImprovePlanModel model = new UserImprovePlanModel(json);
                            // Stores the latest version and both URLs read by
                            // getUserImprovePlanUrl; unlike the online variant, no signed version
                            // is stored.
                            PreferenceUtils.asyncSave("mjet_preferences", "USER_IMPROVEMENT_PLAN_LATEST_VERSION", model.getVersion(), mApplication);
                            PreferenceUtils.asyncSave("mjet_preferences", "USER_IMPROVEMENT_PLAN_URL", model.getUserImprovePlanUrl(), mApplication);
                            PreferenceUtils.asyncSave("mjet_preferences", "USER_IMPROVEMENT_PLAN_URL_EN", model.getUserImprovePlanUrlEn(), mApplication);

                            emitter.onNext(model);
                        },
                        emitter::onError);
    }

    /**
     * Needs a login token: the online endpoint takes the token as X-Auth-Token and uses the
     * parameter name privacy_type with MOBILE_USER_IMPROVEMENT_PLAN rather than privacyType.
     */
    public final void httpGetOnlineUserImprovePlanVersion(ObservableEmitter<UserImprovePlanModel> emitter, String address, String port) {
        if (TextUtils.isEmpty(address)) {
            HCLog.e(TAG, "[httpGetOnlineUserImprovePlanVersion] return serverAddress isEmpty");
            emitter.onError(new Throwable("serverAddress isEmpty"));
            return;
        }
        // The HTTP request starts only after the token arrives on the sub-thread scheduler, so a
        // token failure means no request is sent.
        LoginInfoCache.getInstance(mApplication).getTokenBlock().observeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(token -> {
            HWMHttp.get(String.format(Locale.ENGLISH, "https://%s:%s/v1/usg/acs/privacy/online/latestversion",
                            address, port))
                    .addHeader("X-Auth-Token", token)
                    .add("privacy_type", PrivacyType.MOBILE_USER_IMPROVEMENT_PLAN.getValue())
                    .asString()
                    .subscribe(responseString -> {
                                HCLog.i(TAG, "[httpGetOnlineUserImprovePlanVersion] get response");
                                JSONObject json = new JSONObject(responseString);
                                UserImprovePlanModel model = new UserImprovePlanModel(json);
                                PreferenceUtils.asyncSave("mjet_preferences", "USER_IMPROVEMENT_PLAN_LATEST_VERSION", model.getVersion(), mApplication);
                                // Only this path records the server's signed version, which lets
                                // callers compare it with the latest version.
                                PreferenceUtils.asyncSave("mjet_preferences", "USER_IMPROVEMENT_PLAN_SIGNED_VERSION", model.getSignedVersion(), mApplication);
                                PreferenceUtils.asyncSave("mjet_preferences", "USER_IMPROVEMENT_PLAN_URL", model.getUserImprovePlanUrl(), mApplication);
                                PreferenceUtils.asyncSave("mjet_preferences", "USER_IMPROVEMENT_PLAN_URL_EN", model.getUserImprovePlanUrlEn(), mApplication);
                                emitter.onNext(model);
                            },
                            emitter::onError);
        }, throwable -> {
            HCLog.i(TAG, "[httpGetUserImprovePlanVersion] throwable : " + throwable.toString());
            emitter.onError(throwable);
        });

    }

    /**
     * The stored privacy_version and PRIVACY_IS_UPLOAD only gate the upload; the version argument
     * is what is sent. If nothing is signed locally or the upload already succeeded, an empty
     * string is emitted without a request. For example, once a privacy sign succeeds and
     * PRIVACY_IS_UPLOAD is saved as true, repeat calls emit "".
     */
    @Override
    public Observable<String> uploadSignVersion(String version, boolean accept, PrivacyType privacyType) {
        String signVersion = PreferenceUtils.read("mjet_preferences", "privacy_version", "", mApplication);
        boolean isUpload = PreferenceUtils.read("mjet_preferences", "PRIVACY_IS_UPLOAD", false, mApplication);
        HCLog.i(TAG, "[uploadSignVersion] signVersion" + signVersion);
        HCLog.i(TAG, "[uploadSignVersion] uploadVersion" + version);
        HCLog.i(TAG, "[uploadSignVersion] isUpload:" + isUpload);
        if (TextUtils.isEmpty(signVersion) || isUpload) {
            // This short-circuit emits one empty string and does not complete the emitter.
            return Observable.create(emitter -> emitter.onNext(""));
        } else {
            return signVersion(version, accept, privacyType);
        }
    }


    /**
     * Skips the privacy_version and PRIVACY_IS_UPLOAD gate, so every call reaches the sign
     * endpoint.
     */
    @Override
    public Observable<String> joinUserImprovePlan(String version, boolean accept, PrivacyType privacyType) {
        return signVersion(version, accept, privacyType);
    }

    /**
     * The sign request uses the host, port and token supplied by ContactRequestDepency rather than
     * the login-setting cache; the port is formatted with %d, so getPort must be numeric.
     */
    public final Observable<String> signVersion(String version, boolean accept, PrivacyType privacyType) {
        // Computed when signVersion is called, not at subscription, so the ID reflects
        // isSignLatest at that moment.
        String androidId = getAndroidId();
        return Observable.create(emitter -> ContactRequestDepency.waitContactRequestDepency(mApplication)
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(tamApiContext -> HWMHttp.postJson(String.format(Locale.ENGLISH,
                                "https://%s:%d/v1/usg/acs/privacy/sign",
                                tamApiContext.getHost(),
                                tamApiContext.getPort()))
                        .setJsonParams(new JSONObject()
                                .put("deviceId", androidId)
                                .put("version", version)
                                .put("acceptSign", accept)
                                .put("privacyType", privacyType.getValue())
                                .toString())
                        .addHeader("X-Auth-Token", tamApiContext.getToken())
                        .addHeader("X-Request-ID", androidId)
                        .addHeader("Accept-Language", language.getLanguage())
                        .addHeader("Content-Type", "application/json")
                        .addHeader("User-Agent", "welink-mobile")
                        .asString()
                        .subscribe(responseString -> {
                                    HCLog.i(TAG, "[uploadSignVersion] succeed. privacyType ："+privacyType);
                                    // Privacy-statement signs set the uploaded flag and log a UT
                                    // sign record; improvement-plan joins only log a join event
                                    // with 1 for accept and 0 for refuse, and never touch
                                    // PRIVACY_IS_UPLOAD.
                                    if(privacyType != PrivacyType.MOBILE_USER_IMPROVEMENT_PLAN)
                                    {
                                        if (null != responseString) {
                                            // Uses save rather than asyncSave, and only for a
                                            // non-null body, since this flag is what stops
                                            // uploadSignVersion from resending.
                                            PreferenceUtils.save("mjet_preferences", "PRIVACY_IS_UPLOAD", true, mApplication);
                                        }
                                        Foundation.getUTHandle().addUTUploadPrivacySign(accept, version, language.getLanguage(), "success");
                                    }else
                                    {
                                        Foundation.getUTHandle().addUTBizApiWithStatus(accept ? 1 : 0,
                                              "ut_event_user_experience_join");
                                    }

                                    emitter.onNext(responseString);
                                },
                                throwable -> {
                                    HCLog.i(TAG, "[uploadSignVersion] fail privacyType ："+privacyType +" "+ throwable.toString());
                                    // Failure UT records likewise cover only non-improvement-plan
                                    // types; the error is then passed to onError for every type.
                                    if(privacyType != PrivacyType.MOBILE_USER_IMPROVEMENT_PLAN)
                                    {
                                        Foundation.getUTHandle().addUTUploadPrivacySign(accept,
                                                version, language.getLanguage(), "fail");
                                    }

                                    emitter.onError(throwable);
                                }), emitter::onError));
    }

    /**
     * Copies the pending server version into privacy_version, marks the statement signed and
     * resets PRIVACY_IS_UPLOAD to false, so the uploadSignVersion call below passes its gate. The
     * signed event is reported whether or not isUpload is set.
     */
    @Override
    public void sign(boolean isUpload, PrivacyType privacyType) {
        notSignPrivacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_not_sign_version", "", mApplication);
        HCLog.i(TAG, "sign needUpload: " + isUpload + " notSignPrivacyVersion: " + notSignPrivacyVersion);
        PreferenceUtils.asyncSave("mjet_preferences", "privacy_version", notSignPrivacyVersion, mApplication);
        PreferenceUtils.asyncSave("mjet_preferences", "privacy_is_sign", true, mApplication);
        PreferenceUtils.asyncSave("mjet_preferences", "PRIVACY_IS_UPLOAD", false, mApplication);
        // Stores the raw Settings.Secure ANDROID_ID, unlike getAndroidId, which hashes its value.
        PreferenceUtils.asyncSave("mjet_preferences", "android_id",
            Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID),
                mApplication);
        HCLog.i(TAG, "SignPrivacyVersion:" + notSignPrivacyVersion);


        if (isUpload) {

            // The subscription is fire-and-forget; the result is only logged and nothing is
            // returned to the caller.
            uploadSignVersion(notSignPrivacyVersion, true, privacyType).subscribe(s -> HCLog.i(TAG, "[uploadSignVersion] success."),
                    throwable -> HCLog.e(TAG, "[uploadSignVersion] failed: " + throwable.toString()));
        } else {
            HCLog.i(TAG, "not need Upload");
        }
        Foundation.getUTHandle().privacyStatementSigned();
    }

    /**
     * Marks the statement unsigned and uploads the pending version with accept false. The upload
     * gate still sees the previous privacy_version here: a user who never signed has an empty
     * value, so uploadSignVersion emits "" and sends nothing.
     */
    @Override
    public void refuseSign(boolean isUpload, PrivacyType privacyType) {
        HCLog.i(TAG, "sign refuse");
        PreferenceUtils.asyncSave("mjet_preferences", "PRIVACY_IS_UPLOAD", false, mApplication);
        PreferenceUtils.asyncSave("mjet_preferences", "privacy_is_sign", false, mApplication);

        notSignPrivacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_not_sign_version", "", mApplication);
        if (isUpload) {
            uploadSignVersion(notSignPrivacyVersion, false, privacyType).subscribe(s -> HCLog.i(TAG, "[uploadSignVersion] success."),
                    throwable -> HCLog.e(TAG, "[uploadSignVersion] failed: " + throwable.toString()));
        } else {
            HCLog.i(TAG, "not need Upload");
        }
        // Cleared after the upload read it. Clearing privacy_version makes isSignLatest false, so
        // getAndroidId falls back to the random ID from then on.
        PreferenceUtils.asyncSave("mjet_preferences", "privacy_version", "", mApplication);

    }

    /**
     * updateLanguage runs on each call so a language switch takes effect at once. For example,
     * with an empty default and Chinese selected, PRIVACY_URL_CN becomes the default,
     * privacy_url_ch is read, and an empty stored value falls back to PRIVACY_URL_CN.
     */
    @Override
    public String getPrivacyUrl(String defaultUrl) {
        updateLanguage();
        if (TextUtils.isEmpty(defaultUrl)) {
            defaultUrl = isChinese ? PRIVACY_URL_CN : PRIVACY_URL_EN;
        }
        String url = PreferenceUtils.read("mjet_preferences", isChinese ? "privacy_url_ch" : "privacy_url_en", defaultUrl, mApplication);
        return !StringUtil.isEmpty(url) ? url : defaultUrl;
    }

    /**
     * Same fallback chain as getPrivacyUrl, using the service-agreement keys and the SERVICE_URL
     * defaults.
     */
    @Override
    public String getServiceUrl(String defaultUrl) {
        updateLanguage();
        if (TextUtils.isEmpty(defaultUrl)) {
            defaultUrl = isChinese ? SERVICE_URL_CN : SERVICE_URL_EN;
        }
        String url = PreferenceUtils.read("mjet_preferences", isChinese ? "service_url_ch" : "service_url_en", defaultUrl, mApplication);
        return !StringUtil.isEmpty(url) ? url : defaultUrl;
    }

    /**
     * With no default of its own, the change URL falls back to the privacy-statement defaults.
     */
    @Override
    public String getPrivacyChangeUrl(String defaultUrl) {
        updateLanguage();
        if (TextUtils.isEmpty(defaultUrl)) {
            defaultUrl = isChinese ? PRIVACY_URL_CN : PRIVACY_URL_EN;
        }
        String url = PreferenceUtils.read("mjet_preferences", isChinese ? "PRIVACY_CHANGE_URL" : "PRIVACY_CHANGE_URL_EN", defaultUrl, mApplication);
        return !StringUtil.isEmpty(url) ? url : defaultUrl;
    }

    /**
     * A single DBConfig default serves both languages, and the final fallback is that constant
     * rather than the caller's default: a caller passing a URL while the stored value reads as
     * empty still gets USER_IMPROVEMENT_PLAN_URL.
     */
    @Override
    public String getUserImprovePlanUrl(String defaultUrl) {
        updateLanguage();
        if (TextUtils.isEmpty(defaultUrl)) {
            defaultUrl = USER_IMPROVEMENT_PLAN_URL;
        }
        defaultUrl = PreferenceUtils.read("mjet_preferences", isChinese ? "USER_IMPROVEMENT_PLAN_URL" : "USER_IMPROVEMENT_PLAN_URL_EN", defaultUrl, mApplication);
        return !StringUtil.isEmpty(defaultUrl) ? defaultUrl : USER_IMPROVEMENT_PLAN_URL;
    }

    /**
     * Reports only the flag written by sign (true) and refuseSign (false); it says nothing about
     * whether the signed version is current.
     */
    @Override
    public boolean isSign() {
        return PreferenceUtils.read("mjet_preferences", "privacy_is_sign", false, mApplication);
    }

    /**
     * True only when a version has been signed and it equals the latest server version. For
     * example, signed "v1" with a later server version "v2" gives false until sign runs again. As
     * a side effect, notSignPrivacyVersion is refreshed.
     */
    @Override
    public boolean isSignLatest() {
        notSignPrivacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_not_sign_version", "", mApplication);
        String signVersion = PreferenceUtils.read("mjet_preferences", "privacy_version", "", mApplication);
        return !TextUtils.isEmpty(signVersion) && signVersion.equals(notSignPrivacyVersion);
    }

    /**
     * Unlike the other lookups, the login setting is not moved to the sub-thread scheduler here;
     * the hashed device ID is computed once the setting arrives and is sent as X-Request-ID.
     */
    @Override
    public Observable<DevicePrivacyModel> getDevicePrivacy(ActivationDeviceType type, String deviceModelInfo) {
        // A null login setting and lookup errors are passed to onError.
        return Observable.create(emitter -> LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock().subscribe(loginSetting -> {
                    if (loginSetting != null) {
                        HWMHttp<?, ?> http = HWMHttp.get(String.format(Locale.ENGLISH,
                "https://%s:%s/v1/cts/device/tms/privacystatements/url",
                        loginSetting.getServerAddress(), loginSetting.getServerPort()))
                .addHeader("X-Request-ID", getAndroidId())
                .add("privacy_type", 0)
                .add("device_model", deviceModelInfo);
                        // Only the SMARTROOMS device type adds the platform_type parameter; other
                        // types send just privacy_type and device_model.
                        if (type == ActivationDeviceType.SMARTROOMS) {
                            http.add("platform_type", "MEETING_PLATFORM");
                        }
                        http.asString().subscribe(s -> {
                                    try {
                                        JSONObject json = new JSONObject(s);
                                        // optString yields an empty string for a missing field, so
                                        // an incomplete response still builds a DevicePrivacyModel
                                        // and only unparseable JSON reaches the catch.
                                        String version = json.optString("version");
                                        String privacyChinese = json.optString("privacy_statement_zh_url");
                                        String privacyEnglish = json.optString("privacy_statement_en_url");
                                        String serviceChinese = json.optString("protocol_statement_zh_url");
                                        String serviceEnglish = json.optString("protocol_statement_en_url");
                                        emitter.onNext(new DevicePrivacyModel(version, privacyChinese, privacyEnglish,
                                                serviceChinese, serviceEnglish));
                                    } catch (JSONException e) {
                                        HCLog.e(TAG, "JSONException");
                                        emitter.onError(e);
                                    }
                                },
                                emitter::onError);
                    } else {
                        HCLog.i(TAG, "loginSetting is null");
                        emitter.onError(new Throwable("loginSetting is null"));
                    }
                }, throwable -> {
                    HCLog.e(TAG, "waitContactRequestDepency exception");
                    emitter.onError(throwable);
                }));
    }

    /**
     * Uses the DBConfig server address directly rather than the login-setting cache, and requests
     * the content for the given type in the system language.
     */
    @Override
    public Observable<String> getTVLatestHtmlPath(PrivacyType privacyType) {
        HCLog.i(TAG, "[getTVLatestHtmlPath] start. privacyType:" + privacyType);
        return Observable.create(emitter -> {
                    HWMHttp.get(String.format(Locale.ENGLISH, "https://%s:%s/v1/usg/acs/privacy/latestcontent",
                                    DBConfig.Default.getInstance().getServerAddress(),
                                    DBConfig.Default.getInstance().getServerPort()))
                            .add("privacyType", privacyType.getValue())
                            .add("langType", LanguageUtil.getSystemLanguageStr(mApplication))
                            .asString()
                            .subscribe(responseString -> {
                                        JSONObject json = new JSONObject(responseString);
                                        String version = json.optString("version");
                                        String content = json.optString("content");

                                        HCLog.i(TAG, "[getTVLatestHtmlPath] get response. version:" + version);

                                        // Any type other than TV_PRIVACY_STATEMENT is written to
                                        // the agreement file, so callers must pass one of the two
                                        // TV types.
                                        if (privacyType == PrivacyType.TV_PRIVACY_STATEMENT) {
                                            boolean createDirResult = FileUtil.createOrExistsDir(tvPrivacySavedDirPath);
                                            HCLog.i(TAG, "[getTVLatestHtmlPath] createDirResult:" + createDirResult);
                                            // The base64 content is decoded and written over any
                                            // earlier file for this language; the emitted value is
                                            // the file path, not the HTML.
                                            FileUtil.writeStringToFile(tvPrivacySavedDirPath, TV_PRIVACY_FILE_NAME, Base64Utils.decodeString(content));
                                            emitter.onNext(tvPrivacySavedDirPath + File.separator + TV_PRIVACY_FILE_NAME);
                                        } else {
                                            boolean createDirResult = FileUtil.createOrExistsDir(tvAgreementSavedDirPath);
                                            HCLog.i(TAG, "[getTVLatestHtmlPath] createDirResult:" + createDirResult);
                                            FileUtil.writeStringToFile(tvAgreementSavedDirPath, TV_AGREEMENT_FILE_NAME, Base64Utils.decodeString(content));
                                            emitter.onNext(tvAgreementSavedDirPath + File.separator + TV_AGREEMENT_FILE_NAME);
                                        }
                                        // Saved after the path is emitted; recording it as the
                                        // pending version lets a following sign call copy it into
                                        // privacy_version.
                                        PreferenceUtils.asyncSave("mjet_preferences", "privacy_not_sign_version", version, mApplication);

                                    },
                                    throwable -> {
                                        HCLog.e(TAG, "[getTVLatestHtmlPath] error:" + throwable.toString());
                                        emitter.onError(throwable);
                                    });
                }
        );
    }

    /**
     * flatMap chains the cache lookup into the HTTP call, so one error handler covers both; this
     * is the only method here that completes its emitter after emitting.
     */
    @Override
    public Observable<PrivacyContentModel> getSmartRoomsPrivacyContent(String acceptLangType) {
        return Observable.create(emitter -> LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock().
                flatMap(loginSetting ->
                        HWMHttp.get(String.format(
                                        "https://%s:%s/v1/cts/device/tms/privacystatements",
                                        loginSetting.getServerAddress(),
                                        loginSetting.getServerPort()))
                                .addHeader("Accept-Language", acceptLangType)
                                .add("privacy_type", 0)
                                .add("platform_type", "MEETING_PLATFORM")
                                .asString())
                .subscribe(response -> {
                            JSONObject json = new JSONObject(response);
                            PrivacyContentModel privacyContent = new PrivacyContentModel();
                            // getString, unlike optString in getDevicePrivacy, throws when version
                            // or content is missing, and that error then goes to onError.
                            privacyContent.setVersion(json.getString("version"));
                            privacyContent.setContent(Base64Utils.decodeString(json.getString("content")));
                            emitter.onNext(privacyContent);
                            emitter.onComplete();
                        },
                        emitter::onError));
    }
}
