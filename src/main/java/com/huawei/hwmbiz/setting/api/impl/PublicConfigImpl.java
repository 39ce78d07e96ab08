/*
 * Reads and writes app settings kept in two places: the public TUP system-config table, and the
 * "mjet_preferences" preference store. The camera and mic methods first query the public table for
 * their key. Only when the stored string is empty do they read the value from PrivateConfigImpl
 * and write it back with addSysConfig, so private config seeds the public table. The
 * preference-backed methods wrap one read or write in an Observable that emits once and never
 * completes. The deprecated-hint pair stores and reads a timestamp, and turns failures into an
 * empty string or false instead of an error.
 */
package com.huawei.hwmbiz.setting.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.impl.TupPublicDB;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmbiz.setting.api.PublicConfigApi;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublicConfigImpl implements PublicConfigApi {

    public static final String TAG = "PublicConfigImpl";

    /**
     * Application passed to PreferenceUtils on every call and to PrivateConfigImpl.getInstance
     * when falling back to private config.
     */
    public Application mApplication;

    public PublicConfigImpl(Application application) {
        this.mApplication = application;
    }

    /**
     * PublicConfigImpl实例
     *
     * @param application application
     * @return PublicConfigImpl
     */
    public static PublicConfigImpl getInstance(Application application) {
        // Callers get the instance through ApiFactory instead of the constructor.
        return ApiFactory.getInstance().getApiInstance(PublicConfigImpl.class, application, false);
    }

    /**
     * 公共数据库中没有摄像头设置时，从私有配置中读取并写入
     *
     * @return Observable
     */
    @Override
    public Observable<Boolean> updateDbCamera() {
        // The chain runs in three steps: query the public key, pick a value to write, then write
        // it. When the public table already has a non-empty value, the middle step returns
        // Observable.empty(), so nothing is written and the returned Observable emits nothing at
        // all.
        return Observable.create(subscriber ->
            TupPublicDB.getInstance().querySysConfig(1,
                DBConfigItem.IS_TURN_ON_CAMERA.getKey()
            ).flatMap(tupResult
            -> {
                HCLog.i(TAG, "enter updateDbCamera");
                JSONObject result = tupResult.getJSONObject("param");
                String camera = "";
                // "_retlen" is checked before reading "_sysconfiglist", and only the first row's
                // "strvalue" is used. For example, _retlen 0 leaves camera as "", which triggers
                // the private-config fallback.
                if (result.optInt("_retlen") > 0) {
                    JSONArray paramArrays = result.getJSONArray("_sysconfiglist");
                    if (paramArrays.length() > 0) {
                        JSONObject params = paramArrays.getJSONObject(0);
                        camera = params.optString("strvalue");
                    }
                } else {
                    HCLog.d(TAG, "retlen is <= 0");
                }
                // The private value is stored in the public table in its toString form under the
                // same IS_TURN_ON_CAMERA key.
                if (TextUtils.isEmpty(camera)) {
                    return PrivateConfigImpl.getInstance(mApplication).getIsTurnOnCamera();
                } else {
                    return Observable.empty();
                }
            }).flatMap(message -> TupPublicDB.getInstance()
                    .addSysConfig(DBConfigItem.IS_TURN_ON_CAMERA.getKey(),
                            message.toString())).subscribe(publicDBBaseParamTupResult -> {
                                HCLog.i(TAG, "addSysConfig IS_TURN_ON_CAMERA success ");
                                // Emitted only after addSysConfig succeeds. Failures in the query,
                                // the private read or the write all reach onError instead.
                                subscriber.onNext(true);
                            },
                    throwable -> {
                        HCLog.e(TAG, "updateDbCamera error " + throwable);
                        subscriber.onError(throwable);
                    }));
    }

    /**
     * 公共数据库中没有话筒设置时，从私有配置中读取并写入
     *
     * @return Observable
     */
    @Override
    public Observable<Boolean> updateDbMic() {
        // Same query, fallback and write flow as updateDbCamera, applied to the IS_TURN_ON_MIC
        // key.
        return Observable.create(subscriber ->
            TupPublicDB.getInstance().querySysConfig(1,
                DBConfigItem.IS_TURN_ON_MIC.getKey()
            ).flatMap(tupResult
            -> {
                HCLog.i(TAG, "enter updateDbMic");
                JSONObject result = tupResult.getJSONObject("param");
                String mic = "";
                if (result.optInt("_retlen") > 0) {
                    JSONArray paramArrays = result.getJSONArray("_sysconfiglist");
                    if (paramArrays.length() > 0) {
                        JSONObject params = paramArrays.getJSONObject(0);
                        mic = params.optString("strvalue");
                    }
                } else {
                    HCLog.d(TAG, "retlen is <= 0");
                }

                if (TextUtils.isEmpty(mic)) {
                    return PrivateConfigImpl.getInstance(mApplication).getIsTurnOnMic();
                } else {
                    return Observable.empty();
                }
            }).flatMap(message -> TupPublicDB.getInstance()
                    .addSysConfig(DBConfigItem.IS_TURN_ON_MIC.getKey(), message.toString())).subscribe(
                        publicDBBaseParamTupResult -> {
                            HCLog.i(TAG, "addSysConfig IS_TURN_ON_MIC success");
                            subscriber.onNext(true);
                        },
                    throwable -> {
                        HCLog.e(TAG, "updateDbMic error " + throwable);
                        subscriber.onError(throwable);
                    }));
    }

    @Override
    public Observable<Boolean> isAutoCollectLogUser() {
        // Defaults to true when the preference was never saved.
        return Observable.create(e -> e.onNext(
                PreferenceUtils.read("mjet_preferences", "pref_auto_connect_log",
                        true, mApplication)));
    }

    @Override
    public Observable<Boolean> setAutoCollectLogUser(boolean isOn) {
        return Observable.create(e -> {
            // Emits true once save returns. No failure path is signalled.
            PreferenceUtils.save("mjet_preferences", "pref_auto_connect_log",
                    isOn, mApplication);
            e.onNext(true);
        });
    }

    @Override
    public boolean isChinaSite() {
        // An empty edition, meaning nothing was stored, counts as the China site. So do the HEC_CN
        // description and the literal "China".
        String edition = PreferenceUtils.read("mjet_preferences", "app_edition", "", mApplication);
        return edition.isEmpty() || edition.equals(SiteType.SITE_TYPE_HEC_CN.getDescription())
                || edition.equals("China");
    }

    @Override
    public int getAssetsVersion() {
        // Returns -1 when no asset version has been stored yet.
        return PreferenceUtils.read("mjet_preferences", "asset_version", -1, mApplication);
    }

    @Override
    public void setAssetsVersion(int version) {
        // Uses asyncSave, unlike setAutoCollectLogUser, which calls save.
        PreferenceUtils.asyncSave("mjet_preferences", "asset_version", version, mApplication);
    }

    /**
     * 获取上次展示失效弹窗时间
     *
     * @return 上次展示失效弹窗时间
     */
    @Override
    public Observable<String> getLastTimeShowDeprecatedHint() {
        // Emits "" when there is no row, when the stored value is empty, or when the query fails,
        // so callers cannot tell these cases apart.
        Observable<String> observable = Observable.create(subscriber -> TupPublicDB.getInstance()
                .querySysConfig(1,
                        DBConfigItem.SHOW_DEPRECATED_SDK_HINT_TIME.getKey())
                .flatMap(tupResult -> {
                    JSONObject result = tupResult.getParam();
                    if (result.optInt("_retlen") > 0) {
                        JSONArray paramArrays = result.getJSONArray("_sysconfiglist");
                        if (paramArrays.length() > 0) {
                            JSONObject params = paramArrays.getJSONObject(0);
                            return Observable.just(params.optString("strvalue"));
                        }
                    }
                    return Observable.just("");
                }).subscribe(subscriber::onNext, throwable -> subscriber.onNext("")));

        return observable;
    }

    /**
     * 设置上次展示失效弹窗时间
     *
     * @return Observable
     */
    @Override
    public Observable<Boolean> setLastTimeShowDeprecatedHint() {
        // Stores the current time as milliseconds since the epoch, in decimal string form. A
        // failed write emits false instead of an error.
        Observable<Boolean> observable = Observable.create(subscriber ->
            TupPublicDB.getInstance().addSysConfig(
                    DBConfigItem.SHOW_DEPRECATED_SDK_HINT_TIME.getKey(),
                            String.valueOf((new Date()).getTime()))
                    .subscribe(
                            publicDBBaseParamTupResult -> subscriber.onNext(true),
                                throwable -> subscriber.onNext(false)));
        return observable;
    }
}
