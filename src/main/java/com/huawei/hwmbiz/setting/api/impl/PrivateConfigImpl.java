/*
 * Exposes per-user settings (notification, ringing, audio/video, log collection,
 * conference-resource choices and similar flags) as RxJava Observables. Almost every getter and
 * setter forwards to the PrivateConfigCache instance for the current Application, keyed by a
 * DBConfigItem key, with booleans, ints and strings each using the matching typed cache call. A
 * few values (high-resolution preference and picture ratio) go through PreferenceUtils under the
 * "mjet_preferences" group instead and are wrapped in Observable.create. Composite queries such as
 * canAutoCollectLog and ifShowAutoStartTip chain several of these reads with flatMap and relay the
 * outcome through an outer emitter. The class keeps no state of its own beyond the Application, so
 * every call looks up the cache afresh.
 */
package com.huawei.hwmbiz.setting.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hwmbiz.eventbus.IsReceiveMobileMessageState;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.api.PrivateConfigApi;
import com.huawei.hwmbiz.setting.cache.PrivateConfigCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Stateless facade over the private configuration store. The only field is the Application, which
 * every delegate call passes to PrivateConfigCache.getInstance and PreferenceUtils.
 */
public class PrivateConfigImpl implements PrivateConfigApi {
    public static final String TAG = PrivateConfigImpl.class.getSimpleName();

    /**
     * Returned by the preference-backed int reads when nothing has been saved yet, so callers can
     * tell "unset" (-1) apart from a stored 0 or 1.
     */
    public static final int CONFIG_DEFAULT_NULL_NUMBER = -1;

    /**
     * Context handed to PrivateConfigCache.getInstance and PreferenceUtils on every call; it is
     * set once in the constructor.
     */
    public Application mApplication;

    /**
     * Only logs through initialize; no cache is opened here, since every method looks up the cache
     * lazily when it is called.
     */
    public PrivateConfigImpl(Application application) {
        this.mApplication = application;
        initialize();
    }

