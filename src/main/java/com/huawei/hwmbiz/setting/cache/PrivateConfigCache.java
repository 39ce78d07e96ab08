/*
 * Caches the private configuration model, loaded from the private-config DB API through forceLoad.
 * beforeSetNewCacheData compares incoming data with the current cache and posts a sticky
 * IsReceiveMobileMessageState event when the mobile-message flag is new or changed. It also forces
 * is_show_not_wifi_remind to true. Each setter takes the model from getCacheDataAsyncBlock,
 * changes the given keys on it, and saves the whole model through savePrivateConfig, emitting
 * false when no model exists. The async getters fall back to false, 0 or "" when the model is
 * null, and pass load errors on to the subscriber.
 */
package com.huawei.hwmbiz.setting.cache;

import android.app.Application;

import com.huawei.hwmbiz.eventbus.IsReceiveMobileMessageState;
import com.huawei.hwmbiz.setting.Setting;
import com.huawei.hwmbiz.setting.cache.model.PrivateConfigModel;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class PrivateConfigCache extends AbsCache<PrivateConfigModel> {

    public static final String TAG = "PrivateConfigCache";

    public PrivateConfigCache(Application application) {
        super("loadPrivateConfig");
    }

    /***
     *获取本地私有配置缓存
     ***/
    public static synchronized PrivateConfigCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(PrivateConfigCache.class, application);
    }

    @Override
    public Observable<PrivateConfigModel> forceLoad() {
        // Loads the full model from the DB API. No partial or per-key loads are done.
        return Setting.getDbPrivateConfigApi()
                .queryPrivateConfig();
    }

    @Override
    public void beforeSetNewCacheData(PrivateConfigModel newData) {
        // With nothing cached yet, the event is always posted, so sticky subscribers get an
        // initial value.
        if (getCacheData() == null) {
            HCLog.e(TAG, "IsReceiveMobileMessage: " + newData.getBooleanValue(
                    "is_receive_mobile_message"));
            EventBus.getDefault().postSticky(new IsReceiveMobileMessageState(newData.getBooleanValue(
                    "is_receive_mobile_message")));
        } else {
            // A later update posts only when the flag actually flips. For example, cached false
            // and new true posts true, while true followed by true posts nothing.
            if (newData != null
                    && newData.getBooleanValue("is_receive_mobile_message")
                    != getCacheData().getBooleanValue("is_receive_mobile_message")) {
                EventBus.getDefault().postSticky(
                        new IsReceiveMobileMessageState(newData.getBooleanValue(
                                "is_receive_mobile_message")));
            }
        }

        if (null != newData) {
            // Every incoming model has this flag set to true before it is cached, whatever value
            // was loaded.
            newData.setBooleanValue("is_show_not_wifi_remind", true);
        } else {
            HCLog.e(TAG, "newData is null");
        }
    }


    /**
     * Applies each {strkey, strvalue} entry to the model and then saves once. Entries that lack
     * either field, or hold JSON null in either, are skipped. For
     * [{"strkey":"a","strvalue":"1"},{"strkey":"b"}], only "a" is set. An empty array still saves
     * the unchanged model.
     */
    public Observable<Boolean> setConfigArray(JSONArray paramArrays) {
        return getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(privateConfigModel -> {
                    if (privateConfigModel != null) {
                        for (int i = 0; i < paramArrays.length(); i++) {
                            // getJSONObject throws if an element is not an object, and that error
                            // ends the returned Observable.
                            JSONObject object = paramArrays.getJSONObject(i);
                            if (object != null) {
                                boolean hasKey = object.has("strkey");
                                hasKey = hasKey && !object.isNull("strkey");

                                boolean hasValue = object.has("strvalue");
                                hasValue = hasValue && !object.isNull("strvalue");

                                if (hasKey && hasValue) {
                                    privateConfigModel.setConfigItem(object.getString("strkey"),
                                            object.getString("strvalue"));
                                }
                            }
                        }
                        return Setting.getDbPrivateConfigApi().savePrivateConfig(privateConfigModel);
                    }
                    return Observable.just(false);
                });
    }

    public Observable<Boolean> setStringValue(String key, String value) {
        return getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(privateConfigModel -> {
                    if (privateConfigModel != null) {
                        // The value is written into the model first, and then the whole model is
                        // persisted.
                        privateConfigModel.setStringValue(key, value);
                        return Setting.getDbPrivateConfigApi().savePrivateConfig(privateConfigModel);
                    }
                    return Observable.just(false);
                });
    }

    public Observable<Boolean> setIntValue(String key, int value) {
        return getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(privateConfigModel -> {
                    if (privateConfigModel != null) {
                        privateConfigModel.setIntValue(key, value);
                        return Setting.getDbPrivateConfigApi().savePrivateConfig(privateConfigModel);
                    }
                    return Observable.just(false);
                });
    }

    public Observable<Boolean> setBooleanValue(String key, boolean value) {
        // No subscribeOn is applied here, unlike the String and int setters.
        return getCacheDataAsyncBlock()
                .flatMap(privateConfigModel -> {
                    if (privateConfigModel != null) {
                        privateConfigModel.setBooleanValue(key, value);
                        return Setting.getDbPrivateConfigApi().savePrivateConfig(privateConfigModel);
                    }
                    return Observable.just(false);
                });
    }

    /**
     * Both keys are set before a single save, so they are persisted together in one call.
     */
    public Observable<Boolean> setBooleanValue(String key, boolean value, String key2, boolean value2) {
        return getCacheDataAsyncBlock()
                .flatMap(privateConfigModel -> {
                    if (privateConfigModel != null) {
                        privateConfigModel.setBooleanValue(key, value);
                        privateConfigModel.setBooleanValue(key2, value2);
                        return Setting.getDbPrivateConfigApi().savePrivateConfig(privateConfigModel);
                    }
                    return Observable.just(false);
                });
    }

    /**
     * 获取bool类型的值,异步方法
     *
     * @param key 键
     * @return bool值
     */
    public Observable<Boolean> getBooleanValue(String key) {
        // A missing model gives false. Load errors are logged and passed on to the subscriber
        // as an error.
        return Observable.create(subscriber ->
                getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(privateConfigModel -> {
                    // A missing model gives false, and otherwise the model decides the value.
                    if (privateConfigModel == null) {
                        subscriber.onNext(false);
                    } else {
                        subscriber.onNext(privateConfigModel.getBooleanValue(key));
                    }
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    subscriber.tryOnError(throwable);
                }));
    }

    /**
     * Emits 0 when there is no model. Errors are logged and passed on with tryOnError, which drops
     * them if the subscriber is already disposed.
     */
    public Observable<Integer> getIntValue(String key) {
        return Observable.create(subscriber ->
                getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(privateConfigModel -> {
                    if (privateConfigModel == null) {
                        subscriber.onNext(0);
                    } else {
                        subscriber.onNext(privateConfigModel.getIntValue(key));
                    }
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    subscriber.tryOnError(throwable);
                }));
    }

    /**
     * Emits "" when there is no model, with the same error handling as getIntValue.
     */
    public Observable<String> getStringValue(String key) {
        return Observable.create(subscriber ->
                getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(privateConfigModel -> {
                    if (privateConfigModel == null) {
                        subscriber.onNext("");
                    } else {
                        subscriber.onNext(privateConfigModel.getStringValue(key));
                    }
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    subscriber.tryOnError(throwable);
                }));
    }

    /**
     * 获取bool类型的值,同步方法
     *
     * @param key 键
     * @return bool值
     */
    public Boolean getBooleanValueSync(String key) {
        // Reads only what is already cached and never waits for a load, so before the first load
        // this returns false.
        PrivateConfigModel dbConfig = getCacheData();
        if (dbConfig == null) {
            //如果这种情况发生,说明按默认值来
            return false;
        }
        Boolean ret = dbConfig.getBooleanValue(key);

        getBooleanValue(key);
        return ret;
    }

}
