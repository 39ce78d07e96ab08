/*
 * Keeps the collected-data map as a string-to-string cache built on AbsCache, stored per user as
 * one JSON string through CollectionDataDBImpl. forceLoad reads the stored JSON and parses it, and
 * it emits an empty map instead when parsing yields null or the read fails. saveCollectionDataMap
 * updates the in-memory value first, then writes the JSON in the background and only logs the
 * outcome.
 */
package com.huawei.hwmbiz.collectiondata;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.api.ClearableApi;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

public class CollectionDataCache extends AbsCache<Map<String, String>> implements ClearableApi {

    public static final String TAG = "CollectionDataCache";

    public final Application application;

    public CollectionDataCache(Application app) {
        super(TAG);
        application = app;
    }

    /**
     * Gets the shared instance from ApiFactory rather than constructing one, and the method is
     * synchronized on the class.
     */
    public static synchronized CollectionDataCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(CollectionDataCache.class, application);
    }

    public Map<String, String> getCollectionDataMap() {
        return getCacheData();
    }

    @Override
    public Observable<Map<String, String>> forceLoad() {
        HCLog.i(TAG, "forceLoad start, get collectionDataModel from DB");
        return Observable.create(
                emitter -> CollectionDataDBImpl.getInstance(application)
                        .getCollectionData()
                        .subscribe(
                                collectionDataModel -> {
                                    HCLog.i(TAG, "forceLoad end, collectionDataModel isEmpty = " + TextUtils.isEmpty(collectionDataModel));
                                    Map<String, String> res =
                                            GsonUtil.fromJson(collectionDataModel, new TypeToken<Map<String, String>>() {
                                            }.getType());
                                    // A null parse result is replaced by an empty map, so
                                    // subscribers need no null check.
                                    if (res == null) {
                                        emitter.onNext(new HashMap<>());
                                        emitter.onComplete();
                                    } else {
                                        emitter.onNext(res);
                                        emitter.onComplete();
                                    }
                                },
                                error -> {
                                    // A read error also emits an empty map and completes instead
                                    // of propagating, so the cache load does not fail.
                                    HCLog.i(TAG, "forceLoad end, collectionDataModel ERROR " + error.toString());
                                    emitter.onNext(new HashMap<>());
                                    emitter.onComplete();
                                }));
    }

    /**
     * No preprocessing happens before a new map replaces the cached one.
     */
    @Override
    public void beforeSetNewCacheData(Map<String, String> val) {
    }

    public void saveCollectionDataMap(Map<String, String> data) {
        // A null map is rejected before touching the cache, which leaves both memory and the
        // database unchanged.
        if (data == null) {
            HCLog.i(TAG, "saveCollectionData failed, collectionDataMap is null");
            return;
        }
        // Memory is updated before the background write, so readers see the new map even if the
        // write later fails.
        setCacheData(data);
        HCLog.i(TAG, "saveCollectionData to DB start");
        String collectionDataStr = GsonUtil.toJson(data);
        // The DB layer emits true on success and false on failure, and both are only logged here.
        CollectionDataDBImpl.getInstance(application)
                .saveCollectionData(collectionDataStr)
                .subscribe(
                        result -> HCLog.i(TAG, "saveCollectionData to DB end, result is " + result),
                        error -> HCLog.i(TAG, "saveCollectionData to DB failed " + error.toString()));
    }

    @Override
    public void onClear() {
        HCLog.i(TAG, "onClear");
    }
}
