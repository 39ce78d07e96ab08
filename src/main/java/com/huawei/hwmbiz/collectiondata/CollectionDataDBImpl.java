/*
 * Stores and reads the collected-data JSON string as one user-config entry in the per-user private
 * database, keyed by DBConfigItem.COLLECTION_DATA. Both operations first get the current user's
 * uuid from LoginInfoCache, open that user's PrivateDB, and map the TupResult to a simple value.
 * getCollectionDataFromDB scans the returned config list for the matching key. Failures along the
 * read path produce an empty string rather than an error.
 */
package com.huawei.hwmbiz.collectiondata;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionDataDBImpl implements CollectionDataDBApi {

    public static final String TAG = "CollectionDataDBImpl";
    /**
     * These are field names inside the TupResult param JSON: the config array, and each entry's
     * key and value.
     */
    public static final String TUP_RESULT_USER_CONFIG_KEY = "_userconfiglist";
    public static final String TUP_RESULT_STR_KEY = "strkey";
    public static final String TUP_RESULT_STR_VALUE = "strvalue";

    public final Application application;

    public CollectionDataDBImpl(Application application) {
        this.application = application;
        HCLog.i(TAG, " new CollectionDataDBImpl " + this);
    }

    public static synchronized CollectionDataDBImpl getInstance(Application application) {
        // Gets the shared instance from ApiFactory rather than constructing one.
        return ApiFactory.getInstance().getApiInstance(CollectionDataDBImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> saveCollectionData(String collectionDataModel) {
        // Emits true when the entry is written and false on any error. The emitter is never
        // completed, so subscribers get one value and no completion.
        return Observable.create(
                observableEmitter -> LoginInfoCache.getInstance(application)
                        .getUserUuidBlock()
                        .flatMap(uuid -> PrivateDB.getInstance(application, uuid)
                                .addUserConfig(DBConfigItem.COLLECTION_DATA.getKey(), collectionDataModel))
                        .subscribe(
                                tupResult -> observableEmitter.onNext(true),
                                error -> observableEmitter.onNext(false)));
    }

    @Override
    public Observable<String> getCollectionData() {
        HCLog.i(TAG, "getCollectionData from DB start");
        return Observable.create(
                observableEmitter -> LoginInfoCache.getInstance(application)
                        .getUserUuidBlock()
                        .flatMap(uuid -> PrivateDB.getInstance(application, uuid)
                                .queryUserConfig(1, DBConfigItem.COLLECTION_DATA.getKey()))
                        .subscribe(
                                tupResult -> observableEmitter.onNext(getCollectionDataFromDB(tupResult)),
                                error -> {
                                    HCLog.e(TAG, " getDeviceAccountInfo error : " + error);
                                    // An error in the uuid lookup or the query becomes an empty
                                    // string, the same result as finding nothing stored.
                                    observableEmitter.onNext("");
                                }));
    }

    public final String getCollectionDataFromDB(TupResult tupResult) {
        try {
            // A missing, null or empty _userconfiglist means nothing is stored, which gives an
            // empty string.
            if (tupResult.getParam().isNull(TUP_RESULT_USER_CONFIG_KEY)
                    || tupResult.getParam().getJSONArray(TUP_RESULT_USER_CONFIG_KEY).length() <= 0) {
                return "";
            }
            JSONArray userConfigList = tupResult.getParam().getJSONArray(TUP_RESULT_USER_CONFIG_KEY);

            // Entries without both a non-null strkey and a non-null strvalue are skipped, and the
            // first entry whose key matches wins. For example, [{strkey: other}, {strkey:
            // collection key, strvalue: X}] returns X.
            for (int i = 0; i < userConfigList.length(); i++) {
                JSONObject currentConfig = userConfigList.getJSONObject(i);
                if (currentConfig == null) {
                    continue;
                }
                boolean isStrKeyValid = currentConfig.has(TUP_RESULT_STR_KEY)
                        && !currentConfig.isNull(TUP_RESULT_STR_KEY);
                boolean isStrValueValid = currentConfig.has(TUP_RESULT_STR_VALUE)
                        && !currentConfig.isNull(TUP_RESULT_STR_VALUE);
                if (isStrKeyValid && isStrValueValid) {
                    String currentKey = currentConfig.getString(TUP_RESULT_STR_KEY);
                    String currentValue = currentConfig.getString(TUP_RESULT_STR_VALUE);
                    if (currentKey.equals(DBConfigItem.COLLECTION_DATA.getKey())) {
                        return currentValue;
                    }
                }
            }
        } catch (Exception e) {
            // JSON access errors are logged and fall through to the empty-string result below.
            HCLog.e(TAG, " getCollectionDataFromDB error : " + e);
        }
        return "";
    }
}