    /**
     * Obtains the instance through ApiFactory instead of calling the constructor directly, passing
     * this class and the Application as arguments.
     */
    public static PrivateConfigApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiReleasableInstance(
                PrivateConfigImpl.class, application, false);
    }

    public final void initialize() {
        HCLog.i(TAG, " initialize ");
    }

    /**
     * Passes the whole JSON array to the cache in one call, rather than splitting it into the
     * per-key setters below.
     */
    @Override
    public Observable<Boolean> setConfigArray(JSONArray configArray) {
        return PrivateConfigCache.getInstance(mApplication).setConfigArray(configArray);
    }

    @Override
    public Observable<Boolean> canAutoCollectLog() {
        // Answers true only when both the private flag IS_AUTO_COLLECTION_LOG and the public
        // per-user flag from PublicConfigImpl allow collection. Values are relayed through the
        // outer emitter, and errors from either read are only logged, so a subscriber never
        // receives onError from this chain.
        return Observable.create(e -> isAutoCollectLog().flatMap(isSupportCollectLog -> {
            // Short-circuits when the private flag is off: false is pushed to the outer emitter
            // directly and the public per-user flag is never queried.
            if (!isSupportCollectLog) {
                e.onNext(false);
                e.onComplete();
                return Observable.just(false);
            }
            // Reached only when the private flag is true, so the result is whatever
            // PublicConfigImpl reports for the current user.
            return PublicConfigImpl.getInstance(mApplication).isAutoCollectLogUser();
        }).subscribe(e::onNext, error -> HCLog.e(TAG, "[canAutoCollectLog]: " + error.toString())));
    }

    @Override
    public Observable<Boolean> isAutoCollectLog() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_AUTO_COLLECTION_LOG.getKey());
    }

    @Override
    public Observable<Boolean> hasServerCollectedLog() {
        return PrivateConfigCache.getInstance(mApplication).getBooleanValue(DBConfigItem.HAS_SERVER_COLLECTED_LOG.getKey());
    }

    @Override
    public Observable<Boolean> setHasServerCollectedLog(boolean hasServerCollectedLog) {
        return PrivateConfigCache.getInstance(mApplication).setBooleanValue(DBConfigItem.HAS_SERVER_COLLECTED_LOG.getKey(), hasServerCollectedLog);
    }

    @Override
    public Observable<Boolean> isOpenShock() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_OPEN_SHOCK.getKey());
    }

    @Override
    public Observable<Boolean> isEnablePush() {
        return PrivateConfigCache.getInstance(mApplication).getBooleanValue(DBConfigItem.IS_ENABLE_PUSH.getKey());
    }

    @Override
    public Observable<Boolean> setEnablePush(boolean isEnablePush) {
        return PrivateConfigCache.getInstance(mApplication).setBooleanValue(DBConfigItem.IS_ENABLE_PUSH.getKey(), isEnablePush);
    }

    @Override
    public Observable<Boolean> setOpenShock(boolean isOpenShock) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_OPEN_SHOCK.getKey(), isOpenShock);
    }

    @Override
    public Observable<Boolean> isCallCommingRing() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_CALL_COMMING_RING.getKey());
    }

    @Override
    public Observable<Boolean> setCallCommingRing(boolean isCallCommingRing) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_CALL_COMMING_RING.getKey(), isCallCommingRing);
    }

    /**
     * 保存振动和响铃配置
     *
     * @param isOpenShock    是否振动
     * @param isCallTipsRing 是否响铃
     */
    @Override
    public Observable<Boolean> setCallComingVibrateAndRing(boolean isOpenShock,
                                                           boolean isCallTipsRing) {
        // Writes the vibrate flag (IS_OPEN_SHOCK) and the ring flag (IS_CALL_COMMING_RING) in a
        // single cache call. These are the same two keys that setOpenShock and setCallCommingRing
        // write one at a time.
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_OPEN_SHOCK.getKey(), isOpenShock,
                        DBConfigItem.IS_CALL_COMMING_RING.getKey(), isCallTipsRing);
    }

    @Override
    public Observable<Boolean> setAutoStartSkipTimes(int newTimes) {
        // Counter read back by getAutoStartSkipTimes; ifShowAutoStartTip compares it against 2 to
        // decide whether the auto-start tip is offered.
        return PrivateConfigCache.getInstance(mApplication)
                .setIntValue(DBConfigItem.AUTO_START_SKIP_TIMES.getKey(), newTimes);
    }

    @Override
    public Observable<Integer> getAutoStartSkipTimes() {
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.AUTO_START_SKIP_TIMES.getKey());
    }

    @Override
    public Observable<Boolean> setAutoStart(boolean isSet) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.HAS_AUTO_START_SET.getKey(), isSet);
    }

    @Override
    public Observable<Boolean> ifHasSetAutoStart() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.HAS_AUTO_START_SET.getKey());
    }

    @Override
    public Observable<Boolean> isReceiveNewMessageRemind() {
        return PrivateConfigCache.getInstance(mApplication).getBooleanValue(DBConfigItem.IS_RECEIVE_MOBILE_MESSAGE.getKey());
    }

    @Override
    public Observable<Boolean> setReceiveNewMessageRemind(boolean isReceiveMessage) {
        // The sticky event is posted as soon as this method is called, before the returned write
        // Observable is subscribed, so late EventBus subscribers still get the latest state,
        // whatever the write later reports.
        EventBus.getDefault().postSticky(new IsReceiveMobileMessageState(isReceiveMessage));
        return PrivateConfigCache.getInstance(mApplication).setBooleanValue(DBConfigItem.IS_RECEIVE_MOBILE_MESSAGE.getKey(), isReceiveMessage);
    }

    @Override
    public Observable<Boolean> ifShowAutoStartTip() {
        // Combines two stored values: the HAS_AUTO_START_SET flag and the AUTO_START_SKIP_TIMES
        // counter. Results reach the caller only through the outer emitter, and read errors are
        // logged rather than forwarded.
        return Observable.create(e -> ifHasSetAutoStart().flatMap(isSet -> {
            // An already configured auto-start means the tip is not needed, so false is emitted
            // straight away.
            if (isSet) {
                e.onNext(false);
                e.onComplete();
            }
            // Example: with isSet false and 1 stored skip, the subscriber below receives 1 and
            // emits true; with 2 skips it emits false.
            return getAutoStartSkipTimes();
        }).subscribe(times -> {
            // the tip is shown while it has been skipped fewer than two times
            if (times < 2) {
                e.onNext(true);
            } else {
                e.onNext(false);
            }
        }, error -> HCLog.e(TAG, "[ifShowAutoStartTip]: " + error.toString())));
    }

    @Override
    public Observable<Boolean> isAutoAccept() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_AUTO_ACCEPT.getKey());
    }

    @Override
    public Observable<Boolean> setAutoAccept(boolean isOpen) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_AUTO_ACCEPT.getKey(), isOpen);
    }

    @Override
    public Observable<Boolean> isHowlAutoMute() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_HOWL_AUTO_MUTE.getKey());
    }

    @Override
    public Observable<Boolean> setHowlAutoMute(boolean isOpen) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_HOWL_AUTO_MUTE.getKey(), isOpen);
    }

    @Override
    public Observable<Boolean> isAutoConnectAudio() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_AUTO_CONNECT_AUDIO.getKey());
    }

    @Override
    public Observable<Boolean> setAutoConnectAudio(boolean isOpen) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_AUTO_CONNECT_AUDIO.getKey(), isOpen);
    }

    @Override
    public Observable<Integer> isHighResolution() {
        // Reads from PreferenceUtils, not from PrivateConfigCache. The stored value is 1 or 0 as
        // written by setHighResolution, or CONFIG_DEFAULT_NULL_NUMBER (-1) if it was never saved.
        // Only one value is emitted, and the read happens on each subscription.
        return Observable.create(e -> {
            int value = PreferenceUtils.read("mjet_preferences",
                    "high_resolution_first", CONFIG_DEFAULT_NULL_NUMBER, mApplication);
            e.onNext(value);
        });
    }

    @Override
    public Observable<Boolean> setHighResolution(boolean isValue) {
        return Observable.create(e -> {
            // Stores the boolean as an int, true as 1 and false as 0, so that isHighResolution can
            // return -1 for "never set" next to the two saved states.
            PreferenceUtils.save("mjet_preferences",
                    "high_resolution_first", isValue ? 1 : 0, mApplication);
            e.onNext(true);
        });
    }

    @Override
    public Observable<Boolean> isEnableBrighten() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_ENABLE_BRIGHTEN.getKey());
    }

    @Override
    public Observable<Boolean> setEnableBrighten(boolean isOpen) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_ENABLE_BRIGHTEN.getKey(), isOpen);
    }

    @Override
    public Observable<List<String>> getCallbackNumberList() {
        // Reads the list as a JSON string from the cache and decodes it with Gson. For example,
        // the stored text ["123","456"] is emitted as a two-element List<String>.
        return Observable.create(e -> PrivateConfigCache.getInstance(mApplication)
                .getStringValue(DBConfigItem.CALLBACK_NUMBER_LIST.getKey()).subscribe(configValue -> {
                    // A missing or empty string means no list was ever saved, and is emitted as an
                    // empty list rather than passed to Gson.
                    if (!TextUtils.isEmpty(configValue)) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic List<String> type at
                        // runtime, so Gson builds a list of strings rather than a raw list.
                        List<String> modelList = gson.fromJson(configValue, new TypeToken<List<String>>() {
                        }.getType());
                        e.onNext(modelList);
                    } else {
                        e.onNext(Collections.emptyList());
                    }
                }, throwable -> HCLog.e(TAG, "[getCallbackNumberList]: " + throwable.toString())));
    }

    @Override
    public Observable<Boolean> setCallbackNumberList(List<String> callbackNumberList) {
        // Serialises the list to a JSON array string with Gson, the same form
        // getCallbackNumberList decodes. For example, ["123"] is stored as the text ["123"].
        Gson gson = new Gson();
        String jsonString = gson.toJson(callbackNumberList);
        return PrivateConfigCache.getInstance(mApplication).setStringValue(DBConfigItem.CALLBACK_NUMBER_LIST.getKey(), jsonString);
    }

    @Override
    public Observable<Boolean> hasRecordPermission() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.HAS_OPEN_RECORD_CONF_PERMISSION.getKey());
    }

    @Override
    public Observable<Boolean> setRecordPermission(Boolean hasRecordPermission) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.HAS_OPEN_RECORD_CONF_PERMISSION.getKey(), hasRecordPermission);
    }

    @Deprecated
    @Override
    public Observable<Boolean> setIsTurnOnCamera(int result) {
        // Camera and mic start states are stored as ints rather than booleans; getIsTurnOnCamera
        // and getIsTurnOnMic return the same int unchanged.
        return PrivateConfigCache.getInstance(mApplication)
                .setIntValue(DBConfigItem.IS_TURN_ON_CAMERA.getKey(), result);
    }

    @Override
    public Observable<Integer> getIsTurnOnCamera() {
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.IS_TURN_ON_CAMERA.getKey());
    }

    @Deprecated
    @Override
    public Observable<Boolean> setIsTurnOnMic(int result) {
        return PrivateConfigCache.getInstance(mApplication)
                .setIntValue(DBConfigItem.IS_TURN_ON_MIC.getKey(), result);
    }

    @Override
    public Observable<Integer> getIsTurnOnMic() {
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.IS_TURN_ON_MIC.getKey());
    }

    @Override
    public Observable<Boolean> isOpenBeauty() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_OPEN_BEAUTY.getKey());
    }

    @Override
    public Observable<Boolean> setOpenBeauty(boolean isOpen) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_OPEN_BEAUTY.getKey(), isOpen);
    }

    @Override
    public Observable<Boolean> isMailNotify() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_MAIL_NOTIFY.getKey());
    }

    @Override
    public Observable<Boolean> setMailNotify(boolean isMailNotify) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_MAIL_NOTIFY.getKey(), isMailNotify);
    }

    @Override
    public Observable<Boolean> isEmailCalendar() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_EMAIL_CALENDAR.getKey());
    }

    @Override
    public Observable<Boolean> setEmailCalendar(boolean isEmailCalendar) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_EMAIL_CALENDAR.getKey(), isEmailCalendar);
    }

    @Override
    public Observable<Boolean> isSMSNotify() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_SMS_NOTIFY.getKey());
    }

    @Override
    public Observable<Boolean> setSMSNotify(boolean isSMSNotify) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_SMS_NOTIFY.getKey(), isSMSNotify);
    }

    @Override
    public Observable<Boolean> hasSmsPermission() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_SMS_PERMISSION.getKey());
    }

    /**
     * Synchronous twin of hasSmsPermission for callers that cannot subscribe; it reads the same
     * IS_SMS_PERMISSION key.
     */
    @Override
    public Boolean hasSmsPermissionSync() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValueSync(DBConfigItem.IS_SMS_PERMISSION.getKey());
    }

    @Override
    public Observable<Boolean> setSmsPermission(Boolean isSmsPermission) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_SMS_PERMISSION.getKey(), isSmsPermission);
    }

    /**
     * These six read-only flags record how conferences were created or booked (personal ID, VMR
     * fixed ID, VMR resource). This class has no setter for any of them.
     */
    @Override
    public Observable<Boolean> isUsePersonalIdCreateConfPreVersion() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_USE_PERSONAL_ID_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> isUseVmrFixedIdCreateConfPreVersion() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_USE_VMR_ID_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> isUseVmrResourceCreateConfPreVersion() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_USE_VMR_RESOURCE_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> isUsePersonalIdBookConfPreVersion() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_USE_PERSONAL_ID_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> isUseVmrFixedIdBookConfPreVersion() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_USE_VMR_ID_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> isUseVmrResourceBookConfPreVersion() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_USE_VMR_RESOURCE_BOOK_CONF.getKey());
    }

    /**
     * Resource type for creating a conference is kept as an int and is paired with the
     * IS_FIXED_ID_CREATE_CONF flag and the VMR_ID_CREATE_CONF string. The booking flow uses the
     * parallel *_BOOK_CONF keys.
     */
    @Override
    public Observable<Integer> getConfResourceTypeCreateConf() {
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.CONF_RESOURCE_TYPE_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setConfResourceTypeCreateConf(int value) {
        return PrivateConfigCache.getInstance(mApplication)
                .setIntValue(DBConfigItem.CONF_RESOURCE_TYPE_CREATE_CONF.getKey(), value);
    }

    @Override
    public Observable<Boolean> isUseFixedIdCreateConf() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_FIXED_ID_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setUseFixedIdCreateConf(boolean value) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_FIXED_ID_CREATE_CONF.getKey(), value);
    }

    @Override
    public Observable<Integer> getConfResourceTypeBookConf() {
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.CONF_RESOURCE_TYPE_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setConfResourceTypeBookConf(int value) {
        return PrivateConfigCache.getInstance(mApplication)
                .setIntValue(DBConfigItem.CONF_RESOURCE_TYPE_BOOK_CONF.getKey(), value);
    }

    @Override
    public Observable<Boolean> isUseFixedIdBookConf() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_FIXED_ID_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setUseFixedIdBookConf(boolean value) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_FIXED_ID_BOOK_CONF.getKey(), value);
    }

    @Override
    public Observable<String> getSelectedVmrIdCreateConf() {
        return PrivateConfigCache.getInstance(mApplication)
                .getStringValue(DBConfigItem.VMR_ID_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setSelectedVmrIdCreateConf(String value) {
        return PrivateConfigCache.getInstance(mApplication)
                .setStringValue(DBConfigItem.VMR_ID_CREATE_CONF.getKey(), value);
    }

    @Override
    public Observable<String> getSelectedVmrIdBookConf() {
        return PrivateConfigCache.getInstance(mApplication)
                .getStringValue(DBConfigItem.VMR_ID_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setSelectedVmrIdBookConf(String value) {
        return PrivateConfigCache.getInstance(mApplication)
                .setStringValue(DBConfigItem.VMR_ID_BOOK_CONF.getKey(), value);
    }

    @Override
    public Observable<Boolean> isShowShareAlarmDialog() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_SHOW_SHARE_ALARM_DIALOG.getKey());
    }

    @Override
    public Observable<Boolean> setShowShareAlarmDialog(boolean showShareAlarmDialog) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_SHOW_SHARE_ALARM_DIALOG.getKey(), showShareAlarmDialog);
    }

    @Override
    public Observable<Boolean> deletePrivateConfig() {
        return null;
    }

    /**
     * The close time is passed through as the caller's string without parsing or checks.
     */
    @Override
    public Observable<Boolean> setVmrConfigBarCloseTime(String localCloseTime) {
        return PrivateConfigCache.getInstance(mApplication)
                .setStringValue(DBConfigItem.VMR_CONFIG_BAR_CLOSE_TIME.getKey(), localCloseTime);
    }

    @Override
    public Observable<String> getVmrConfigBarCloseTime() {
        return PrivateConfigCache.getInstance(mApplication)
                .getStringValue(DBConfigItem.VMR_CONFIG_BAR_CLOSE_TIME.getKey());
    }

    /**
     * Only logs; apart from the Application reference the object holds nothing to release.
     */
    @Override
    public void onClear() {
        HCLog.i(TAG, "onClear");
    }

    @Override
    public Observable<Boolean> setPictureRatio(final Integer pictureRadio) {
        return Observable.create(e -> {
            // Unboxing happens inside the create lambda, so a null ratio surfaces as onError on
            // subscription instead of being thrown by this method.
            PreferenceUtils.save("mjet_preferences",
                    "picture_ratio_type", pictureRadio.intValue(), mApplication);
            e.onNext(true);
        });
    }

    @Override
    public Observable<Integer> getPictureRatio() {
        return Observable.create(e -> {
            // Uses the same "mjet_preferences" group as the high-resolution setting and falls back
            // to CONFIG_DEFAULT_NULL_NUMBER (-1) when no ratio has been saved.
            final Integer picRadio = PreferenceUtils.read("mjet_preferences",
                    "picture_ratio_type", CONFIG_DEFAULT_NULL_NUMBER, mApplication);
            e.onNext(picRadio);
        });
    }

    @Override
    public Observable<Integer> isOpenNoiseReduction() {
        // Noise reduction is stored as an int (1 on, 0 off, as written by setOpenNoiseReduction),
        // so this getter returns Integer rather than Boolean.
        return PrivateConfigCache.getInstance(mApplication)
                .getIntValue(DBConfigItem.IS_OPEN_NOISE_REDUNCTION.getKey());
    }

    @Override
    public Observable<Boolean> setOpenNoiseReduction(boolean isOpen) {
        // Maps the boolean to the int encoding that isOpenNoiseReduction reads back: true becomes
        // 1 and false becomes 0.
        return PrivateConfigCache.getInstance(mApplication)
                .setIntValue(DBConfigItem.IS_OPEN_NOISE_REDUNCTION.getKey(), isOpen ? 1 : 0);
    }

    @Override
    public Observable<Boolean> isEnableConfNSS() {
        return PrivateConfigCache.getInstance(mApplication)
                .getBooleanValue(DBConfigItem.IS_ENABLE_CONF_NSS.getKey());
    }

    @Override
    public Observable<Boolean> setEnableConfNSS(boolean isOpen) {
        return PrivateConfigCache.getInstance(mApplication)
                .setBooleanValue(DBConfigItem.IS_ENABLE_CONF_NSS.getKey(), isOpen);
    }

    /**
     * Returns the stored millisecond timestamp as text; callers must parse it to compare against
     * the current time.
     */
    @Override
    public Observable<String> getLastTimeShowDeprecatedHint() {
        return PrivateConfigCache.getInstance(mApplication)
                .getStringValue(DBConfigItem.SHOW_DEPRECATED_SDK_HINT_TIME.getKey());
    }

    @Override
    public Observable<Boolean> setLastTimeShowDeprecatedHint() {
        // The current time is taken when this method is called, not when the returned Observable
        // is subscribed. It is stored as the decimal string of epoch milliseconds, e.g. 1000 ms
        // after the epoch is saved as "1000".
        Date now = new Date();
        long nowMillis = now.getTime();
        return PrivateConfigCache.getInstance(mApplication)
                .setStringValue(DBConfigItem.SHOW_DEPRECATED_SDK_HINT_TIME.getKey(), String.valueOf(nowMillis));
    }
}
